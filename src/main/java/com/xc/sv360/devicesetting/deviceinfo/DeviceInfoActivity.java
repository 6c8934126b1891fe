/*
 * Shows a camera's identity, power and network details. onCreate injects the device_id extra and
 * then loads the cached device and config. onResume fills the name, ID and battery rows from that
 * cache and, for devices that aren't shared, asks DeviceInfoModel for fresh data. The model's
 * LiveData, observed in initListener, hands the response to showDeviceInternetInfo, which reveals
 * network rows only for values the response contains. The progress dialog opened in onResume is
 * closed by that observer.
 */
package com.xc.sv360.devicesetting.deviceinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.http.BVHttpResponse;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsDeviceInfoExtend;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.ClipboardUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.DetectionAreaLatticeAdapter;
import com.xc.sv360.devicesetting.databinding.ActivityDeviceInfoBinding;
import com.xc.sv360.devicesetting.viewmodel.DeviceInfoModel;

import java.util.Locale;

public class DeviceInfoActivity extends BaseActivity {


    /**
     * Cached device looked up by deviceId in onCreate. onResume and the Wi-Fi row click read it,
     * and showDeviceInternetInfo takes the product model from it rather than from the response.
     */
    private LongSeDevice device;
    private TextView deviceNameTv;
    private TextView deviceIdTv;
    private TextView deviceMACTv;
    private TextView deviceWiFiMACTv;
    private ImageView copyIv;
    private TextView ipAddressTv;
    /**
     * Cached settings for deviceId, consulted only for the battery status in onResume; may be
     * null.
     */
    private HsDeviceConfig config;

    private DeviceInfoModel deviceInfoModel;
    private TextView batteryLevel;
    private TextView imeiTv;
    private TextView icCidTv;
    private TextView operatorTv;
    private TextView devicePowerModeTv;
    /**
     * Binding for activity_device_info, set in onCreate before initView so that the binding rows
     * can be wired there.
     */
    ActivityDeviceInfoBinding viewDataBinding;

