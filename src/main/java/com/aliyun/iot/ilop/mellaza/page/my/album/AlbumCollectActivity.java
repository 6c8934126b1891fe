/*
 * Shows the user's collected album media in a pull-to-refresh list with a selection mode. The list
 * comes from the shared AlbumUtil instance and is handed to the adapter. Loads started by
 * pull-down, load-more or the first call in initView report back through the AlbumDataListener
 * methods here. onDataChanged redraws the list and matches the select-all icon and bottom menu to
 * AlbumUtil's selection state, and finishLoad stops both loading indicators. Leaving through the
 * back button or destroying the activity clears AlbumUtil's data.
 */
package com.aliyun.iot.ilop.mellaza.page.my.album;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.page.gallery.MyLinearLayoutManager;
import com.aliyun.iot.ilop.mellaza.ui.adapter.AlbumCollectAdapter;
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

public class AlbumCollectActivity extends BaseActivity implements View.OnClickListener, AlbumUtil.AlbumDataListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerViewForEmpty mRecyclerView;
    private TitleView mTitleView;
    private LinearLayout mAlbumMenu;
    private RelativeLayout mCollectAll;
    private ImageView mChoose;
    private TextView mDelete;
    private List<Media> mMediaList;
    private AlbumUtil mAlbumUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while BaseActivity's onCreate
        // runs.
        mDarkMode = true;
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_album_collect);
        initView();
    }

    private void initView() {
        mSmartRefreshLayout = findViewById(R.id.collect_refresh_rl);
        mRecyclerView = findViewById(R.id.collect_recycler_view);
        mTitleView = findViewById(R.id.collect_toolbar);
        mAlbumMenu = findViewById(R.id.collect_menu);
        mCollectAll = findViewById(R.id.collect_all_rl);
        mChoose = findViewById(R.id.collect_all);
        mDelete = findViewById(R.id.collect_delete);
        mDelete.setOnClickListener(this);
        mCollectAll.setOnClickListener(this);
        mRecyclerView.setEmptyView(findViewById(R.id.no_message_ll));
        mAlbumUtil = AlbumUtil.getInstance();
        // This list is passed straight to the adapter below, so the adapter shows whatever
        // AlbumUtil holds in it; onDataChanged calls notifyDataSetChanged to redraw after a
        // change.
        mMediaList = mAlbumUtil.getMediaData();
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        AlbumCollectAdapter adapter = new AlbumCollectAdapter(mMediaList, this);
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down passes true as the first argument, while load-more and the initial
                // load in this method pass false.
                mAlbumUtil.loadData(true, true);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mAlbumUtil.loadData(false, true);
            }
        });
        mTitleView.setTitle(com.hs.http.R.string.user_collection);
        mTitleView.setLeftButtonOnClickListener(view -> onback());
        mTitleView.setTitleRightText(com.hs.http.R.string.edit_tx);
        mTitleView.setRightTextSize(14);
        mTitleView.setRightTextOnClickListener(view -> chooseCollectStatsu());
        // The listener is registered before the first loadData call, so that load's callbacks
        // reach this activity.
        mAlbumUtil.setAlbumDataListener(this);
        mAlbumUtil.loadData(false,true);
    }

    private void onback(){
        // Clears the shared AlbumUtil data before closing, so the next screen using that singleton
        // does not start with this screen's items.
        mAlbumUtil.clearData();
        finish();
    }
    /**
     * Flips AlbumUtil's selection mode and the title bar's right text: edit while selection is
     * off, cancel while it is on. The bottom menu follows the mode in onDataChanged, not here.
     */
    private void chooseCollectStatsu(){
        if (mAlbumUtil.mIsSelect){
            mAlbumUtil.setSelected(false);
            mTitleView.setTitleRightText(com.hs.http.R.string.edit_tx);
        }else {
            mAlbumUtil.setSelected(true);
            mTitleView.setTitleRightText(com.hs.http.R.string.cancel);
        }
    }

    /**
     * Select-all toggle: if every item is already selected, all are removed and the empty icon is
     * shown; otherwise all are added and the checked icon is shown.
     */
    private void collectAll(){
        if (mAlbumUtil.containAll()){
            mAlbumUtil.removeAll();
            mChoose.setImageResource(com.hs.main.R.drawable.my_collect_no_choose);
        }else {
            mAlbumUtil.addAll();
            mChoose.setImageResource(com.hs.main.R.mipmap.order_choosed);
        }
    }
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDataChanged(int type) {
        // Skips the update if the view or adapter is not set up yet, because a callback can arrive
        // before initView has attached the adapter.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
            if (mAlbumUtil.containAll()) {
                mChoose.setImageResource(com.hs.main.R.mipmap.order_choosed);
            } else {
                mChoose.setImageResource(com.hs.main.R.drawable.my_collect_no_choose);
            }
            // Visibility is changed only when it disagrees with the mode. For example, mIsSelect
            // true with the menu GONE makes it VISIBLE, and mIsSelect false with the menu VISIBLE
            // hides it.
            if (mAlbumUtil.mIsSelect&&mAlbumMenu.getVisibility() == View.GONE){
                mAlbumMenu.setVisibility(View.VISIBLE);
            }else if (!mAlbumUtil.mIsSelect&&mAlbumMenu.getVisibility() == View.VISIBLE){
                mAlbumMenu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDelete(Media media) {

    }

    @Override
    public void onError(int loadType, String msg) {

    }

    @Override
    public void finishLoad() {
        // Both indicators are stopped because this callback does not say whether a refresh or a
        // load-more ran.
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        onback();
        super.onDestroy();
        mAlbumUtil.clearData();
        // Detaches this activity from the shared AlbumUtil so later loads no longer call back into
        // a destroyed screen.
        mAlbumUtil.setAlbumDataListener(null);
    }

}
