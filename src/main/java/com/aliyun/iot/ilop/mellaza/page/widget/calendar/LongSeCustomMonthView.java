/*
 * Draws each day cell of a month grid for the calendar library's MonthView. The selected day gets
 * a filled circle, days with a scheme get a small dot at the bottom, and the day number is colored
 * by whether the day is in the future, selected, today or outside the allowed range. The library
 * calls onDrawSelected, onDrawScheme and onDrawText for each cell, passing the cell's top-left x
 * and y. One Paint, mBgPointPaint, is shared by every circle and dot, so each method sets its
 * color just before drawing.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.ScreenUtil;

public class LongSeCustomMonthView extends MonthView {
    private int mRadius;//圆形半径
    private int mSelectedTextColor = 0xffffffff;//选中后文本颜色
    private float mLittlePointRadius;//本月小圆点半径
    private int mOtherMonthColor = Color.parseColor("#FFB2B2B2");//非当前月份文字颜色
    private int mCurrMonthTextColor = Color.parseColor("#FF333333");//当前月份文字颜色
    private Paint mBgPointPaint;//选中后的背景和本月中有记录的小圆点

    public LongSeCustomMonthView(Context context) {
        super(context);
        // Radii are fixed in dp, so the selected circle is 28dp across whatever the cell size; it
        // does not shrink with the cell.
        mRadius = ScreenUtil.convertDp2Px(getContext(),14);
        setBackgroundColor(0xffffffff);
        mLittlePointRadius = ScreenUtil.convertDp2Px(getContext(),2);
        mBgPointPaint = new Paint();
        mBgPointPaint.setAntiAlias(true);
        mBgPointPaint.setStyle(Paint.Style.FILL);
        mBgPointPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onPreviewHook() {

    }



    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        mBgPointPaint.setColor(mSelectedPaint.getColor());
        canvas.drawCircle(cx, cy, mRadius, mBgPointPaint);
        // Returning true lets the library also call onDrawScheme for a selected day that has a
        // scheme, so its dot is still drawn.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (calendar.isCurrentMonth() && isInRange(calendar)) {
            mBgPointPaint.setColor(mSelectedPaint.getColor());
        } else {
            mBgPointPaint.setColor(mOtherMonthColor);
        }
        // The dot's center sits one dot radius above the cell's bottom edge, so the dot touches
        // the bottom: a cell 60 high at y = 0 with radius 6 puts the center at 54.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mLittlePointRadius, mLittlePointRadius, mBgPointPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float textY = mTextBaseLine + y;
        String day = String.valueOf(calendar.getDay());
        if(calendar.isCurrentDay() && MultiLanguageUtil.getLanguageSimple().equals("cn")){
            day = "今";
        }
        // The future test comes first, so a future day keeps gray text even when selected,
        // although its circle is still drawn.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            mOtherMonthTextPaint.setColor(mOtherMonthColor);
            canvas.drawText(day, cx, textY, mOtherMonthTextPaint);
        } else if (isSelected) {
            mCurMonthTextPaint.setColor(mSelectedTextColor);
            canvas.drawText(day, cx, textY, mCurMonthTextPaint);
        } else if (calendar.isCurrentDay()) {
            // Today, when not selected, gets a black circle at alpha 0x1A behind white text.
            mBgPointPaint.setColor(Color.parseColor("#1A000000"));
            canvas.drawCircle(cx, y + mItemHeight / 2.0F, mRadius, mBgPointPaint);
            mCurMonthTextPaint.setColor(mSelectedTextColor);
            canvas.drawText(day, cx, textY, mCurMonthTextPaint);
        } else if (!isInRange(calendar)) {
            mCurMonthTextPaint.setColor(mOtherMonthColor);
            canvas.drawText(day, cx, textY, mCurMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(mCurrMonthTextColor);
            canvas.drawText(day, cx, textY, mCurMonthTextPaint);
        }
    }

}
