/*
 * Draws a horizontal track with pointNum evenly spaced stop dots and a draggable knob, and snaps
 * the knob to the nearest stop when the finger lifts. onSizeChanged derives all geometry from the
 * view size, and onDraw uses it, so nothing is drawn before the first layout. Touch input writes
 * event_x directly. Drawing clamps it so the knob stays inside the track, and ACTION_UP turns it
 * into a stop index reported through the callback.
 */
package com.aliyun.iot.ilop.mellaza.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hs.smart.log.LogUtils;

/**
 * Description :  水平滑动选择View
 */
public class HorScrollSelectView extends View {
    private static final String TAG = "HorScrollSelectView";
    private Paint bgPaint;
    private Paint smallPointPaint, bigPointPaint, midPointPaint;

    /**
     * Knob center x in pixels, written by touch, snapping, setCurPosition and the end clamp in
     * drawMovePoint.
     */
    private float event_x;
    private float event_y;

    private float bigCy;//整个大圆的y坐标[圆心]
    private float midRadiu;//大圆中圆的半径
    private float smallRadius;//小圆半径
    private int pointNum = 3;//设置针点3个
    private int smallPointPadding = 8;//小圆的padding
    private float space;//间隔
    /**
     * Selected stop index, kept so onSizeChanged can rebuild the knob x after layout or a resize.
     */
    private int curPosition;//当前选中的位置
    private float viewHeight;
    private float viewWidth;
    private IHorScrollSelectViewCallback callback;

    public HorScrollSelectView(Context context) {
        this(context, null);
    }

    public HorScrollSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorScrollSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#EFEFF4"));

        smallPointPaint = new Paint();
        smallPointPaint.setAntiAlias(true);
        smallPointPaint.setColor(Color.parseColor("#C4C4C4"));

        midPointPaint = new Paint();
        midPointPaint.setAntiAlias(true);
        midPointPaint.setColor(Color.parseColor("#000000"));

        bigPointPaint = new Paint();
        bigPointPaint.setAntiAlias(true);
        bigPointPaint.setColor(Color.parseColor("#C4C4C4"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        bigCy = viewHeight / 2;
        // Stops split the width into pointNum - 1 gaps, e.g. width 300 with 3 points gives space
        // 150 and stops at 0, 150 and 300.
        space = viewWidth / (pointNum - 1);
        event_x = curPosition * space;
        // A quarter of the height minus the padding, e.g. height 80 gives a dot radius of 12 and a
        // knob inner radius of about 22.9.
        smallRadius = viewHeight / 2 / 2 - smallPointPadding;
        midRadiu = viewHeight / 3.5f;
        invalidate();
        LogUtils.i("ACTION_UP: onSizeChanged =》space" + space);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewHeight == 0 || viewWidth == 0) {
            return;
        }
        drawBgRoundRect(canvas, bigCy);
        if (pointNum >= 2) {
            drawBgPoints(canvas);
            drawMovePoint(canvas);
        }
    }

    /**
     * 绘制移动的圆点
     */
    private void drawMovePoint(Canvas canvas) {
        // The knob's outer radius equals bigCy, so near either end its center is pinned bigCy from
        // the edge; with height 80 and width 300, any x above 252 is drawn at 260.
        if (isRightPoint(bigCy)) {
            event_x = viewWidth - bigCy;
        } else if (isLeftPoint(bigCy)) {
            event_x = bigCy;
        }
        canvas.drawCircle(event_x, bigCy, bigCy, bigPointPaint);
        canvas.drawCircle(event_x, bigCy, midRadiu, midPointPaint);
    }

    /**
     * 绘制3个小圆点
     */
    private void drawBgPoints(Canvas canvas) {
        for (int i = 0; i < pointNum; i++) {
            if (i == 0) {
                // End dots are inset by their radius plus padding so they sit inside the rounded
                // track rather than at its very edge.
                canvas.drawCircle(i * space + smallRadius + smallPointPadding, viewHeight / 2, smallRadius, smallPointPaint);
            } else if (i == pointNum - 1) {
                canvas.drawCircle(i * space - smallRadius - smallPointPadding, viewHeight / 2, smallRadius, smallPointPaint);
            } else {
                canvas.drawCircle(i * space, viewHeight / 2, smallRadius, smallPointPaint);
            }
        }
    }

    /**
     * 在左边
     */
    private boolean isLeftPoint(float cy) {
        if ((event_x - cy - smallPointPadding) < 0) {
            return true;
        }
        return false;
    }

    /**
     * 在右边
     */
    private boolean isRightPoint(float cy) {
        if ((event_x + cy + smallPointPadding) > viewWidth) {
            return true;
        }
        return false;
    }

    /**
     * 绘制圆角矩形
     */
    private void drawBgRoundRect(Canvas canvas, float cy) {
        RectF rf = new RectF();
        rf.left = 0;
        rf.right = viewWidth;
        // The track covers the middle half of the height, and a corner radius of the full height
        // rounds its ends completely.
        rf.top = viewHeight / 4;
        rf.bottom = viewHeight - rf.top;
        canvas.drawRoundRect(rf, viewHeight, viewHeight, bgPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Position is recorded for every action, so a move redraws the knob under the finger.
        event_x = event.getX();
        event_y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (callback != null){
                    callback.onDownView();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int position;
                // End zones are tested first with the same bounds as drawMovePoint, so a release
                // near an edge selects the first or last stop.
                if (isRightPoint(bigCy)) {
                    position = pointNum - 1;
                } else if (isLeftPoint(bigCy)) {
                    position = 0;
                } else {
                    position = getPositon();
                }
                curPosition = position;
                // Snaps x to the stop's exact pixel, and onDraw then re-applies the end clamp for
                // the outer stops.
                event_x = position * space;
                LogUtils.i("ACTION_UP:" + event_x + " 第" + (position + 1) + "个");
                invalidate();

                if (callback != null){
                    callback.onUpView(position);
                }
                break;
        }
        return true;
    }


    /**
     * 设置当前的位置
     */
    public void setCurPosition(int position) {
        LogUtils.d("motionDetectValue","setCurPosition=>"+position);
        // Out-of-range indexes are clamped to 0..pointNum-1. Before layout space is 0, so x stays
        // 0 until onSizeChanged recomputes it from curPosition.
        if (position < 0) {
            position = 0;
        }

        if (position > pointNum - 1) {
            position = pointNum - 1;
        }

        curPosition = position;
        event_x = position * space;
        invalidate();

        LogUtils.i("ACTION_UP: setCurPosition" + event_x + " 第" + (position + 1) + "个 =》space" + space);
    }

    /**
     * 获取点击的位置
     */
    private int getPositon() {
        try {
            for (int i = 0; i < pointNum; i++) {
                // Stop i owns the band from half a gap before it to half a gap after; with space
                // 150, x 200 falls in 75..225 and returns 1. A shared boundary goes to the lower
                // index, and x outside every band returns 0.
                float x = (i - 0.5f) * space;
                if (event_x >= x && event_x <= x + space) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setCallback(IHorScrollSelectViewCallback callback) {
        this.callback = callback;
    }

    public void removeCallback(){
        this.callback = null;
    }


    /**
     * onDownView fires on touch down, and onUpView receives the snapped index on release.
     */
    public interface IHorScrollSelectViewCallback {
        void onUpView(int position);
        void onDownView();
    }
}
