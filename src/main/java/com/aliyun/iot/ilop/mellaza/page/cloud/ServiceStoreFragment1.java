/*
 * Lists the account's master devices in an expandable list under two tabs, mode 0 and mode 1, and
 * opens the cloud pay screen for a tapped device. Device data is read from the shared DeviceCaches
 * singleton and never from the view model's result directly. A pull-to-refresh asks the view model
 * to reload, and its success signal, the fragment becoming visible, or a tab click all run
 * refreshAllDeviceInfos. That method copies and filters the cache, then updateData swaps between
 * the list and the empty view and hands the current mode and list to the adapter.
 */
package com.aliyun.iot.ilop.mellaza.page.cloud;

import android.graphics.Typeface;
import android.view.View;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.ui.adapter.ServiceStoreDeviceAdapter1;
import com.fenlenia.lsapp.bitdogbro.databinding.Service4gStoreFgLayoutBinding;
import com.hs.main.R;
import com.hs.smart.base.BaseMVVMFragment;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.util.DeviceCaches;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceStoreFragment1 extends BaseMVVMFragment<ServiceStoreViewModel, Service4gStoreFgLayoutBinding> implements View.OnClickListener
{
    private static final String TAG = "ServiceStoreFragment1";

    private Service4gStoreFgLayoutBinding mViewBinding;
    private ServiceStoreViewModel mViewModel;
    private int currentMode = 0; //0-云服务 1-4G
    private ServiceStoreDeviceAdapter1 adapter;
    /**
     * Until the first refresh this is the cache's own list, not a copy, so clicks index into
     * unfiltered data.
     */
    private List<LongSeDevice> mFullDatas = DeviceCaches.getInstance().mDeviceBeans; //数据源


    @Override
    public void initView() {
        mViewBinding = getMViewBinding();
        mViewModel = getMViewModel();

        // The adapter must be attached before any refresh, because updateData calls
        // adapter.changeDatas without a null check.
        setAdapter();
        setTabView();

        mViewBinding.refreshRl.setOnRefreshListener(refreshLayout -> {
            mViewModel.requestDeviceList();
        });

        mViewBinding.ivOrderList.setOnClickListener(this);
        mViewBinding.tv4gTabs.setOnClickListener(this);
        mViewBinding.tvCloudTabs.setOnClickListener(this);

        // The list stays hidden until updateData finds at least one device.
        mViewBinding.llNoDevice.setVisibility(View.VISIBLE);
        mViewBinding.expandView.setVisibility(View.GONE);

        if (mFullDatas.size() == 0)
        {
            mViewBinding.llNoDevice.setVisibility(View.VISIBLE);
            mViewBinding.expandView.setVisibility(View.GONE);
        }

        mViewBinding.expandView.setOnGroupClickListener((parent, v, groupPosition, id) -> {

            // groupPosition indexes mFullDatas directly, which matches the adapter only because
            // updateData passes this same list to changeDatas.
            LongSeDevice device = mFullDatas.get(groupPosition);
            if (!device.isNvr()) {
                SkipActivityManage.startCloudPayActivity(getActivity(), device);

            }
            // Returning false lets the list still expand or collapse the group, so an NVR group
            // only toggles its children.
            return false;
        });

        mViewBinding.expandView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

            // Child rows are the sub-devices of the tapped group's device; returning true consumes
            // the click.
            LongSeDevice device = mFullDatas.get(groupPosition).getDeviceList().get(childPosition);

            SkipActivityManage.startCloudPayActivity(getActivity(), device);
            return true;
        });

        // The emitted items are ignored; the refreshed devices are reread from DeviceCaches.
        mViewModel.getRefreshDeviceListSuccess().observe(this,items->{
            refreshAllDeviceInfos();
        });
    }

    private void setAdapter() {
        adapter = new ServiceStoreDeviceAdapter1(getContext(), new ArrayList<>());
        mViewBinding.expandView.setAdapter(adapter);
    }

    private void setTabView()
    {
        if (currentMode == 0)
        {
            mViewBinding.tvCloudTabs.setTextColor(getResources().getColor(R.color.black));
            mViewBinding.tvCloudTabs.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewBinding.tv4gTabs.setTextColor(getResources().getColor(R.color.color_8e8e93));
            mViewBinding.tv4gTabs.setTypeface(Typeface.DEFAULT);

            mViewBinding.llTop4gContent.setVisibility(View.GONE);
            mViewBinding.ll4gContent.setVisibility(View.GONE);

            mViewBinding.llCloudContent.setVisibility(View.VISIBLE);
        }
        else if (currentMode == 1)
        {
            mViewBinding.tvCloudTabs.setTextColor(getResources().getColor(R.color.color_8e8e93));
            mViewBinding.tvCloudTabs.setTypeface(Typeface.DEFAULT);
            mViewBinding.tv4gTabs.setTextColor(getResources().getColor(R.color.black));
            mViewBinding.tv4gTabs.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mViewBinding.llTopCloudContent.setVisibility(View.GONE);
            mViewBinding.llTop4gContent.setVisibility(View.VISIBLE);
            mViewBinding.ll4gContent.setVisibility(View.VISIBLE);
            mViewBinding.llCloudContent.setVisibility(View.GONE);
        }
        // Each tab switch scrolls the page back to the top.
        mViewBinding.scrollView.setScrollY(0);
    }


    // 更新所有的数据，包括模式切换 和 下拉刷新
    private void refreshAllDeviceInfos()
    {
        log("开始加载设备数据");
        // Stops the progress dialog and the pull-to-refresh animation before rebuilding, whichever
        // path triggered the reload.
        finishLoading();

        // A fresh copy is needed so the removals below do not alter the shared cache.
        mFullDatas = new ArrayList<>();
        mFullDatas.addAll(DeviceCaches.getInstance().mDeviceBeans);

        // 只保留主账号的设备
        Iterator<LongSeDevice> deviceIterator = mFullDatas.iterator();
        while (deviceIterator.hasNext()) {
            LongSeDevice item = deviceIterator.next();
            if (item.is_master()==0) {
                // Iterator.remove avoids a ConcurrentModificationException; for example, a cache
                // of A (master 1) and B (master 0) leaves only A.
                deviceIterator.remove();
            }
        }

        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser)
    {
        super.onVisibleToUser(isVisibleToUser);
        if (isVisibleToUser)
        {
            refreshAllDeviceInfos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateData()
    {
        // Returns before the view is created, so an early refresh changes nothing on screen.
        if (rootView == null){
            return;
        }
        // 更新本条目中的数据
        if (mFullDatas.size()>0)
        {
            mViewBinding.expandView.setVisibility(View.VISIBLE);
            mViewBinding.llNoDevice.setVisibility(View.GONE);
            adapter.changeDatas(currentMode, mFullDatas);
        }
        else
        {
            // With no devices the adapter keeps its previous data and is only hidden.
            mViewBinding.expandView.setVisibility(View.GONE);
            mViewBinding.llNoDevice.setVisibility(View.VISIBLE);
        }

    }


    private static void log(String text)
    {
    }


    @Override
    public int getLayoutId() {
        return com.xc.lvision.R.layout.service_4g_store_fg_layout;
    }


    private void finishLoading() {
        dismissProgressDialog();
        if (null != mViewBinding) {
            mViewBinding.refreshRl.finishRefresh();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case com.xc.lvision.R.id.tv_cloud_tabs:
            {
                currentMode = 0;
                setTabView();
                // refreshAllDeviceInfos runs synchronously, and its finishLoading call dismisses
                // this dialog straight away.
                showProgressDialog();
                refreshAllDeviceInfos();
            }break;

            case com.xc.lvision.R.id.iv_order_list:
            {
                // The mode is passed along with mode plus one, so mode 0 sends 0 and 1, and mode 1
                // sends 1 and 2.
                SkipActivityManage.startOrderActivity(mContext, currentMode, currentMode+1);
            }break;

            default:
            {
                // The 4G tab is matched by its binding's id rather than by a case label.
                if (v.getId() == mViewBinding.tv4gTabs.getId())
                {
                    currentMode = 1;
                    setTabView();
                    showProgressDialog();
                    refreshAllDeviceInfos();
                }
            }break;
        }
    }







}
