/*
 * Main camera settings screen: shows each setting's current value from the device config cache and
 * hides rows whose capability the cached device bean lacks. Each row either opens another screen
 * through ActivityJumpUtil with deviceId or sends a change through CameraConfigModel. onCreate
 * injects deviceId, looks up the device bean and passes config, bean and id to the model before
 * showDefaultView and initListener read them. Changes made through the model show up when its
 * set-config LiveData emits and triggers refreshView; refreshView also runs on every resume, so
 * values are reread from the cache on return. PTZ calibration bypasses the model and calls
 * HsDeviceRequest on a new thread.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.NightModeEnum;
import com.hs.smart.bean.param.EmptyParam;
import com.hs.smart.device.api.HsDeviceRequest;
import com.hs.smart.device.api.HsDeviceSettingCallback;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.DetectionSensitivityDialog;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.CameraConfigModel;

public class CameraSettingActivity extends BaseActivity {
    public String deviceId;
    public HsDeviceConfig deviceConfig;
    private SwitchMaterial lampEnableSh;
    private TextView imageFlpStatusTV;
    private TextView nightModelTV;
    private TextView talkModelTv;
    private TextView autoTrackTv;
    private TextView antiFlickerTV;
    private RelativeLayout watermarkRel;
    /**
     * Cleared by refreshView while it sets the status-light switch, so the listener sends no
     * request for that change.
     */
    private boolean canChange = true;
    private CameraConfigModel cameraConfigModel;
    /**
     * Cached device bean, looked up once in onCreate; it may be null, in which case
     * showDefaultView and refreshView return early.
     */
    private LongSeDevice device;
    private TextView powerManagerTv;
    private TextView pirSettingTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_camera_setting);
        setStatusBarTextColor(true);
        initView();
        cameraConfigModel = new ViewModelProvider(this).get(CameraConfigModel.class);
        device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        cameraConfigModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        cameraConfigModel.setMHsDevice(device);
        cameraConfigModel.setMDeviceId(deviceId);
        showDefaultView();
        initListener();
    }

    /**
     * Rows here are only ever made visible, and only when the capability value is exactly 1; a
     * null or any other value leaves the row as the layout defines it.
     */
    private void showDefaultView() {
        if (device == null || device.getCapability() == null) {
            return;
        }
        if (device.getCapability().getDisplaySupported() != null && device.getCapability().getDisplaySupported() == 1) {
            findViewById(R.id.idleScreenRel).setVisibility(View.VISIBLE);
        }
        if (device.getCapability().getStatusLights() != null && device.getCapability().getStatusLights() == 1) {
            findViewById(R.id.lampStatusRel).setVisibility(View.VISIBLE);
        }
        if (device.supportPTZSupport()) {
            findViewById(R.id.ptzRel).setVisibility(View.VISIBLE);
        }
    }

    private void showPtzCalibrationPop() {
        showDialog("",
                getString(R.string.device_ptz_calibration),
                getString(R.string.hs_common_cancel),
                getString(R.string.hs_common_confirm), true, true, false, true, (dialog, which) -> {
                }, (dialog, which) -> {
                    // The request runs on a new thread. onSuccess posts its toast through
                    // MainHandler, while onFailed shows its toast directly from the callback.
                    showProgressDialog();
                    new Thread(() -> new HsDeviceRequest().ptzCalibration(deviceId, new HsDeviceSettingCallback<EmptyParam>() {
                        @Override
                        public void onSuccess(EmptyParam emptyParam) {
                            LogUtils.d("成功");
                            dismissProgressDialog();
                            MainHandler.getInstance().post(() -> {
                                ToastUtils.showToast(CameraSettingActivity.this, getString(R.string.hs_calibration_success), Toast.LENGTH_SHORT);
                            });
                        }

                        @Override
                        public void onFailed(String content) {
                            LogUtils.d("失败");
                            dismissProgressDialog();
                            ToastUtils.showToast(CameraSettingActivity.this, content, Toast.LENGTH_SHORT);
                        }
                    })).start();

                });
    }

    private void initListener() {
        // Non-null responses close the progress dialog and redraw. Resetting the value to null
        // keeps a later re-observation from replaying it, and the null check skips that reset
        // value.
        cameraConfigModel.getSetConfigMd().observe(this, response -> {
            if (response != null) {
                dismissProgressDialog();
                refreshView();
                cameraConfigModel.getSetConfigMd().postValue(null);
            }
        });
        lampEnableSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores the setChecked done by refreshView.
            if (!canChange) {
                return;
            }
            showProgressDialog();
            cameraConfigModel.setStatusLightsSwitch(isChecked);
        });
        findViewById(R.id.imageSwitchRel).setOnClickListener(v -> {
            // These rows only open the matching screen with deviceId; their values are reread by
            // refreshView when this activity resumes.
            ActivityJumpUtil.startCameraSettingFlip(deviceId);
        });
        findViewById(R.id.talkModelRel).setOnClickListener(v -> {
            ActivityJumpUtil.startCameraSettingIntercom(deviceId);
        });
        findViewById(R.id.autoTrackRl).setOnClickListener(v -> {
            ActivityJumpUtil.startCameraSettingAutoTrack(deviceId);
        });
        findViewById(R.id.ptzRel).setOnClickListener(v -> {
            showPtzCalibrationPop();
        });
        findViewById(R.id.cameraVoiceRel).setOnClickListener(v -> {
            ActivityJumpUtil.startCameraSettingVolume(deviceId);
        });
        findViewById(R.id.nightModelRel).setOnClickListener(v -> {
            ActivityJumpUtil.startCameraSettingNightMode(deviceId);
        });
        findViewById(R.id.callSettingRel).setOnClickListener(v -> {
            ActivityJumpUtil.startCameraSettingCall(deviceId);
        });
        findViewById(R.id.antiFlickerRel).setOnClickListener(v -> {
            ActivityJumpUtil.startFlickerConfigActivity(deviceId);
        });
        findViewById(R.id.watermarkRel).setOnClickListener(v -> {
            ActivityJumpUtil.startCustomWatermarkActivity(deviceId);
        });
        findViewById(R.id.pirSettingRel).setOnClickListener(v -> {
            // The dialog starts at the level last read by refreshView. Picking the same level
            // sends nothing; any other level shows progress and is sent through the model.
            DetectionSensitivityDialog dialog = DetectionSensitivityDialog.newInstance(currentPirLevel);
            dialog.setOnSelectListener((level, labelRes) -> {
                if (level == currentPirLevel) return null;
                showProgressDialog();
                cameraConfigModel.setPirLevel(level);
                return null;
            });
            dialog.show(getSupportFragmentManager(), "CameraSettingActivity");
        });
    }

    /**
     * Last PIR sensitivity shown by refreshView; it stays 0 until a config with PIR settings has
     * been read.
     */
    private int currentPirLevel;

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        // Needs both deviceId and the cached device bean. deviceConfig is reread from the cache
        // before the device check, so it is current even when the method returns there.
        if (deviceId == null) {
            return;
        }
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        if (device == null) {
            return;
        }
        CameraSettings cameraSettings = deviceConfig.getCameraSettings();
        if (cameraSettings == null) {
            return;
        }

        // A missing capability or fill-light value 0 hides the night-mode row. Otherwise the
        // fill-light mode is matched against NightModeEnum, and an unmatched mode shows empty
        // text.
        if (device.getCapability() == null || device.getCapability().getFillLightCapability() == null || device.getCapability().getFillLightCapability() == 0) {
            //不支持补光灯
            findViewById(R.id.nightModelRel).setVisibility(View.GONE);
        } else {
            if (cameraSettings.getFillLightMode() == NightModeEnum.INFRARED.getValue()) {
                nightModelTV.setText(getString(R.string.hs_InfraredNightVision));
            } else if (cameraSettings.getFillLightMode() == NightModeEnum.FULLCOLOR.getValue()) {
                nightModelTV.setText(getString(R.string.hs_FullColorNightVision));
            } else if (cameraSettings.getFillLightMode() == NightModeEnum.DUALLIGHT.getValue()) {
                nightModelTV.setText(getString(R.string.hs_SmartNightVision));
            } else {
                nightModelTV.setText("");
            }
        }

        // The guard keeps this setChecked from reaching the listener as a user toggle; status
        // light 1 means on and any other value off.
        canChange = false;
        lampEnableSh.setChecked(cameraSettings.getStatusLights() == 1);
        canChange = true;

        // Only 1 counts as flipped; every other value shows unflipped.
        if (cameraSettings.getScreenFlipping() == 1) {
            imageFlpStatusTV.setText(getString(R.string.hs_Flipped));
        } else {
            imageFlpStatusTV.setText(getString(R.string.hs_Unflipped));
        }
        // The intercom row needs support exactly 1. Mode 1 shows phone mode and every other mode
        // shows intercom mode.
        if (device.getCapability() == null || device.getCapability().getIntercomSupport() == null || device.getCapability().getIntercomSupport() != 1) {
            //不支持喊话模式
            findViewById(R.id.talkModelRel).setVisibility(View.GONE);
        } else {
            if (cameraSettings.getIntercomMode() == 1) {
                talkModelTv.setText(getString(R.string.hs_phone_mode));
            } else {
                talkModelTv.setText(getString(R.string.hs_intercom_mode));
            }
        }

        // The tracking row is hidden when support is missing or 0, or when the config has no
        // auto-tracking block. Enabled 0 shows disabled; types 0, 1 and 2 show motion, smart and
        // linkage, while any other type leaves the previous text.
        if (device.getCapability() == null || device.getCapability().getTrackSupport() == null || device.getCapability().getTrackSupport() == 0) {
            //不支持自动跟踪
            findViewById(R.id.autoTrackRl).setVisibility(View.GONE);
        } else {
            if (deviceConfig.getCameraSettings().getAutoTrackingConfig() != null) {
                if (deviceConfig.getCameraSettings().getAutoTrackingConfig().getAutoTrackingEnable() == 0) {
                    autoTrackTv.setText(getString(R.string.hs_disabled));
                } else {
                    switch (deviceConfig.getCameraSettings().getAutoTrackingConfig().getAutoTrackingType()) {
                        case 1:
                            autoTrackTv.setText(getString(R.string.hs_smart_tracking));
                            break;
                        case 0:
                            autoTrackTv.setText(getString(R.string.hs_motion_tracking));
                            break;
                        case 2:
                            autoTrackTv.setText(getString(R.string.hs_linkage_tracking));
                            break;
                        default:
                            break;
                    }
                }
            } else {
                findViewById(R.id.autoTrackRl).setVisibility(View.GONE);
            }
        }
        // The anti-flicker row is shown only when both config levels exist; enable 1 reads enabled
        // and anything else disabled.
        if (deviceConfig.getCameraSettings().getAntiFlickerConfig() != null && deviceConfig.getCameraSettings().getAntiFlickerConfig().getAntiFlicker() != null) {
            findViewById(R.id.antiFlickerRel).setVisibility(View.VISIBLE);
            if (deviceConfig.getCameraSettings().getAntiFlickerConfig().getAntiFlicker().getAntiFlickerEnable() == 1) {
                antiFlickerTV.setText(getString(R.string.hs_enabled));
            } else {
                antiFlickerTV.setText(getString(R.string.hs_disabled));
            }
        }
        // The watermark row is only made visible here; isAoR false leaves it as it is.
        if (device != null && device.isAoR()) {
            watermarkRel.setVisibility(View.VISIBLE);
        }
        // Without PIR settings the row is hidden and the method returns, so any step added after
        // this block would be skipped for such devices.
        if (deviceConfig.getCameraSettings().getPirSettings() == null) {
            findViewById(R.id.pirSettingRel).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.pirSettingRel).setVisibility(View.VISIBLE);
        // Levels 0, 1 and 2 map to low, medium and high text; any other level is still stored in
        // currentPirLevel but leaves the text unchanged.
        int level = deviceConfig.getCameraSettings().getPirSettings().getDetectionSensitivity();
        currentPirLevel = level;
        if (level == 0) {
            pirSettingTV.setText(getString(R.string.hs_Low));
        } else if (level == 1) {
            pirSettingTV.setText(getString(R.string.hs_password_medium));
        } else if (level == 2) {
            pirSettingTV.setText(getString(R.string.hs_High));
        }
    }

    /**
     * Must run before initListener, which attaches a listener to lampEnableSh and would find it
     * null otherwise.
     */
    private void initView() {
        TitleView title = findViewById(R.id.cameraSettingTitle);
        title.setTitleBackground(R.color.color_transparent);
        title.setStatus(R.color.color_transparent, false);
        title.setLeftButtonOnClickListener(v -> finish());
        title.setTitle(getString(R.string.hs_device_setting));
        lampEnableSh = findViewById(R.id.lampEnableSh);
        imageFlpStatusTV = findViewById(R.id.imageFlpStatusTV);
        nightModelTV = findViewById(R.id.nightModelTV);
        talkModelTv = findViewById(R.id.talkModelTv);
        autoTrackTv = findViewById(R.id.autoTrackTv);
        antiFlickerTV = findViewById(R.id.antiFlickerTV);
        watermarkRel = findViewById(R.id.watermarkRel);
        powerManagerTv = findViewById(R.id.powerManagerTv);
        pirSettingTV = findViewById(R.id.pirSettingTV);
    }
}
