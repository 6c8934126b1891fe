/*
 * Lets the user pick the device's intercom mode from two rows. A tap shows a progress dialog and
 * asks CameraConfigModel to set mode 0 or 1. When the model's set-config LiveData then carries a
 * non-null response, the dialog is dismissed, the check boxes are redrawn from DeviceCaches and
 * the LiveData is reset to null. onResume redraws the same way, so the boxes follow the cached
 * config rather than the tap itself.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.CameraConfigModel;

public class IntercomModeActivity extends BaseActivity {
    private CheckBox speekCB, talkCB;
    /**
     * Reloaded from DeviceCaches on every refreshView call, so it always holds the latest cached
     * config.
     */
    public HsDeviceConfig deviceConfig;


    private CameraConfigModel cameraConfigModel;
    @Autowired(name = "device_id")
    public String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_intercom_mode);
        setStatusBarTextColor(true);
        initView();
        cameraConfigModel = new ViewModelProvider(this).get(CameraConfigModel.class);
        cameraConfigModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        cameraConfigModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        cameraConfigModel.setMDeviceId(deviceId);

        initListener();

    }

    private void initListener() {
        // The click goes to the surrounding row; the check boxes change only when refreshView runs
        // after the response.
        findViewById(R.id.speekRel).setOnClickListener(view -> {
            showProgressDialog();
            cameraConfigModel.setIntercomMode(0);
        });
        findViewById(R.id.talkRel).setOnClickListener(view -> {
            showProgressDialog();
            cameraConfigModel.setIntercomMode(1);
        });

        //配置更改后，默认返回更新
        cameraConfigModel.getSetConfigMd().observe(this, setConfigResponse -> {
            // Skips the null posted below, so each response dismisses the dialog and refreshes
            // only once.
            if (setConfigResponse != null) {
                dismissProgressDialog();
                refreshView();
                cameraConfigModel.getSetConfigMd().postValue(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {

        // With no "device_id" extra the boxes keep their layout state.
        if (deviceId == null) return;
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        // Without camera settings in the cache, refreshView returns and both boxes keep their
        // previous state.
        if (deviceConfig.getCameraSettings() == null) return;
        // Mode 0 checks speak and any other value checks talk, so exactly one box is checked after
        // each refresh that finds camera settings.
        if (deviceConfig.getCameraSettings().getIntercomMode() == 0) {
            speekCB.setChecked(true);
            talkCB.setChecked(false);
        } else {
            speekCB.setChecked(false);
            talkCB.setChecked(true);

        }
    }

    private void initView() {
        TitleView titleView = findViewById(R.id.cameraSettingIntercomTitle);
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        titleView.setLeftButtonOnClickListener(v -> finish());
        titleView.setTitle(getString(R.string.hs_callMode));
        speekCB = findViewById(R.id.speekCB);
        talkCB = findViewById(R.id.talkCB);
    }
}
