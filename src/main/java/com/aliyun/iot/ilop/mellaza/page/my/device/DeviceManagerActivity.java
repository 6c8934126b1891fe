/*
 * Lists the cached devices in an expandable list and sends a tap on a device to one of three
 * screens: package payment in 4G mode, cloud playback in cloud mode, or live preview otherwise.
 * onCreate reads the mode from the launching intent before initView and initData, so the mode is
 * fixed before any click can arrive. When the cache is empty, the card holding the list is hidden
 * and an empty-state panel is shown instead. The add-device button opens the QR screen.
 */
package com.aliyun.iot.ilop.mellaza.page.my.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.aliyun.iot.ilop.mellaza.page.cloud.PackagePaymentActivity;
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity;
import com.aliyun.iot.ilop.mellaza.page.my.contact.QRActivity;
import com.hs.http.OwnServerHttpUtils;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.MainHandler;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BaseActivity {

    private static final String TAG = DeviceManagerActivity.class.getSimpleName();
    /**
     * These are intent extra keys. For CLOUD_INFO_KEY only its presence matters, and its value is
     * never read.
     */
    public static final String IS_4G="is_4g",CLOUD_INFO_KEY="cloud_msg_key";
    private TipPop mTipPop;
    protected PopupWindow popupWindow;
    private TitleView mTitleView;
    private TextView mAddDevice;
    private LinearLayout no_message_ll;
    private List<LongSeDevice> mDeviceBeans;
    private ExpandableListView expandView;
    private CardView cardView;
    private static final int PAGE_SIZE = 20;
    private boolean is4G;
    private boolean isToCloud=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_device_manager);

        Intent intent=getIntent();
        // CLOUD_INFO_KEY takes priority over IS_4G. An intent with both extras gives
        // isToCloud=true and is4G=false. With neither extra, both flags stay false and taps open
        // the preview.
        if (intent!=null&&intent.hasExtra(CLOUD_INFO_KEY)){
            isToCloud=true;
            is4G=false;
        }else if (intent!=null&&intent.hasExtra(IS_4G)) {
            isToCloud=false;
            is4G = intent.getBooleanExtra(IS_4G, false);
        }

        initView();
        initData();
    }

    private void initView() {
        mAddDevice = findViewById(R.id.add_device_tv);
        mTitleView = findViewById(R.id.manager_toolbar);
        no_message_ll = findViewById(R.id.no_message_ll);
        expandView = findViewById(R.id.expand_view);
        cardView = findViewById(R.id.card_view);

        mTitleView.setTitle(com.hs.http.R.string.user_equipment);

        mAddDevice.setOnClickListener(view -> addDeviceTarget());

        mTitleView.setLeftButtonOnClickListener(view -> finish());

    }

    private void initData() {
        // Uses the shared cache list itself, not a copy, and the adapter receives that same list.
        mDeviceBeans = DeviceCaches.getInstance().mDeviceBeans;
        // With no devices, no adapter is attached and neither click listener below is registered.
        if (mDeviceBeans.size() == 0) {
            no_message_ll.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            no_message_ll.setVisibility(View.GONE);

            DeviceManageAdapter deviceManageAdapter = new DeviceManageAdapter(mDeviceBeans, this);
            expandView.setAdapter(deviceManageAdapter);

            expandView.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, l) -> {
                // groupPosition is the group position and childPosition the child position. This
                // mirrors how the adapter resolves getChild.
                LongSeDevice deviceBean = mDeviceBeans.get(groupPosition).getDeviceList().get(childPosition);
                onDeviceClick(deviceBean);
                // Returning true marks the child click as handled.
                return true;
            });

            expandView.setOnGroupClickListener((expandableListView, view, groupPosition, l) -> {
                LongSeDevice deviceBean = mDeviceBeans.get(groupPosition);
                // Non-NVR groups open the device at once. Returning false still lets the list run
                // its default expand/collapse, which is how NVR groups reveal their child devices.
                if (!deviceBean.isNvr()) onDeviceClick(deviceBean);

                return false;
            });
        }
        mAddDevice.setOnClickListener(view -> {
            addDeviceTarget();
        });
    }

    private void onDeviceClick(LongSeDevice deviceBean) {
        // onCreate never leaves is4G and isToCloud both true, so exactly one branch runs for each
        // tap.
        if (is4G) {
            PackagePaymentActivity.start(this, deviceBean);
        }else if(isToCloud){
            DevicePreviewActivity.startCloudPlayback(this,deviceBean, OwnServerHttpUtils.getIdentityID());
        } else {
            DevicePreviewActivity.start(DeviceManagerActivity.this, deviceBean, OwnServerHttpUtils.getIdentityID());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addDeviceTarget() {
        QRActivity.startQRActivity(mContext);
    }

    /**
     * 设备网络请求Event回调
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventResult result) {
        // Events are ignored while isShowing is false. An error response only dismisses the
        // progress dialog.
        if (!isShowing) {
            return;
        }

        if (result.getResponseCode() == EventResult.RESULT_ERROR) {
            dismissProgressDialog();
            return;
        }

        // Every request URL falls to default, so a successful event ends here.
        switch (result.getRequestUrl()) {
            default:
                break;
        }

    }


    private void showTipPop(int tip) {
        // Posting to the main handler lets a caller on any thread show the popup. Each call builds
        // a new TipPop from the string resource id in tip, hides its cancel button and makes the
        // confirm button dismiss it.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mTipPop = (TipPop) new TipPop(DeviceManagerActivity.this).createPopup();

                String msgTip = getString(tip);
                mTipPop.setCancelGone();
                mTipPop.setContentText(msgTip).sureTextOnClickListener(view -> mTipPop.dismiss());
                mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }
}
