/*
 * A camera overlay that animates by redrawing itself. The constructor prepares three paints, and
 * attaching to the window restarts the sweep clock. Each onDraw recomputes the scan window from
 * the current size, then draws the mask, the corners and the line. It then schedules the next
 * frame about 16 ms later for as long as the view is attached and visible.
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
 * Overlay for the QR code camera: it darkens everything outside a square scan window (two thirds
 * of the width, its centre at 40% of the height, where the decoder looks), marks the window's
 * corners and sweeps a line down through it while it is on screen.
 */
public class HsScanCodeView extends View {

    /**
     * About 60 redraws per second.
     */
    private static final long FRAME_DELAY_MS = 16;
    /**
     * One sweep from the window's top to its bottom takes two seconds, then restarts at the top.
     */
    private static final long SWEEP_MS = 2000;

    private final Paint mMaskPaint = new Paint();
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private long mStartTime;

    public HsScanCodeView(Context context) {
        this(context, null);
    }

    public HsScanCodeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HsScanCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int mainColor = ContextCompat.getColor(context, R.color.app_main_color);
        // Half-transparent black.
        mMaskPaint.setColor(Color.parseColor("#80000000"));
        mCornerPaint.setColor(mainColor);
        mCornerPaint.setStyle(Paint.Style.STROKE);
        mCornerPaint.setStrokeWidth(4 * density);
        mLinePaint.setColor(mainColor);
        mLinePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resets the clock, so the line starts again at the window's top.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For a 1080x1920 view, side is 720 and left is 180. Top is 768 - 360 = 408, so the window
        // spans 408 to 1128 vertically.
        float side = Math.min(width, height) * 2f / 3f;
        float left = (width - side) / 2f;
        float top = Math.max(0f, height * 0.4f - side / 2f);
        mFrame.set(left, top, left + side, top + side);

        // The four rectangles tile the area around the window without overlapping, so the
        // darkening is even; overlaps would be darker.
        canvas.drawRect(0, 0, width, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mMaskPaint);

        // Each corner arm is an eighth of the side, 90 px for a 720 side.
        float corner = side / 8f;
        drawCorner(canvas, mFrame.left, mFrame.top, corner, corner);
        drawCorner(canvas, mFrame.right, mFrame.top, -corner, corner);
        drawCorner(canvas, mFrame.left, mFrame.bottom, corner, -corner);
        drawCorner(canvas, mFrame.right, mFrame.bottom, -corner, -corner);

        // Elapsed time modulo 2000 gives a fraction from 0 to 1. After 4500 ms it is 500 / 2000 =
        // 0.25, so the line sits 180 px below the top of a 720 side.
        float progress = ((System.currentTimeMillis() - mStartTime) % SWEEP_MS) / (float) SWEEP_MS;
        float lineY = mFrame.top + side * progress;
        // The line is inset by half a corner arm at each end.
        canvas.drawLine(mFrame.left + corner / 2, lineY, mFrame.right - corner / 2, lineY, mLinePaint);
        // A hidden or detached view stops scheduling frames.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        // The signs of dx and dy turn both arms inward from whichever corner is drawn.
        canvas.drawLine(x, y, x + dx, y, mCornerPaint);
        canvas.drawLine(x, y, x, y + dy, mCornerPaint);
    }
}
