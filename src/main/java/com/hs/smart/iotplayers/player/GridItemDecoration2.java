/*
 * Frames every cell of a RecyclerView grid with a black gap and outlines one selected cell.
 * getItemOffsets reserves lineWidthPx on all four sides of each child. onDraw fills that reserved
 * band black before the children are drawn, and onDrawOver then strokes the frame over the child
 * whose adapter position matches mSelectedPos. setEnable(false) removes both the offsets and all
 * drawing, and a selected position below 0 means no frame.
 */
package com.hs.smart.iotplayers.player;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.iotplayers.R;

/**
 * Grid of the multi-device players: a black gap of lineWidth dp around every cell, and a frame in
 * the app colour around the selected cell. While disabled (single-device mode) it adds nothing.
 */
public class GridItemDecoration2 extends RecyclerView.ItemDecoration {

    private final float mLineWidthDp;
    /**
     * -1 means nothing is selected, so onDrawOver draws no frame until setSelectedPos gives a
     * position of 0 or more.
     */
    private int mSelectedPos = -1;
    private boolean mEnable = true;
    private final Paint mGapPaint = new Paint();
    private final Paint mSelectedPaint = new Paint();

    public GridItemDecoration2(float lineWidthDp) {
        mLineWidthDp = lineWidthDp;
        mGapPaint.setColor(Color.BLACK);
        mGapPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.STROKE);
    }

    public void setSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Converts dp to pixels by screen density, rounds, and never goes below 1 px. For example, 1.5
     * dp at density 2 gives 3 px, and 0.2 dp at density 1 rounds to 0 and is raised to 1.
     */
    private int lineWidthPx(View view) {
        return Math.max(1, Math.round(mLineWidthDp * view.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!mEnable) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int width = lineWidthPx(view);
        // Each cell has its own border, so two neighbouring cells are 2 × width apart.
        outRect.set(width, width, width, width);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!mEnable) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int width = lineWidthPx(child);
            // The rect reaches width px past each edge, exactly the offset area; the child is
            // drawn on top and covers the middle, leaving only the black border.
            c.drawRect(child.getLeft() - width, child.getTop() - width, child.getRight() + width, child.getBottom() + width, mGapPaint);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!mEnable || mSelectedPos < 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == mSelectedPos) {
                int width = lineWidthPx(child);
                // The stroke is centred on the child's edges, so a width of 2 × width puts width
                // px over the child and width px over the whole gap band.
                mSelectedPaint.setStrokeWidth(width * 2);
                mSelectedPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.app_main_color));
                c.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mSelectedPaint);
            }
        }
    }
}
