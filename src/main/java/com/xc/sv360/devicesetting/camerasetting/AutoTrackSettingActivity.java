/*
 * Lets the user turn a camera's auto-tracking on or off and pick one of three tracking types,
 * showing only the types the cached device bean reports support for. onCreate injects deviceId
 * from the intent, then hands the cached config, device bean and id to CameraConfigModel before
 * listeners are attached. Each user action shows a progress dialog and calls the model. The views
 * are redrawn from DeviceCaches only when the model's set-config LiveData emits or the screen
 * resumes. The canChange flag is shared between refreshView and the switch listener so that state
 * set by code sends no request.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.CameraConfigModel;

public class AutoTrackSettingActivity extends BaseActivity {
    /**
     * Filled from the "device_id" extra by ARouter injection; refreshView does nothing while it is
     * null.
     */
    public String deviceId;
    public HsDeviceConfig deviceConfig;
    private CameraConfigModel cameraConfigModel;
    private CheckBox smartTrackCb;
    private CheckBox moveTrackCb;
    /**
     * False only while refreshView sets the switch, so the change listener ignores those updates.
     */
    private boolean canChange = true;
    private Switch autoTrackSh;
    private CheckBox linkageTrackCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads deviceId, because it is what sets deviceId from the
        // intent extras.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_auto_track_setting);
        setStatusBarTextColor(true);
        initView();
        // The model gets config, device and id before initListener runs, because those handlers
        // read getMHsDevice and send requests through the model.
        cameraConfigModel = new ViewModelProvider(this).get(CameraConfigModel.class);
        cameraConfigModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        cameraConfigModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        cameraConfigModel.setMDeviceId(deviceId);
        initListener();
    }

    private void initListener() {
        // Clicking a row whose box is already checked sends nothing; otherwise the type is sent (0
        // for moveTrackRel, 1 for smartTrackRel, 2 for linkageTrackRel). The boxes are not changed
        // here but by refreshView once the model reports back.
        findViewById(R.id.moveTrackRel).setOnClickListener(v -> {
            if (moveTrackCb.isChecked()) {
                return;
            }
            showProgressDialog();
            cameraConfigModel.setAutoTrackingType(0);
        });
        findViewById(R.id.smartTrackRel).setOnClickListener(v -> {
            if (smartTrackCb.isChecked()) {
                return;
            }
            showProgressDialog();
            cameraConfigModel.setAutoTrackingType(1);
        });
        findViewById(R.id.linkageTrackRel).setOnClickListener(v -> {
            if (linkageTrackCb.isChecked()) {
                return;
            }
            showProgressDialog();
            cameraConfigModel.setAutoTrackingType(2);
        });
        autoTrackSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips changes made by refreshView while it syncs the switch to the cached config.
            if (!canChange) {
                return;
            }
            if (isChecked) {
                //自动跟踪打开
                //只有电池特续航加入提醒弹窗
                if (cameraConfigModel.getMHsDevice() != null && cameraConfigModel.getMHsDevice().isBatteryDevice()) {
                    showDialog("",
                            getString(R.string.hs_autoTrackOnTip),
                            getString(R.string.hs_common_cancel),
                            getString(R.string.hs_common_confirm), true, true, false, true, (dialog, which) -> {
                                // Cancel flips the switch back; because canChange is still true,
                                // that re-enters this listener with isChecked false and goes
                                // through the off branch below.
                                autoTrackSh.setChecked(false);
                            }, (dialog, which) -> {
                                showProgressDialog();
                                cameraConfigModel.setTrackSwitch(true);
                            });
                } else {
                    showProgressDialog();
                    cameraConfigModel.setTrackSwitch(true);
                }
            } else {
                showProgressDialog();
                cameraConfigModel.setTrackSwitch(false);
            }
        });
        // Each non-null response closes the progress dialog and redraws from the cache. Posting
        // null afterwards clears the stored value so a later re-observation does not replay it,
        // and the null check skips that cleared value.
        cameraConfigModel.getSetConfigMd().observe(this, response -> {
            if (response != null) {
                dismissProgressDialog();
                refreshView();
                cameraConfigModel.getSetConfigMd().postValue(null);
            }
        });
    }

    private void initView() {
        TitleView title = findViewById(R.id.autoTrackSettingTitle);
        title.setTitleBackground(R.color.color_transparent);
        title.setStatus(R.color.color_transparent, false);
        title.setTitle(getString(R.string.hs_autoTracking));
        title.setOnClickListener(v -> {
            finish();
        });
        smartTrackCb = findViewById(R.id.smartTrackCb);
        moveTrackCb = findViewById(R.id.moveTrackCb);
        autoTrackSh = findViewById(R.id.autoTrackSh);
        linkageTrackCb = findViewById(R.id.linkageTrackCb);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        // Returns before the cache lookup when no id was injected. It also returns when the config
        // has no camera settings or no auto-tracking config, leaving the views as they were.
        if (deviceId == null) {
            return;
        }
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        if (deviceConfig.getCameraSettings() == null) {
            return;
        }
        if (deviceConfig.getCameraSettings().getAutoTrackingConfig() == null) {
            return;
        }
        // Lowered around every setChecked below so the switch listener does not treat these
        // updates as user input.
        canChange = false;
        if (deviceConfig.getCameraSettings().getAutoTrackingConfig().getAutoTrackingEnable() == 1) {
            autoTrackSh.setChecked(true);
            // Without the device bean no capability is known, so all three type rows stay hidden
            // even though tracking is on.
            if (cameraConfigModel.getMHsDevice() != null) {
                findViewById(R.id.moveTrackRel).setVisibility(cameraConfigModel.getMHsDevice().supportMobileTracking() ? View.VISIBLE : View.GONE);
                findViewById(R.id.smartTrackRel).setVisibility(cameraConfigModel.getMHsDevice().supportSmartTracking() ? View.VISIBLE : View.GONE);
                findViewById(R.id.linkageTrackRel).setVisibility(cameraConfigModel.getMHsDevice().supportLinkageTracking() ? View.VISIBLE : View.GONE);
                // Exactly one box ends up checked; type 2 and any unknown value check the linkage
                // box, so for example type 5 shows linkage.
                switch (deviceConfig.getCameraSettings().getAutoTrackingConfig().getAutoTrackingType()) {
                    case 1:
                        moveTrackCb.setChecked(false);
                        smartTrackCb.setChecked(true);
                        linkageTrackCb.setChecked(false);
                        break;
                    case 0:
                        moveTrackCb.setChecked(true);
                        smartTrackCb.setChecked(false);
                        linkageTrackCb.setChecked(false);
                        break;
                    case 2:
                    default:
                        moveTrackCb.setChecked(false);
                        smartTrackCb.setChecked(false);
                        linkageTrackCb.setChecked(true);
                        break;
                }
            } else {
                findViewById(R.id.moveTrackRel).setVisibility(View.GONE);
                findViewById(R.id.smartTrackRel).setVisibility(View.GONE);
                findViewById(R.id.linkageTrackRel).setVisibility(View.GONE);
            }
        } else {
            // With tracking off all type rows are hidden; only the move and smart boxes are reset
            // here, and the linkage box keeps its last state.
            autoTrackSh.setChecked(false);
            findViewById(R.id.moveTrackRel).setVisibility(View.GONE);
            findViewById(R.id.smartTrackRel).setVisibility(View.GONE);
            findViewById(R.id.linkageTrackRel).setVisibility(View.GONE);
            moveTrackCb.setChecked(false);
            smartTrackCb.setChecked(true);
        }
        canChange = true;
    }

}
