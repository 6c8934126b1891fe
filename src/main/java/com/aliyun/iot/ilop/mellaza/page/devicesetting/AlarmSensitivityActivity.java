/*
 * Lets the user choose one of three motion alarm sensitivity levels for a device channel and
 * writes that choice to the device. The device bean and an optional detection config arrive as
 * intent extras, and the stored sensitivity is mapped to a position from 0 to 2. The three labels,
 * the marker images, the tip text and the horizontal selector are all kept showing that same
 * position. Tapping a label or releasing the selector redraws the screen and then calls
 * changeData, which sends the new value through the NVR setting controller and hands the updated
 * config back as the activity result.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.ui.view.HorScrollSelectView;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRDetectionConfig;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class AlarmSensitivityActivity extends BaseActivity implements   View.OnClickListener   {
    private TitleView mTitle;
    /**
     * Detection config from the caller. It is changed in place and returned as the result. When it
     * is null, choosing a level only updates the screen and sends nothing.
     */
    private NVRDetectionConfig mNvrDetectionConfig;
    /**
     * Tip texts and level labels are indexed by position: 0 low, 1 mid, 2 high. The resource
     * arrays behind them need at least three entries.
     */
    private List<String> mSensitivityTipsList;
    private List<String> mSensitivityLevelList;
    /**
     * Marker images; setSensitivityImage keeps exactly one of them visible for positions 0 to 2.
     */
    private ImageView ivLow,ivMid,ivHigh;

    private TextView tvLow,tvMid,tvHigh;

    private TextView tvTips;
    private HorScrollSelectView mSelectView;
    private LongSeDevice mDeviceBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_sensitivity);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        mNvrDetectionConfig = (NVRDetectionConfig) intent.getSerializableExtra("intent_nvr_detection_config");
        // Without a device bean the activity finishes before the lists below are loaded.
        if(mDeviceBean==null){
            finish();
            return;
        }
        mSensitivityTipsList = Arrays.asList(getResources().getStringArray(com.hs.http.R.array.motion_sensitivity_tips_arrays));
        mSensitivityLevelList = Arrays.asList(getResources().getStringArray(com.hs.http.R.array.motion_sensitivity_level_arrays));
        tvLow.setText(mSensitivityLevelList.get(0));
        tvMid.setText(mSensitivityLevelList.get(1));
        tvHigh.setText(mSensitivityLevelList.get(2));
        // changeUi reads mSensitivityTipsList, so it is scheduled only after both lists have been
        // loaded above.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeUi();
            }
        },300);
    }



    private void initView() {
        ivLow = findViewById(R.id.iv_low_sensitivity);
        ivMid = findViewById(R.id.iv_mid_sensitivity);
        ivHigh = findViewById(R.id.iv_high_sensitivity);
        tvLow = findViewById(R.id.tv_low);
        tvMid = findViewById(R.id.tv_mid);
        tvHigh = findViewById(R.id.tv_high);
        tvTips = findViewById(R.id.tv_sensitivity_tips);
        mSelectView = findViewById(R.id.hor_scroll_select_view);
        // The selector reports the position it settles on through onUpView; onDownView does
        // nothing.
        mSelectView.setCallback(new HorScrollSelectView.IHorScrollSelectViewCallback() {
            @Override
            public void onUpView(int position) {
                setSensitivityImage(position);
                tvTips.setText(mSensitivityTipsList.get(position));
                setBtnTextStyle(position);
                // Position is converted to the level code that changeData expects: 0 to 1, 1 to 3,
                // 2 to 5.
                switch (position){
                    case 0:
                        tvLow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvMid.setTypeface(Typeface.DEFAULT);
                        tvHigh.setTypeface(Typeface.DEFAULT);
                        changeData(1);
                        break;
                    case 1:
                        tvLow.setTypeface(Typeface.DEFAULT);
                        tvMid.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvHigh.setTypeface(Typeface.DEFAULT);
                        changeData(3);
                        break;
                    case 2:
                        tvLow.setTypeface(Typeface.DEFAULT);
                        tvMid.setTypeface(Typeface.DEFAULT);
                        tvHigh.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        changeData(5);
                        break;
                }
            }

            @Override
            public void onDownView() {

            }
        });
        mTitle = findViewById(R.id.alarm_sensitivity_title);
        mTitle.setLeftCenterText(getString(com.hs.http.R.string.motion_sensitivity));
        mTitle.setLeftButtonOnClickListener(v -> finish());
        setStatusBarTextColor(true);
        // Label taps go to onClick, which also moves the selector, since a tap does not move it by
        // itself.
        tvLow.setOnClickListener(this::onClick);
        tvMid.setOnClickListener(this::onClick);
        tvHigh.setOnClickListener(this::onClick);
    }

    /**
     * Styles the selected label bold, 18 and black, and the other two plain, 14 and in the hint
     * colour. A position outside 0 to 2 leaves all three unchanged.
     */
    private void setBtnTextStyle(int position) {
        switch (position){
            case 0:
                tvLow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLow.setTextSize(18);
                tvMid.setTypeface(Typeface.DEFAULT);
                tvMid.setTextSize(14);
                tvHigh.setTypeface(Typeface.DEFAULT);
                tvHigh.setTextSize(14);
                tvLow.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                tvMid.setTextColor(getResources().getColor(R.color.hs_common_text_hint));
                tvHigh.setTextColor(getResources().getColor(R.color.hs_common_text_hint));
                break;
            case 1:
                tvLow.setTypeface(Typeface.DEFAULT);
                tvLow.setTextSize(14);
                tvMid.setTextSize(18);
                tvHigh.setTextSize(14);
                tvMid.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvHigh.setTypeface(Typeface.DEFAULT);
                tvLow.setTextColor(getResources().getColor(R.color.hs_common_text_hint));
                tvMid.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                tvHigh.setTextColor(getResources().getColor(R.color.hs_common_text_hint));
                break;
            case 2:
                tvLow.setTypeface(Typeface.DEFAULT);
                tvLow.setTextSize(14);
                tvMid.setTextSize(14);
                tvHigh.setTextSize(18);
                tvMid.setTypeface(Typeface.DEFAULT);
                tvHigh.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLow.setTextColor(getResources().getColor(R.color.hs_common_text_hint));
                tvMid.setTextColor(getResources().getColor(R.color.hs_common_text_hint));
                tvHigh.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                break;

        }
    }

    /**
     * Turns the stored sensitivity into a position and draws it. Values up to 2, or a null config,
     * give 0 (low). Values 3 to 6 give 1 (mid). Anything above 6 gives 2 (high).
     */
    private void changeUi() {
        int value = 0;
        // For example, a sensitivity of 4 passes the first test and is at most 6, so it gives 1. A
        // sensitivity of 8 gives 2. The values changeData writes (2, 6 and 10) map back to
        // positions 0, 1 and 2.
        if(mNvrDetectionConfig!=null && mNvrDetectionConfig.getSensitivity()>2){
            if(mNvrDetectionConfig.getSensitivity()<=6){
                value=1;
            }else {
                value=2;
            }
        }
        tvTips.setText(mSensitivityTipsList.get(value));
        setSensitivityImage(value);
        setBtnTextStyle(value);
        LogUtils.d("motionDetectValue","motionDetectValue=>"+value);
        // The selector is moved last, so it matches the image, tip and label styles already set.
        mSelectView.setCurPosition(value);
    }

    /**
     * Shows only the marker for the given position and hides the other two.
     */
    private void setSensitivityImage(int value) {
        switch (value){
            case 0:
                ivLow.setVisibility(View.VISIBLE);
                ivMid.setVisibility(View.GONE);
                ivHigh.setVisibility(View.GONE);
                break;
            case 1:
                ivLow.setVisibility(View.GONE);
                ivMid.setVisibility(View.VISIBLE);
                ivHigh.setVisibility(View.GONE);
                break;
            case 2:
                ivLow.setVisibility(View.GONE);
                ivMid.setVisibility(View.GONE);
                ivHigh.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Repeats the selector's onUpView steps for the tapped label and also moves the selector to
     * that position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_low:
                setSensitivityImage(0);
                tvTips.setText(mSensitivityTipsList.get(0));
                setBtnTextStyle(0);
                mSelectView.setCurPosition(0);
                changeData(1);
                break;
            case R.id.tv_mid:
                setSensitivityImage(1);
                tvTips.setText(mSensitivityTipsList.get(1));
                setBtnTextStyle(1);
                mSelectView.setCurPosition(1);
                changeData(3);
                break;
            case R.id.tv_high:
                setSensitivityImage(2);
                tvTips.setText(mSensitivityTipsList.get(2));
                setBtnTextStyle(2);
                mSelectView.setCurPosition(2);
                changeData(5);
                break;
        }
    }

    /**
     * Maps a level code to a stored sensitivity: 1 gives 2, 3 gives 6, and any other code gives
     * 10. It then sends the whole config for the device's channel.
     */
    private void changeData(int i) {
        if(mNvrDetectionConfig!=null){
            if(i ==1){
                mNvrDetectionConfig.setSensitivity(2);
            }else if(i==3){
                mNvrDetectionConfig.setSensitivity(6);
            }else {
                mNvrDetectionConfig.setSensitivity(10);
            }
            // The progress dialog shown here is dismissed in both request callbacks.
            showProgressDialog();
            // The channel is taken from the device bean on every send, so the config always
            // targets this device's channel.
            mNvrDetectionConfig.setChannel(mDeviceBean.getChannelNo());
            // The controller is looked up by device id, and the request carries both the device
            // bean and the updated config.
            NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRChannelDetectionConfig(mDeviceBean,mNvrDetectionConfig, new NVRSettingCallback<Void>() {
                @Override
                public void onSuccess(Void data) throws JSONException {
                    dismissProgressDialog();
                    Intent intent = new Intent();
                    intent.putExtra("intent_nvr_detection_config",mNvrDetectionConfig);
                    // The activity stays open after this call. Each later success replaces the
                    // result, so the caller receives the config from the last successful send.
                    setResult(RESULT_OK,intent);
                }

                @Override
                public void onFailed( String errorMsg) {
                    dismissProgressDialog();
                    // The failure message is shown exactly as the controller reports it.
                    ToastUtils.showToast(AlarmSensitivityActivity.this,errorMsg,Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Receives EventBus results on the main thread. An error result dismisses the progress dialog
     * and shows the result object as the message, or the network error string when the object is
     * null.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult result) {
        LogUtils.d("AlarmSettingActivity == " + result);
        if (result.getResponseCode() == EventResult.RESULT_ERROR) {
            dismissProgressDialog();
            // A non-null result object is cast to String, so an error result must carry a String
            // or null.
            ToastUtils.showToast(mContext, null != result.getObject() ? (String) result.getObject() : getString(com.hs.main.R.string.network_error), Toast.LENGTH_SHORT);
        } else {
            switch (result.getRequestUrl()) {
            }
        }
    }
}
