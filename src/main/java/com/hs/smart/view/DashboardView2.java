/*
 * Draws one horizontal dashed line through the vertical middle of the view. init reads the line
 * color once, onMeasure sets the stroke thickness from the measured height, and onDraw rebuilds a
 * single-segment path on every frame.
 */
package com.hs.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.log.LogUtils;

/**
 * 绘制水平虚线
 */
public class DashboardView2 extends View {
    private Paint dashedPaint;


    public DashboardView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DashboardView2(Context context) {
        this(context, null);
    }

    public DashboardView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        int lineColor = Color.GRAY; // 默认线条颜色

        // Without attributes the color stays gray. With them, the DashedLineView android
        // background attribute is read, falling back to hs_common_line when that attribute is
        // absent; an exception is logged and leaves gray.
        if (attrs != null) {
            TypedArray array = null;
            try {
                array = getContext().obtainStyledAttributes(attrs, R.styleable.DashedLineView);
                lineColor = array.getColor(R.styleable.DashedLineView_android_background, getContext().getResources().getColor(R.color.hs_common_line));
            } catch (Exception e) {
                LogUtils.d(e.getMessage());
            } finally {
                if (array != null) {
                    array.recycle();
                }
            }
        }

        dashedPaint = new Paint();
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(lineColor);
        // Dashes and gaps are each 10 px, starting with a dash at x = 0.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    private Path mPath = new Path();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stroke is half the measured height, e.g. 4 px for an 8 px tall view, so the line
        // centered at height / 2 covers the middle half of the view.
        int with = getMeasuredHeight() / 2;
        dashedPaint.setStrokeWidth(with);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight() / 2;
        mPath.reset();
        mPath.moveTo(0, h);
        mPath.lineTo(w, h);
        canvas.drawPath(mPath, dashedPaint);
    }
}
