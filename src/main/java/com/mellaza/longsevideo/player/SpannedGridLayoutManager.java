package com.mellaza.longsevideo.player;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertically scrolling grid of equal cells, {@code columns} across, each cell as high as its width
 * divided by the cell aspect ratio. Every item covers the block of cells its {@link SpanInfo}
 * gives and is put, in adapter order, in the first free place scanning rows top to bottom and
 * columns left to right, so small items fill the cells beside a big one. With 4 columns and the
 * first item 3x3, items 1 to 3 go down the right column and items 4 to 7 fill the fourth row.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Gives each adapter position the block of cells it covers.
     */
    public interface GridSpanLookup {
        SpanInfo getSpanInfo(int position);
    }

    /**
     * Size of an item in cells.
     */
    public static class SpanInfo {
        public static final SpanInfo SINGLE_CELL = new SpanInfo(1, 1);

        public final int columnSpan;
        public final int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private final GridSpanLookup mSpanLookup;
    private final int mColumns;
    private final float mCellAspectRatio;

    /**
     * Place of each adapter position in cells: left/right are columns, top/bottom rows.
     */
    private final List<Rect> mCellRects = new ArrayList<>();
    private int mRowCount;
    private int mCellWidth;
    private int mCellHeight;
    private int mScrollY;

    /**
     * @param spanLookup      the cells each position covers
     * @param columns         number of cells across
     * @param cellAspectRatio width / height of one cell, for example 16 / 9f
     */
    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        mSpanLookup = spanLookup;
        mColumns = Math.max(1, columns);
        mCellAspectRatio = cellAspectRatio > 0 ? cellAspectRatio : 1f;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            mCellRects.clear();
            mRowCount = 0;
            mScrollY = 0;
            return;
        }
        // Places are worked out again on every layout, so moves and changes of the span lookup
        // show at once; a page holds a handful of items.
        computeCellRects(itemCount);
        mCellWidth = Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight()) / mColumns);
        mCellHeight = Math.round(mCellWidth / mCellAspectRatio);
        mScrollY = Math.max(0, Math.min(mScrollY, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int newScroll = Math.max(0, Math.min(mScrollY + dy, maxScroll()));
        int consumed = newScroll - mScrollY;
        mScrollY = newScroll;
        fill(recycler);
        return consumed;
    }

    private void computeCellRects(int itemCount) {
        mCellRects.clear();
        // occupied.get(row)[column] is true once a cell is taken.
        List<boolean[]> occupied = new ArrayList<>();
        mRowCount = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanInfo spanInfo = mSpanLookup != null ? mSpanLookup.getSpanInfo(position) : null;
            if (spanInfo == null) {
                spanInfo = SpanInfo.SINGLE_CELL;
            }
            int columnSpan = Math.max(1, Math.min(spanInfo.columnSpan, mColumns));
            int rowSpan = Math.max(1, spanInfo.rowSpan);
            Rect place = null;
            for (int row = 0; place == null; row++) {
                for (int column = 0; column + columnSpan <= mColumns; column++) {
                    if (isFree(occupied, row, column, rowSpan, columnSpan)) {
                        place = new Rect(column, row, column + columnSpan, row + rowSpan);
                        break;
                    }
                }
            }
            for (int row = place.top; row < place.bottom; row++) {
                while (occupied.size() <= row) {
                    occupied.add(new boolean[mColumns]);
                }
                for (int column = place.left; column < place.right; column++) {
                    occupied.get(row)[column] = true;
                }
            }
            mRowCount = Math.max(mRowCount, place.bottom);
            mCellRects.add(place);
        }
    }

    private boolean isFree(List<boolean[]> occupied, int top, int left, int rowSpan, int columnSpan) {
        for (int row = top; row < top + rowSpan; row++) {
            if (row >= occupied.size()) {
                // Rows not reached yet are empty.
                return true;
            }
            boolean[] cells = occupied.get(row);
            for (int column = left; column < left + columnSpan; column++) {
                if (cells[column]) {
                    return false;
                }
            }
        }
        return true;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, mRowCount * mCellHeight - visibleHeight());
    }

    /**
     * Lays out the items whose cells meet the visible stretch and recycles the others.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int visibleTop = mScrollY;
        int visibleBottom = mScrollY + visibleHeight();
        for (int position = 0; position < mCellRects.size(); position++) {
            Rect place = mCellRects.get(position);
            int top = place.top * mCellHeight;
            int bottom = place.bottom * mCellHeight;
            if (bottom <= visibleTop || top >= visibleBottom) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            int width = place.width() * mCellWidth;
            int height = place.height() * mCellHeight;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            Rect decor = new Rect();
            calculateItemDecorationsForChild(view, decor);
            int childWidth = Math.max(0, width - lp.leftMargin - lp.rightMargin - decor.left - decor.right);
            int childHeight = Math.max(0, height - lp.topMargin - lp.bottomMargin - decor.top - decor.bottom);
            view.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + place.left * mCellWidth + lp.leftMargin;
            int layoutTop = getPaddingTop() + top - mScrollY + lp.topMargin;
            layoutDecorated(view, left, layoutTop, left + width - lp.leftMargin - lp.rightMargin,
                    layoutTop + height - lp.topMargin - lp.bottomMargin);
        }
        // Views still in the scrap are off screen now.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
