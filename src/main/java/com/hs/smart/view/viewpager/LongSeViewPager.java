package com.hs.smart.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a RecyclerView grid: with span count 1 each item is a page; with span count 2 the
 * items sit in two rows and a page shows 2 x 2 of them (positions 4n to 4n+3). Swipes snap to
 * whole pages, and page changes go to the registered OnPageChangeCallbacks as in ViewPager2.
 */
public class LongSeViewPager extends ViewGroup {

    /** Page events; override what is needed. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        /** state is one of RecyclerView's SCROLL_STATE_IDLE, _DRAGGING and _SETTLING. */
        public void onPageScrollStateChanged(int state) {
        }
    }

    private final RecyclerView mRecyclerView;
    private final GridLayoutManager mLayoutManager;
    private final FakeDrag mFakeDrag = new FakeDrag();
    private final PagerSnapHelperImpl mSnapHelper;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem = RecyclerView.NO_POSITION;
    private int mStartPosition;

    public LongSeViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LongSeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongSeViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSnapHelper = new PagerSnapHelperImpl(mFakeDrag, 1);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mFakeDrag.endFakeDrag();
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        selectItem(pageStart(mLayoutManager.getPosition(snapView)));
                    }
                }
                for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = mLayoutManager.findFirstVisibleItemPosition();
                View view = mLayoutManager.findViewByPosition(first);
                boolean vertical = mLayoutManager.getOrientation() == RecyclerView.VERTICAL;
                int size = view == null ? 0 : (vertical ? view.getHeight() : view.getWidth());
                if (size == 0) {
                    return;
                }
                int offsetPixels = vertical ? -view.getTop() : -view.getLeft();
                for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrolled(first, offsetPixels / (float) size, offsetPixels);
                }
            }
        });
        addView(mRecyclerView);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Shows the adapter from the start position (see setStartPosition); that page is reported as
     * selected once the caller's setup has run.
     */
    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = RecyclerView.NO_POSITION;
        if (adapter == null) {
            return;
        }
        int start = mStartPosition;
        mRecyclerView.scrollToPosition(start);
        post(() -> {
            if (mRecyclerView.getAdapter() == adapter) {
                selectItem(start);
            }
        });
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return mRecyclerView.getAdapter();
    }

    /** The item the next adapter starts at. */
    public void setStartPosition(int startPosition) {
        mStartPosition = startPosition;
    }

    /** RecyclerView.HORIZONTAL (0) or VERTICAL (1). */
    public void setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
    }

    /** 1: one item per page; 2: two rows, four items per page. */
    public void setSpanCount(int spanCount) {
        mLayoutManager.setSpanCount(spanCount);
        mSnapHelper.setSpanCount(spanCount);
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void registerOnPageChangeCallback(@NonNull OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    /** Redraws the decorations, which show the selected item, after position became selected. */
    public void updateSelected(int position) {
        mRecyclerView.invalidateItemDecorations();
    }

    /** Reports item as selected right away, then scrolls to it (animated if smoothScroll). */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        selectItem(target);
        if (smoothScroll) {
            mFakeDrag.beginFakeDrag();
            mRecyclerView.smoothScrollToPosition(target);
        } else {
            mRecyclerView.scrollToPosition(target);
        }
    }

    private void selectItem(int item) {
        if (item == mCurrentItem) {
            return;
        }
        mCurrentItem = item;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(item);
        }
    }

    /** With four items per page, any item of a page stands for the page's first item. */
    private int pageStart(int position) {
        return mLayoutManager.getSpanCount() == 1 ? position : position / 4 * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                resolveSize(mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }
}
