/*
 * Shows the cloud orders for the device held by the hosting OrderActivity, as one page of that
 * activity's pager, ten at a time, with refresh and load-more. It registers on the default
 * EventBus when its layout id is requested and unregisters in onDestroy; in between, order-list
 * results posted on the bus reach onEventMainThread. loadData clears or pages the list and fires
 * the request, and the handler appends each page to mOrders, which the adapter displays, then
 * stops the refresh indicators.
 */
package com.aliyun.iot.ilop.mellaza.page.my.order;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.ui.adapter.OrderListAdapter;
import com.hs.smart.base.BaseFragment;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.OrderListBean;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.RecyclerViewForEmpty;
import com.hs.smart.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCloudListFragment extends BaseFragment {
    private static final String TAG = "OrderCloudListFragment";
    private RecyclerViewForEmpty mOrderRecycler;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TitleView mTitleView;
    private List<OrderListBean> mOrders;
    private List<OrderListBean> mTampOrders;
    private boolean mIsRefresh = true;
    private LongSeDevice mDeviceBean;
    /**
     * Device filter for the request; null until a refresh finds a device, and kept afterwards so
     * load-more pages use the same filter.
     */
    private String iotId = null;
    private int times;

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_order_layout;
    }

    private OrderListAdapter mOrderListAdapter;

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        // The adapter is null until initView runs, so the redraw on resume is skipped before the
        // list exists.
        if (mOrderListAdapter != null) {
            mOrderListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the fragment to be hosted by OrderActivity, else a ClassCastException;
        // the returned device may be null.
        mDeviceBean = ((OrderActivity) activity).setDeviceBean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mOrderRecycler = rootView.findViewById(R.id.orders_recycler_view);
        mSmartRefreshLayout = rootView.findViewById(R.id.refresh_rl);
        mOrders = new ArrayList<>();
        mIsRefresh = true;
        // loadData runs before the adapter below is created, which is why loadData and
        // loadComplete check the adapter for null.
        loadData();
        mOrderRecycler.setEmptyView(rootView.findViewById(R.id.no_message_ll));
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListAdapter = new OrderListAdapter(mOrders, getContext(), true);
        mOrderRecycler.setAdapter(mOrderListAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIsRefresh = true;
                loadData();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mIsRefresh = false;
                loadData();
            }
        });
    }

    private void loadData() {
        showProgressDialog();
        // An empty list has no last order id to page from, so load-more on it becomes a full
        // reload.
        if (mIsRefresh || mOrders.isEmpty()) {
            mOrders.clear();
            if (mOrderListAdapter != null) {
                mOrderListAdapter.notifyDataSetChanged();
            }
            if (mDeviceBean != null) {
                LogUtils.i("3423523462"+mDeviceBean.getDeviceId());
                // The filter uses the device's unique id, while the log line above prints its
                // device id.
                iotId = mDeviceBean.getUniqueId();
            }
            // Unlike OrderCloudListActivity, this call passes the device filter and -1 as its last
            // argument.
            OwnRequestControl.getInstance().getOrderList("https://www.order-service.example/consumer/order/order-list", 0, 10, 1, iotId, -1);
        } else {
            // Paging cursor: if the last shown order has id "1234", the next request sends 1234 in
            // place of 0; Integer.parseInt throws for an id that is not a decimal int.
            String orderId = mOrders.get(mOrders.size() - 1).getOrderId();
            int lastOrderId = Integer.parseInt(orderId);
            OwnRequestControl.getInstance().getOrderList("https://www.order-service.example/consumer/order/order-list", lastOrderId, 10, 1, iotId, -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult eventResult) {
        String requestUrl = eventResult.getRequestUrl();
        switch (requestUrl) {
            case "https://www.order-service.example/consumer/order/order-list":
                // The dialog is closed as soon as any order-list result arrives, which is why
                // loadComplete here does not close it.
                dismissProgressDialog();
                if (eventResult.getResponseCode() == EventResult.RESULT_ERROR) {
                    loadError(eventResult);
                } else {
                    // Although the handler already runs on the main thread, the page is applied in
                    // a posted message after the current one finishes.
                    MainHandler.getInstance().post(() -> {
                        mTampOrders = (List<OrderListBean>) eventResult.getObject();
                        // An empty or missing page is treated as the end of the list: nothing is
                        // appended and a "load all" toast is shown; requireActivity throws if the
                        // fragment is no longer attached.
                        if (mTampOrders == null || mTampOrders.isEmpty()) {
                            mSmartRefreshLayout.finishLoadmore();
                            mSmartRefreshLayout.finishRefresh();
                            ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.load_all), Toast.LENGTH_SHORT);
                            return;
                        }
                        times = mTampOrders.size();
                        mOrders.addAll(mTampOrders);
                        loadComplete();
                    });
                }
                break;
            default:
                break;
        }
    }

    private void loadError(EventResult eventResult) {
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
        ToastUtils.showToast(getContext(), eventResult.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) eventResult.getObject(),
                Toast.LENGTH_SHORT);
    }

    /**
     * Redraws the list from mOrders and stops both indicators; the progress dialog was already
     * closed in the event handler.
     */
    private void loadComplete() {
        if (mOrderListAdapter != null) {
            mOrderListAdapter.notifyDataSetChanged();
        }
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }
}
