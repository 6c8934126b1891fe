/*
 * Shows a device's local media in a three-column grid, where items of media type -1 span a whole
 * row and all others take one cell. The activity registers itself as the AlbumUtil singleton's
 * data listener, takes its list from that singleton, and asks it for more data on pull-to-refresh
 * and load-more. Results come back through the listener callbacks, which redraw the grid, show or
 * hide the selection menu and stop the refresh animations. On back press, a first press leaves
 * selection mode; otherwise the activity clears the album data and unregisters itself in finish().
 */
package com.aliyun.iot.ilop.mellaza.page.my.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.gallery.MyGridLayoutManager;
import com.aliyun.iot.ilop.mellaza.ui.adapter.LocalAlbumAdapter;
import com.aliyun.iot.ilop.mellaza.utils.AlbumUtil;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.constants.Constants;
import com.hs.smart.db.Media;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.RecyclerViewForEmpty;
import com.hs.smart.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xc.lvision.R;

import java.util.List;

/**
 * Besides handling the bottom-menu clicks, it receives AlbumUtil callbacks for the whole time it
 * is registered in initView until finish() clears the listener.
 */
public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener, AlbumUtil.AlbumDataListener {

    private ImageView mShare;
    private ImageView mDelete;
    private ImageView mCollect;
    /**
     * Comes from AlbumUtil.getMediaData() and is given to the adapter, so span sizes and cells are
     * read from the same list.
     */
    private List<Media> mMediaList;
    /**
     * Stays null when the intent has no "iot_id" extra, and is then passed as null to every
     * loadDeviceData call.
     */
    private String iotId = null;
    /**
     * When set, this replaces the default album title in the toolbar.
     */
    private String deviceName = null;
    private TitleView mTitleView;
    private FrameLayout mAlbumMenu;
    private RecyclerViewForEmpty mRecyclerView;
    private LocalAlbumAdapter albumAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Grid width in spans; an item whose span equals this fills a whole row.
     */
    private static final int COLUMN_SIZE = 3;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class sets
        // itself up.
        mDarkMode = true;
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_local_album);

        initView();
    }

    private void initView() {
        try {
            if (getIntent().hasExtra("iot_id")) {
                iotId = getIntent().getStringExtra("iot_id");
            }
            if (getIntent().hasExtra("intent_device_name"))
                deviceName = getIntent().getStringExtra("intent_device_name");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LocalAlbumActivity.this, "intent数据异常", Toast.LENGTH_SHORT).show();
        }
        // Registration must come before the first loadDeviceData below, so refresh callbacks reach
        // finishLoad and onDataChanged here.
        AlbumUtil.getInstance().setAlbumDataListener(this);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.album_refresh_rl);
        mRecyclerView = (RecyclerViewForEmpty) findViewById(R.id.album_recycler_view);
        mTitleView = findViewById(R.id.album_toolbar);
        mAlbumMenu = findViewById(R.id.album_menu);
        mShare = (ImageView) findViewById(R.id.album_share);
        mDelete = (ImageView) findViewById(R.id.album_delete);
        mCollect = (ImageView) findViewById(R.id.album_collect);

        mShare.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mCollect.setOnClickListener(this);

        mRecyclerView.setEmptyView(findViewById(R.id.no_message_ll));
        GridLayoutManager mLayoutManager = new MyGridLayoutManager(LocalAlbumActivity.this, COLUMN_SIZE) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Cells fill their span's width and take the height of their own content.
                return new GridLayoutManager.LayoutParams(
                        GridLayoutManager.LayoutParams.MATCH_PARENT,
                        GridLayoutManager.LayoutParams.WRAP_CONTENT);
            }
        };
        mLayoutManager.setSpanCount(COLUMN_SIZE);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span of each position depends on the media type of its entry, so full-row
                // items and one-cell items can be mixed.
                return getViewSpanSize(position);
            }
        });
        mMediaList = AlbumUtil.getInstance().getMediaData();
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives NO_POSITION (-1) for a view that is no longer bound; getViewSpanSize then
                // fails its lookup and falls back to 3, so that view gets no offsets.
                int position = parent.getChildAdapterPosition(view);
                // Full-row items sit flush; grid cells get 1px on every side, so two neighbouring
                // cells end up 2px apart.
                if (getViewSpanSize(position) == COLUMN_SIZE) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.top = 1;
                    outRect.bottom = 1;
                    outRect.left = 1;
                    outRect.right = 1;
                }
            }
        });

        albumAdapter = new LocalAlbumAdapter(mMediaList, LocalAlbumActivity.this);
        mRecyclerView.setAdapter(albumAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh passes true as the first flag, while load-more and the first
                // load pass false.
                AlbumUtil.getInstance().loadDeviceData(true, false, iotId);
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                AlbumUtil.getInstance().loadDeviceData(false, false, iotId);
            }
        });
        if (deviceName != null)
            mTitleView.setTitle(deviceName);
        else
            mTitleView.setTitle(com.hs.http.R.string.album);
        mTitleView.setLeftButtonOnClickListener(v -> operateBack());

        // The first load uses its own listener, whose only work is to redraw the grid. finishLoad
        // may run off the main thread, so it posts the redraw with runOnUiThread.
        AlbumUtil.getInstance().loadDeviceData(false, false, iotId, new AlbumUtil.AlbumDataListener() {
            @Override
            public void onDataChanged(int option) {

            }

            @Override
            public void finishLoad() {
                LocalAlbumActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDelete(Media media) {

            }

            @Override
            public void onError(int errorType, String message) {

            }
        });
    }

    /**
     * Returns 3 (a full row) for media type -1 and 1 otherwise. It also returns 3 when the list is
     * null, the entry is null, or the lookup throws. For example, position 5 in a four-item list
     * throws inside get(), which gives 3.
     */
    private int getViewSpanSize(int position) {
        try {
            if (mMediaList != null) {
                Media media = mMediaList.get(position);
                if (media != null) {
                    if (media.getMediaType() == -1)
                        return 3;
                    else {
                        return 1;
                    }
                }
            }
        } catch (Exception e) {
        }

        return 3;
    }

    /**
     * A back press in selection mode only leaves that mode, hides the menu and redraws the cells.
     * Otherwise it clears the album data and closes the screen.
     */
    private void operateBack() {
        if (AlbumUtil.getInstance().mIsSelect) {
            AlbumUtil.getInstance().setSelected(false);
            mAlbumMenu.setVisibility(View.GONE);
            albumAdapter.notifyDataSetChanged();
        } else {
            AlbumUtil.getInstance().clearData();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_share:
                break;
            case R.id.album_delete:
                break;
            case R.id.album_collect:
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the menu's visibility in step with AlbumUtil's selection flag, changing it only when
     * the two differ. Only the delete and refresh options redraw the list; the collect option only
     * shows a toast.
     */
    @Override
    public void onDataChanged(int option) {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            if (AlbumUtil.getInstance().mIsSelect && mAlbumMenu.getVisibility() == View.GONE) {//显示toolbar
                mAlbumMenu.setVisibility(View.VISIBLE);
            } else if (!AlbumUtil.getInstance().mIsSelect && mAlbumMenu.getVisibility() == View.VISIBLE) {
                mAlbumMenu.setVisibility(View.GONE);
            }
            if (option == Constants.ALBUM_COLLECT) {
                ToastUtils.showToast(LocalAlbumActivity.this, getString(com.hs.http.R.string.collection_success), Toast.LENGTH_SHORT);
            }
            if (option == Constants.ALBUM_DELETE || option == Constants.ALBUM_REFRESH) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finishLoad() {
        mSmartRefreshLayout.finishLoadmore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDelete(Media media) {

    }

    @Override
    public void onError(int errorType, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's teardown and resets the shared album state, which finish()
        // has already cleared and unhooked.
        AlbumUtil.resetAlbum();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs on every way the activity can finish, so the singleton drops its data and no
        // longer calls back into a closed activity.
        AlbumUtil.getInstance().clearData();
        AlbumUtil.getInstance().setAlbumDataListener(null);
    }
}
