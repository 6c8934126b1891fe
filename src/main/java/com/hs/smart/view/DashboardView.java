/*
 * The view draws a dial for a value that setRealTimeValue clamps before it redraws the view.
 * onDraw fits the largest centred square into the view and insets it by half the stroke. It draws
 * the full track, then the value arc over it from the same start angle, then the rounded number
 * centred in the square.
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
 * Gauge for a live value from 0 to 100: a 240 degree track open at the bottom, the part up to the
 * value drawn in the main colour, and the value as a number in the middle.
 */
public class DashboardView extends View {

    /**
     * Angles run clockwise from 3 o'clock. The arc runs from 150 to 390, which is 30 degrees, so
     * the 120 degree gap is centred on the bottom.
     */
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mValue;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        // Both arcs have the same width in dp, so the value arc exactly covers the track beneath
        // it.
        mTrackPaint.setStrokeWidth(4 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setColor(Color.parseColor("#66FFFFFF"));
        mValuePaint.setStyle(Paint.Style.STROKE);
        mValuePaint.setStrokeWidth(4 * density);
        mValuePaint.setStrokeCap(Paint.Cap.ROUND);
        mValuePaint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
    }

    /** Values outside 0..100 are clamped. */
    public void setRealTimeValue(float value) {
        mValue = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so the oval is inset by half its width to keep
        // the line from being clipped.
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        // A value of 50 gives a sweep of 120 degrees, which is half the track.
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * mValue / 100f, false, mValuePaint);
        // Ascent is negative and descent is positive, so this shifts the baseline until the text's
        // middle sits on centerY.
        float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Math.round shows 49.5 as 50.
        canvas.drawText(String.valueOf(Math.round(mValue)), mRect.centerX(), baseline, mTextPaint);
    }
}
