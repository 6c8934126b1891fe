/*
 * Lets the user pick NVR channels to share and passes them to the QR-code share screen. The device
 * comes from the "intent_device_bean" extra. Failing that, it comes from DeviceCaches by
 * mDeviceUniqueId, which the generated injector fills from the "device_id" extra. A channel camera
 * is replaced by its parent NVR, whose channel list drives ChannelSelectionAdapter. The share
 * button copies the adapter's live selection into a list and opens sharing with the NVR's device
 * id, or shows an alert when nothing is selected.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.my.share.ShareByQRCodeActivity;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityChannelSelectionBinding;
import com.hs.http.R;
import com.hs.smart.base.BaseMVVMActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public class ChannelSelectionActivity extends BaseMVVMActivity<ChannelSelectionViewModel, ActivityChannelSelectionBinding> {

    private ActivityChannelSelectionBinding mViewBinding;

    //设备对象
    private LongSeDevice mDeviceBean;

    /**
     * Public so the generated injector can assign it from the "device_id" extra.
     */
    public String mDeviceUniqueId;

    /**
     * 通道ID列表
     */
    private ArrayList<Integer> selectedIotIdList = new ArrayList<>();
    private ChannelSelectionAdapter mAdapter;
    private LongSeDevice mNVRDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = getMViewBinding();
        TitleView titleView = getMTitleView();
        titleView.setTitle(getString(R.string.channel_select_title));
        titleView.setTitleVisibility(View.VISIBLE);
        titleView.setLeftButtonOnClickListener(view -> finish());
        // The instanceof check also rejects a missing extra, because null is never an instance.
        Serializable device = getIntent().getSerializableExtra("intent_device_bean");
        if (device instanceof LongSeDevice) {
            mDeviceBean = (LongSeDevice) device;
        }
        if (mDeviceBean == null) {
            if (mDeviceUniqueId != null) {
                mDeviceBean = DeviceCaches.getInstance().getDeviceByUniqueId(mDeviceUniqueId);
            }
        }
        // A channel camera's siblings are listed under its parent NVR, so the adapter gets the
        // parent; any other device is used as it is.
        if (mDeviceBean.isNvrIPC()) {
            mNVRDeviceBean = mDeviceBean.getParentDevice();
            LogUtils.d("mDeviceBean", "");
        } else {
            mNVRDeviceBean = mDeviceBean;
        }
        if (mViewBinding != null) {
            // The label names the device that was opened, while the list shows the channels of the
            // NVR.
            mViewBinding.homeNameTv.setText(mDeviceBean.getName());
            mAdapter = new ChannelSelectionAdapter(this, mNVRDeviceBean);
            LinearLayoutManager linear = new LinearLayoutManager(this);
            linear.setOrientation(RecyclerView.VERTICAL);
            mViewBinding.recyclerView.setLayoutManager(linear);
            mViewBinding.recyclerView.setAdapter(mAdapter);
        }
        mViewBinding.share.setOnClickListener(view -> {
            if (mAdapter != null) {
                // This is the adapter's own HashSet, so the order is not sorted; channel numbers
                // can reach the share screen in any order.
                Set<Integer> currentSelection = mAdapter.getSelectedIotIdList();
                selectedIotIdList.clear();
                selectedIotIdList.addAll(currentSelection);
                if (selectedIotIdList.size() > 0) {
                    ShareByQRCodeActivity.start(ChannelSelectionActivity.this, selectedIotIdList, mNVRDeviceBean.getDeviceId());
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(ChannelSelectionActivity.this)
                            .setMessage(getString(R.string.channel_share_error))
                            .setPositiveButton(getString(com.xc.lvision.R.string.ok), null)
                            .create();

                    // Not cancelable, so only OK dismisses the alert.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.xc.lvision.R.layout.activity_channel_selection;
    }
}
