/*
 * Lets the user pick a push interval for one device from a fixed list. onCreate injects deviceId
 * through ARouter, then fills a MessagePushModel from the DeviceCaches entries for that id;
 * picking a value shows progress and calls setNotificationInterval. The model's set-config result
 * either refreshes the list or shows a toast. The steps in onCreate must run in order: injection
 * before the model uses deviceId, and initView before onResume's refreshView uses timeIntervalRV.
 */
package com.xc.sv360.devicesetting.messageandalarm;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.NotifInervalAdapter;
import com.xc.sv360.devicesetting.viewmodel.MessagePushModel;

import java.util.ArrayList;
import java.util.List;

public class NotifIntervalActivity extends BaseActivity {
    public String deviceId;
    /**
     * Interval options as strings; the settings screen labels the saved interval with a minute
     * suffix.
     */
    private final List<String> times = new ArrayList<>();
    private RecyclerView timeIntervalRV;
    public HsDeviceConfig deviceConfig;

    private MessagePushModel messagePushModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before deviceId is read below, since this is what sets it from the intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_notif_interval);
        setStatusBarTextColor(true);
        messagePushModel = new ViewModelProvider(this).get(MessagePushModel.class);
        messagePushModel.setDeviceConfig(DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId));
        messagePushModel.setMDeviceId(deviceId);
        messagePushModel.setMHsDevice(DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId));
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void initListener() {
        messagePushModel.getSetConfigMd().observe(this, setConfigResponse -> {
            if (setConfigResponse == null) return;
            dismissProgressDialog();
            if (setConfigResponse.getSuccess()) {
                refreshView();
            } else {
                ToastUtils.ToastMessage(this, setConfigResponse.getMsg());
            }
            // Cleared after handling so the null check above skips later deliveries of the same
            // response.
            messagePushModel.getSetConfigMd().postValue(null);
        });
    }

    private void refreshView() {
        // Without an id there is no cached config to read, so the list is left empty.
        if (deviceId == null) {
            return;
        }
        // Re-read from the cache on each refresh so the adapter marks the interval currently
        // stored for this device.
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        timeIntervalRV.setLayoutManager(new LinearLayoutManager(this));
        NotifInervalAdapter adapter = new NotifInervalAdapter(NotifInervalAdapter.INTERVAL_TIMES, times,
                deviceConfig.getMessagePush().getNotificationInterval(), this, time -> {
            showProgressDialog();
            messagePushModel.setNotificationInterval(time);
        });
        timeIntervalRV.setAdapter(adapter);
    }

    private void initData() {
        times.add("1");
        times.add("2");
        times.add("5");
        times.add("10");
        times.add("30");
    }

    private void initView() {
        TitleView titleView = findViewById(R.id.pushIntervalTitle);
        titleView.setTitleBackground(R.color.color_transparent);
        titleView.setStatus(R.color.color_transparent, false);
        titleView.setTitle(getString(R.string.hs_NotifInterval));
        timeIntervalRV = findViewById(R.id.timeIntervalRV);
        titleView.setLeftButtonOnClickListener(v -> finish());
    }

}
