/*
 * Lays out an hour wheel and a minute wheel that share the width equally, with a colon between
 * them. A Calendar keeps the date of the last time set. setTimeMillis moves both wheels to that
 * calendar's hour and minute. Any wheel change writes both wheel values back into the same
 * calendar and reports its milliseconds, with seconds and milliseconds zero.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.timePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A time of day picker: wheels for the hour (00-23) and the minute (00-59). Turning a wheel
 * reports the picked time as milliseconds: the day of the time last set (today by default) at
 * the picked hour and minute.
 */
public class PickTimeView extends LinearLayout {

    /**
     * Hours and minutes, the only kind of picker the app shows.
     */
    public static final int TYPE_PICK_TIME = 2;

    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private final Calendar mCalendar = Calendar.getInstance();
    private int mViewType = TYPE_PICK_TIME;
    private onSelectedChangeListener mListener;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Locale.US keeps ASCII digits whatever the device locale, and %02d pads, so 7 shows as
        // "07".
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.US, "%02d", value);

        mHourPicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mHourPicker.setFormatter(twoDigits);
        // Keeps the wheel's inner text field from taking focus, so values are picked by scrolling
        // rather than typed.
        mHourPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        mMinutePicker.setFormatter(twoDigits);
        mMinutePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setGravity(Gravity.CENTER);

        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(mHourPicker, lp);
        addView(colon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mMinutePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> notifySelected();
        mHourPicker.setOnValueChangedListener(changed);
        mMinutePicker.setOnValueChangedListener(changed);
        // The wheels start at the current hour and minute, and the calendar holds today's date.
        setTimeMillis(System.currentTimeMillis());
    }

    /**
     * TYPE_PICK_TIME (2): hours and minutes.
     */
    public void setViewType(int type) {
        mViewType = type;
    }

    /**
     * Shows the hour and minute of timeMillis (a time of 0 shows 00:00 of today).
     */
    public void setTimeMillis(long timeMillis) {
        // A value of 0 or below gives 00:00 of today.
        if (timeMillis > 0) {
            mCalendar.setTimeInMillis(timeMillis);
        } else {
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
        }
        // Zeroing seconds and milliseconds makes every reported time a whole minute.
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // NumberPicker.setValue does not call the value-change listener, so setting a time reports
        // nothing.
        mHourPicker.setValue(mCalendar.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(mCalendar.get(Calendar.MINUTE));
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.mListener = listener;
    }

    private void notifySelected() {
        // The date stays the one last set. For example, after setting 23:50 on some day, picking
        // 00:10 reports 00:10 of that same day, not of the next day.
        mCalendar.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
        mCalendar.set(Calendar.MINUTE, mMinutePicker.getValue());
        if (mListener != null) {
            mListener.onSelected(this, mCalendar.getTimeInMillis());
        }
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
