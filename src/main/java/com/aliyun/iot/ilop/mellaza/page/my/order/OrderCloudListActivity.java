/*
 * Shows cloud orders in a standalone screen, ten at a time, with pull-to-refresh and load-more.
 * loadData sends the request through OwnRequestControl with no device filter, and the answer
 * arrives as an EventResult on the main thread, matched by its request URL. Each page is appended
 * to mOrders, which the adapter renders directly, and each path that ends a load closes the
 * progress dialog and both refresh indicators.
 */
package com.aliyun.iot.ilop.mellaza.page.my.order;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.ui.adapter.OrderListAdapter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.response.OrderListBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCloudListActivity extends BaseActivity {
    private RecyclerViewForEmpty mOrderRecycler;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TitleView mTitleView;
    private List<OrderListBean> mOrders;
    private List<OrderListBean> mTampOrders;
    /**
     * True for the first load and pull-to-refresh, false for load-more; loadData reads it to
     * choose between restarting from 0 and paging after the last order.
     */
    private boolean mIsRefresh = true;
    /**
     * Size of the last non-empty page received.
     */
    private int times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_order);
        initView();
    }

    private void initView() {
        mOrderRecycler = findViewById(R.id.orders_recycler_view);
        mSmartRefreshLayout = findViewById(R.id.refresh_rl);
        mTitleView = findViewById(R.id.order_toolbar);
        mTitleView.setTitle(com.hs.http.R.string.order_title);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mOrders = new ArrayList<>();
        // The empty view takes over whenever mOrders has no rows, including right after a refresh
        // clears it.
        mOrderRecycler.setEmptyView(findViewById(R.id.no_message_ll));
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(OrderCloudListActivity.this));
        // The adapter is given mOrders itself, so later changes to the list only need
        // notifyDataSetChanged.
        OrderListAdapter orderListAdapter = new OrderListAdapter(mOrders, OrderCloudListActivity.this, true);
        mOrderRecycler.setAdapter(orderListAdapter);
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
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        // An empty list has no last order to page from, so load-more then falls back to a full
        // reload, for example after a failed first request.
        if (mIsRefresh || mOrders.isEmpty()) {
            mOrders.clear();
            mOrderRecycler.getAdapter().notifyDataSetChanged();
            OwnRequestControl.getInstance().getOrderList("https://www.order-service.example/consumer/order/order-list", 0, 10, 1, null, 0);
        } else {
            // Paging cursor: the last shown order's id takes the place of the 0 sent on a fresh
            // load, so an id of "1234" goes out as 1234; the id must be a decimal int string,
            // since Integer.parseInt throws otherwise.
            String orderId = mOrders.get(mOrders.size() - 1).getOrderId();
            int lastOrderId = Integer.parseInt(orderId);
            OwnRequestControl.getInstance().getOrderList("https://www.order-service.example/consumer/order/order-list", lastOrderId, 10, 1, null, 0);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult eventResult) {
        String requestUrl = eventResult.getRequestUrl();
        // Only the order-list URL is handled; any other result posted on the bus passes through
        // untouched.
        switch (requestUrl) {
            case "https://www.order-service.example/consumer/order/order-list":
                if (eventResult.getResponseCode() == EventResult.RESULT_ERROR) {
                    loadError(eventResult);
                } else {
                    mTampOrders = (List<OrderListBean>) eventResult.getObject();
                    // A missing or empty page means there is nothing more to add, so the list is
                    // left as it is and only the dialog and spinners are closed.
                    if (mTampOrders == null || mTampOrders.isEmpty()) {
                        loadComplete();
                        return;
                    }
                    times = mTampOrders.size();
                    mOrders.addAll(mTampOrders);
                    mOrderRecycler.getAdapter().notifyDataSetChanged();
                    loadComplete();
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
        // The error object, when present, becomes the toast text; without one a generic
        // network-error string is shown.
        ToastUtils.showToast(this, eventResult.getObject() == null ? getString(com.hs.main.R.string.network_error) :
                (String) eventResult.getObject(), Toast.LENGTH_SHORT);
    }

    private void loadComplete() {
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }
}
