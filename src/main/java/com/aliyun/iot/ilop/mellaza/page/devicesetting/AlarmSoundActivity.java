/*
 * Lets the user pick the alarm sound for a camera or NVR channel passed in the launching Intent,
 * and for NVR channels manages up to three custom sounds in a RecyclerView. onCreate reads the
 * device and an optional cached NVRDetectionConfig, then fetches the channel config again through
 * NVRSettingRequestManager. changeUi redraws the selection markers and the custom list from
 * mNvrDetectionConfig, the one piece of state shared by every path. Choosing a sound changes that
 * config in place, sends it back to the device, and on success returns it to the caller as the
 * activity result. Rename, delete and add of custom sounds go through setNVRCustomAudioAlarm or a
 * separate screen, after which the list is refreshed.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.page.devicesetting.adapter.NVRCustomAlarmAdapter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.NVRCustomAlarm;
import com.hs.smart.bean.response.nvr.NVRCustomAudioAlarmParam;
import com.hs.smart.bean.response.nvr.NVRDetectionConfig;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.EditInputDialog;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class AlarmSoundActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mAlarmSoundTitle;
    private LinearLayout mCloseLl;
    private LinearLayout mBeepLl;
    private LinearLayout mPoliceCarWhistleLl;
    private LinearLayout mRapidPoliceCarWhistleLl;
    private ImageView mCloseChooseImg;
    private ImageView mBeepChooseImg;
    private ImageView mPoliceWhistleChooseImg;
    private ImageView mRapidPoliceWhistleChooseImg;
    private ImageView mLanguageAlarmChooseImg;
    private RelativeLayout mLanguageAlarmLl;
    /**
     * Current alarm settings for the channel; it may arrive through the Intent, is replaced by
     * each fetch, and is mutated by setNVRAudioAlarm before being sent.
     */
    private NVRDetectionConfig mNvrDetectionConfig;
    /**
     * Device taken from the Intent; every request uses its device id and channel, so the activity
     * finishes early when it is missing.
     */
    private LongSeDevice mDeviceBean;
    private RecyclerView mNvrCustomAlarmRecyclerView;
    private TextView mAddCustomTv;
    private View mCustomAlarmRecyclerViewContainer;

    /**
     * Created on the first initNVRCustomUI call with a non-null custom list and reused after that,
     * so its click handlers are registered only once.
     */
    private NVRCustomAlarmAdapter mNvrCustomAlarmAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_sound);
        initView();
        initData();
        if (mDeviceBean == null) {
            return;
        }

        // Refreshes the config even when one came through the Intent; a failed fetch leaves the
        // cached config and UI as they are.
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getNVRChannelDetectionConfig(mDeviceBean,new NVRSettingCallback<NVRDetectionConfig>() {
            @Override
            public void onSuccess(NVRDetectionConfig detectionConfig) throws JSONException {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // The callback may arrive off the main thread, so the field and the views are
                  // updated inside runOnUiThread.
                  mNvrDetectionConfig = detectionConfig;
                  changeUi();
                }
              });
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    private void initView() {
        mNvrCustomAlarmRecyclerView = findViewById(R.id.custom_alarm_recyclerview);
        mAddCustomTv = findViewById(R.id.add_custom_sound);
        mCustomAlarmRecyclerViewContainer = findViewById(R.id.custom_alarm_container);

        mAlarmSoundTitle = (TitleView) findViewById(R.id.alarm_sound_title);
        mCloseChooseImg = (ImageView) findViewById(R.id.close_choose_img);
        mCloseLl = (LinearLayout) findViewById(R.id.close_alarm_ll);
        mBeepChooseImg = (ImageView) findViewById(R.id.beep_choose_img);
        mBeepLl = (LinearLayout) findViewById(R.id.beep_ll);
        mPoliceWhistleChooseImg = (ImageView) findViewById(R.id.police_whistle_choose_img);
        mPoliceCarWhistleLl = (LinearLayout) findViewById(R.id.police_car_whistle_ll);
        mRapidPoliceWhistleChooseImg = (ImageView) findViewById(R.id.rapid_police_whistle_choose_img);
        mRapidPoliceCarWhistleLl = (LinearLayout) findViewById(R.id.rapid_police_car_whistle_ll);
        mLanguageAlarmChooseImg = (ImageView) findViewById(R.id.language_alarm_choose_img);
        mLanguageAlarmLl = (RelativeLayout) findViewById(R.id.language_alarm_ll);
        // Only these five rows route clicks into onClick; the custom list items use the adapter
        // callbacks instead.
        mBeepLl.setOnClickListener(this);
        mCloseLl.setOnClickListener(this);
        mPoliceCarWhistleLl.setOnClickListener(this);
        mRapidPoliceCarWhistleLl.setOnClickListener(this);
        mLanguageAlarmLl.setOnClickListener(this);
        mAlarmSoundTitle.setTitle(getString(com.hs.http.R.string.alarm_sound));
        mAlarmSoundTitle.setLeftButtonOnClickListener(view -> finish());
        setStatusBarTextColor(true);
    }

    /**
     * 初始化NVR IPC的自定义铃音
     */
    private void initNVRCustomUI() {
        if (null == mNvrDetectionConfig) {
            return;
        }
        List<NVRCustomAlarm> customAlarmSoundTypeList = mNvrDetectionConfig.getCustomAlarmSoundTypeList();
        if (null != customAlarmSoundTypeList) {
            // The container is only ever made visible here, when there is at least one custom
            // sound; an empty list does not hide it.
            if (customAlarmSoundTypeList.size() > 0) {
                mCustomAlarmRecyclerViewContainer.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.custom_sound_tv).setVisibility(View.VISIBLE);
            mAddCustomTv.setVisibility(View.VISIBLE);
            //设置添加文字的样式
            setCustomAddTvStatus(customAlarmSoundTypeList);
            // The adapter is read when the button is clicked, not now, so it exists by then
            // because it is created a few lines below. The add screen gets a slot number, which is
            // the adapter index minus 4.
            mAddCustomTv.setOnClickListener(v -> SkipActivityManage.startNVRCustomAudioAlarmSettingActivity(
                this, mDeviceBean, mNvrCustomAlarmAdapter.getFirstMissingIndex() - 4));
            if (null == mNvrCustomAlarmAdapter) {
                //初始化adapter
                mNvrCustomAlarmAdapter = new NVRCustomAlarmAdapter();
                // A custom item is selected as type 1 with its adapter index as the sound type;
                // for example index 5 stores sound type 5, which changeUi then marks only in the
                // adapter.
                mNvrCustomAlarmAdapter.setOnItemClick(alarm -> {
                    setNVRAudioAlarm(1, alarm.getIndex());
                    // The adapter callbacks return a value, so each lambda ends with return null.
                    return null;
                });
                mNvrCustomAlarmAdapter.setOnRenameClick(nvrCustomAlarm -> {
                    EditInputDialog dialog = new EditInputDialog();
                    // On confirm, action 3 renames the slot at index minus 4, for example index 6
                    // becomes slot 2, on the channel of mDeviceBean.
                    dialog.setOnConfirmListener(newName -> {
                        // 3: 重命名
                        NVRCustomAudioAlarmParam param = new NVRCustomAudioAlarmParam(3,nvrCustomAlarm.getIndex() -4, newName, 0, 1,0,null,null,mDeviceBean.getChannel());
                        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRCustomAudioAlarm(mDeviceBean,
                                param, new NVRSettingCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //设置一下名称
                                                nvrCustomAlarm.setAlarmSoundName(newName);
                                                // The local item is renamed only after the device
                                                // accepts the change, then redrawn through the
                                                // adapter.
                                                mNvrCustomAlarmAdapter.updateData(nvrCustomAlarm);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String msgStr = error;
                                                // An empty error message falls back to a fixed
                                                // string resource, so the toast never shows blank
                                                // text.
                                                if (TextUtils.isEmpty(msgStr)) {
                                                    msgStr = getString(com.hs.http.R.string.delete_message_error);
                                                }
                                                ToastUtils.showToast(AlarmSoundActivity.this, msgStr, Toast.LENGTH_SHORT);
                                            }
                                        });
                                    }
                                });
                        return null;
                    });
                    dialog.show(getSupportFragmentManager(), EditInputDialog.class.getSimpleName());
                    return null;
                });
                // Action 2 removes the slot at index minus 4; the item leaves the list only after
                // the request succeeds.
                mNvrCustomAlarmAdapter.setOnDeleteClick(nvrCustomAlarm -> {
                    // 删除Item
                    NVRCustomAudioAlarmParam param = new NVRCustomAudioAlarmParam(2,nvrCustomAlarm.getIndex() -4,nvrCustomAlarm.getAlarmSoundName(), 0, 1, 0,null,null,mDeviceBean.getChannel());
                    NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRCustomAudioAlarm(mDeviceBean, param, new NVRSettingCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mNvrCustomAlarmAdapter.deleteData(nvrCustomAlarm);
                                    // Deleting can bring the count below three, which enables the
                                    // add button again.
                                    setCustomAddTvStatus(mNvrCustomAlarmAdapter.getData());
                                }
                            });
                        }

                        @Override
                        public void onFailed(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(AlarmSoundActivity.this, error, Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    });
                    return null;
                });
                // The layout manager and adapter are attached only once, inside the creation
                // branch.
                mNvrCustomAlarmRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mNvrCustomAlarmRecyclerView.setAdapter(mNvrCustomAlarmAdapter);
            }

            if (null != customAlarmSoundTypeList) {
                // Each call replaces the adapter data with the list from the latest config, for
                // example after a refetch in onActivityResult.
                mNvrCustomAlarmAdapter.setData(customAlarmSoundTypeList);
            }
        }
    }

    /**
     * 设置添加自定义铃音的按钮样式
     */
    private void setCustomAddTvStatus(List<NVRCustomAlarm> customAlarmSoundTypeList) {
        // 最多3个自定义铃音
        if (null != customAlarmSoundTypeList && customAlarmSoundTypeList.size()
                >= 3) {
            // Three or more custom sounds disable the add button and give it grey text and icon; a
            // null or shorter list takes the enabled branch.
            mAddCustomTv.setTextColor(getResources().getColor(com.hs.main.R.color.hs_common_text_disable));
            Drawable drawable = getDrawable(com.hs.main.R.mipmap.ic_add_disable);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // the intrinsic size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mAddCustomTv.setCompoundDrawables(drawable, null, null, null);
            mAddCustomTv.setEnabled(false);
        } else {
            mAddCustomTv.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable = getDrawable(com.hs.main.R.mipmap.ic_add);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mAddCustomTv.setCompoundDrawables(drawable, null, null, null);
            mAddCustomTv.setEnabled(true);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras use the same keys that setNVRAudioAlarm writes into its result Intent.
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        Serializable nvrDetectionConfigSerializable = intent.getSerializableExtra("intent_nvr_detection_config");
        // A cached config lets changeUi draw a selection right away, before the fetch in onCreate
        // returns.
        if(null != nvrDetectionConfigSerializable){
            mNvrDetectionConfig = (NVRDetectionConfig) nvrDetectionConfigSerializable;
        }
        // finish() does not stop onCreate, which is why onCreate also checks mDeviceBean before
        // making the request.
        if (mDeviceBean == null) {
            finish();
            return;
        }
        if (!mDeviceBean.isNvrIPC()) {
            //单品摄像头可以选择关闭
            mCloseLl.setVisibility(View.VISIBLE);
        } else {
            //NVR通道不可以关闭铃音，所以需要隐藏关闭Item
            mCloseLl.setVisibility(View.GONE);
        }
        // Draws the marker from the cached config, or, with none, only builds the custom list for
        // NVR channels.
        changeUi();
    }

    //改变ui的选中状态
    private void changeUi() {
        //判断当前设备是否为nvr的通道
        if (mDeviceBean.isNvrIPC()) {
            //当前设备为Nvr的Ipc
            initNVRCustomUI();
        }
        int type;
        if(null != mNvrDetectionConfig){
            type = mNvrDetectionConfig.getAlarmSoundType();
        }else{
            type = -1;
        }
        // With no config, type is -1, so the markers keep whatever state they already had.
        if (type != -1) {
            // All five markers are cleared first so only one can remain. 255 marks close; any other
            // type outside 0 to 3, including custom sound types, leaves them all hidden.
            mBeepChooseImg.setVisibility(View.INVISIBLE);
            mPoliceWhistleChooseImg.setVisibility(View.INVISIBLE);
            mRapidPoliceWhistleChooseImg.setVisibility(View.INVISIBLE);
            mLanguageAlarmChooseImg.setVisibility(View.INVISIBLE);
            mCloseChooseImg.setVisibility(View.INVISIBLE);
            switch (type) {
                case 0:
                    mBeepChooseImg.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mPoliceWhistleChooseImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mRapidPoliceWhistleChooseImg.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mLanguageAlarmChooseImg.setVisibility(View.VISIBLE);
                    break;
                case 255:
                    mCloseChooseImg.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            //同步一下选中状态
            if(null != mNvrCustomAlarmAdapter){
                // The same type is passed to the adapter, so a built-in choice such as 2 clears
                // any custom check, and a custom index checks its item.
                mNvrCustomAlarmAdapter.setCheck(type);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row maps to an on/off flag and a sound type; for example police_car_whistle_ll
        // gives type 1 and soundType 1.
        int id = v.getId();
        // type: 0 关闭, 1 开启; soundType: 铃音类型
        int type;
        int soundType = -1;
        switch (id) {
            case R.id.close_alarm_ll:
                type = 0;
                break;
            case R.id.beep_ll:
                type = 1;
                soundType = 0;
                break;
            case R.id.police_car_whistle_ll:
                type = 1;
                soundType = 1;
                break;
            case R.id.rapid_police_car_whistle_ll:
                type = 1;
                soundType = 2;
                break;
            case R.id.language_alarm_ll:
                type = 1;
                soundType = 3;
                break;
            default:
                type = -1;
                break;
        }
        // This runs before the config is changed, so it redraws the previous selection; the new
        // choice appears once the request succeeds.
        changeUi();
        setNVRAudioAlarm(type, soundType);
    }

    private void setNVRAudioAlarm(int type, int soundType) {
        // Does nothing while mNvrDetectionConfig is null. The config is changed in place before the
        // request, and onFailed does not restore it.
        if (null == mNvrDetectionConfig) {
            return;
        }
        showProgressDialog();
        // Closing stores 255 as the sound type, the same value changeUi shows with the close
        // marker; any other type stores soundType as is.
        if (type != 0) {
            mNvrDetectionConfig.setAlarmSoundType(soundType);
        } else {
            mNvrDetectionConfig.setAlarmSoundType(255);
        }
        // The channel is copied onto the config so the device applies it to this NVR channel.
        mNvrDetectionConfig.setChannel(mDeviceBean.getChannel());
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRChannelDetectionConfig(mDeviceBean,
                mNvrDetectionConfig,new NVRSettingCallback<Void>() {
                      @Override
                      public void onSuccess(Void aVoid) throws JSONException {
                        dismissProgressDialog();
                        // changeUi touches views, so it is posted to the main thread instead of
                        // running on the callback thread.
                        MainHandler.getInstance().post(() -> changeUi());
                        Intent intent = new Intent();
                        // The updated config goes back to the caller, which can store it and pass
                        // it in again under the same extra key.
                        intent.putExtra("intent_nvr_detection_config", mNvrDetectionConfig);
                        setResult(RESULT_OK, intent);
                    }

                      @Override
                      public void onFailed(String message) {
                        // On failure only the progress dialog closes; the changed sound type
                        // remains in mNvrDetectionConfig and can be shown by a later changeUi.
                        dismissProgressDialog();
                      }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK triggers a refetch, whatever the request code, for example a return from
        // the custom sound screen started by the add button.
        super.onActivityResult(requestCode, resultCode, data);
        //只要收到了成功的标识，都要更新一次数据
        if (resultCode == RESULT_OK) {
            //重新获取一次数据，更新一下列表
            NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getNVRChannelDetectionConfig(mDeviceBean,new NVRSettingCallback<NVRDetectionConfig>() {
              @Override
              public void onSuccess(NVRDetectionConfig detectionConfig) throws JSONException {
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    mNvrDetectionConfig = detectionConfig;
                    // Only the custom list and add button are rebuilt here; the built-in markers
                    // are not redrawn until changeUi runs again.
                    initNVRCustomUI();
                  }
                });
              }

              @Override
              public void onFailed(String message) {
              }
            });
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult re) {
        // EventBus delivers this on the main thread, so the dialog and toast can be handled
        // directly.
        LogUtils.d("AlarmSettingActivity == " + re);
        if (re.getResponseCode() == EventResult.RESULT_ERROR) {
            dismissProgressDialog();
            // The error object is expected to be a String; when it is null, a generic network
            // error text is shown instead.
            ToastUtils.showToast(mContext, re.getObject() != null ? (String) re.getObject() : getString(com.hs.main.R.string.network_error), Toast.LENGTH_SHORT);
        }
    }

}
