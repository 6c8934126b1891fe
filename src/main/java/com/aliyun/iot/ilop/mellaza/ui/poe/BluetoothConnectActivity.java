/*
 * Connects the phone to a chosen device over Bluetooth. onCreate stores the device in
 * BluetoothManager, registers as its listener, draws the failed state, and starts toConnect, which
 * asks for the Bluetooth and location permissions. doAction, called with that request code, checks
 * the adapter: 0 starts the connection, 1 asks the system to enable Bluetooth and onActivityResult
 * rechecks, and anything else counts as a failure. Failure callbacks return to the retry state.
 * execComplete moves on to BluetoothNetInfoActivity and closes this screen.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.utils.BluetoothManager;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class BluetoothConnectActivity extends BaseActivity implements BluetoothManager.BluetoothListener {

    private static final int REQUEST_CODE = 338;
    private static final String DEVICE_ID_KEY = "dev_k";
    private LongSeDevice longSeDevice;
    private TitleView titleView;
    /**
     * True only between showStatus(true) and showStatus(false); the bottom button reads it to
     * choose between cancel and retry.
     */
    private boolean connecting = false;

    private TextView btnTextView;
    private View connectProcessView;
    private TextView textView;
    private View connectErrorView;

    public static void start(Context context, LongSeDevice longSeDevice) {
        Intent intent = new Intent(context, BluetoothConnectActivity.class);
        intent.putExtra(DEVICE_ID_KEY, longSeDevice);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect);
        longSeDevice = (LongSeDevice) getIntent().getSerializableExtra(DEVICE_ID_KEY);
        titleView = findViewById(R.id.title_view);

        connectProcessView = findViewById(R.id.progress);
        textView = findViewById(R.id.connect_tips);
        connectErrorView = findViewById(R.id.connect_error);

        titleView.setLeftButtonOnClickListener((view) -> {
            BluetoothManager.getInstance().disconnect();
            finish();
        });

        // Stored as the current device, which later screens read back through getCurrentDeviceId.
        BluetoothManager.getInstance().setCurrentDeviceId(longSeDevice);
        BluetoothManager.getInstance().setListener(this);
        btnTextView = findViewById(R.id.to_bluetooth_connect);
        // Any link is dropped first. While connecting, the button acts as cancel and closes the
        // screen; otherwise it starts a new attempt.
        btnTextView.setOnClickListener((view) -> {
            BluetoothManager.getInstance().disconnect();

            if (connecting) {
                finish();
            } else {
                toConnect();
            }
        });
        // Starts from the failed state, which also disconnects any earlier link. The connecting
        // state appears only once doAction sees status 0.
        showStatus(false);
        toConnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BluetoothManager.getInstance().setListener(this);
    }

    private void toConnect() {
        List<String> perList = new ArrayList<>();
        // From API 31 Bluetooth scan, advertise and connect are runtime permissions. The two
        // location permissions are requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {   // Android 12 及其以上
            perList.add(Manifest.permission.BLUETOOTH_SCAN);
            perList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            perList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        perList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        perList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        checkThePermisson(this, perList.toArray(new String[]{}), REQUEST_CODE, getString(com.hs.http.R.string.need_permission));
    }

    private void showStatus(boolean isConnecting) {
        if (isConnecting) {
            connecting = true;
            connectProcessView.setVisibility(View.VISIBLE);
            connectErrorView.setVisibility(View.GONE);
            textView.setText(com.hs.http.R.string.bluetooth_connecting);
            btnTextView.setText(com.hs.http.R.string.cancel);
        } else {
            // Every move to the failed state disconnects, so a retry always starts from no link.
            BluetoothManager.getInstance().disconnect();
            connecting = false;
            connectProcessView.setVisibility(View.INVISIBLE);
            connectErrorView.setVisibility(View.VISIBLE);
            textView.setText(com.hs.http.R.string.bluetooth_connect_error);
            btnTextView.setText(com.hs.http.R.string.check_device_status_again);
        }
    }

    @Override
    public void doAction(int requestCode) {
        super.doAction(requestCode);
        if (requestCode == REQUEST_CODE) {
            // Returns 0 when connecting can start and 1 when the user must enable Bluetooth. Any
            // other value is treated as an error.
            int code = BluetoothManager.getInstance().checkBluetoothStatus();
            LogUtils.d("debug BluetoothManager checkBluetoothStatus ret = " + code);
            if (code == 0) {
                showStatus(true);
                BluetoothManager.getInstance().startConnect();
            } else if (code == 1) {
                // The progress dialog covers the system enable prompt and is dismissed in
                // onActivityResult.
                showProgressDialog();
                Intent intentBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intentBluetooth, REQUEST_CODE);
            } else {
                showCenterMsgToast(com.hs.http.R.string.hs_ims_err_connect_fail);
                showStatus(false);
            }
        }
    }

    @Override
    public void notFoundDevice() {
        dismissProgressDialog();
        showCenterMsgToast(com.hs.http.R.string.hs_ims_err_connect_fail);
        showStatus(false);
    }

    @Override
    public void connectFail() {
        dismissProgressDialog();
        showCenterMsgToast(com.hs.http.R.string.hs_ims_err_connect_fail);
        showStatus(false);
    }

    @Override
    public void connectSuccess() {
    }

    @Override
    public void disconnect() {
        // Only the dialog is cleared here; the visible state stays as it is.
        dismissProgressDialog();
    }

    @Override
    public void notifyDisable() {
        dismissProgressDialog();
        showCenterMsgToast(com.hs.http.R.string.hs_ims_err_connect_fail);
        showStatus(false);
    }

    @Override
    public void setResult(int cmdStatus, int code, String result) {
        // Only a nonzero code for status 208 or 0 counts as failure; other statuses are ignored.
        // The handling is posted to the UI thread because it changes views.
        if (cmdStatus == 208 || cmdStatus == 0) {
            if (code != 0) {
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    showCenterMsgToast(com.hs.http.R.string.hs_ims_err_connect_fail);
                    showStatus(false);
                });
            }
        }
    }

    @Override
    public void deviceResponse(int cmdStatus, String responseJsonStr) {
    }

    @Override
    public void execComplete() {
        dismissProgressDialog();
        // A completed exchange moves on to the network-info screen, and this one closes so back
        // does not return here.
        BluetoothNetInfoActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen is already finishing when the link is dropped, so leaving by back also
        // releases the device.
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The adapter is rechecked whatever the result code, so Bluetooth turned on some other way
        // still proceeds.
        if (requestCode == REQUEST_CODE) {
            dismissProgressDialog();
            int code = BluetoothManager.getInstance().checkBluetoothStatus();
            if (code == 0) {
                showStatus(true);
                BluetoothManager.getInstance().startConnect();
            } else {
                dismissProgressDialog();
                showCenterMsgToast(com.hs.http.R.string.hs_ims_err_connect_fail);
                showStatus(false);
            }
        }
    }
}
