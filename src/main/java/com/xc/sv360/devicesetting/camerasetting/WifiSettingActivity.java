/*
 * Lists the Wi-Fi networks visible to a device, shows the network it is connected to, and sends
 * new Wi-Fi credentials to it. Each resume builds a fresh list adapter and fetches networks on a
 * worker thread through HsDeviceRequest; the callbacks post to the UI thread to show either the
 * list card or a failure tip. Tapping a network opens a config dialog whose commit runs
 * setWifiConfig on another thread. Success shows a prompt whose button ends the player session for
 * this device and returns to the main screen; failure shows the returned message as a toast.
 */
package com.xc.sv360.devicesetting.camerasetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsDeviceInfoExtend;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.param.EmptyParam;
import com.hs.smart.bean.param.WiFiListWrapper;
import com.hs.smart.device.api.HsDeviceRequest;
import com.hs.smart.device.api.HsDeviceSettingCallback;
import com.hs.smart.dialog.HsOneButtonTipDialog;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.p2pVideo.NativeMediaPlayer;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.WifiListAdapter;
import com.xc.sv360.devicesetting.dialog.WiFiConfigOptDialog;

public class WifiSettingActivity extends BaseActivity{
    private RecyclerView mRecyclerView;
    private WifiListAdapter wifiListAdapter;
    private TextView connectedWiFiName;
    private ImageView connectedLockIcon;
    private ImageView connectedStrengthIcon;
    private TextView connectedWifiTitleTv;
    private CardView connectedWifiCar;
    private TextView listWifiTitleTv;
    private CardView listWifiCar;
    /**
     * Failure tip shown in place of the list card and title when loading fails or returns no
     * result.
     */
    private LinearLayout loadFailed;


