/*
 * Lets the user view and edit a device channel's on-screen display settings: where the camera name
 * and date-time overlays sit, image rotation, image mirroring and a logo switch. On create it
 * resolves the device, fetches the current configuration through the NVR setting controller, and
 * turns each list of allowed indices that the device returns into a list of localized labels. Each
 * row opens a bottom popup over its label list, and a pick writes the chosen index straight into
 * the shared configuration bean and into the row's text. The save action in the title bar sends
 * that same bean back and closes the screen on success. The row listeners are only wired once the
 * configuration has loaded.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.fenlenia.lsapp.bitdogbro.databinding.ActivityDisplayBinding;
import com.hs.http.R;
import com.hs.smart.base.BaseMVVMActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRImageConfigurationBean;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.TitleView;
import com.hs.smart.view.VideoTypeChoosePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class DisplayActivity extends BaseMVVMActivity<DisplayViewModel, ActivityDisplayBinding> {
    private ActivityDisplayBinding mViewBinding;
    private LongSeDevice mDeviceBean;
    /**
     * Configuration loaded from the device. It stays null until the fetch succeeds, is then edited
     * in place by every popup and by the switch, and is the object the save action sends.
     */
    private NVRImageConfigurationBean mImageConfigBean;
    /**
     * Holds whichever popup was opened last, so each item listener can dismiss it through this
     * field.
     */
    private VideoTypeChoosePopup mVideoTypeChoosePopup;
    /**
     * String form of mSwitchState, either "true" or "false", which MatemarkSwitch reads to give
     * the switch its starting state.
     */
    private String switchState;
    private boolean mSwitchState;
    //摄像机名称列表
    private List<String> mCameraName = new ArrayList<>();
    //图像翻转列表
    private List<String> mMirrorMode = new ArrayList<>();
    //图像旋转列表
    private List<String> mRoteAngle = new ArrayList<>();
    //摄像机名称
    private List<String> cameraName = new ArrayList<>();
    //日期时间
    private List<String> dateTime = new ArrayList<>();
    //图像翻转
    private List<String> mirrorMode = new ArrayList<>();
    //图像旋转
    private List<String> roteAngle = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.xc.lvision.R.layout.activity_display;
    }

    /**
     * Builds the full label lists first because the load callback indexes into them. It then
     * resolves the device, wires the title bar and starts the configuration fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = getMViewBinding();


        //摄像机名称
        mCameraName = Arrays.asList(getString(R.string.top_left), getString(R.string.top_middle),
                getString(R.string.top_right), getString(R.string.bottom_left),
                getString(R.string.bottom_middle), getString(R.string.bottom_right),
                getString(R.string.not_show));
        //图像翻转
        mMirrorMode = Arrays.asList(getString(R.string.close), getString(R.string.horizontal_mirror),
                getString(R.string.vertical_mirror));
        //图像旋转
        mRoteAngle = Arrays.asList(getString(R.string.close), getString(R.string.clockwise_1),
                getString(R.string.clockwise_2), getString(R.string.clockwise_3));
        // A LongSeDevice passed in the intent under "intent_device_bean" takes precedence.
        // Otherwise the view model's device is used, and that device must be non-null because its
        // id is read below.
        Serializable deviceExtra = getIntent().getSerializableExtra("intent_device_bean");
        mDeviceBean = getMViewModel().mDeviceBean;
        if (deviceExtra instanceof LongSeDevice) {
            mDeviceBean = ((LongSeDevice) deviceExtra);
        }
        TitleView titleView = getMTitleView();
        titleView.setTitle(getString(R.string.display));
        titleView.setTitleVisibility(View.VISIBLE);
        if (titleView != null && mViewBinding != null) {
            titleView.setTitleRightText(R.string.save);
            titleView.setRightTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save does nothing until the configuration has loaded. The dialog stays up
                    // until the controller answers; on failure the error is logged and the screen
                    // stays open with the edits kept.
                    if (mImageConfigBean!=null) {
                        showProgressDialog();
                        // The controller is looked up by device id and receives the whole edited
                        // bean in one request.
                        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId())
                                .setNVRChannelDisplayConfig(mDeviceBean, mImageConfigBean,new NVRSettingCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void data) throws JSONException {
                                        dismissProgressDialog();
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        LogUtils.e(error);
                                        dismissProgressDialog();
                                    }
                                });
                    }
                }
            });

            // Back closes the screen without sending anything, so in-memory edits to the bean are
            // dropped.
            titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The progress dialog is dismissed in both the success and the failure callback below.
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId())
                .getNVRChannelDisplayConfig(mDeviceBean,new NVRSettingCallback<NVRImageConfigurationBean>() {
                    @Override
                    public void onSuccess(NVRImageConfigurationBean data) throws JSONException {
                        // Binding is posted with runOnUiThread because it touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                mImageConfigBean = data;
                                // A null result leaves the rows without text and without click
                                // listeners.
                                if (mViewBinding == null || mImageConfigBean == null) {
                                    return;
                                }
                                //摄像机名称
                                for (int i = 0; i < mImageConfigBean.cameraNamePostionList.size(); i++) {
                                    cameraName.add(mCameraName.get(mImageConfigBean.cameraNamePostionList.get(i)));
                                }
                                //日期时间
                                for (int i = 0; i < mImageConfigBean.timePostionList.size(); i++) {
                                    // Date-time positions reuse the same seven camera-name
                                    // position labels.
                                    dateTime.add(mCameraName.get(mImageConfigBean.timePostionList.get(i)));
                                }
                                //图像旋转
                                if (mImageConfigBean.rotateAngleList.size()==1&&mImageConfigBean.rotateAngleList.get(0)==0) {
                                    mViewBinding.cltImgRotation.setVisibility(View.GONE);
                                }else{
                                    int counter=0;
                                    for (int i = 0; i < mImageConfigBean.rotateAngleList.size(); i++) {
                                        // Entries are indices, so a sum of zero means every entry
                                        // is 0 and the row is hidden as well. For example, [0, 1,
                                        // 3] sums to 4, and the row shows the entry of roteAngle
                                        // at rotateAngle.
                                        counter+=mImageConfigBean.rotateAngleList.get(i);
                                        roteAngle.add(mRoteAngle.get(mImageConfigBean.rotateAngleList.get(i)));
                                    }
                                    if (counter==0) {
                                        mViewBinding.cltImgRotation.setVisibility(View.GONE);
                                    }else{
                                        mViewBinding.rotationTv.setText(roteAngle.get(mImageConfigBean.rotateAngle));
                                    }
                                }
                                //图像翻转
                                for (int i = 0; i < mImageConfigBean.mirrorModeList.size(); i++) {
                                    mirrorMode.add(mMirrorMode.get(mImageConfigBean.mirrorModeList.get(i)));
                                }

                                // Each stored value is an index into the filtered label list built
                                // above, not into the full list.
                                mViewBinding.cameraPosition.setText(cameraName.get(mImageConfigBean.cameraNamePostion));
                                mViewBinding.datePosition.setText(dateTime.get(mImageConfigBean.timePostion));

                                mViewBinding.mirroringTv.setText(mirrorMode.get(mImageConfigBean.mirrorMode));
                                mSwitchState = mImageConfigBean.logoEnable;
                                switchState = String.valueOf(mSwitchState);

                                // CltClick runs after switchState is set because MatemarkSwitch
                                // reads it. The two cards are shown only once every row has its
                                // text.
                                CltClick();
                                mViewBinding.dpCv1.setVisibility(View.VISIBLE);
                                mViewBinding.dpCv2.setVisibility(View.VISIBLE);
                            }
                        });

                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.e(error);
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Attaches the row click listeners and sets up the logo switch. It is called only from the
     * load callback, when the bean and the label lists are already filled.
     */
    private void CltClick() {
        mViewBinding.cltCameraName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCameraNameSelectPop();
            }
        });
        mViewBinding.cltDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimeSelectPop();
            }
        });
        mViewBinding.cltImgRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgRotationSelectPop();
            }
        });
        mViewBinding.cltImgMirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgMirrorSelectPop();
            }
        });
        MatemarkSwitch();
    }

    private void showCameraNameSelectPop() {
        if (mDeviceBean == null || mViewBinding == null) {
            return;
        }
        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, cameraName).createPopup();
        // Index 6 is not_show in the full position list. While the date overlay's stored index is
        // anything else, that same index is disabled in this popup.
        if (mImageConfigBean.timePostion!=6) {
            ArrayList<Integer> list=new ArrayList<>();
            list.add(mImageConfigBean.timePostion);
            mVideoTypeChoosePopup.setDisableSectionList(list);
        }
        mVideoTypeChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, getSafeNavBarDistance());
        mVideoTypeChoosePopup.setItemClickListener(new VideoTypeChoosePopup.ItemClickListener() {
            @Override
            public void onItemClick(int position, String chooseItem) {
                mVideoTypeChoosePopup.dismiss();
                // The picked row index is stored as it is and shown from cameraName. Positions
                // beyond 6 change nothing.
                switch (position) {
                    case 0:
                        mImageConfigBean.setCameraNamePostion(0);
                        mViewBinding.cameraPosition.setText(cameraName.get(0));
                        break;
                    case 1:
                        mImageConfigBean.setCameraNamePostion(1);
                        mViewBinding.cameraPosition.setText(cameraName.get(1));
                        break;
                    case 2:
                        mImageConfigBean.setCameraNamePostion(2);
                        mViewBinding.cameraPosition.setText(cameraName.get(2));
                        break;
                    case 3:
                        mImageConfigBean.setCameraNamePostion(3);
                        mViewBinding.cameraPosition.setText(cameraName.get(3));
                        break;
                    case 4:
                        mImageConfigBean.setCameraNamePostion(4);
                        mViewBinding.cameraPosition.setText(cameraName.get(4));
                        break;
                    case 5:
                        mImageConfigBean.setCameraNamePostion(5);
                        mViewBinding.cameraPosition.setText(cameraName.get(5));
                        break;
                    case 6:
                        mImageConfigBean.setCameraNamePostion(6);
                        mViewBinding.cameraPosition.setText(cameraName.get(6));
                        break;
                }
            }
        });
    }

    private void showDateTimeSelectPop() {
        if (mDeviceBean == null || mViewBinding == null) {
            return;
        }
        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, dateTime).createPopup();
        // Mirrors the camera-name popup: the camera name's stored index is disabled here unless it
        // is 6.
        if (mImageConfigBean.cameraNamePostion!=6) {
            ArrayList<Integer> list=new ArrayList<>();
            list.add(mImageConfigBean.cameraNamePostion);
            mVideoTypeChoosePopup.setDisableSectionList(list);
        }
        mVideoTypeChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, getSafeNavBarDistance());
        mVideoTypeChoosePopup.setItemClickListener(new VideoTypeChoosePopup.ItemClickListener() {
            @Override
            public void onItemClick(int position, String chooseItem) {
                mVideoTypeChoosePopup.dismiss();
                // Stores the picked index in timePostion. Only 0 to 6 are handled.
                switch (position) {
                    case 0:
                        mImageConfigBean.setTimePostion(0);
                        mViewBinding.datePosition.setText(dateTime.get(0));
                        break;
                    case 1:
                        mImageConfigBean.setTimePostion(1);
                        mViewBinding.datePosition.setText(dateTime.get(1));
                        break;
                    case 2:
                        mImageConfigBean.setTimePostion(2);
                        mViewBinding.datePosition.setText(dateTime.get(2));
                        break;
                    case 3:
                        mImageConfigBean.setTimePostion(3);
                        mViewBinding.datePosition.setText(dateTime.get(3));
                        break;
                    case 4:
                        mImageConfigBean.setTimePostion(4);
                        mViewBinding.datePosition.setText(dateTime.get(4));
                        break;
                    case 5:
                        mImageConfigBean.setTimePostion(5);
                        mViewBinding.datePosition.setText(dateTime.get(5));
                        break;
                    case 6:
                        mImageConfigBean.setTimePostion(6);
                        mViewBinding.datePosition.setText(dateTime.get(6));
                        break;

                }
            }
        });
    }

    private void showImgRotationSelectPop() {
        if (mDeviceBean == null || mViewBinding == null) {
            return;
        }
        // Rotation has no disabled entries, and its list holds only the angles the device
        // reported.
        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, roteAngle).createPopup();
        mVideoTypeChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, getSafeNavBarDistance());
        mVideoTypeChoosePopup.setItemClickListener(new VideoTypeChoosePopup.ItemClickListener() {
            @Override
            public void onItemClick(int position, String chooseItem) {
                mVideoTypeChoosePopup.dismiss();
                // Only indices 0 to 3 are handled, matching the four full rotation labels.
                switch (position) {
                    case 0:
                        mImageConfigBean.setRotateAngle(0);
                        mViewBinding.rotationTv.setText(roteAngle.get(0));
                        break;
                    case 1:
                        mImageConfigBean.setRotateAngle(1);
                        mViewBinding.rotationTv.setText(roteAngle.get(1));
                        break;
                    case 2:
                        mImageConfigBean.setRotateAngle(2);
                        mViewBinding.rotationTv.setText(roteAngle.get(2));
                        break;
                    case 3:
                        mImageConfigBean.setRotateAngle(3);
                        mViewBinding.rotationTv.setText(roteAngle.get(3));
                        break;
                }
            }
        });
    }

    private void showImgMirrorSelectPop() {
        if (mDeviceBean == null || mViewBinding == null) {
            return;
        }
        mVideoTypeChoosePopup = (VideoTypeChoosePopup) new VideoTypeChoosePopup(mContext, mirrorMode).createPopup();
        mVideoTypeChoosePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                0, getSafeNavBarDistance());
        mVideoTypeChoosePopup.setItemClickListener(new VideoTypeChoosePopup.ItemClickListener() {
            @Override
            public void onItemClick(int position, String chooseItem) {
                mVideoTypeChoosePopup.dismiss();
                // Only indices 0 to 2 are handled, matching the three full mirror labels.
                switch (position) {
                    case 0:
                        mImageConfigBean.setMirrorMode(0);
                        mViewBinding.mirroringTv.setText(mirrorMode.get(0));
                        break;
                    case 1:
                        mImageConfigBean.setMirrorMode(1);
                        mViewBinding.mirroringTv.setText(mirrorMode.get(1));
                        break;
                    case 2:
                        mImageConfigBean.setMirrorMode(2);
                        mViewBinding.mirroringTv.setText(mirrorMode.get(2));
                        break;
                }
            }
        });
    }

    /**
     * Matemark开关状态
     */
    public void MatemarkSwitch() {
        // The initial state is set before the listener is attached, so loading the switch does not
        // write back into the bean.
        if (switchState.equals("true")) {
            //设置默认值
            mViewBinding.matemarkSwitch.setChecked(true);
        } else {
            mViewBinding.matemarkSwitch.setChecked(false);
        }
        mViewBinding.matemarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle copies the new checked state into logoEnable. The setChecked call
                // repeats the value the button already has.
                if (buttonView.isChecked()) {
                    mViewBinding.matemarkSwitch.setChecked(true);
                    mImageConfigBean.setLogoEnable(true);
                } else {
                    mViewBinding.matemarkSwitch.setChecked(false);
                    mImageConfigBean.setLogoEnable(false);
                }
            }
        });
    }
}
