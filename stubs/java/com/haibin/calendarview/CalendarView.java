// Stand-in for the haibin CalendarView library (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar built from week rows. The class given to setWeekBar (a WeekView subclass)
 * draws each row. It shows the whole month of the current anchor day, or only the anchor's week
 * while its CalendarLayout is shrunk. A tap selects a day, a horizontal swipe moves to the next or
 * previous month (a week when shrunk).
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private Class<?> mWeekViewClass;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;
    private final Map<String, Calendar> mSchemes = new HashMap<>();

    private Calendar mSelected = Calendar.today();
    /** The day whose month (or week, when shrunk) is shown. */
    private Calendar mAnchor = Calendar.today();
    private boolean mWeekMode;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the WeekView subclass (with a (Context) constructor) that draws the rows. */
    public void setWeekBar(Class<?> cls) {
        if (cls == null || !WeekView.class.isAssignableFrom(cls) || cls.equals(mWeekViewClass)) {
            return;
        }
        mWeekViewClass = cls;
        rebuildRows();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Marks the given days; the map is keyed by Calendar.toString(). Replaces earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            mSchemes.putAll(schemes);
        }
        invalidateRows();
    }

    /** Shows and selects today. */
    public void scrollToCurrent() {
        Calendar today = Calendar.today();
        mSelected = today;
        moveAnchor(today);
        invalidateRows();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(today, false);
        }
    }

    Calendar getSelected() {
        return mSelected;
    }

    Calendar getShownMonth() {
        return mAnchor;
    }

    Calendar getScheme(Calendar day) {
        return mSchemes.get(day.toString());
    }

    /** Called by CalendarLayout: true shows only the anchor's week. */
    void setWeekMode(boolean weekMode) {
        if (mWeekMode != weekMode) {
            mWeekMode = weekMode;
            if (weekMode && mAnchor.sameMonth(mSelected)) {
                // Shrinking keeps the selected day in view when it is in the shown month.
                mAnchor = mSelected;
            }
            rebuildRows();
        }
    }

    void onDayClick(Calendar day) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        mSelected = day;
        moveAnchor(day);
        invalidateRows();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, true);
        }
    }

    /** Moves the shown month/week to the given day, telling the listener when the month changes. */
    private void moveAnchor(Calendar day) {
        boolean monthChanged = !mAnchor.sameMonth(day);
        boolean rebuild = monthChanged || mWeekMode;
        mAnchor = day;
        if (rebuild) {
            rebuildRows();
        }
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
    }

    private void swipe(int direction) {
        java.util.Calendar c = mAnchor.toJavaCalendar();
        if (mWeekMode) {
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.add(java.util.Calendar.MONTH, direction);
        }
        moveAnchor(Calendar.from(c));
    }

    /** Recreates the week rows for the anchor's month; in week mode only the anchor's row is shown. */
    private void rebuildRows() {
        removeAllViews();
        if (mWeekViewClass == null) {
            return;
        }
        java.util.Calendar first = mAnchor.toJavaCalendar();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rows = (lead + days + 6) / 7;
        java.util.Calendar weekStart = (java.util.Calendar) first.clone();
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < rows; i++) {
            WeekView row = newWeekView();
            if (row == null) {
                return;
            }
            row.mHost = this;
            row.setWeekStart(weekStart);
            if (mWeekMode && !row.contains(mAnchor)) {
                row.setVisibility(GONE);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            weekStart.add(java.util.Calendar.DAY_OF_MONTH, 7);
        }
    }

    private WeekView newWeekView() {
        try {
            return (WeekView) mWeekViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create week view " + mWeekViewClass.getName(), e);
        }
    }

    private void invalidateRows() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mSwiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mSwiping) {
                    // A swipe to the left shows what comes next.
                    swipe(ev.getX() < mDownX ? 1 : -1);
                }
                mSwiping = false;
                return true;
            default:
                mSwiping = false;
                return true;
        }
    }
}
