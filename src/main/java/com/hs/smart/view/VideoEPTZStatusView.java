package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows where the electronic pan of the live picture points: a half-circle dial from -90 (far
 * left) through 0 (straight ahead) to 90 degrees (far right), with a pointer at the current angle.
 */
public class VideoEPTZStatusView extends View {

    private final Paint mDialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mDegree;

    public VideoEPTZStatusView(Context context) {
        this(context, null);
    }

    public VideoEPTZStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEPTZStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mDialPaint.setStyle(Paint.Style.STROKE);
        mDialPaint.setStrokeWidth(2 * density);
        mDialPaint.setColor(Color.parseColor("#99FFFFFF"));
        mPointerPaint.setStyle(Paint.Style.STROKE);
        mPointerPaint.setStrokeWidth(3 * density);
        mPointerPaint.setStrokeCap(Paint.Cap.ROUND);
        mPointerPaint.setColor(Color.WHITE);
    }

    /** The pan angle in degrees; values beyond +-90 are clamped. */
    public void changeDegree(int degree) {
        mDegree = Math.max(-90, Math.min(90, degree));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mDialPaint.getStrokeWidth();
        // The dial's centre sits on the bottom edge; its radius fits the width and the height.
        float radius = Math.min(getWidth() / 2f, getHeight()) - half;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - half;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mRect, 180, 180, false, mDialPaint);
        double angle = Math.toRadians(mDegree - 90);
        canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle)),
                (float) (cy + radius * Math.sin(angle)), mPointerPaint);
    }
}