    public String deviceId;//设备ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        ARouter.getInstance().inject(this);
        setStatusBarTextColor(true);
        initViewLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter must be created before showConnectedWifiInfo, which uses it to turn the
        // signal level into an icon.
        wifiListAdapter = getWifiListAdapter();
        mRecyclerView.setAdapter(wifiListAdapter);
        getWifiListData();
        showConnectedWifiInfo();
    }

    private void initViewLayout() {
        TitleView titleView = findViewById(R.id.wifiSettingTitle);
        connectedLockIcon = findViewById(R.id.wifiConnectedLockIcon);
        connectedStrengthIcon = findViewById(R.id.wifiConnectedStrengthIcon);
        mRecyclerView = findViewById(R.id.wifiSettingList);
        connectedWiFiName = findViewById(R.id.wifiConnectedName);
        connectedWifiTitleTv = findViewById(R.id.wifiSettingConnectedTitle);
        connectedWifiCar = findViewById(R.id.wifiSettingConnectedCar);
        listWifiTitleTv = findViewById(R.id.wifiSettingListTitle);
        listWifiCar = findViewById(R.id.wifiSettingListCar);
        loadFailed = findViewById(R.id.wifiSettingTipFailed);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        titleView.setRightIcon0Visible(true);
        titleView.setRightIcon0(R.drawable.set_refresh);
        titleView.setLeftButtonOnClickListener(v -> finish());
        // The refresh icon reloads networks into the current adapter without rebuilding it.
        titleView.setmRightIcon0ClickListener(v -> {
            getWifiListData();
        });
    }

    private void showConnectedWifiInfo(){
        LongSeDevice hsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId);
        // Returns early, leaving the connected-network views untouched, when the device, its
        // extended info or the SSID is missing.
        if (hsDevice == null)return;
        HsDeviceInfoExtend info = hsDevice.getDevice_info_extend();
        if (info == null){
            return;
        }
        String ssid = info.getSsid();
        // The signal level comes from the cache's single stored value, not from this device's
        // info, and the adapter maps it to a drawable.
        int wifiLevel = DeviceCaches.getInstance().getCacheWifiLevel();
        if (ssid == null || ssid.isEmpty()) return;
        connectedWifiCar.setVisibility(View.VISIBLE);
        connectedWifiTitleTv.setVisibility(View.VISIBLE);
        connectedWiFiName.setText(ssid);
        connectedStrengthIcon.setBackground(wifiListAdapter.getWifiSignal(this, wifiLevel));
    }
    
    private WifiListAdapter getWifiListAdapter(){
        // Each tapped row passes its name, security and signal to the dialog; the commit hands
        // back ssid, encryption, password and signal unchanged to setWifiConfig, and the
        // listener's required return value is null here.
        wifiListAdapter = new WifiListAdapter((wifiName, security, signal) -> {
            WiFiConfigOptDialog wifiConfigDialog =
                    WiFiConfigOptDialog.getInstance(wifiName, security, signal);
            wifiConfigDialog.setCommitListener((ssid, encrypt, password, wifiSignal) -> {
                setWifiConfig(ssid, encrypt, password, wifiSignal);
                return null;
            }).show(getSupportFragmentManager(),"");
        });
        return wifiListAdapter;
    }

    private void showNetChangeDialog(){
        HsOneButtonTipDialog oneButtonTipDialog = HsOneButtonTipDialog.getInstance(
                getResources().getString(R.string.hs_network_switch_prompt),
                getString(R.string.hs_device_wifi_switching),
                getString(R.string.hs_return_to_device_list));
        oneButtonTipDialog.setButtonClickListener(() -> {
            // getInstance is called and its result dropped before the static JniDeleteDevSession
            // call that ends the session for deviceId.
            NativeMediaPlayer.getInstance();
            NativeMediaPlayer.JniDeleteDevSession(deviceId);
            // Opens the main screen, then finishes this one so Back does not return here.
            ActivityJumpUtil.startMainActivity();
            finish();
            return null;
        }).show(getSupportFragmentManager(), "");
    }

    private void onWifiListResponse(WiFiListWrapper wrapper) {
        // The request runs on a worker thread, so view changes are posted to the UI thread.
        runOnUiThread(() -> {
            // A null wrapper is shown the same way as a failed request.
            if (wrapper != null) {
                loadFailed.setVisibility(View.GONE);
                listWifiCar.setVisibility(View.VISIBLE);
                listWifiTitleTv.setVisibility(View.VISIBLE);
                wifiListAdapter.refreshData(wrapper.getWifiList());
            }else {
                loadFailed.setVisibility(View.VISIBLE);
                listWifiCar.setVisibility(View.GONE);
                listWifiTitleTv.setVisibility(View.GONE);
            }
        });
        dismissProgressDialog();
    }

    /**
     * Shows the same failure state as a null result.
     */
    private void onWifiListError(String message) {
        runOnUiThread(() -> {
            loadFailed.setVisibility(View.VISIBLE);
            listWifiCar.setVisibility(View.GONE);
            listWifiTitleTv.setVisibility(View.GONE);
        });
        dismissProgressDialog();
    }

    private void getWifiListData(){
        LogUtils.i("WifiSettingActivity","deviceId = "+deviceId);
        showProgressDialog();
        // Hides the failure tip while reloading, leaving any current list visible.
        loadFailed.setVisibility(View.GONE);
        // Each call, including each tap on the refresh icon, starts its own thread and request.
        Thread thread = new Thread(() -> {
            HsDeviceRequest deviceRequest = new HsDeviceRequest();
            deviceRequest.getDeviceWifi(deviceId, new HsDeviceSettingCallback<WiFiListWrapper>() {
                @Override
                public void onSuccess(WiFiListWrapper wrapper) {
                    onWifiListResponse(wrapper);
                }

                @Override
                public void onFailed(String msg) {
                    onWifiListError(msg);
                }
            });
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param encrypt 加密方式
     */
    private void setWifiConfig(String wifiName, String encrypt, String password, String signal){
        showProgressDialog();
        Thread thread = new Thread(() -> {
            HsDeviceRequest deviceRequest = new HsDeviceRequest();
            // Arguments go in the order name, encryption, password, signal, then device id.
            deviceRequest.setDeviceWifi(wifiName, encrypt, password, signal, deviceId,
                    new HsDeviceSettingCallback<EmptyParam>() {
                        @Override
                        public void onSuccess(EmptyParam emptyParam) {
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                // Success leads to the network-switch prompt, whose only button
                                // drops the session and leaves for the main screen.
                                showNetChangeDialog();
                            });
                        }

                        @Override
                        public void onFailed(String msg) {
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                // The failure message from the request is shown as is.
                                ToastUtils.showToast(WifiSettingActivity.this,msg, Toast.LENGTH_SHORT);
                            });
                        }
                    });
        });
        thread.start();
    }
}
