/*
 * Lists stored operation log entries with pull-to-refresh, load-more and a clear-all action. The
 * data comes from the OperateUtil singleton: the activity takes its list once, hands it to the
 * adapter, registers itself as the data listener and asks for a first refresh. OperateUtil then
 * reports back through onDataChanged and finishLoad. On destroy the activity clears the
 * singleton's data and removes itself as listener.
 */
package com.aliyun.iot.ilop.mellaza.page.my.security;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.ui.adapter.OperateLogAdapter;
import com.aliyun.iot.ilop.mellaza.utils.OperateUtil;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.db.OperateLog;
import com.hs.smart.view.RecyclerViewForEmpty;
import com.hs.smart.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xc.lvision.R;

import java.util.List;

public class OperateLogActivity extends BaseActivity implements OperateUtil.OperateDataListener {
    private TitleView mTitleView;
    private RecyclerViewForEmpty mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private List<OperateLog> mOperateList;
    private OperateUtil mOperateUtil;
    private TipPop mTipPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_operate_log);
        initView();
    }

    private void initView() {
        mSmartRefreshLayout = findViewById(R.id.operate_refresh_rl);
        mRecyclerView = findViewById(R.id.operate_recycler_view);
        mTitleView = findViewById(R.id.operate_toolbar);
        mTitleView.setLeftButtonOnClickListener(v -> OperateLogActivity.this.finish());
        mTitleView.setRightTextOnClickListener(v -> showClearPopup());
        mTitleView.setTitle(com.hs.http.R.string.operate_title);
        mTitleView.setTitleRightText(com.hs.http.R.string.clear);
        mTitleView.setRightTextSize(15);

        mOperateUtil = OperateUtil.getInstance();
        // The adapter holds this same list, and onDataChanged only notifies the adapter, so rows
        // on screen change only as far as OperateUtil changes this list.
        mOperateList = mOperateUtil.getOperateData();

        mRecyclerView.setEmptyView(findViewById(R.id.no_message_ll));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new OperateLogAdapter(mOperateList, this));

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag is true for pull-to-refresh and false for load-more, as in the first
                // load below.
                mOperateUtil.loadData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                mOperateUtil.loadData(false);
            }
        });

        // The listener is registered before the first loadData so its results reach this screen.
        mOperateUtil.setOperateDataListener(this);
        mOperateUtil.loadData(true);
    }

    /**
     * 提示是否清除数据
     */
    private void showClearPopup(){
        // With no entries there is nothing to clear, so no dialog is shown.
        if (mOperateList.isEmpty()){
            return;
        }

        // A new popup is built on each call; confirming closes it and deletes all data through
        // OperateUtil.
        mTipPop = (TipPop) new TipPop(this).createPopup();
        String tips = getResources().getString(com.hs.http.R.string.operate_clear_tip);
        mTipPop.setContentText(tips)
                .sureTextOnClickListener(v -> {
                    mTipPop.dismiss();
                    mOperateUtil.deleteAllData();
                })
                .cancelTextOnClickListener(v -> mTipPop.dismiss());
        mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDelete(OperateLog operateLog) {

    }

    @Override
    public void onError(int type, String msg) {
    }

    @Override
    public void onDataChanged(int type) {
        // Redraws the whole list whatever the change type.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null){
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void finishLoad() {
        // Ends both the load-more and the refresh animation, since the callback does not say which
        // one was running.
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // OperateUtil is a shared instance that outlives this screen, so its data is cleared and
        // the listener removed to stop callbacks to a destroyed activity.
        OperateUtil.getInstance().clearData();
        OperateUtil.getInstance().setOperateDataListener(null);
    }
}
