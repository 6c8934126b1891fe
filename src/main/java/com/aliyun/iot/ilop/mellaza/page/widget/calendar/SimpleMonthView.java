/*
 * Draws month cells using the library's own paints. The selected day gets a circle in
 * mSelectedPaint, today gets a stroked ring, days with a scheme get a dot of radius 8 near the
 * bottom, and future days of the current month use the other-month text paint. mRadius is set in
 * onPreviewHook to a third of the smaller cell side. mSchemePaint is switched between FILL and
 * STROKE by different branches, so each drawing step sets the style it needs.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.hs.smart.util.MultiLanguageUtil;

public class SimpleMonthView extends MonthView {

    private int mRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }


    @Override
    protected void onPreviewHook() {
        // For example, a cell 120 wide and 90 high gives min 90 and a radius of 30.
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Reset to FILL because the today branches of onDrawText leave the paint in STROKE.
        mSchemePaint.setStyle(Paint.Style.FILL);
        // A radius of 8 centered 8 pixels above the bottom makes the dot touch the cell's bottom
        // edge.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 8, 8, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        String day = String.valueOf(calendar.getDay());
        if(calendar.isCurrentDay() && MultiLanguageUtil.getLanguageSimple().equals("cn")){
            day = "今";
        }
        if (isSelected) {
            canvas.drawText(day, cx, baselineY, mSelectTextPaint);
            // onDrawSelected returns false, which makes the library skip onDrawScheme for a
            // selected day, so the dot is drawn here instead.
            if (hasScheme) {
                int centerX = x + mItemWidth / 2;
                int centerY = y + mItemHeight - 8;
                mSchemePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, 8, mSchemePaint);
            }
        } else if (hasScheme) {
            // The today paint wins over the scheme paint, and days of other months keep the
            // other-month paint even when they have a scheme.
            canvas.drawText(day, cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            if (calendar.isCurrentDay()) {
                int centerX = x + mItemWidth / 2;
                int centerY = y + mItemHeight / 2;
                mSchemePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY, mRadius, mSchemePaint);
            }
        } else {
            if (calendar.isCurrentDay()) {
                canvas.drawText(day, cx, baselineY, mCurDayTextPaint);
                int centerX = x + mItemWidth / 2;
                int centerY = y + mItemHeight / 2;
                mSchemePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY, mRadius, mSchemePaint);
            } else if (calendar.isCurrentMonth()) {
                // Future days of the current month are drawn with the same paint as days of other
                // months.
                if(calendar.getTimeInMillis()>System.currentTimeMillis()){
                    canvas.drawText(day, cx, baselineY, mOtherMonthTextPaint);
                }else {
                    canvas.drawText(day, cx, baselineY, mCurMonthTextPaint);
                }
            } else {
                canvas.drawText(day, cx, baselineY, mOtherMonthTextPaint);
            }
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        // False suppresses onDrawScheme for this day; onDrawText draws the scheme dot instead.
        return false;
    }
}
