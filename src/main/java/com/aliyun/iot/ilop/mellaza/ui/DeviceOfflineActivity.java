/*
 * Shows a screen for an offline device, with a retry that asks the server for fresh device info
 * and, when the device supports it, a button into Bluetooth network setup. The device arrives
 * serialized in the launching Intent and is replaced by the server copy when the retry's response
 * reaches onEventMainThread over the event bus. If the fresh copy is online, the screen moves on
 * to zone selection when the device is not activated, or to password verification otherwise. If it
 * is still offline, the screen stays and the user can retry.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.my.contact.DevicePasswordVerifyActivity;
import com.aliyun.iot.ilop.mellaza.ui.poe.BluetoothConnectActivity;
import com.aliyun.iot.ilop.mellaza.ui.poe.ChooseZoneActivity;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class DeviceOfflineActivity extends BaseActivity {
    /**
     * Extra key under which start stores the whole serialized LongSeDevice, not only its id;
     * onCreate reads it back with the same key.
     */
    private static final String DEVICE_ID_KEY = "dev_idk";
    private TitleView titleView;
    private LongSeDevice longSeDevice;
    private View toConfigNetView;
    private String deviceId;

    public static void start(Context context, LongSeDevice longSeDevice){
        Intent intent = new Intent(context, DeviceOfflineActivity.class);
        intent.putExtra(DEVICE_ID_KEY, longSeDevice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_offline);
        // The extra is required: without it the cast yields null and the next line throws.
        longSeDevice = (LongSeDevice) getIntent().getSerializableExtra(DEVICE_ID_KEY);
        deviceId = longSeDevice.getDeviceId();
        titleView = findViewById(R.id.device_offline_title);
        titleView.setLeftButtonOnClickListener(v-> finish());
        findViewById(R.id.retry_check_connect).setOnClickListener(v->{
            // This dialog stays up until a get-device-info response reaches onEventMainThread,
            // which dismisses it on success and on failure alike.
            showProgressDialog();

            // The call returns nothing here; its result is posted later as an EventResult and
            // matched by request URL in onEventMainThread.
            OwnRequestControl.getInstance().getDeviceInfoByDN(deviceId);
        });

        toConfigNetView = findViewById(R.id.to_bluetooth_connect);

        toConfigNetView.setOnClickListener(v->{
            BluetoothConnectActivity.start(DeviceOfflineActivity.this, longSeDevice);
            // Finishing after the launch keeps Back from returning to this offline screen.
            finish();
        });

        // 判断当前设备是否支持蓝牙配网
        boolean supportConfingNet = longSeDevice.is_support_bluetooth() == 1;

        // is_support_bluetooth is an int flag, and only the value 1 shows the button; any other
        // value uses GONE, so the button takes no layout space.
        toConfigNetView.setVisibility(supportConfingNet ? View.VISIBLE : View.GONE);

    }

    /**
     * Runs on the main thread so it can touch views; it receives every EventResult, so the switch
     * keeps only the device-info response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//UI线程收到事件
    @Override
    public void onEventMainThread(EventResult event) {
        switch (event.getRequestUrl()){
            case "https://www.cloud-api.example/consumer/lp-device/get-device-info":
                dismissProgressDialog();
                if (event.getResponseCode() != EventResult.RESULT_SUCCESS) {
                    try {
                        // On failure the event object is expected to be the error text; the cast
                        // sits in a try so any other object type is only logged.
                        showNoCancleMessageTips((String) event.getObject(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {
                    // Replaces the device from the Intent with the server's copy, which the
                    // visibility check and navigation below then use.
                    longSeDevice = (LongSeDevice) event.getObject();

                    // 判断当前设备是否支持蓝牙配网
                    boolean supportConfingNet = longSeDevice.is_support_bluetooth() == 1;

                    toConfigNetView.setVisibility(supportConfingNet ? View.VISIBLE : View.GONE);

                    // A null activation status counts as active; only an explicit 0 means not
                    // activated. For example, null gives false and leads to password verification.
                    boolean isNotActive = longSeDevice.getActivate_status()!=null && longSeDevice.getActivate_status() == 0;
                    // When the device is still offline, only the Bluetooth button is refreshed and
                    // the user stays here to retry.
                    if (longSeDevice.isOnLine()){
                        if (isNotActive){
                            ChooseZoneActivity.start(this, longSeDevice, false);

                        }else{
                            Intent intent = new Intent(DeviceOfflineActivity.this, DevicePasswordVerifyActivity.class);
                            intent.putExtra("deviceInfo", longSeDevice);
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){
                    // Any failure in this block, such as a cast or navigation error, is shown as a
                    // toast and logged instead of crashing the screen.
                    ToastUtils.ToastMessage(DeviceOfflineActivity.this, e.getMessage());
                    LogUtils.e(e.getMessage(), e);
                }

                break;
        }
    }
}
