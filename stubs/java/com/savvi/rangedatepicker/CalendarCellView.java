// Stand-in for the savvi rangedatepicker library (not served by any registry): only the members this app calls.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One day cell of CalendarPickerView. The picker sets its state before the decorators run; a
 * decorator may change whether the day is selectable. Whether the cell is the selected day is the
 * View's own isSelected().
 */
public class CalendarCellView extends FrameLayout {

    private TextView dayOfMonthTextView;
    private boolean selectable;
    private boolean currentMonth;
    private boolean today;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    /** Whether a tap on this cell selects its day. */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Whether the day belongs to the month block the cell is in (other days are left blank). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isToday() {
        return today;
    }

    void setToday(boolean today) {
        this.today = today;
    }
}
