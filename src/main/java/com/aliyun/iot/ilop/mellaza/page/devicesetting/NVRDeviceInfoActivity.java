/*
 * Shows an NVR device's details: name, serial (the device id), model, build date, firmware
 * version, disk usage and network card addresses. The device and an optional disk-info wrapper
 * come from the intent. Name, serial and disk usage are filled at once; then the system info is
 * requested, and the network info only after that request succeeds. Disk usage is requested again
 * each time the screen restarts, and a device-name refresh event updates the name label. The name,
 * network and storage rows open other screens, passing the device and the cached network or disk
 * data.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.google.gson.Gson;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVRDeviceSysInfo;
import com.hs.smart.bean.response.nvr.NVRDiskInfo;
import com.hs.smart.bean.response.nvr.NVRDiskInfoWrapper;
import com.hs.smart.bean.response.nvr.NVRNetCardInfo;
import com.hs.smart.bean.response.nvr.NVRNetworkInfo;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * nvr信息
 */

public class NVRDeviceInfoActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mNVRInfoTitle;

    private TextView mDeviceNameTv;

    private LongSeDevice mDeviceBean;
    private LinearLayout mDeviceNamell;
    private LinearLayout mDeviceStoragell;


    private TextView nvrDevicesnTv;
    private TextView nvrModelTv;
    private TextView nvrBuilddateTv;
    private TextView nvrFirmVersion;

    private LinearLayout mNVRNetWorkll;

    private TextView cloudStorageTv;

    /**
     * Disk list from the "intent_room_list" extra, passed on to the storage screen. It may be
     * null, in which case the storage label stays unset until getDiskInfo succeeds.
     */
    private NVRDiskInfoWrapper nvrDiskInfoWrapper;

    private TextView nvrDevicenameTv;


    private TextView nvrWiresmacTv;
    private TextView nvrMac_Tv;
    private TextView deviceIpTv;

    /**
     * Set by getNetWorkInfo on success and passed to the network screen; null until then.
     */
    private NVRNetCardInfo nvrNetCardInfo;

    private AppCompatImageView nvrDevicenameRow;

    /**
     * Shared parser for the network reply; the system info is parsed with a new Gson instance
     * instead.
     */
    private Gson gson;
    public static final String TAG = "NVRDeviceInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvrdevice_info);
        initView();
        // initView must run first because initData writes into the text views it finds.
        initData();

        // initData finishes the activity when the device is missing, but onCreate keeps running,
        // so this return stops getNVRSystemInfo from using a null device.
        if (mDeviceBean == null) {
            return;
        }

        getNVRSystemInfo();
    }

    private void initData() {
        Intent data = getIntent();
        nvrDiskInfoWrapper = (NVRDiskInfoWrapper) data.getSerializableExtra("intent_room_list");
        mDeviceBean = (LongSeDevice) data.getSerializableExtra("intent_device_bean");

        if (mDeviceBean == null) {
            finish();
            return;
        }


        mDeviceNameTv.setText(mDeviceBean.getName());
        nvrDevicesnTv.setText(mDeviceBean.getDeviceId());

        // Sums capability and free space over all disks as ints, divides each figure by 1024 and
        // labels it GB, shown as used/total. For example, capacity 2048 and free 512 give
        // "1.50GB/2.00GB". String.format uses the default locale, so the decimal separator may be
        // a comma.
        if (nvrDiskInfoWrapper != null) {
            int total = 0;
            int free = 0;
            for (NVRDiskInfo diskInfo : nvrDiskInfoWrapper.getDiskInfo()) {
                total += diskInfo.getCapability();
                free += diskInfo.getFreesSapce();

            }
            String diskInfo = String.format("%.2f", (total - free) / 1024f) + "GB/" + String.format("%.2f", total / 1024f) + "GB";

            LogUtils.d("diskInfo->" + diskInfo);
            cloudStorageTv.setText(diskInfo);
        }

        // 非主账号或设备离线时隐藏修改名称的箭头
        if (mDeviceBean.is_master() == 0 || mDeviceBean.getStatus() == 0) {
            nvrDevicenameRow.setVisibility(View.GONE);
        }


    }

    private void initView() {
        mDeviceNameTv = findViewById(R.id.nvr_devicename_tv);
        mNVRInfoTitle = findViewById(R.id.nvr_info_title);
        mDeviceNamell = findViewById(R.id.device_name_ll);
        mDeviceNamell.setOnClickListener(this);

        mDeviceStoragell = findViewById(R.id.nvr_storage_ll);
        mDeviceStoragell.setOnClickListener(this);

        mNVRNetWorkll = findViewById(R.id.nvr_network_ll);
        mNVRNetWorkll.setOnClickListener(this);

        nvrDevicesnTv = findViewById(R.id.nvr_devicesn_tv);
        nvrModelTv = findViewById(R.id.nvr_model_tv);
        nvrBuilddateTv = findViewById(R.id.nvr_builddate_tv);
        nvrFirmVersion = findViewById(R.id.nvr_firm_version);
        cloudStorageTv = findViewById(R.id.cloud_storage_tv);


        nvrWiresmacTv = findViewById(R.id.nvr_wiresmac_tv);
        nvrMac_Tv = findViewById(R.id.nvr_mac_tv);
        deviceIpTv = findViewById(R.id.device_ip_tv);
        nvrDevicenameRow = findViewById(R.id.nvr_devicename_row);


        mNVRInfoTitle.setTitle(getString(com.hs.http.R.string.setting_nvr_info_title));

        mNVRInfoTitle.setLeftButtonOnClickListener(v -> finish());
        setStatusBarTextColor(true);
        // The shared parser is created here, before getNetWorkInfo can use it.
        gson = new Gson();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult eventResult) {
        // Only successful "refresh_device_name" results that carry a LongSeDevice are handled. The
        // new object replaces mDeviceBean, so later requests and clicks use it, and the label
        // shows the cached nickname for it.
        switch (eventResult.getRequestUrl()) {
            case "refresh_device_name":
                if (eventResult.getResponseCode() == EventResult.RESULT_SUCCESS) {
                    Object object = eventResult.getObject();
                    if (object instanceof LongSeDevice) {
                        mDeviceBean = (LongSeDevice) object;
                        MainHandler.getInstance().post(() -> {
                            mDeviceNameTv.setText(DeviceCaches.getInstance().getDeviceNickName(mDeviceBean));
                        });
                    }
                }
                break;
        }
    }


    /**
     * 监听器
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_name_ll: {
                // Name editing opens only for a master account on an online device, the same rule
                // that governs the row's arrow in initData.
                if (mDeviceBean.is_master() == 1 && mDeviceBean.getStatus() == 1) {
                    SkipActivityManage.startAddGroupActivity(mContext, 3, mDeviceBean);

                }

            }
            break;
            case R.id.nvr_network_ll: {
                // nvrNetCardInfo is null until getNetWorkInfo has succeeded, and it is passed on
                // as it is.
                SkipActivityManage.startNVRNetWorkActivity(mContext, mDeviceBean, nvrNetCardInfo);
            }
            break;

            case R.id.nvr_storage_ll: {
                SkipActivityManage.startNVRStorageActivity(mContext, nvrDiskInfoWrapper, mDeviceBean);
            }
            break;
        }
    }


    /**
     * Requests the system info. On success the model, build date and firmware labels are filled on
     * the UI thread and the network request starts, so a failure here also leaves the network rows
     * empty. On failure the device's error text is shown, or a generic message when that text is
     * null or empty.
     */
    private void getNVRSystemInfo() {
        LogUtils.d(TAG, "getNVRSystemInfo=>start");
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getNVRSysInfo(mDeviceBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String deviceInfo) throws JSONException {
                dismissProgressDialog();
                LogUtils.d(TAG, "getNVRSystemInfo=>deviceInfo=>" + deviceInfo);
                // Parsing happens on the callback's thread; only the view update is posted to the
                // UI thread.
                final NVRDeviceSysInfo deviceSysInfo = new Gson().fromJson(deviceInfo, NVRDeviceSysInfo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUiData(deviceSysInfo);
                    }
                });

                getNetWorkInfo();
            }

            @Override
            public void onFailed(String error) {

                LogUtils.d(TAG, "getNVRSystemInfo=>error=>" + error);
                dismissProgressDialog();

                if (error != null && !error.equals("")) {
                    ToastUtils.showToast(NVRDeviceInfoActivity.this, error, Toast.LENGTH_LONG);
                } else {

                    ToastUtils.showToast(NVRDeviceInfoActivity.this, getString(com.hs.http.R.string.get_deviceinfo_failure), Toast.LENGTH_LONG);
                }

            }
        });

    }

    /**
     * A null parse result leaves the three labels unchanged.
     */
    private void showUiData(NVRDeviceSysInfo deviceSysInfo) {
        if (deviceSysInfo == null) {
            return;
        }

        nvrModelTv.setText(deviceSysInfo.getDeviceType());
        nvrBuilddateTv.setText(deviceSysInfo.getSoftwareDate());
        nvrFirmVersion.setText(deviceSysInfo.getSoftwareVersion());


    }


    @Override
    protected void onRestart() {
        super.onRestart();
        getDiskInfo();
    }

    private void getDiskInfo() {

        // Computes usage the same way as initData and posts only the label update; a failure is
        // ignored and the label keeps its previous text.
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getDiskInfo(mDeviceBean, new NVRSettingCallback<NVRDiskInfoWrapper>() {
            @Override
            public void onSuccess(NVRDiskInfoWrapper diskInfoList) throws JSONException {
                if (diskInfoList != null) {
                    int total = 0;
                    int free = 0;
                    for (NVRDiskInfo diskInfo : diskInfoList.getDiskInfo()) {
                        total += diskInfo.getCapability();
                        free += diskInfo.getFreesSapce();
                    }
                    final String diskInfo = String.format("%.2f", (total - free) / 1024f) + "GB/" + String.format("%.2f", total / 1024f) + "GB";
                    LogUtils.d("diskInfo->" + diskInfo);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cloudStorageTv.setText(diskInfo);
                        }
                    });

                }
            }

            @Override
            public void onFailed(String error) {

            }
        });

    }


    private void getNetWorkInfo() {
        LogUtils.d(TAG, "getNetWorkInfo=>start");
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getNetWorkInfo(mDeviceBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String result) throws JSONException {


                LogUtils.d(TAG, "getNetWorkInfo=>" + result);
                // Stored before the UI update, so the network row passes the parsed info to the
                // next screen even while the labels are still being filled.
                nvrNetCardInfo = gson.fromJson(result, NVRNetCardInfo.class);
                if (nvrNetCardInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // A card named wlan0 reveals the wireless-MAC row and fills it; eth0
                            // fills the wired MAC and the IP; any other name is skipped. If no
                            // wlan0 card is listed, the wireless row keeps the visibility set by
                            // the layout.
                            for (NVRNetworkInfo networkInfo : nvrNetCardInfo.getNetworkCardList()) {
                                String name = networkInfo.getNetworkCardName();
                                if (name.equals("wlan0")) {
                                    findViewById(R.id.nvr_wiressmac_ll).setVisibility(View.VISIBLE);
                                    nvrWiresmacTv.setText(networkInfo.getMac());
                                } else if (name.equals("eth0")) {

                                    nvrMac_Tv.setText(networkInfo.getMac());
                                    deviceIpTv.setText(networkInfo.getIp());

                                }

                            }

                            // 网络接口名称是wlan0的是wifi的mac 无线 是eth0的是有线 mac

                        }
                    });
                }

            }

            @Override
            public void onFailed(String errorMsg) {

                // Failures are only logged; the network labels keep their current text.
                LogUtils.e(errorMsg);
            }
        });
    }

}
