// Stand-in for the savvi rangedatepicker library (not served by any registry): only the members this app calls.
package com.savvi.rangedatepicker;

/**
 * Builds the content of a day cell: it adds its views to the given (empty) cell and must hand the
 * day-number TextView to CalendarCellView.setDayOfMonthTextView.
 */
public interface DayViewAdapter {
    void makeCellView(CalendarCellView parent);
}
