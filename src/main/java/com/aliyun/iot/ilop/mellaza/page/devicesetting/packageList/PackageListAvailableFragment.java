/*
 * Lists the device's available 4G package orders with pull-to-refresh and load-more paging, and
 * lets the user start using an unused package. Requests go through OwnRequestControl, and the
 * results come back as EventResult events on the main thread, told apart by request URL.
 * Order-list replies append to mOrders, which the adapter shares, and then end the dialog and
 * spinners. A successful use-card reply shows a tip whose confirm button reloads from the start.
 * mIsRefresh, set before each loadData, chooses between starting over and continuing after the
 * last order.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.packageList;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.ui.adapter.PackageListAdapter;
import com.hs.smart.base.BaseFragment;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.OrderListBean;
import com.hs.smart.log.LogUtils;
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

/***
 * @Describe packages - Order List - available
 */
public class PackageListAvailableFragment extends BaseFragment {
    private static final String TAG = "PackageListAvailableFragment";
    /**
     * The same list instance the adapter is built with, so appending to it and notifying updates
     * the rows.
     */
    private List<OrderListBean> mOrders;
    /**
     * The last page received; only its size is kept, in times.
     */
    private List<OrderListBean> mTampOrders;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerViewForEmpty mPackageRecycler;
    private boolean mIsRefresh = true;
    private PackageListAdapter mPackageListAdapter;
    private TitleView mTitleView;
    private int times;
    private String iotId = null;


    private LongSeDevice mDeviceBean;
    private TipPop mTipPop;
    @Override
    public int getLayoutId() {
        // Registration happens here, when the base class asks for the layout, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.fragment_order_layout;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host must be PackageListActivity; any other host makes this cast throw
        // ClassCastException.
        PackageListActivity loginActivity = (PackageListActivity) activity;
        mDeviceBean = loginActivity.setDeviceBean();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG,"onResume");
        if (mPackageListAdapter!=null){
            mPackageListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mPackageRecycler = rootView.findViewById(R.id.orders_recycler_view);
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_rl);
        // mOrders must exist before loadData, whose refresh path clears it. The adapter built
        // after the request is sent still sees the appended items because it holds this same list.
        mOrders = new ArrayList<>();
        mIsRefresh = true;
        loadData();
        mPackageRecycler.setEmptyView(rootView.findViewById(R.id.no_message_ll));
        mPackageRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mPackageListAdapter = new PackageListAdapter(mOrders, getContext(),1);
        mPackageRecycler.setAdapter(mPackageListAdapter);
        mPackageListAdapter.setOnItemClickListener(new PackageListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(OrderListBean bean) {
                // Only a package with both isUsing and priority at 0 can be used now; other taps
                // do nothing. The reply arrives in onEventMainThread under the use-card URL.
                if ((bean.getIsUsing()==0)&&(bean.getPriority()==0)){
                    showProgressDialog();
                    OwnRequestControl.getInstance().immediatelyUseIotCard(bean.getOrderId());
                }
            }
        });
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
        if (mIsRefresh) {
            mOrders.clear();
            if (mDeviceBean != null) {
                LogUtils.i("3423523462" + mDeviceBean.getDeviceId());
                iotId = mDeviceBean.getDeviceId();
            }
            // 0 takes the place that load-more fills with the last order id; iotId stays null when
            // no device was passed.
            OwnRequestControl.getInstance().getOrderList("https://www.shop.example/consumer/order/order-list", 0, 10, 2, iotId, 0);
        }else{
            // An empty list has no order to continue from, so loading just completes. Otherwise
            // the last order id must be numeric; an id such as "A1" throws
            // NumberFormatException.
            if (mOrders.isEmpty()) {
                loadComplete();
                return;
            }
            String lastOrderId = mOrders.get(mOrders.size()-1).getOrderId();
            OwnRequestControl.getInstance().getOrderList("https://www.shop.example/consumer/order/order-list", Integer.parseInt(lastOrderId), 10, 2, iotId, 0);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {
        String url = event.getRequestUrl();
        // Events for other URLs are ignored; a null URL would throw NullPointerException in this
        // String switch.
        switch (url) {
            case "https://www.shop.example/consumer/order/order-list":
                if (event.getResponseCode() == event.RESULT_ERROR) {
                    loadError(event);
                } else {
                    // The cast assumes a successful event for this URL carries a List of
                    // OrderListBean.
                    mTampOrders =  (List<OrderListBean>) event.getObject();
                    // A non-empty page records its size in times and is added to the list. Every
                    // page then stops the progress dialog and both spinners.
                    if (mTampOrders != null && !mTampOrders.isEmpty()) {
                        times = mTampOrders.size();
                        mOrders.addAll(mTampOrders);
                    }
                    loadComplete();
                }
                break;
            case "https://www.cloud-api.example/consumer/order/use-iot-card-commodity-immediately":
                if (event.getResponseCode() == event.RESULT_ERROR) {
                    loadError(event);
                } else {
                    // The progress dialog opened in itemClick is closed by showTipPop on success
                    // or by loadError on failure.
                    showTipPop();
                }
                break;
        }
    }

    /**
     * Ends the dialog and both spinners, then toasts the error object as a String, or the
     * network_error text when the object is null.
     */
    private void loadError(EventResult response) {
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
        ToastUtils.showToast(getContext(), response.getObject()==null? getString(com.hs.main.R.string.network_error):(String) response.getObject(), Toast.LENGTH_SHORT);
    }


    private void loadComplete() {
        // The adapter is created after the first request is sent, so it may still be null here.
        if (mPackageListAdapter != null) {
            mPackageListAdapter.notifyDataSetChanged();
        }
        dismissProgressDialog();
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * show tip
     */
    private void showTipPop() {
        dismissProgressDialog();
        // The cancel button is hidden. Confirming dismisses the tip and reloads the list from the
        // first page, which clears mOrders before refetching.
        mTipPop = (TipPop) new TipPop(mContext).createPopup();
        String content = getString(com.hs.http.R.string.package_use_success);
        mTipPop.setCancelGone();
        mTipPop.setContentText(content).sureTextOnClickListener(v -> {
            mTipPop.dismiss();
            mIsRefresh = true;
            loadData();
        });
        // Shown centred over the activity's decor view.
        mTipPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
