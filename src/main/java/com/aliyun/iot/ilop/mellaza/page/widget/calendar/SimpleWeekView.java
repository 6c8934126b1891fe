/*
 * Draws the day cells of a single week row with the library's paints. It follows the same rules as
 * SimpleMonthView, but with no y offset, so vertical positions are measured from the row's top.
 * mRadius is set in onPreviewHook to a third of the smaller cell side. mSchemePaint is shared by
 * the scheme dot and by the today ring, which is stroked, so branches set its style before
 * drawing.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.hs.smart.util.MultiLanguageUtil;

public class SimpleWeekView extends WeekView {

    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }


    @Override
    protected void onPreviewHook() {
        // A cell 100 wide and 75 high gives min 75 and a radius of 25.
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // This dot is centered 12 pixels above the row bottom, while the dot drawn for a selected
        // day in onDrawText is 8 pixels above it, so the two sit at different heights.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - 12, 8, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float  baselineY = mTextBaseLine;
        int cx =x + mItemWidth / 2;
        String day = String.valueOf(calendar.getDay());
        if(calendar.isCurrentDay() && MultiLanguageUtil.getLanguageSimple().equals("cn")){
            day = "今";
        }
        if (isSelected) {
            canvas.drawText(day, cx, baselineY, mSelectTextPaint);
            // Needed because onDrawSelected returns false, so the library does not call
            // onDrawScheme for a selected day.
            if (hasScheme) {
                int centerX = x + mItemWidth / 2;
                int centerY = mItemHeight - 8;
                mSchemePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, 8, mSchemePaint);
            }
        } else if (hasScheme) {
            // The today paint takes priority, then the scheme paint for current-month days, then
            // the other-month paint.
            canvas.drawText(day, cx, mTextBaseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            if (calendar.isCurrentDay()) {
                int centerX = x + mItemWidth / 2;
                int centerY = mItemHeight / 2;
                mSchemePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY, mRadius, mSchemePaint);
            }
        } else {
            if (calendar.isCurrentDay()) {
                canvas.drawText(day, cx, mTextBaseLine, mCurDayTextPaint);
                int centerX = x + mItemWidth / 2;
                int centerY = mItemHeight / 2;
                mSchemePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY, mRadius, mSchemePaint);
            } else if (calendar.isCurrentMonth()) {
                // A future day in the current month gets the other-month paint.
                if(calendar.getTimeInMillis()>System.currentTimeMillis()){
                    canvas.drawText(day, cx, baselineY, mOtherMonthTextPaint);
                }else {
                    canvas.drawText(day, cx, mTextBaseLine, mCurMonthTextPaint);
                }
            } else {
                canvas.drawText(day, cx, mTextBaseLine, mOtherMonthTextPaint);
            }
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        // Returning false keeps the library from calling onDrawScheme for the selected day.
        return false;
    }
}
