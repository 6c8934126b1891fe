/*
 * Lets the user choose the device's night-vision fill-light mode from three rows: infrared, full
 * colour and smart. A tap shows a progress dialog and passes the matching NightModeEnum value to
 * CameraConfigModel.setFillLightMode. When the set-config LiveData then carries a non-null
 * response, the dialog closes, refreshView redraws from DeviceCaches, and the LiveData is reset to
 * null. refreshView also shows each row that the device's fill-light capability allows and checks
 * the box for the cached mode.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.device.config.NightModeEnum;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.viewmodel.CameraConfigModel;

/**
 * 夜视模式 --- 补光灯模式
 */

public class NithtModeActivity extends BaseActivity {
    private CheckBox infraredCB, fullColorCB, smartCB;
    private CameraConfigModel cameraConfigModel;
    /**
     * Looked up once in onCreate and reused by every refreshView call to read the fill-light
     * capability.
     */
    private LongSeDevice device;
    public HsDeviceConfig deviceConfig;
    @Autowired(name = "device_id")
    public String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_nitht_mode);
        setStatusBarTextColor(true);
        initView();
        cameraConfigModel = new ViewModelProvider(this).get(CameraConfigModel.class);
        device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        cameraConfigModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        cameraConfigModel.setMHsDevice(device);
        cameraConfigModel.setMDeviceId(deviceId);

        initListener();

    }

    private void initListener() {
        //配置更改后，默认返回更新
        cameraConfigModel.getSetConfigMd().observe(this, setConfigResponse -> {
            if (setConfigResponse != null) {
                dismissProgressDialog();
                refreshView();
                // Resetting to null makes the guard above ignore the reposted value, so each
                // response is handled once.
                cameraConfigModel.getSetConfigMd().postValue(null);
            }
        });
        //红外夜视
        findViewById(R.id.infraredCd).setOnClickListener(v -> {
            showProgressDialog();
            // The request carries only the mode value; the boxes are updated later from the cache,
            // not by this click.
            cameraConfigModel.setFillLightMode(NightModeEnum.INFRARED.getValue());
        });
        //全彩夜视
        findViewById(R.id.fullColorCd).setOnClickListener(v -> {
            showProgressDialog();
            cameraConfigModel.setFillLightMode(NightModeEnum.FULLCOLOR.getValue());
        });
        //智能夜视
        findViewById(R.id.smartCd).setOnClickListener(v -> {
            showProgressDialog();
            cameraConfigModel.setFillLightMode(NightModeEnum.DUALLIGHT.getValue());
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        if (deviceId == null) {
            return;
        }
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        //根据设备补光能力显示可选的夜视模式
        if (device != null && device.getCapability() != null) {
            if (device.getCapability().getFillLightCapability() != null) {
                // printBinary is asked with index 0, 1 and 2 for the infrared, full-colour and
                // smart rows respectively, and a true result shows that row.
                if (cameraConfigModel.printBinary(device.getCapability().getFillLightCapability(), 0)) {
                    findViewById(R.id.infraredCd).setVisibility(View.VISIBLE);
                }
                if (cameraConfigModel.printBinary(device.getCapability().getFillLightCapability(), 1)) {
                    findViewById(R.id.fullColorCd).setVisibility(View.VISIBLE);
                }
                if (cameraConfigModel.printBinary(device.getCapability().getFillLightCapability(), 2)) {
                    findViewById(R.id.smartCd).setVisibility(View.VISIBLE);
                }
            }
        }

        CameraSettings cameraSettings = deviceConfig.getCameraSettings();
        // Without camera settings the boxes keep whatever state they had before.
        if (cameraSettings == null) {
            return;
        }

        // A known mode checks exactly one box and clears the other two.
        if (cameraSettings.getFillLightMode() == NightModeEnum.INFRARED.getValue()) {
            infraredCB.setChecked(true);
            fullColorCB.setChecked(false);
            smartCB.setChecked(false);
        } else if (cameraSettings.getFillLightMode() == NightModeEnum.FULLCOLOR.getValue()) {
            infraredCB.setChecked(false);
            fullColorCB.setChecked(true);
            smartCB.setChecked(false);
        } else if (cameraSettings.getFillLightMode() == NightModeEnum.DUALLIGHT.getValue()) {
            infraredCB.setChecked(false);
            fullColorCB.setChecked(false);
            smartCB.setChecked(true);
        } else {
            // A mode matching none of the three values leaves all boxes unchecked.
            infraredCB.setChecked(false);
            fullColorCB.setChecked(false);
            smartCB.setChecked(false);
        }
    }

    /**
     * Binds the three check boxes that refreshView sets; onCreate calls it before onResume first
     * runs refreshView.
     */
    private void initView() {
        TitleView titleView = findViewById(R.id.cameraNightModeTitle);
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        titleView.setTitle(getString(R.string.hs_nightVision));
        titleView.setLeftButtonOnClickListener(v -> finish());
        infraredCB = findViewById(R.id.infraredCB);
        fullColorCB = findViewById(R.id.fullColorCB);
        smartCB = findViewById(R.id.smartCB);
    }


}
