// Stand-in for the haibin CalendarView library (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws one week (Sunday to Saturday) as a single row. CalendarView stacks these rows to show a
 * month, or shows just one of them when its CalendarLayout is shrunk. Subclasses draw each day.
 */
public abstract class WeekView extends BaseView {

    /** The Sunday this row starts on. */
    private java.util.Calendar mWeekStart;

    public WeekView(Context context) {
        super(context);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SUNDAY);
        mWeekStart = c;
    }

    void setWeekStart(java.util.Calendar weekStart) {
        mWeekStart = (java.util.Calendar) weekStart.clone();
        invalidate();
    }

    /** Whether the week holds the given day. */
    boolean contains(Calendar day) {
        for (int i = 0; i < 7; i++) {
            if (getDay(0, i).equals(day)) {
                return true;
            }
        }
        return false;
    }

    @Override
    int getRowCount() {
        return 1;
    }

    @Override
    Calendar getDay(int row, int column) {
        java.util.Calendar c = (java.util.Calendar) mWeekStart.clone();
        c.add(java.util.Calendar.DAY_OF_MONTH, column);
        Calendar day = Calendar.from(c);
        day.setCurrentMonth(mHost != null && day.sameMonth(mHost.getShownMonth()));
        return day;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            // The scheme mark goes over the selected background only when onDrawSelected asks for it.
            if (onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    /** Draws the selected day's background; returns true to have the scheme mark drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the mark of a day listed in setSchemeDate. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the day's text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
