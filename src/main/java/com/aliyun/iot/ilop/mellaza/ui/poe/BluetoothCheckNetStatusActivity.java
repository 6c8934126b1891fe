/*
 * Sends network settings to a Bluetooth-connected device, either DHCP or a static IP, mask,
 * gateway and DNS, then polls the cloud until the device is online with no owner. onCreate reads
 * the extras, registers as the BluetoothManager listener, shows the working state, and issues
 * setDHCP or setNetInfo2Device. A deviceResponse with status 212 or 210 and code 0 starts
 * toRefreshDeviceInfo. Each device-info reply comes back through onEventMainThread, which either
 * shows the finished state or schedules another poll until 60 s have passed. recordTime is the
 * shared polling stamp: while it is nonzero, handleError ignores Bluetooth failures. The finish
 * button closes the earlier Bluetooth screens and routes to zone selection or password
 * verification.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.my.contact.DevicePasswordVerifyActivity;
import com.aliyun.iot.ilop.mellaza.utils.BluetoothManager;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BluetoothCheckNetStatusActivity extends BaseActivity implements BluetoothManager.BluetoothListener {

    private static final String DHCP_KEY = "dhck_k";
    private static final String IP_KEY = "ip_k";
    private static final String MASK_KEY = "mask_k";
    private static final String GATE_KEY = "gate_k";
    private static final String DNS_KEY = "dns_k";
    private String currentIP, currentMask, currentGateway, currentDns;
    private boolean dhcpStatus;
    private TitleView titleView;

    /**
     * Zero means polling has not started. Otherwise it holds the time of the first poll, which
     * bounds the 60 s retry window.
     */
    private long recordTime;
    private boolean connecting = false;

    private TextView btnTextView;
    private View connectProcessView;
    private TextView textView;
    private View connectErrorView;
    /**
     * Bound to the main looper so the delayed retries in onEventMainThread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private LongSeDevice currentLongSeDevice = null;

    public static final int REQUEST_CODE = 655;

    /**
     * Launched for a result with REQUEST_CODE. The back button in the title returns
     * RESULT_CANCELED.
     */
    public static void start(Activity context, boolean dhcpStatus, String IP, String mask, String gateway, String DNS) {
        Intent intent = new Intent(context, BluetoothCheckNetStatusActivity.class);
        intent.putExtra(DHCP_KEY, dhcpStatus);
        intent.putExtra(IP_KEY, IP);
        intent.putExtra(MASK_KEY, mask);
        intent.putExtra(GATE_KEY, gateway);
        intent.putExtra(DNS_KEY, DNS);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Used for DHCP: the address extras are left out, so the address fields read back as null.
     */
    public static void start(Activity context, boolean dhcpStatus) {
        Intent intent = new Intent(context, BluetoothCheckNetStatusActivity.class);
        intent.putExtra(DHCP_KEY, dhcpStatus);
        context.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_check_net_status);
        Intent intent = getIntent();
        dhcpStatus = intent.getBooleanExtra(DHCP_KEY, false);
        currentIP = intent.getStringExtra(IP_KEY);
        currentMask = intent.getStringExtra(MASK_KEY);
        currentGateway = intent.getStringExtra(GATE_KEY);
        currentDns = intent.getStringExtra(DNS_KEY);
        titleView = findViewById(R.id.title_view);

        connectProcessView = findViewById(R.id.progress);
        textView = findViewById(R.id.connect_tips);
        connectErrorView = findViewById(R.id.connect_complete);
        titleView.setLeftButtonOnClickListener((view) -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        // Reads the device BluetoothManager holds as current, which BluetoothConnectActivity
        // stores with setCurrentDeviceId. onEventMainThread may later replace it with the cloud
        // copy.
        currentLongSeDevice = BluetoothManager.getInstance().getCurrentDeviceId();

        BluetoothManager.getInstance().setListener(this);
        btnTextView = findViewById(R.id.to_bluetooth_connect);
        btnTextView.setOnClickListener((view) -> {
            BluetoothManager.getInstance().disconnect();
            HSApplication hsApplication = (HSApplication) getApplication();
            hsApplication.closeActivity(BluetoothConnectActivity.class);
            hsApplication.closeActivity(BluetoothNetInfoActivity.class);
            // A null activate status goes to password verification. Only an explicit 0 goes to
            // ChooseZoneActivity.
            if (currentLongSeDevice.getActivate_status() != null && currentLongSeDevice.getActivate_status() == 0
            ) {
                ChooseZoneActivity.start(BluetoothCheckNetStatusActivity.this, currentLongSeDevice, false);
            } else {
                Intent passwordVerifyIntent = new Intent(BluetoothCheckNetStatusActivity.this, DevicePasswordVerifyActivity.class);
                passwordVerifyIntent.putExtra("deviceInfo", currentLongSeDevice);
                startActivity(passwordVerifyIntent);
            }
            finish();
        });

        // The working state is shown before the command is sent, so the button stays hidden until
        // a result arrives.
        showStatus(true);
        if (dhcpStatus) {
            BluetoothManager.getInstance().setDHCP();
        } else {
            BluetoothManager.getInstance().setNetInfo2Device(currentIP, currentMask, currentGateway, currentDns);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BluetoothManager keeps one listener, and other screens also register, so this is redone
        // on every resume to get callbacks back.
        BluetoothManager.getInstance().setListener(this);
    }

    private void showStatus(boolean isConnecting) {
        if (isConnecting) {
            connecting = true;
            connectProcessView.setVisibility(View.VISIBLE);
            connectErrorView.setVisibility(View.GONE);
            textView.setText(com.hs.http.R.string.bluetooth_config_net_tips6);
            btnTextView.setText(com.hs.http.R.string.cancel);
            // The button is hidden while settings are applied, so the user cannot leave
            // mid-configuration except through the title back button.
            btnTextView.setVisibility(View.INVISIBLE);
        } else {
            // In the finished state the Bluetooth link is dropped, because the rest of the flow
            // uses the cloud only.
            BluetoothManager.getInstance().disconnect();
            connecting = false;
            connectProcessView.setVisibility(View.INVISIBLE);
            connectErrorView.setVisibility(View.VISIBLE);
            textView.setText(com.hs.http.R.string.bluetooth_config_net_tips2);
            btnTextView.setText(com.hs.http.R.string.bluetooth_config_net_tips7);
            btnTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bluetooth errors before polling starts end the screen with a toast. Once recordTime is set,
     * they are ignored because the device has already accepted the settings.
     */
    private void handleError() {
        if (recordTime > 0) {
            return;
        }
        showCenterMsgToast(com.hs.http.R.string.bluetooth_config_net_tips3);
        finish();
    }

    @Override
    public void notFoundDevice() {
        handleError();
    }

    @Override
    public void connectFail() {
        handleError();
    }

    @Override
    public void connectSuccess() {
    }

    @Override
    public void disconnect() {
        handleError();
    }

    @Override
    public void notifyDisable() {
        handleError();
    }

    @Override
    public void deviceResponse(int cmdStatus, String responseJsonStr) {
        // Statuses 212 and 210 are handled the same way. For example, {"code":0} starts polling,
        // {"code":5} goes to handleError, and a missing code reads as 0 through optInt. A JSON
        // parse failure is only printed and leaves the screen in the working state.
        if (cmdStatus == 212) {
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(responseJsonStr);
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    toRefreshDeviceInfo();
                } else {
                    connecting = false;
                    handleError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (cmdStatus == 210) {
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(responseJsonStr);
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    toRefreshDeviceInfo();
                } else {
                    connecting = false;
                    handleError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void execComplete() {
    }

    @Override
    public void setResult(int cmdStatus, int code, String result) {
    }

    private void toRefreshDeviceInfo() {
        // Only the first call sets the stamp, so retries do not extend the 60 s window.
        if (recordTime == 0) {
            recordTime = System.currentTimeMillis();
        }
        // The reply arrives asynchronously in onEventMainThread.
        OwnRequestControl.getInstance().getDeviceInfoByDN(currentLongSeDevice.getDeviceId());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult result) {
        String requestUrl = result.getRequestUrl();
        // Replies for any other request fall through to default and are ignored.
        switch (requestUrl) {
            case "https://www.cloud-api.example/consumer/lp-device/get-device-info":
                if (result.getResponseCode() == EventResult.RESULT_SUCCESS) {
                    try {
                        // A failed cast or a null object is caught and logged, and then the
                        // request is retried like any other unfinished reply.
                        currentLongSeDevice = (LongSeDevice) result.getObject();
                        // Done only when the device is online and has no owner, whether the owner
                        // is null or empty. A failed response, an offline device or an owned
                        // device all fall through to the retry below.
                        if ((currentLongSeDevice.getDevice_owner() == null || currentLongSeDevice.getDevice_owner().equals("")) && currentLongSeDevice.isOnLine()) {
                            // Clearing the stamp before the finished state is shown resets the
                            // polling state.
                            recordTime = 0;
                            dismissProgressDialog();
                            showStatus(false);
                            return;
                        }
                    } catch (Exception exception) {
                        LogUtils.e(exception.getMessage(), exception);
                    }

                }
                // 再次请求
                if (Math.abs(System.currentTimeMillis() - recordTime) >= 60 * 1000) {
                    // Reached once at least 60,000 ms have passed since the first poll. For
                    // example, a reply 61 s after the stamp ends here, while one at 30 s schedules
                    // another poll.
                    showCenterMsgToast(com.hs.http.R.string.bluetooth_config_net_tips3);
                    finish();
                } else {
                    // Each retry waits 5 s after the previous reply rather than firing on a fixed
                    // clock.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toRefreshDeviceInfo();
                        }
                    }, 5 * 1000);
                }
                break;
            default:
                break;
        }
    }
}
