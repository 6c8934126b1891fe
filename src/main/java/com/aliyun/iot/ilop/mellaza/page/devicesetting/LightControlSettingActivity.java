/*
 * Lets the user pick the light mode for one device channel and pushes the choice to the device.
 * onCreate reads the device and an optional cached config from the intent. initView either renders
 * that config through changeUi or fetches it first with getHttpSDKChannelLight. A tap on a mode
 * row sets modeSelect and calls setHttpSDKChannelLight. On success the new mode is written into
 * nvrChannelLightConfig, returned to the caller and redrawn; on failure modeSelect is reset from
 * that config, so modeSelect is the requested mode and the config the last confirmed one.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.google.gson.Gson;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRChannelLightConfig;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 灯光控制页面
 *
 */
public class LightControlSettingActivity extends BaseActivity implements View.OnClickListener {
    private TitleView mTitle;
    private LongSeDevice mDeviceBean;
    private TipPop mTipPop;
    private ImageView mInfraredLightChooseImg;
    private LinearLayout mInfraredLightLl;
    private ImageView mFullColorChooseImg;
    private LinearLayout mFullColorLl;
    private ImageView mAiFullColorChooseImg;
    private LinearLayout mAiFullColorLl;
    private ImageView mAllOpenChooseImg;
    private LinearLayout mAllOpenColorLl;
    private ImageView mAllCloseChooseImg;
    private LinearLayout mAllCloseColorLl;
    private TextView nightModeTtxt;
    private LinearLayout mBrightnessLightLl;
    private SeekBar mLightSeekbar;
    private int mProgress;
    /**
     * Last confirmed light configuration, or null until it arrives in the intent or from the
     * device; changeUi draws from it and the set callbacks update or read it.
     */
    private NVRChannelLightConfig nvrChannelLightConfig = null;
    private Gson gson;
    /**
     * Mode being requested: 0 for the full colour row, 1 for infrared and 2 for AI full colour, as
     * set in onClick; setHttpSDKChannelLight sends this value.
     */
    private int modeSelect = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        // Without a device bean the activity finishes before setContentView; the return keeps
        // initView from running against views that were never inflated.
        if (mDeviceBean == null) {
            finish();
            return;
        }
        LogUtils.d("channelNo ===== " + mDeviceBean.getChannelNo());
        gson = new Gson();
        // May be null; initView then fetches the configuration from the device instead of drawing
        // it immediately.
        nvrChannelLightConfig = (NVRChannelLightConfig) intent.getSerializableExtra("light_mode");
        setContentView(R.layout.activity_light_control_setting);
        initView();
    }

    private void initView() {
        mTitle = findViewById(R.id.light_control_title);
        mInfraredLightChooseImg = findViewById(R.id.infrared_choose_img);
        mInfraredLightLl = findViewById(R.id.infrared_ll);
        mFullColorChooseImg = findViewById(R.id.fullcolor_choose_img);
        mFullColorLl = findViewById(R.id.fullcolor_ll);
        mAiFullColorChooseImg = findViewById(R.id.ai_fullcolor_choose_img);
        mAiFullColorLl = findViewById(R.id.ai_fullcolor_ll);
        mAllOpenChooseImg = findViewById(R.id.ai_allopen_choose_img);
        mAllOpenColorLl = findViewById(R.id.ai_allopen_ll);
        mAllCloseChooseImg = findViewById(R.id.ai_allclose_choose_img);
        mAllCloseColorLl = findViewById(R.id.ai_allclose_ll);
        nightModeTtxt = findViewById(R.id.night_mode_txt);
        mBrightnessLightLl = findViewById(R.id.light_set_ll);
        mLightSeekbar = findViewById(R.id.light_seekbar);
        mInfraredLightLl.setOnClickListener(this);
        mFullColorLl.setOnClickListener(this);
        // A method reference to onClick dispatches exactly like passing this, so all five rows
        // share one switch on view id.
        mAiFullColorLl.setOnClickListener(this::onClick);
        mAllOpenColorLl.setOnClickListener(this::onClick);
        mAllCloseColorLl.setOnClickListener(this::onClick);

        mTitle.setTitle(this.getString(com.hs.http.R.string.light));
        mTitle.setLeftButtonOnClickListener((view) -> {
            finish();
        });
        setStatusBarTextColor(true);
        mLightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        nightModeTtxt.setVisibility(View.GONE);
       // A cached config skips the network round trip; otherwise the page stays undrawn until the
       // fetch callback calls changeUi.
       if (nvrChannelLightConfig == null){
           getHttpSDKChannelLight();
       }else {
           changeUi();
       }
    }

    /**
     * First makes visible the row for each mode in getLightModeList (0 full colour, 1 infrared, 2
     * AI full colour; other values are ignored), then puts the tick on getLightMode. Rows are only
     * ever shown here, never hidden again. Example: list {0, 1} with mode 1 shows the full colour
     * and infrared rows, ticks infrared and hides the brightness row.
     */
    private void changeUi() {
        if (nvrChannelLightConfig != null) {
            if (nvrChannelLightConfig.getLightModeList() != null){
                for(int index = 0;index < nvrChannelLightConfig.getLightModeList().length; index++){
                    if (nvrChannelLightConfig.getLightModeList()[index] == 0){
                        mFullColorLl.setVisibility(View.VISIBLE);
                    }else if (nvrChannelLightConfig.getLightModeList()[index] == 1){
                        mInfraredLightLl.setVisibility(View.VISIBLE);
                    }else if (nvrChannelLightConfig.getLightModeList()[index] == 2){
                        mAiFullColorLl.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Resyncing modeSelect with the confirmed mode makes onClick's repeat check compare
            // against the device state rather than a stale request.
            modeSelect = nvrChannelLightConfig.getLightMode();
            // A mode outside 0, 1 and 2 leaves every tick and the brightness row as they were.
            if (nvrChannelLightConfig.getLightMode() == 0) {
                mInfraredLightChooseImg.setVisibility(View.INVISIBLE);
                mFullColorChooseImg.setVisibility(View.VISIBLE);
                mAiFullColorChooseImg.setVisibility(View.INVISIBLE);
                mAllOpenChooseImg.setVisibility(View.INVISIBLE);
                mAllCloseChooseImg.setVisibility(View.INVISIBLE);
                // The brightness row appears only in mode 0 and only when the device is neither an
                // NVR nor an NVR IPC.
                if (!(mDeviceBean.isNvr() || mDeviceBean.isNvrIPC())) {
                    mBrightnessLightLl.setVisibility(View.VISIBLE);
                } else {
                    mBrightnessLightLl.setVisibility(View.GONE);
                }
            } else if (nvrChannelLightConfig.getLightMode() == 1) {
                mInfraredLightChooseImg.setVisibility(View.VISIBLE);
                mFullColorChooseImg.setVisibility(View.INVISIBLE);
                mAiFullColorChooseImg.setVisibility(View.INVISIBLE);
                mAllOpenChooseImg.setVisibility(View.INVISIBLE);
                mAllCloseChooseImg.setVisibility(View.INVISIBLE);
                mBrightnessLightLl.setVisibility(View.GONE);
            } else if (nvrChannelLightConfig.getLightMode() == 2) {
                mInfraredLightChooseImg.setVisibility(View.INVISIBLE);
                mFullColorChooseImg.setVisibility(View.INVISIBLE);
                mAiFullColorChooseImg.setVisibility(View.VISIBLE);
                mAllOpenChooseImg.setVisibility(View.INVISIBLE);
                mAllCloseChooseImg.setVisibility(View.INVISIBLE);
                mBrightnessLightLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.infrared_ll:
                // A tap on the already-selected mode returns without a request. modeSelect must
                // change before the call, because setHttpSDKChannelLight reads it to build the
                // request.
                if (modeSelect == 1) {
                    return;
                } else {
                    modeSelect = 1;
                    setHttpSDKChannelLight();
                }

                break;
            case R.id.fullcolor_ll:
                if (modeSelect == 0) {
                    return;
                } else {
                    modeSelect = 0;
                    setHttpSDKChannelLight();
                }
                break;

            case R.id.ai_fullcolor_ll:
                if (modeSelect == 2) {
                    return;
                } else {
                    modeSelect = 2;
                    setHttpSDKChannelLight();
                }
                break;
            // These two rows are bound to onClick but take no action.
            case R.id.ai_allopen_ll:
                break;
            case R.id.ai_allclose_ll:
                break;
        }
    }

    private boolean isSupportWhiteLightBrightness() {
        return false;
    }

    private void showCannotOpenWhiteLight() {
        // runOnUiThread lets this be called from any thread, since the popup touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTipPop = (TipPop) new TipPop(LightControlSettingActivity.this)
                        .createPopup();
                String content = LightControlSettingActivity.this.getString(com.hs.http.R.string.cannot_open_white_light);
                // Only the confirm button stays visible; both buttons just dismiss the popup.
                mTipPop.setCancelGone();
                mTipPop.setContentText(content)
                        .cancelTextOnClickListener(view -> {
                            mTipPop.dismiss();
                        })
                        .sureTextOnClickListener(view -> {
                            mTipPop.dismiss();
                        });
                mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult eventResult) {
        LogUtils.d("LightControlSettingActivity == "+eventResult);
        // Only error events act here: the progress dialog is closed and the event object is shown
        // as a String message, with the generic network error used when it is null.
        if (eventResult.getResponseCode() == EventResult.RESULT_ERROR) {
            dismissProgressDialog();
            ToastUtils.showToast(this, eventResult.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) eventResult.getObject(), Toast.LENGTH_LONG);
        }
    }

    private void getHttpSDKChannelLight() {
        // The dialog opened here is closed in both callbacks. Both callbacks move to the UI thread
        // before touching the dialog or views.
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getChannelLightConfig(mDeviceBean, mDeviceBean.getChannelNo(), new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        LogUtils.d("getDeviceUsers success json => " + response);
                        // If Gson yields null, changeUi is not called, so no mode row is made
                        // visible by this screen.
                        nvrChannelLightConfig = gson.fromJson(response, NVRChannelLightConfig.class);
                        if (nvrChannelLightConfig == null) {
                            return;
                        }
                        modeSelect = nvrChannelLightConfig.getLightMode();
                        changeUi();
                    }
                });
            }

            @Override
            public void onFailed(String code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // An empty or null code falls back to the generic "get light" message;
                        // otherwise the code text itself is shown.
                        if (code == null || code.equals("")) {
                            ToastUtils.showToast(LightControlSettingActivity.this, getString(com.hs.http.R.string.get_light_tips), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(LightControlSettingActivity.this, code, Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        });
    }
    private void setHttpSDKChannelLight() {
        showProgressDialog();
        // A fresh config is built with only channel and mode set, instead of reusing
        // nvrChannelLightConfig.
        NVRChannelLightConfig config = new NVRChannelLightConfig();
        config.setChannel(mDeviceBean.getChannelNo());
        config.setLightMode(modeSelect);
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setChannelLightConfig(mDeviceBean, config, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.showToast(LightControlSettingActivity.this, getString(com.hs.http.R.string.set_light_success), Toast.LENGTH_LONG);
                        // With no config ever loaded, the success toast still shows, but nothing
                        // is redrawn or returned to the caller and modeSelect keeps the new value.
                        if (nvrChannelLightConfig == null) {
                            return;
                        }
                        nvrChannelLightConfig.setLightMode(modeSelect);
                        // The updated config goes back to the caller under "light_mode", the same
                        // key onCreate reads.
                        setResult(Activity.RESULT_OK, getIntent().putExtra("light_mode", nvrChannelLightConfig));
                        changeUi();
                    }
                });
            }

            @Override
            public void onFailed(String code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Rolling back to the confirmed mode stops onClick from swallowing a retry
                        // tap on the same row; with a null config modeSelect keeps the failed
                        // value.
                        if (nvrChannelLightConfig != null) {
                            modeSelect = nvrChannelLightConfig.getLightMode();
                        }
                        // Same fallback as the fetch: null or empty code shows the generic failure
                        // text.
                        if (code == null || code.equals("")) {
                            ToastUtils.showToast(LightControlSettingActivity.this, getString(com.hs.http.R.string.set_light_failure), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(LightControlSettingActivity.this, code, Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        });
    }
}
