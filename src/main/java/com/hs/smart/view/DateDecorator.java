package com.hs.smart.view;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.savvi.rangedatepicker.CalendarCellDecorator;
import com.savvi.rangedatepicker.CalendarCellView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks the playback calendar's days that have recordings: their numbers are drawn in the main
 * colour. Without default clickability, days without recordings also become unselectable.
 */
public class DateDecorator implements CalendarCellDecorator {

    private static final int NO_DATA_TEXT_COLOR = Color.parseColor("#FFBDBDBD");

    /** Local midnight, in milliseconds, of every day with recordings. */
    private final Set<Long> mDaysWithData = new HashSet<>();
    private boolean mDefaultClickable;

    public void setDefaultClickable(boolean defaultClickable) {
        mDefaultClickable = defaultClickable;
    }

    /** Replaces the marked days; the picker shows the change once its decorators are set again. */
    public void changeHasDataView(List<Date> dates) {
        mDaysWithData.clear();
        if (dates != null) {
            for (Date date : dates) {
                if (date != null) {
                    mDaysWithData.add(dayStart(date));
                }
            }
        }
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        TextView text = cellView.getDayOfMonthTextView();
        boolean hasData = mDaysWithData.contains(dayStart(date));
        if (!hasData && !mDefaultClickable) {
            cellView.setSelectable(false);
            if (text != null && !cellView.isSelected()) {
                text.setTextColor(NO_DATA_TEXT_COLOR);
            }
        }
        if (hasData && text != null && !cellView.isSelected()) {
            text.setTextColor(ContextCompat.getColor(cellView.getContext(), R.color.app_main_color));
        }
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
