/*
 * Shows the 4G-package orders for the hosting OrderActivity's device, as one page of its pager,
 * ten at a time, with refresh and load-more. Unlike the cloud page, it gets results through a
 * NetCall callback passed to OwnRequestControl.request instead of the event bus, and parses the
 * JSON reply itself into OrderListBean objects. loadData builds the request parameters, success
 * parses the "list" array and appends the page to mOrders on the main thread, and every outcome
 * ends in loadComplete, which closes the dialog and the refresh indicators.
 */
package com.aliyun.iot.ilop.mellaza.page.my.order;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.ui.adapter.OrderListAdapter;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPackageListFragment extends BaseFragment {
    private static final String TAG = "OrderPackageListFragment";
    private RecyclerViewForEmpty mOrderRecycler;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TitleView mTitleView;
    private List<OrderListBean> mOrders;
    private List<OrderListBean> mTampOrders;
    private OrderListAdapter mOrderListAdapter;
    private boolean mIsRefresh = true;
    private LongSeDevice mDeviceBean;
    private int times;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the fragment to be hosted by OrderActivity, else a ClassCastException;
        // the device may be null.
        mDeviceBean = ((OrderActivity) activity).setDeviceBean();
    }

    @Override
    public void initView() {
        mOrderRecycler = rootView.findViewById(R.id.orders_recycler_view);
        mSmartRefreshLayout = rootView.findViewById(R.id.refresh_rl);
        mOrders = new ArrayList<>();
        mIsRefresh = true;
        // loadData runs before the adapter below exists, hence the adapter null check inside
        // loadData.
        loadData();
        mOrderRecycler.setEmptyView(rootView.findViewById(R.id.no_message_ll));
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListAdapter = new OrderListAdapter(mOrders, getContext(), false);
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
        // A new map is built on each call, so keys from an earlier request never carry over.
        Map<String, Object> orderParamsMap = new HashMap<>();
        // Page size 10 and commodity_type 2 go out on every call; only order_id differs between a
        // refresh and load-more.
        orderParamsMap.put("limit", 10);
        orderParamsMap.put("commodity_type", 2);
        if (mDeviceBean != null) {
            LogUtils.i("3423523462"+mDeviceBean.getDeviceId());
            // Filters by the device id, whereas the cloud page filters by the unique id; with no
            // device the key is left out entirely.
            orderParamsMap.put("iot_id", mDeviceBean.getDeviceId());
        }
        // An empty list has no last order to page from, so load-more on it becomes a fresh load
        // from order_id 0.
        if (mIsRefresh || mOrders.isEmpty()) {
            mOrders.clear();
            if (mOrderListAdapter != null) {
                mOrderListAdapter.notifyDataSetChanged();
            }
            orderParamsMap.put("order_id", 0);
        } else {
            // Paging cursor: if the last shown order has id "1234", the request sends order_id
            // 1234; Integer.parseInt throws when the id is not a decimal int.
            String orderId = mOrders.get(mOrders.size() - 1).getOrderId();
            int lastOrderId = Integer.parseInt(orderId);
            orderParamsMap.put("order_id", lastOrderId);
        }
        OwnRequestControl.getInstance().request("https://www.order-service.example/consumer/order/order-list", orderParamsMap, new NetCall() {
            @Override
            public void success(String response) {
                LogUtils.d("devuser --- getOrderList --- " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<OrderListBean> orderListBeans = new ArrayList<>();
                    OrderListBean orderListBean;
                    // optJSONArray returns null when "list" is missing or not an array, and the
                    // loop condition then ends at once, giving an empty page instead of an
                    // exception.
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        // Every field is required: getString and getInt throw JSONException for a
                        // missing key, and getInt also throws for a non-numeric value, which sends
                        // the whole page to the catch block.
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String iotId = jo.getString("iot_id");
                        String cardType = jo.getString("card_type");
                        String addTime = jo.getString("add_time");
                        String orderDescription = jo.getString("order_description");
                        String price = jo.getString("price");
                        String orderId = jo.getString("order_id");
                        String lifeCycle = jo.getString("life_cycle");
                        String serviceCycle = jo.getString("service_cycle");
                        int currency = jo.getInt("currency");
                        // add_time is read twice: as text and as an int here, and both go
                        // into the bean.
                        int addTimeInt = jo.getInt("add_time");
                        int isUsing = jo.getInt("is_using");
                        int priority = jo.getInt("priority");
                        orderListBean = new OrderListBean(iotId, addTime, orderDescription, price, cardType,
                                orderId, lifeCycle, serviceCycle, addTimeInt, isUsing, priority, currency);
                        orderListBeans.add(orderListBean);
                    }
                    mTampOrders = orderListBeans;
                    // An empty page leaves mOrders unchanged and only closes the dialog and
                    // indicators.
                    if (mTampOrders == null || mTampOrders.isEmpty()) {
                        loadComplete();
                        return;
                    }
                    times = mTampOrders.size();
                    // The callback runs on the network thread, so the list and views are updated
                    // on the main thread.
                    MainHandler.getInstance().post(() -> {
                        // Appends the local list, which is the same object just stored in
                        // mTampOrders.
                        mOrders.addAll(orderListBeans);
                        mOrderListAdapter.notifyDataSetChanged();
                        loadComplete();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadComplete();
                    ToastUtils.showToast(getContext(),e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failed(String error) {
                loadComplete();
                // Any exception thrown while showing the toast is printed and swallowed, so the
                // callback returns normally after the indicators are stopped.
                try {
                    ToastUtils.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the progress dialog and both refresh indicators; it is called on success, on an empty
     * page, on a parse error and on failure alike.
     */
    private void loadComplete() {
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_layout;
    }
}
