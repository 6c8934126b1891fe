/*
 * Shows feedback records held by the shared AlbumUtil instance in a RecyclerView with an
 * empty-state view, and supports pull-to-refresh and load-more. The activity registers itself as
 * AlbumUtil's listener and requests the first page. It then redraws the whole list on
 * onDataChanged and stops both loading indicators on finishLoad. onDestroy clears AlbumUtil's data
 * and removes the listener.
 */
package com.aliyun.iot.ilop.mellaza.page.my.feedback;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.iot.ilop.mellaza.ui.adapter.FeedbackRecordAdapter;
import com.aliyun.iot.ilop.mellaza.utils.AlbumUtil;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.db.Media;
import com.hs.smart.view.RecyclerViewForEmpty;
import com.hs.smart.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xc.lvision.R;

import java.util.List;

/**
 * 反馈记录
 */
public class FeedbackRecordActivity extends BaseActivity implements AlbumUtil.AlbumDataListener {
    private RecyclerViewForEmpty mRecyclerView;
    private TitleView mTitleView;
    private List<Media> mMediaList;
    private AlbumUtil mAlbumUtil;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_feedback_record);
        initView();
    }

    private void initView() {
        mSmartRefreshLayout = findViewById(R.id.record_refresh_rl);
        mRecyclerView = findViewById(R.id.record_recycler_view);
        mTitleView = findViewById(R.id.record_toolbar);

        mTitleView.setTitle(com.hs.http.R.string.feedback_record_title);
        mTitleView.setLeftButtonOnClickListener(v -> finish());

        mAlbumUtil = AlbumUtil.getInstance();
        // The adapter receives the list AlbumUtil returns. onDataChanged only notifies and never
        // swaps the list, so new rows appear only if loads update this same list.
        mMediaList = mAlbumUtil.getMediaData();

        mRecyclerView.setEmptyView(findViewById(R.id.no_message_ll));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new FeedbackRecordAdapter(mMediaList, this));


        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // true is passed for pull-to-refresh and for the first load in initView.
                mAlbumUtil.loadRemoteData(true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // false is passed for load-more.
                mAlbumUtil.loadRemoteData(false);
            }
        });
        // The listener is registered before the first load so that its results and finishLoad
        // reach this screen.
        mAlbumUtil.setAlbumDataListener(FeedbackRecordActivity.this);
        mAlbumUtil.loadRemoteData(true);
    }

    @Override
    public void onDataChanged(int adapterType) {
        // Notifies only when both the view and its adapter are present.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void finishLoad() {
        // Both indicators are stopped whichever one was running, since the callback does not say
        // which kind of load finished.
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDelete(Media media) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AlbumUtil is a shared instance, so its records are cleared and the listener is set to
        // null here. This leaves neither this screen's data nor a reference to this activity
        // behind.
        AlbumUtil.getInstance().clearData();
        AlbumUtil.getInstance().setAlbumDataListener(null);
    }

    @Override
    public void onError(int type, String message) {

    }
}
