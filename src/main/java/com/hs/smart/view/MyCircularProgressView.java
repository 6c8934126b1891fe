/*
 * A ring progress view whose only state is the clamped percentage. Both setProgress overloads end
 * in the one-argument version, which clamps the value and requests a redraw. onDraw fits the
 * largest centred square inside the padding and insets it by half the stroke. It draws the full
 * pale ring, then the progress arc over it.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Ring progress from 0 to 100: a pale full circle with the done part drawn over it as an arc that
 * starts at twelve o'clock and runs clockwise.
 */
public class MyCircularProgressView extends View {

    private static final int MAX = 100;

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public MyCircularProgressView(Context context) {
        this(context, null);
    }

    public MyCircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings use the same 6 dp width, so the arc covers the ring exactly.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.parseColor("#FFE6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        // Only the progress arc has round caps, which reach half a stroke past its ends.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
    }

    public int getProgress() {
        return mProgress;
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** Shows progress out of max, e.g. (30, 60) as half the ring; a max of 0 or less shows none. */
    public void setProgress(int progress, int max) {
        // The value is computed in long, so 100 × progress cannot overflow int. Division
        // truncates, so (1, 3) shows 33, and (-5, 10) gives -50, which clamps to 0.
        setProgress(max > 0 ? (int) (100L * progress / max) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half of it keeps the ring inside the
        // square.
        float half = mBackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // A 200x120 view without padding gives size 120, left 40 and top 0. With a stroke of 18 (6
        // dp at density 3), the rect is 49, 9, 151, 111.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // Angle 0 is three o'clock and angles grow clockwise, so -90 starts at twelve. A progress
        // of 25 sweeps 90 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }
}
