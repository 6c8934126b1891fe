/*
 * Lets the user choose whether a device gets its network address automatically (DHCP) or from four
 * typed values, after first asking the device over Bluetooth which mode it is in. onCreate wires
 * the views, registers this screen as the shared BluetoothManager's listener, shows a progress
 * dialog and requests the network status. The reply with execID 211 closes the dialog and sets the
 * mode through statusChanged. The next button then passes either the DHCP choice or the four
 * checked values to BluetoothCheckNetStatusActivity, and a RESULT_OK for that activity's request
 * code closes this screen.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.aliyun.iot.ilop.mellaza.utils.BluetoothManager;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.json.JSONObject;

public class BluetoothNetInfoActivity extends BaseActivity implements BluetoothManager.BluetoothListener {

    public static void start(Context context){
        Intent intent = new Intent(context, BluetoothNetInfoActivity.class);
        context.startActivity(intent);
    }

    private TitleView titleView;

    private View autoDHCPLayoutView, configLayoutView, configParentView;
    private ImageView autoStatusImageView, configStatusImageView;

    private EditText ipEditText, maskEditText, gateEditText, dnsEditText;
    /**
     * True when DHCP is selected; only statusChanged sets it, and the next button reads it to
     * decide which form of BluetoothCheckNetStatusActivity.start to call.
     */
    private boolean dhcpStatus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_net_info);
        titleView = findViewById(R.id.title_view);
        autoDHCPLayoutView = findViewById(R.id.auto_dhcp);
        autoStatusImageView = findViewById(R.id.choose_auto);

        configLayoutView = findViewById(R.id.config_ip);
        configStatusImageView = findViewById(R.id.choose_config);
        configParentView = findViewById(R.id.config_layout);
        ipEditText = findViewById(R.id.ip_edit);
        maskEditText = findViewById(R.id.mask_edit);
        gateEditText = findViewById(R.id.gate_edit);
        dnsEditText = findViewById(R.id.dns_edit);

        // Starts in manual mode with the fields editable until the device reports its current
        // mode.
        statusChanged(false);

        titleView.setLeftButtonOnClickListener(view -> finish());
        autoDHCPLayoutView.setOnClickListener(view -> statusChanged(true));
        configLayoutView.setOnClickListener(view -> statusChanged(false));
        findViewById(R.id.to_bluetooth_connect).setOnClickListener(view -> {
            // In DHCP mode nothing typed is read or checked.
            if (dhcpStatus){
                //自动获取
                BluetoothCheckNetStatusActivity.start(BluetoothNetInfoActivity.this, true);
            }else{

                // Checks run in a fixed order: all four fields for emptiness first, then all four
                // for address format. The first failure focuses that field, shows a toast and
                // returns, so at most one message appears per tap.
                String ipString = ipEditText.getText().toString().trim();
                String maskString = maskEditText.getText().toString().trim();
                String gateString = gateEditText.getText().toString().trim();
                String dnsString = dnsEditText.getText().toString().trim();
                if (TextUtils.isEmpty(ipString)){
                    ipEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.add_last_nickname_null);
                    return;
                }

                if (TextUtils.isEmpty(maskString)){
                    maskEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.add_last_nickname_null);
                    return;
                }

                if (TextUtils.isEmpty(gateString)){
                    gateEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.add_last_nickname_null);
                    return;
                }

                if (TextUtils.isEmpty(dnsString)){
                    dnsEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.add_last_nickname_null);
                    return;
                }

                if (!Patterns.IP_ADDRESS.matcher(ipString).matches()){
                    ipEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.bluetooth_config_net_check_input);
                    return;
                }
                if (!Patterns.IP_ADDRESS.matcher(maskString).matches()){
                    maskEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.bluetooth_config_net_check_input);
                    return;
                }
                if (!Patterns.IP_ADDRESS.matcher(gateString).matches()){
                    gateEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.bluetooth_config_net_check_input);
                    return;
                }
                if (!Patterns.IP_ADDRESS.matcher(dnsString).matches()){
                    dnsEditText.requestFocus();
                    showCenterMsgToast(com.hs.http.R.string.bluetooth_config_net_check_input);
                    return;
                }
                BluetoothCheckNetStatusActivity.start(BluetoothNetInfoActivity.this, false, ipString, maskString, gateString, dnsString);
            }
        });
        // The listener is set before the request is sent so the reply has somewhere to go; the
        // progress dialog is then closed by deviceResponse or by any of the failure callbacks.
        BluetoothManager.getInstance().setListener(this);
        showProgressDialog();
        BluetoothManager.getInstance().getNetStatus();
    }

    /**
     * Registers again each time the screen comes back to the foreground, so the manager's
     * callbacks reach this screen after another screen has been shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BluetoothManager.getInstance().setListener(this);
    }

    /**
     * true selects DHCP: it hides the manual panel (INVISIBLE keeps its space in the layout),
     * disables all four fields and moves the check mark to the DHCP row; false does the reverse.
     * Setting the flag here keeps it in step with what the screen shows.
     */
    private void statusChanged(boolean type){
        if (type){
            dhcpStatus = true;
            configParentView.setVisibility(View.INVISIBLE);
            dnsEditText.setEnabled(false);
            autoStatusImageView.setImageResource(com.hs.main.R.drawable.ic_hs_common_single_checked);
            configStatusImageView.setImageResource(R.drawable.ic_hs_common_checkbox_uncheck);

            ipEditText.setEnabled(false);
            maskEditText.setEnabled(false);
            gateEditText.setEnabled(false);
            dnsEditText.setEnabled(false);
        }else{
            dhcpStatus = false;
            configParentView.setVisibility(View.VISIBLE);
            dnsEditText.setEnabled(true);
            autoStatusImageView.setImageResource(R.drawable.ic_hs_common_checkbox_uncheck);
            configStatusImageView.setImageResource(com.hs.main.R.drawable.ic_hs_common_single_checked);

            ipEditText.setEnabled(true);
            maskEditText.setEnabled(true);
            gateEditText.setEnabled(true);
            dnsEditText.setEnabled(true);
        }
    }

    /**
     * This and the other failure callbacks only close the progress dialog opened in onCreate,
     * leaving the screen usable in its current mode.
     */
    @Override
    public void notFoundDevice() {
        dismissProgressDialog();
    }

    @Override
    public void connectFail() {
        dismissProgressDialog();
    }

    @Override
    public void connectSuccess() {
    }

    @Override
    public void disconnect() {
        dismissProgressDialog();
    }

    @Override
    public void notifyDisable() {
        dismissProgressDialog();
    }

    /**
     * Only execID 211, the network-status reply, is handled, and the dialog is closed before
     * parsing. A "dhcp" value of 1 selects DHCP; optInt returns 0 when the key is missing, so the
     * screen then stays in manual mode. A reply that is not valid JSON is logged and the mode is
     * left unchanged.
     */
    @Override
    public void deviceResponse(int execID, String msg) {
        if (execID == 211){
            dismissProgressDialog();
            try {
                JSONObject json = new JSONObject(msg);
                json.optString("get_dhcp");
                int dhcp = json.optInt("dhcp");
                statusChanged(dhcp == 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setResult(int execId, int code, String msg) {

    }

    @Override
    public void execComplete() {

    }

    /**
     * When BluetoothCheckNetStatusActivity reports success under its request code, this screen
     * closes too; any other result leaves it open for another try.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BluetoothCheckNetStatusActivity.REQUEST_CODE){
            if (resultCode == RESULT_OK){
                finish();
            }
        }
    }
}
