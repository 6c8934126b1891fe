/*
 * Draws the day cells of a single week row for the calendar library's WeekView, with the same
 * rules as the month cells: a filled circle for the selected day, a bottom dot for days with a
 * scheme, and text colored by future, selected, today or out-of-range state. No y is passed, so
 * every vertical position is measured from the top of the row. mBgPointPaint is shared by all
 * circles and dots, and each method sets its color right before it draws.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.ScreenUtil;

public class LongSeCustomWeekView extends WeekView {
    private int mRadius;//圆形半径
    private int mSelectedTextColor = 0xffffffff;//选中后文本颜色
    private float mLittlePointRadius;//本月小圆点半径
    private int mOtherMonthColor = Color.parseColor("#FFB2B2B2");//非当前月份文字颜色
    private int mCurrMonthTextColor = Color.parseColor("#FF333333");//当前月份文字颜色
    private Paint mBgPointPaint;//选中后的背景和本月中有记录的小圆点

    public LongSeCustomWeekView(Context context) {
        super(context);

        // These radii come from ScreenUtil.convertSp2px with 14 and 2, so they follow the
        // text-scale conversion rather than the cell size.
        mRadius = ScreenUtil.convertSp2px(getContext(),14);
        setBackgroundColor(0xffffffff);
        mLittlePointRadius = ScreenUtil.convertSp2px(getContext(),2);
        mBgPointPaint = new Paint();
        mBgPointPaint.setAntiAlias(true);
        mBgPointPaint.setStyle(Paint.Style.FILL);
        mBgPointPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The row has no y offset, so the circle is centered at half the item height.
        int cy =  mItemHeight / 2;
        mBgPointPaint.setColor(mSelectedPaint.getColor());
        canvas.drawCircle(cx, cy, mRadius, mBgPointPaint);
        // Returning true keeps onDrawScheme running for a selected day with a scheme.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The dot takes the selected color only for in-range days of the current month; all other
        // days get gray.
        if (calendar.isCurrentMonth() && isInRange(calendar)) {
            mBgPointPaint.setColor(mSelectedPaint.getColor());
        } else {
            mBgPointPaint.setColor(mOtherMonthColor);
        }
        // The dot touches the row's bottom edge: height 60 and radius 6 give a center at 54.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mLittlePointRadius, mLittlePointRadius, mBgPointPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float textY = mTextBaseLine;
        String day = String.valueOf(calendar.getDay());
        if(calendar.isCurrentDay() && MultiLanguageUtil.getLanguageSimple().equals("cn")){
            day = "今";
        }
        // Future days are tested before selection, so they stay gray even when selected.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            mOtherMonthTextPaint.setColor(mOtherMonthColor);
            canvas.drawText(day, cx, textY, mOtherMonthTextPaint);
        } else if (isSelected) {
            mCurMonthTextPaint.setColor(mSelectedTextColor);
            canvas.drawText(day, cx, textY, mCurMonthTextPaint);
        } else if (calendar.isCurrentDay()) {
            // Today, when not selected, gets a faint black circle (alpha 0x1A) behind white text.
            mBgPointPaint.setColor(Color.parseColor("#1A000000"));
            canvas.drawCircle(cx,   mItemHeight / 2.0F, mRadius, mBgPointPaint);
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
