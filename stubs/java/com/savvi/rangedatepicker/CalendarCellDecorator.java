// Stand-in for the savvi rangedatepicker library (not served by any registry): only the members this app calls.
package com.savvi.rangedatepicker;

import java.util.Date;

/**
 * Lets the app restyle a day cell of CalendarPickerView. It is called each time a cell is bound,
 * after the picker has set the cell's own state (selectable, selected, today, current month).
 */
public interface CalendarCellDecorator {
    void decorate(CalendarCellView cellView, Date date);
}
