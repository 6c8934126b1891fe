package com.hs.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll picker over a list of strings, three rows high; the middle row is the selected one and is
 * drawn in the main colour. The list is expected to start and end with a blank entry, so that its
 * first and last real entries can reach the middle.
 */
public class StringPicker extends RecyclerView {

    private static final int VISIBLE_ROWS = 3;
    private static final int NORMAL_COLOR = Color.parseColor("#FF999999");

    private final List<String> mData = new ArrayList<>();
    private final LinearLayoutManager mLayoutManager;
    private final int mRowHeight;
    private final int mSelectedColor;
    /** Position of the top row; the selected row is the one after it. */
    private int mTopPos;

    public StringPicker(@NonNull Context context) {
        this(context, null);
    }

    public StringPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        mSelectedColor = ContextCompat.getColor(context, R.color.app_main_color);
        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
        new LinearSnapHelper().attachToRecyclerView(this);
        setAdapter(new PickerAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateTopPos();
                highlightMiddleRow();
            }
        });
    }

    /**
     * Shows data with the entry at topPos as the top row, so the entry after it is selected.
     */
    public void setDataSet(List<String> data, int topPos) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mTopPos = Math.max(0, Math.min(topPos, mData.size() - VISIBLE_ROWS));
        getAdapter().notifyDataSetChanged();
        mLayoutManager.scrollToPositionWithOffset(mTopPos, 0);
    }

    /** The position in the data set of the middle row. */
    public int getSelectedPos() {
        return Math.min(mTopPos + 1, Math.max(0, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mRowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        highlightMiddleRow();
    }

    private void updateTopPos() {
        View top = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
        if (top == null) {
            return;
        }
        int pos = getChildAdapterPosition(top);
        // The top row counts while at least half of it is still visible.
        if (top.getBottom() < mRowHeight / 2) {
            pos++;
        }
        mTopPos = Math.max(0, Math.min(pos, mData.size() - VISIBLE_ROWS));
    }

    private void highlightMiddleRow() {
        int selected = getSelectedPos();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getChildAdapterPosition(child) == selected ? mSelectedColor : NORMAL_COLOR);
            }
        }
    }

    private class PickerAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            return new ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(mData.get(position));
            text.setTextColor(position == getSelectedPos() ? mSelectedColor : NORMAL_COLOR);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
