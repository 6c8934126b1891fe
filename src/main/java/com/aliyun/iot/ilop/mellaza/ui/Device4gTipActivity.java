/*
 * Shows the result of looking up a device by its serial before binding and routes the user onward.
 * start() passes the serial as "device_id"; initView shows a progress dialog and asks
 * OwnRequestControl for the device info, and the answer comes back as an EventResult to
 * onEventMainThread, which stores the device and then calls showDeviceInfo or redirects to
 * DeviceOfflineActivity. showDeviceInfo puts the screen into one of three states, owned, online or
 * offline, and the label it gives the next button decides what onClick does.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.my.contact.DevicePasswordVerifyActivity;
import com.aliyun.iot.ilop.mellaza.page.my.contact.QRActivity;
import com.aliyun.iot.ilop.mellaza.ui.poe.ChooseZoneActivity;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.GlideUtil;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  添加设备页面
 */
public class Device4gTipActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "Device4gTipActivity";

    private TitleView stepOneTitle;
    private TextView mDeviceNameTV, mNext,repeatTv,productModuelTv;
    private ImageView deviceLargIcon;

    /**
     * Serial taken from the intent; used for the lookup and shown after "SN：" in the online state.
     */
    private String deviceId; //设备id

    /**
     * Stays null until a successful lookup; until then a tap on next that does not carry the back
     * label does nothing.
     */
    private LongSeDevice longSeDevice = null; //设备信息
    private View deviceInitTipsView;

    public static void start(Context context, String deviceId){

        Intent addDeviceIntent = new Intent(context, Device4gTipActivity.class);
        addDeviceIntent.putExtra("device_id", deviceId);
        context.startActivity(addDeviceIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_device_4g_tip);
        initView();
    }


    private void initView(){
        deviceId = getIntent().getStringExtra("device_id");
        stepOneTitle = findViewById(R.id.stepOneTitle);
        mDeviceNameTV = findViewById(R.id.device_name_tv);
        deviceLargIcon = findViewById(R.id.deviceLargIcon);
        productModuelTv = findViewById(R.id.product_moduel_tv);
        repeatTv = findViewById(R.id.repeat);
        mNext = findViewById(R.id.next);
        deviceInitTipsView = findViewById(R.id.tips_init);

        mNext.setOnClickListener(this);
        repeatTv.setOnClickListener(this);
        stepOneTitle.setTitle(com.hs.http.R.string.operate_bind);
        stepOneTitle.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back button opens the main screen instead of only finishing this
                // one.
                SkipActivityManage.startMainActivity(Device4gTipActivity.this);
            }
        });
        // The dialog is closed when the matching device-info event arrives, on success or failure.
        showProgressDialog();
        OwnRequestControl.getInstance().getDeviceInfoByDN(deviceId);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.next:
                // The button text, set by showDeviceInfo, selects the action: the back label
                // simply closes the screen.
                if (mNext.getText().equals(getResources().getString(com.hs.http.R.string.device_bind_back))){
                    finish();
                }else{
                    if (longSeDevice == null) {
                        break;
                    }
                    // isInit is 1 only when activate_status is present and 0; a null status is
                    // treated as already activated. Status 0 and offline goes to
                    // DeviceOfflineActivity, status 0 and online to ChooseZoneActivity, and status
                    // 1 or null to DevicePasswordVerifyActivity.
                    int isInit = (longSeDevice.getActivate_status() != null && longSeDevice.getActivate_status() == 0) ? 1 : 0;
                    if (isInit != 0 && !longSeDevice.isOnLine()) {
                        //poe 初始化。 需要联网状态
                        DeviceOfflineActivity.start(this, longSeDevice);
                        finish();
                        return;
                    }
                    if (isInit != 0) {
                        //poe 初始化
                        ChooseZoneActivity.start(this, longSeDevice, false);
                    } else {
                        //跳转到输入密码的界面
                        Intent devicePasswordVerify = new Intent(Device4gTipActivity.this, DevicePasswordVerifyActivity.class);
                        devicePasswordVerify.putExtra("deviceInfo", longSeDevice);
                        startActivity(devicePasswordVerify);
                    }

                    // Reached after either the initialization or the password route, so back
                    // navigation does not return here.
                    finish();
                }
                break;
            case R.id.repeat:
                // Repeat reopens the QR scanner for another attempt and closes this screen.
                QRActivity.startQRActivity(this);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showDeviceInfo(LongSeDevice deviceInfo){
        if (deviceInfo == null){
            return;
        }
        // The UI changes are queued on MainHandler and run after this method returns.
        MainHandler.getInstance().post(()->{

            //显示设备大图
            String bigUrl = deviceInfo.getDeviceBigImageUrl();
            GlideUtil.loadImage(mContext,bigUrl,R.mipmap.np08e_device,R.mipmap.np08e_device, deviceLargIcon);
            //判断设备是否被绑定
            String owner = deviceInfo.getDevice_owner();
            // Ownership is checked first, so a bound device shows the owner text and the back
            // label even when it is online.
            if (owner != null && !deviceInfo.getDevice_owner().equals("")){
                //说明设备被绑定了
                repeatTv.setVisibility(View.GONE);
                productModuelTv.setVisibility(View.INVISIBLE);
                mNext.setText(getResources().getString(com.hs.http.R.string.device_bind_back));
                String ownerLable = String.format(getResources().getString(com.hs.http.R.string.device_bind_by_user),deviceInfo.getDevice_owner());
                mDeviceNameTV.setText(ownerLable);
                mNext.setText(getResources().getString(com.hs.http.R.string.device_bind_back));
            }else if (deviceInfo.isOnLine()){
                repeatTv.setVisibility(View.GONE);
                productModuelTv.setVisibility(View.VISIBLE);
                mNext.setText(getResources().getString(com.hs.http.R.string.wifi_steptwo_next));
                productModuelTv.setText(deviceInfo.getProduct_model() != null ? deviceInfo.getProduct_model() : "");
                mDeviceNameTV.setText("SN："+deviceId);

                // Reads the field rather than the parameter; when called from onEventMainThread
                // both refer to the same object because the field is assigned before the call.
                // Status 0 switches the next label to the PoE initialization text and reveals the
                // tips view.
                if (longSeDevice.getActivate_status() != null && longSeDevice.getActivate_status().intValue() == 0) {
                    mNext.setText(getResources().getString(com.hs.http.R.string.hs_bind_poe_init_to));
                    deviceInitTipsView.setVisibility(View.VISIBLE);
                }
            }else{
                //设备离线
                repeatTv.setVisibility(View.VISIBLE);
                // Only reached for an unowned offline device whose is_support_bluetooth is not 1,
                // since onEventMainThread redirects the others; the repeat link is offered and
                // next reads as back.
                productModuelTv.setVisibility(View.INVISIBLE);
                mNext.setText(getResources().getString(com.hs.http.R.string.device_bind_back));
                mDeviceNameTV.setText(getResources().getString(com.hs.http.R.string.device_offline));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventResult eventResult) {
        String apiName = eventResult.getRequestUrl();
        // Only the device-info request is handled; events for other request URLs pass through the
        // switch untouched.
        switch (apiName) {
            case "https://www.cloud-api.example/consumer/lp-device/get-device-info"://查询设备的信息

                dismissProgressDialog();
                if (eventResult.getResponseCode() == EventResult.RESULT_SUCCESS) {
                    //请求成功
                    try {
                        LongSeDevice fetchedDevice = (LongSeDevice) eventResult.getObject();
                        this.longSeDevice = fetchedDevice;

                        // An unowned device is shown if it is online or its is_support_bluetooth
                        // is not 1; an offline device with the flag 1 is handed to
                        // DeviceOfflineActivity and this screen closes. Owned devices are always
                        // shown so the owner can be displayed.
                        if (fetchedDevice.getDevice_owner() == null || fetchedDevice.getDevice_owner().equals("")) {
                            //判断设备的状态
                            if (fetchedDevice.isOnLine() || fetchedDevice.is_support_bluetooth() != 1){
                                showDeviceInfo(fetchedDevice);
                            }else{
                                DeviceOfflineActivity.start(this,fetchedDevice);
                                finish();
                            }
                        } else {
                            showDeviceInfo(fetchedDevice);
                        }

                    } catch (Exception e) {
                        // Any failure here, such as the result object not being a LongSeDevice, is
                        // shown as a toast and logged.
                        ToastUtils.ToastMessage(Device4gTipActivity.this,e.getMessage());
                        LogUtils.e(e.getMessage(), e);
                    }

                } else {
                    //请求失败
                    try {
                        // On failure the result object is expected to hold the message text; a
                        // failed cast is only printed.
                        String failureMessage = (String) eventResult.getObject();
                        showNoCancleMessageTips(failureMessage, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


        }

    }
}
