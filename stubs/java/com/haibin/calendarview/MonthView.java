// Stand-in for the haibin CalendarView library (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws the weeks of one month as a grid, Sunday first; the leading and trailing days of the
 * neighbouring months fill the first and last rows. Subclasses draw each day.
 */
public abstract class MonthView extends BaseView {

    private int mYear;
    private int mMonth;
    private int mRowCount = 6;

    public MonthView(Context context) {
        super(context);
        Calendar today = Calendar.today();
        setMonth(today.getYear(), today.getMonth());
    }

    /** Shows the given month (1-based). */
    void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar first = firstOfMonth();
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        mRowCount = (lead + days + 6) / 7;
        requestLayout();
        invalidate();
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return c;
    }

    @Override
    int getRowCount() {
        return mRowCount;
    }

    @Override
    Calendar getDay(int row, int column) {
        java.util.Calendar c = firstOfMonth();
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - lead);
        Calendar day = Calendar.from(c);
        day.setCurrentMonth(day.getYear() == mYear && day.getMonth() == mMonth);
        return day;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onLoopStart(x, y);
        if (isSelected) {
            // The scheme mark goes over the selected background only when onDrawSelected asks for it.
            if (onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /** Called before each day is drawn, with the cell's top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selected day's background; returns true to have the scheme mark drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day listed in setSchemeDate. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