    /**
     * Filled by the injector from the "device_id" extra; every cache lookup, request and
     * navigation on this screen is keyed by it.
     */
    @Autowired(name = "device_id")
    public String deviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the cache lookups below, otherwise deviceId is still unset
        // when they run.
        ARouter.getInstance().inject(this);
        deviceInfoModel = new ViewModelProvider(this).get(DeviceInfoModel.class);
        device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        config = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        // setContentView must precede initView, because initView resolves views through
        // findViewById and through the binding.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_info);
        setStatusBarTextColor(true);
        initView();
        // initListener runs after initView because it attaches a click listener to copyIv, which
        // initView assigns.
        initListener();
    }

    private void initListener() {
        // A nonzero code shows the server message as a toast, and a zero code with no data does
        // nothing beyond closing the dialog.
        deviceInfoModel.getNormalResponseLiveData().observe(this, (Observer<BVHttpResponse<LongSeDevice>>) response -> {
            dismissProgressDialog();
            if (0 != response.getCode()) {
                ToastUtils.ToastMessage(this, response.getMsg());
                return;
            }
            if (response.getData() == null) {
                return;
            }
            showDeviceInternetInfo(response.getData());
        });


        // Copies whatever the ID row currently shows, which onResume set from the cached device.
        copyIv.setOnClickListener(v -> {
            ClipboardUtils.copyTextToClipboard(this, deviceIdTv.getText().toString());
            ToastUtils.ToastMessage(this, getString(R.string.hs_copysuccess));
        });
        findViewById(R.id.deviceQrCodeRl).setOnClickListener(v -> {
            ActivityJumpUtil.startDeviceIdQrCode(deviceId);
        });
    }

    /**
     * The parameter shadows the field: network values come from the response device, and the model
     * text comes from the cached this.device. Rows are made visible only when their value is
     * non-empty; empty values leave rows as the layout set them, except the SSID rows, which are
     * hidden.
     */
    private void showDeviceInternetInfo(LongSeDevice device) {
        if (device != null && device.getDevice_info_extend() != null) {
            HsDeviceInfoExtend device_info_extend = device.getDevice_info_extend();
            // The current network method wins, the configured one is the fallback, and when both
            // are null the value becomes 0.
            Integer networkMethod = device_info_extend.getCur_network_method();
            if (null == networkMethod) {
                networkMethod = device_info_extend.getNetwork_method();
            }
            // network method flags as a 4-digit binary string
            String networkFlags = DetectionAreaLatticeAdapter.getBinary(null == networkMethod ? 0 : networkMethod, 4);
            // Splitting on the empty string yields one element per character, so a string such as
            // 0100 becomes [0,1,0,0] and flagDigits[1] is "1". Only that second character decides
            // isCloseWifi, and a string shorter than four characters leaves it false.
            String[] flagDigits = networkFlags.split("");
            boolean isCloseWifi = false;
            if (flagDigits.length >= 4) {
                boolean isOpenWifi = flagDigits[3].equals("1");
                boolean isOpen4G = flagDigits[2].equals("1");
                boolean isCloseApNet = flagDigits[1].equals("1");
                isCloseWifi = isCloseApNet;
            }
            String imei=device_info_extend.getImeiTrim();
            if (!imei.isEmpty()) {
                findViewById(R.id.deviceImeiRel).setVisibility(View.VISIBLE);
                imeiTv.setText(imei);
            }
            if (!device_info_extend.getIpTrim().isEmpty()) {
                findViewById(R.id.ipAdressRel).setVisibility(View.VISIBLE);
                // Visibility is decided on the trimmed IP, but the raw getIp_addr value is what
                // gets displayed.
                ipAddressTv.setText(device_info_extend.getIp_addr());
            }
            String mac = device_info_extend.getMacTrim();
            if (!TextUtils.isEmpty(mac)) {
                findViewById(R.id.deviceMACRel).setVisibility(View.VISIBLE);
                // Upper-cased with the default locale, so a1:b2 displays as A1:B2.
                deviceMACTv.setText(mac.toUpperCase(Locale.getDefault()));
            }

            String wifiMac = device_info_extend.getWifiMacTrim();
            if (!TextUtils.isEmpty(wifiMac)) {
                findViewById(R.id.deviceWiFiMACRel).setVisibility(View.VISIBLE);
                deviceWiFiMACTv.setText(wifiMac.toUpperCase(Locale.getDefault()));
            }

            String ssid = device_info_extend.getSsid();
            if (ssid != null && !ssid.isEmpty()) {
                viewDataBinding.deviceWifiRl.setVisibility(View.VISIBLE);
                viewDataBinding.tvNetworkInfo.setVisibility(View.VISIBLE);
                viewDataBinding.deviceWifiTv.setText(ssid);
            } else {
                viewDataBinding.deviceWifiRl.setVisibility(View.GONE);
                viewDataBinding.tvNetworkInfo.setVisibility(View.GONE);
            }
            // When the second flag digit is set, both MAC rows are hidden even if they were shown
            // just above, and the SIM rows appear instead. Without an ICCID, both the ICCID and
            // operator rows show the no-SIM text.
            if (isCloseWifi) {
                findViewById(R.id.deviceMACRel).setVisibility(View.GONE);
                findViewById(R.id.deviceWiFiMACRel).setVisibility(View.GONE);
                deviceWiFiMACTv.setText(device_info_extend.getMac());

                findViewById(R.id.deviceIccidRel).setVisibility(View.VISIBLE);
                findViewById(R.id.deviceOperatorRel).setVisibility(View.VISIBLE);
                String iccid = device_info_extend.getIccid();
                if (iccid != null && !iccid.isEmpty()) {
                    icCidTv.setText(iccid);
                    operatorTv.setText(device_info_extend.getCarrier());
                } else {
                    icCidTv.setText(getString(R.string.hs_no_sim));
                    operatorTv.setText(getString(R.string.hs_no_sim));
                }
            }
            if (!TextUtils.isEmpty(device_info_extend.getSubnet_mask())) {
                viewDataBinding.subNetMaskRl.setVisibility(View.VISIBLE);
                viewDataBinding.subNetMaskTv.setText(device_info_extend.getSubnet_mask());
            }
            if (!TextUtils.isEmpty(device_info_extend.getGateway())) {
                viewDataBinding.gatewayRl.setVisibility(View.VISIBLE);
                viewDataBinding.gatewayTv.setText(device_info_extend.getGateway());
            }
            if (!TextUtils.isEmpty(device_info_extend.getDns1())) {
                viewDataBinding.preferredDnsRl.setVisibility(View.VISIBLE);
                viewDataBinding.preferredDnsTv.setText(device_info_extend.getDns1());
            }

            if (!TextUtils.isEmpty(device_info_extend.getDns2())) {
                viewDataBinding.alternativeDnsRl.setVisibility(View.VISIBLE);
                viewDataBinding.alternativeDnsTv.setText(device_info_extend.getDns2());
            }

            // The model row is always hidden here, though its text and copy handler are still
            // filled in.
            viewDataBinding.deviceModelRl.setVisibility(View.GONE);
            viewDataBinding.deviceModelTv.setText(this.device.getProduct_model());
            viewDataBinding.deviceModelCopyIv.setOnClickListener(v -> {
                ClipboardUtils.copyTextToClipboard(this, viewDataBinding.deviceModelTv.getText().toString());
                ToastUtils.ToastMessage(this, getString(R.string.hs_copysuccess));
            });

            // Sets the SSID text again; a null SSID therefore clears the field even though its row
            // was hidden above.
            viewDataBinding.deviceWifiTv.setText(device_info_extend.getSsid());
        }
    }


    /**
     * Binds the view fields and the title bar, whose back button finishes the activity; it must
     * run after the content view is set.
     */
    private void initView() {
        TitleView deviceInfoTitle = findViewById(R.id.deviceInfoTitle);
        deviceInfoTitle.setTitleBackground(R.color.color_transparent);
        deviceInfoTitle.setStatus(R.color.color_transparent, false);
        deviceInfoTitle.setLeftButtonOnClickListener(v -> finish());
        deviceInfoTitle.setTitle(getString(R.string.hs_device_info));
        deviceNameTv = findViewById(R.id.deviceNameTv);
        deviceIdTv = findViewById(R.id.deviceIdTv);
        ipAddressTv = findViewById(R.id.ipAdressTv);
        deviceMACTv = findViewById(R.id.deviceMACTv);
        deviceWiFiMACTv = findViewById(R.id.deviceWiFiMACTv);
        copyIv = findViewById(R.id.copyIv);
        batteryLevel = findViewById(R.id.deviceElectricityLevelTv);
        imeiTv = findViewById(R.id.deviceImeiTv);
        icCidTv = findViewById(R.id.deviceIccidTv);
        operatorTv = findViewById(R.id.deviceOperatorTv);
        devicePowerModeTv = findViewById(R.id.devicePowerModeTv);
        // Opens Wi-Fi settings only while the cached device reports online, so taps on an offline
        // device are ignored.
        viewDataBinding.deviceWifiRl.setOnClickListener(v -> {
            if(device.isOnLine()){
                ActivityJumpUtil.startWifiSettingActivity(deviceId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (device != null) {
            String deviceNickName = device.getDeviceNickName();
            String shareString = "";
            // Shared devices get a bracketed share label before the nickname. They also skip the
            // QR row and the network request.
            if (device.isShare()) {
                shareString = "(" + getString(R.string.hs_common_share) + ")" + device.getDeviceNickName();
            } else {
                shareString = deviceNickName;
            }

            deviceNameTv.setText(shareString);
            deviceIdTv.setText(device.getDeviceId());
            if (!device.isShare()) {
                findViewById(R.id.deviceQrCodeRl).setVisibility(View.VISIBLE);
                showProgressDialog();
                deviceInfoModel.getDeviceInfoData(deviceId);
                // Battery rows are shown only when the cached extension flags battery power as 1;
                // other devices leave them as the layout set them.
                if (device != null && device.getDevice_info_extend() != null && device.getDevice_info_extend().getIsBatteryPowered() == 1) {
                    //电池供电显示电量
                    findViewById(R.id.devicePowerModeCar).setVisibility(View.VISIBLE);
                    Integer battery = device.getBattery();
                    // A missing battery reading is displayed as 0%.
                    if (battery == null) {
                        battery = 0;
                    }
                    batteryLevel.setText(battery + "%");
                    String powerModeString = getString(R.string.hs_battery);
                    if (config != null) {
                        CameraSettings cameraSettings = config.getCameraSettings();
                        // Status 1 maps to the power text, 2 to solar, and any other value to
                        // battery. Without a config or a status, the battery text stays.
                        if (cameraSettings != null && cameraSettings.getBatteryManage() != null && cameraSettings.getBatteryManage().getBatteryStatus() != null) {
                            int batteryStatus = cameraSettings.getBatteryManage().getBatteryStatus();
                            switch (batteryStatus) {
                                case 1:
                                    powerModeString = getString(R.string.hs_power);
                                    break;
                                case 2:
                                    powerModeString = getString(R.string.hs_solar);
                                    break;
                                default:
                                    powerModeString = getString(R.string.hs_battery);
                                    break;
                            }
                        }

                    }
                    devicePowerModeTv.setText(powerModeString);
                }
            }

        }
    }
}
