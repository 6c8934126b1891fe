/*
 * Clips the image's drawing to a path rebuilt on each draw. When mRadius is negative the path is a
 * circle centred in the view, with the smaller side as its diameter; otherwise it is a rectangle
 * of the view's size with mRadius corners. The clip covers only super.onDraw, and the canvas is
 * restored afterwards.
 */
package com.aliyun.iot.ilop.mellaza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.xc.lvision.R;

/**
 * An image with round corners: app:roundImageRadius gives the corner radius; without it the
 * image is cut to a circle (the user head).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /** Negative: a circle. */
    private final float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // The default -1 marks an unset attribute; an explicit 0 gives square corners, not a
        // circle.
        mRadius = a.getDimension(R.styleable.RoundImageView_roundImageRadius, -1f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        mRect.set(0, 0, w, h);
        mPath.reset();
        if (mRadius < 0) {
            // A 200 by 100 view gets a circle of radius 50 centred at (100, 50); the rest of the
            // image is not drawn.
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // Restoring to the saved count keeps the clip from affecting anything drawn after the
        // image.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
