/*
 * Lists the device's unavailable 4G package orders with pull-to-refresh and load-more paging.
 * Unlike the available tab, loadData sends its own parameter map through OwnRequestControl.request
 * and handles the reply in a NetCall callback. The callback parses the JSON list into
 * OrderListBean objects, then appends them to mOrders and notifies the adapter on the main thread.
 * mIsRefresh, set by the refresh and load-more listeners, decides whether the next load starts
 * over or continues after the last order. An EventResult handler for the same URL is also defined.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.packageList;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.ui.adapter.PackageListAdapter;
import com.hs.http.NetCall;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * @Describe packages - Order List - unavailable
 */
public class PackageListUnavailableFragment extends BaseFragment {
    private static final String TAG = "OrderPackageListFragment";

    /**
     * Shared with the adapter, so appending to it and notifying updates the rows.
     */
    private List<OrderListBean> mOrders;
    private List<OrderListBean> mTampOrders;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerViewForEmpty mOrderRecycler;
    private boolean mIsRefresh = true;
    private PackageListAdapter mPackageListAdapter;
    private TitleView mTitleView;
    private int times;

    private LongSeDevice mDeviceBean;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host must be PackageListActivity, or this cast throws ClassCastException.
        PackageListActivity loginActivity = (PackageListActivity) activity;
        mDeviceBean = loginActivity.setDeviceBean();
    }

    @Override
    public void initView() {
        mOrderRecycler = rootView.findViewById(R.id.orders_recycler_view);
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_rl);
        // Created before loadData because its refresh path clears it and the reply appends to it.
        mOrders = new ArrayList<>();
        mIsRefresh = true;
        loadData();
        mOrderRecycler.setEmptyView(rootView.findViewById(R.id.no_message_ll));
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mPackageListAdapter = new PackageListAdapter(mOrders, getContext(), 2);
        mOrderRecycler.setAdapter(mPackageListAdapter);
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

        // Request body: limit 10, commodity_type 2, iot_id when a device is known, order_id, and
        // is_end 1.
        Map<String, Object> params = new HashMap<>();

        params.put("limit", 10);
        params.put("commodity_type", 2);

        if (mDeviceBean != null) {
            LogUtils.i("3423523462" + mDeviceBean.getDeviceId());
            params.put("iot_id", mDeviceBean.getDeviceId());
        }
        // An empty list also starts over: with nothing loaded, load-more sends order_id 0 like a
        // refresh. For example, load-more after 10 rows sends the 10th row's order id, which must
        // parse as an int or Integer.parseInt throws NumberFormatException.
        if (mIsRefresh || mOrders.isEmpty()) {
            mOrders.clear();
            params.put("order_id", 0);
        } else {
            int lastOrderId = Integer.parseInt(mOrders.get(mOrders.size() - 1).getOrderId());
            params.put("order_id", lastOrderId);
        }
        params.put("is_end", 1);

        OwnRequestControl.getInstance().request("https://www.shop.example/consumer/order/order-list", params, new NetCall() {
            @Override
            public void success(String result) {
                LogUtils.d("jdoe --- getOrderList --- " + result);
                JSONObject sonjob;
                JSONArray jsonArray;
                try {
                    JSONObject object = new JSONObject(result);
                    List<OrderListBean> orderList = new ArrayList<>();
                    jsonArray = object.optJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sonjob = jsonArray.getJSONObject(i);
                        // Every field is required: getString and getInt throw JSONException for a
                        // missing key, which sends the whole page to the catch below. getInt also
                        // needs add_time, is_using and priority to be numbers or numeric strings.
                        String iotId = sonjob.getString("iot_id");
                        String cardType = sonjob.getString("card_type");
                        String addTime = sonjob.getString("add_time");
                        String orderDescription = sonjob.getString("order_description");
                        String price = sonjob.getString("price");
                        String orderId = sonjob.getString("order_id");
                        String lifeCycle = sonjob.getString("life_cycle");
                        String serviceCycle = sonjob.getString("service_cycle");
                        // add_time is read twice, as a String and as an int, and both go into the
                        // bean.
                        int addTimeLong = sonjob.getInt("add_time");
                        int isUsing = sonjob.getInt("is_using");
                        int priority = sonjob.getInt("priority");
                        OrderListBean orderListBean = new OrderListBean(iotId,addTime,orderDescription,price,cardType,orderId,lifeCycle,serviceCycle,addTimeLong,isUsing,priority);
                        orderList.add(orderListBean);
                    }
                    mTampOrders = orderList;
                    // The reply comes on an OkHttp thread; the list and the views change on the
                    // main thread.
                    MainHandler.getInstance().post(() -> {
                        mOrders.addAll(orderList);
                        mPackageListAdapter.notifyDataSetChanged();
                        // A non-empty page records its size in times; every page ends loading.
                        if (mTampOrders != null && !mTampOrders.isEmpty()) {
                            times = mTampOrders.size();
                        }
                        loadComplete();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadComplete();
                    ToastUtils.showToast(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void failed(String error) {
                // A failure only ends loading and toasts the error text. mOrders keeps what it
                // held, which is already cleared if this was a refresh.
                loadComplete();
                ToastUtils.showToast(getContext(), error, Toast.LENGTH_SHORT);
            }
        });

    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_layout;
    }


    /**
     * Error events go to loadError, and a null or empty page ends loading. A non-empty page only
     * records its size in times; it adds no rows and stops no spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        String url = event.getRequestUrl();
        switch (url) {
            case "https://www.shop.example/consumer/order/order-list":
                if (event.getResponseCode() == event.RESULT_ERROR) {
                    loadError(event);
                } else {
                    mTampOrders =  (List<OrderListBean>) event.getObject();
                    if (mTampOrders == null || mTampOrders.isEmpty()) {
                        loadComplete();
                    } else {
                        times = mTampOrders.size();
                    }
                }
                break;
        }
    }

    /**
     * Ends the dialog and both spinners, then toasts the error object as a String, or the
     * network_error text when it is null.
     */
    private void loadError(EventResult response) {
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
        ToastUtils.showToast(getContext(), response.getObject()==null? getString(com.hs.main.R.string.network_error):(String) response.getObject(), Toast.LENGTH_SHORT);
    }

    /**
     * Unlike the available tab, this does not notify the adapter, because the success path
     * notifies it before calling here.
     */
    private void loadComplete() {
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

}
