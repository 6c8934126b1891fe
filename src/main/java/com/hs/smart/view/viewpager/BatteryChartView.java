/*
 * Draws a battery-level line chart: a five-band grid with dashed lines and a solid baseline,
 * percentage labels from 100% down to 0%, evenly spaced x labels, a filled polyline for the
 * levels, and a bubble marker for one touched point. onDraw recomputes the plot size from the view
 * size on each pass and then draws the layers in a fixed order, so later layers cover earlier
 * ones. Touch handling stores the x column nearest the finger in mShowPosition and requests a
 * redraw; drawDataPoint reads that index to draw the bubble, and lifting the finger clears it.
 * Sample data is shown until setChartData replaces it.
 */
package com.hs.smart.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class BatteryChartView extends View implements View.OnTouchListener {

    private Paint mLinePaint; // 横纵线画笔
    private Paint mTextPaint; // 文字画笔
    private Paint mFillPaint; // 渐变色画笔
    private Paint mCurvePaint; // 曲线画笔
    private Paint mDataCurvePaint; // 数据点竖线画笔
    private Paint mDataFillPaint; // 数据点内层圆圈画笔
    private Paint mDataRingPaint; // 数据点外层圆环画笔
    private Paint mRectFPaint; // 数据气泡框画笔
    private Paint mRectFTextPaint; // 数据气泡框文字画笔
    /**
     * Index of the point whose bubble is shown; -1 matches no loop index in drawDataPoint, so no
     * bubble is drawn.
     */
    private int mShowPosition = -1;
    /**
     * Margins in pixels, fixed when the view is built; the plot area is the view minus these, and
     * dpToPx works here because field initializers run after the View constructor has supplied
     * resources.
     */
    private final float marginLeft = dpToPx(30);
    private final float marginRight = dpToPx(20);
    private final float marginTop = dpToPx(28);
    private final float marginBottom = dpToPx(50);
    private float chartWidth;
    private float chartHeight;
    private int mHeight;
    /**
     * A level L maps to marginTop + (100 - L) * chartHeight / 100, so 100 sits on the top grid
     * line and 0 on the baseline; values outside 0..100 are not clamped and fall outside the plot
     * area.
     */
    private static final float maxValue = 100; // 电池电量最大值100%

    private List<Float> batteryLevels;
    private List<String> xDates;

    /**
     * Half-width, in raw pixels rather than dp, of the touch zone around each x position.
     */
    private static final int IDENTIFICATION_RANGE = 20;

    public BatteryChartView(Context context) {
        this(context, null);
    }

    public BatteryChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChartView();

    }

    private void initChartView() {
        setOnTouchListener(this);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#EDEDED"));
        mLinePaint.setStrokeWidth(dpToPx(1));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#9498A1"));
        mTextPaint.setTextSize(spToPx(10));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

        mRectFTextPaint = new Paint();
        mRectFTextPaint.setColor(Color.WHITE);
        mRectFTextPaint.setTextSize(spToPx(11));
        mRectFTextPaint.setTextAlign(Paint.Align.CENTER);
        mRectFTextPaint.setAntiAlias(true);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setColor(Color.parseColor("#E8F0FE"));
        mFillPaint.setAntiAlias(true);

        mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurvePaint.setStrokeWidth(dpToPx(2f));
        mCurvePaint.setColor(Color.parseColor("#24D196"));
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setAntiAlias(true);

        mDataCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataCurvePaint.setStrokeWidth(dpToPx(1f));
        mDataCurvePaint.setColor(Color.parseColor("#24D196"));
        mDataCurvePaint.setStyle(Paint.Style.STROKE);
        mDataCurvePaint.setAntiAlias(true);

        mDataFillPaint = new Paint();
        mDataFillPaint.setColor(Color.WHITE);
        mDataFillPaint.setStyle(Paint.Style.FILL);
        mDataFillPaint.setAntiAlias(true);

        mDataRingPaint = new Paint();
        mDataRingPaint.setColor(Color.parseColor("#24D196"));
        mDataRingPaint.setStyle(Paint.Style.STROKE);
        mDataRingPaint.setStrokeWidth(dpToPx(2f));
        mDataRingPaint.setAntiAlias(true);

        mRectFPaint = new Paint();
        mRectFPaint.setColor(Color.parseColor("#24D196"));
        mRectFPaint.setStyle(Paint.Style.FILL);
        mRectFPaint.setAntiAlias(true);

        // Default sample: 13 levels against 13 labels from 0 to 24, so each level sits above one
        // label.
        batteryLevels = Arrays.asList(70f, 80f, 51f, 64f, 50f, 100f, 40f, 80f, 55f, 90f, 80f, 20f, 90f);
        xDates = Arrays.asList("0", "2", "4", "6", "8", "10", "12", "14", "16", "18", "20", "22", "24");
    }

    /**
     * Points are placed at label positions, so a call with more levels than labels is ignored and
     * the old data stays; extra labels just leave the right end without points. Both lists are
     * kept by reference.
     */
    public void setChartData(List<Float> batteryLevels, List<String> xDates) {
        if (batteryLevels.size() > xDates.size()) {
            return;
        }
        this.batteryLevels = batteryLevels;
        this.xDates = xDates;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        mHeight = height;
        chartWidth = width - marginLeft - marginRight;
        // Recomputed on every draw; touch hit testing in onTouch uses whatever values the last
        // draw left here.
        chartHeight = height - marginTop - marginBottom;
        drawXYLine(canvas);
        drawYText(canvas);
        drawXText(canvas);
        drawCurve(canvas);
        drawDataPoint(canvas);
    }

    // 横纵线
    private void drawXYLine(Canvas canvas) {
        // Six lines split the plot into five bands that line up with the six y labels; indices 0
        // to 4 are dashed and index 5, the bottom, is solid.
        for (int i = 0; i < 6; i++) {
            float y = marginTop+i * chartHeight / 5;
            if (i == 5) {
                mLinePaint.setPathEffect(null);
                canvas.drawLine(marginLeft, y, marginLeft + chartWidth, y, mLinePaint);
            } else {
                mLinePaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
                canvas.drawLine(marginLeft, y, marginLeft + chartWidth, y, mLinePaint);
            }
        }
        // Clears the dash effect so the vertical axis is drawn solid.
        mLinePaint.setPathEffect(null);
        canvas.drawLine(marginLeft, marginTop, marginLeft, mHeight - marginBottom, mLinePaint);
    }

    // 绘制纵坐标文字
    private void drawYText(Canvas canvas) {
        String[] content = {"100%", "80%", "60%", "40%", "20%", "0%"};
        for (int i = 0; i < content.length; i++) {
            float y = marginTop + i * chartHeight / 5;
            // Labels are centered in the left margin; adding a third of the text size lowers the
            // baseline so the text looks centered on its grid line.
            canvas.drawText(content[i], marginLeft / 2, y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    // 绘制横坐标文字
    private void drawXText(Canvas canvas) {
        // Spacing comes from the label count, e.g. a 300px-wide plot with 13 labels gives a span
        // of 25px, placing label 12 at marginLeft + 300.
        float span = chartWidth / (xDates.size() - 1);

        for (int i = 0; i < xDates.size(); i++) {
            float x = marginLeft + i * span;
            float textBaselineY = marginTop + chartHeight + dpToPx(20);
            canvas.drawText(xDates.get(i), x, textBaselineY, mTextPaint);
        }
    }

    // 绘制曲线
    private void drawCurve(Canvas canvas) {
        if (batteryLevels.size() < 2) {
            return; // 数据点不足，无法绘制曲线
        }

        float span = chartWidth / (xDates.size() - 1);
        Path curvePath = new Path();
        Path fillPath = new Path();
        // Starts at the view height so any point lowers it; y1 ends as the smallest y, the highest
        // point, where the gradient begins.
        float y1 = getHeight();
        for (int i = 0; i < batteryLevels.size(); i++) {
            float x = marginLeft + i * span;
            float y = marginTop + (maxValue - batteryLevels.get(i)) * chartHeight / maxValue;
            if (y < y1) {
                y1 = y;
            }
            // The fill path starts on the baseline under the first point, follows the same points
            // as the curve, then drops to the baseline under the last point, so close() gives the
            // region between the line and the x axis.
            if (i == 0) {
                curvePath.moveTo(x, y); // 设置起始点
               // 填充区域的起始点（底部）
                fillPath. moveTo(x, marginTop + chartHeight);
                fillPath.lineTo(x, y); // 填充区域的第一个点
            } else {
                curvePath.lineTo(x, y); // 绘制到下一个点
                fillPath.lineTo(x, y); // 绘制到下一个点的顶部
            }
        }
        // 连接填充区域的底部，形成封闭区域
        fillPath.lineTo(marginLeft + (batteryLevels.size() - 1) * span, marginTop + chartHeight);
        fillPath.close();
        // 定义渐变颜色
        int[] colors = {Color.parseColor("#7724D196"), Color.parseColor("#00000000"), Color.parseColor("#00000000")}; // 从半透明绿色到透明的渐变
        float[] positions = {0.0f, 5.0f, 5.0f}; // 颜色的位置
        // The gradient runs vertically from the highest point to the plot bottom, so its first
        // color starts at the peak.
        LinearGradient linearGradient = new LinearGradient(0, y1, 0, getHeight() - marginBottom, colors, positions, Shader.TileMode.CLAMP);
        mFillPaint.setShader(linearGradient);
        // Fill is painted before the curve so the stroke stays on top of it.
        canvas.drawPath(fillPath, mFillPaint);
        canvas.drawPath(curvePath, mCurvePaint); // 绘制曲线
    }

    // 绘制数据点
    private void drawDataPoint(Canvas canvas) {
        float span = chartWidth / (xDates.size() - 1);
        for (int i = 0; i < batteryLevels.size(); i++) {
            float x = marginLeft + i * span;
            float y = marginTop + (maxValue - batteryLevels.get(i)) * chartHeight / maxValue;

            if (i == mShowPosition) {
                // The bubble is 38dp wide and centered on the point, spanning from 26dp to 6dp
                // above it, with the text baseline 12dp above the point.
                float bubbleCenterY = y - dpToPx(12); // 气泡文字基线Y坐标
                // The level is truncated toward zero for the label, e.g. 64.7 shows as 64%.
                int text = (int) (float) batteryLevels.get(i);

                // 绘制带圆角的矩形
                canvas.drawRoundRect(x - dpToPx(19), bubbleCenterY - dpToPx(14), x + dpToPx(19), bubbleCenterY + dpToPx(6), dpToPx(8), dpToPx(8), mRectFPaint);
                canvas.drawText(text + "%", x, bubbleCenterY, mRectFTextPaint);
                // 绘制竖线
                canvas.drawLine(x, mHeight - marginBottom, x, y, mDataCurvePaint);

                // 绘制小圆圈
                canvas.drawCircle(x, y, dpToPx(5), mDataFillPaint);
                //绘制小圆圈外层圆环
                canvas.drawCircle(x, y, dpToPx(5), mDataRingPaint);
            }
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * On DOWN and MOVE, scans label positions and selects the first whose x lies within
     * IDENTIFICATION_RANGE px of the finger, redrawing only when the selection changes. Example:
     * span 25 and marginLeft 60 put index 2 at 110, so a touch at 108 selects it. Touches between
     * zones keep the old selection, and an index with no level draws no bubble. UP clears the
     * selection; returning true consumes every event so the rest of the gesture keeps arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float span = (chartWidth) / (xDates.size() - 1);
                float x = ev.getX();
                for (int i = 0; i < xDates.size(); i++) {
                    float x1 = i * span + marginLeft;
                    if (x <= x1 + IDENTIFICATION_RANGE && x >= x1 - IDENTIFICATION_RANGE) {
                        if (mShowPosition != i) {
                            mShowPosition = i;
                            postInvalidate();
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mShowPosition = -1;
                postInvalidate();
                break;
        }
        return true;
    }
}
