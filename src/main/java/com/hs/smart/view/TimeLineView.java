/*
 * Draws a 24-hour timeline as a thin horizontal centre line, overlaid with thicker coloured
 * segments for each time range passed to setSection. Width and height are cached in onLayout and
 * read by both drawing helpers, so drawing depends on layout having run first.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.common.R;

import java.util.List;

/**
 * Description：时间轴View
 */
public class TimeLineView extends View {

    private float mWidth;
    private float mHeight;

    private Paint mLinePaint;
    private Paint mTimePaint;

    private List<String> mSection;


    public TimeLineView(Context context) {
        this(context,null);
    }
    /**
     * postInvalidate queues a redraw and can be called from a thread other than the UI thread.
     */
    public void setSection(List<String> mSection) {
        this.mSection = mSection;
        postInvalidate();
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(getContext().getColor(R.color.hs_common_line));
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTimePaint = new Paint();
        mTimePaint.setAntiAlias(true);
        mTimePaint.setColor(getContext().getColor(R.color.app_main_color));
        mTimePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // These cached sizes feed every x and stroke calculation in drawCenterLine and drawTime.
        mWidth = getWidth();
        mHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCenterLine(canvas);
        drawTime(canvas);
    }

    private void drawCenterLine(Canvas canvas){

        // The base line's thickness is one fifteenth of the view height, so it scales with the
        // view.
        mLinePaint.setStrokeWidth(mHeight / 15);
        canvas.drawLine(0f,mHeight/2f,mWidth,mHeight/2f,mLinePaint);
    }

    private void drawTime(Canvas canvas){
        // Segments are stroked at 70% of the view height, so they draw as a thick band over the
        // thinner centre line.
        mTimePaint.setStrokeWidth(mHeight * 0.7f);
        if(mSection != null){
            for(int i = 0;i < mSection.size();i++){
                String str = mSection.get(i);
                // Each entry must be "start-end" in whole seconds of the day. A missing dash or a
                // non-numeric part throws while drawing.
                String item[] = str.split("-");
                int startTime =  Integer.parseInt(item[0]);
                int endTime = Integer.parseInt(item[1]);
                // Seconds are mapped linearly onto the width, with 86400 seconds spanning it. For
                // example, "3600-7200" on a 480 px view draws from x 20 to x 40.
                canvas.drawLine(mWidth * (startTime / (24 * 60 * 60f)), mHeight / 2f,
                        mWidth * (endTime / (24 * 60 * 60f)),mHeight / 2f ,mTimePaint);
            }
        }
    }
}
