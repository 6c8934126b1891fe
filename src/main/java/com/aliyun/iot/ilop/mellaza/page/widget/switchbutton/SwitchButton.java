/*
 * Draws a switch whose look depends only on mPosition, a float from 0 to 1. mPosition blends the
 * track from grey to the main colour and slides the knob along the track. setChecked changes
 * mChecked at once and then animates mPosition over 200 ms, or sets it directly when the view is
 * not yet laid out. isChecked and the listener therefore see the new state before the animation
 * ends. Taps call the same setChecked, so a tap and a call from code behave alike.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.xc.lvision.R;

/**
 * An on/off switch: a rounded track in the main colour when on, grey when off, with a white knob
 * that slides over. A tap toggles it; a change (by tap or setChecked) is reported to the
 * listener.
 */
public class SwitchButton extends View {

    private static final int COLOR_OFF = Color.parseColor("#E3E4E7");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mOnColor;
    private boolean mChecked;
    /** 0 = knob at the left (off), 1 = at the right (on). */
    private float mPosition;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnColor = ContextCompat.getColor(context, R.color.app_main_color);
        setClickable(true);
        setOnClickListener(v -> setChecked(!mChecked));
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again returns here: it starts no animation and makes no
        // listener call, so a listener that sets the same value does not loop.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        if (mAnimator != null) {
            // The new animation starts from the current mPosition, so a quick second tap reverses
            // the knob from mid-track instead of jumping to an end.
            mAnimator.cancel();
        }
        // Before the view is attached and laid out there is nothing on screen to animate, so the
        // knob is placed at its end position directly.
        if (isAttachedToWindow() && isLaidOut()) {
            mAnimator = ValueAnimator.ofFloat(mPosition, checked ? 1f : 0f).setDuration(200L);
            mAnimator.addUpdateListener(a -> {
                mPosition = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mPosition = checked ? 1f : 0f;
            invalidate();
        }
        if (mListener != null) {
            // Called for changes made in code as well as for taps.
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48 × 28 dp. resolveSize uses it unless the parent's spec fixes the
        // size or caps it lower.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(blend(COLOR_OFF, mOnColor, mPosition));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // At a height of 28 dp the track radius is 14 dp and the inset is 2.24 dp, giving a knob
        // radius of 11.76 dp.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // The knob centre runs from left + radius at 0 to left + w − radius at 1. For a 48 × 28
        // view without padding that is 14 to 34.
        float cx = left + radius + (w - 2 * radius) * mPosition;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }

    private static int blend(int from, int to, float t) {
        // Each channel is interpolated linearly and truncated, so t = 0.5 gives the midpoint of
        // each channel rounded down.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
