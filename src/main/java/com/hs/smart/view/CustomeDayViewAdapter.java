package com.hs.smart.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.savvi.rangedatepicker.CalendarCellView;
import com.savvi.rangedatepicker.DayViewAdapter;

/**
 * Day cells of the playback calendars: a centred day number of 36 dp, which the picker and
 * DateDecorator colour.
 */
public class CustomeDayViewAdapter implements DayViewAdapter {

    @Override
    public void makeCellView(CalendarCellView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, parent.getResources().getDisplayMetrics());
        parent.addView(textView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        parent.setDayOfMonthTextView(textView);
    }
}
