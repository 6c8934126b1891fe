// Stand-in for the savvi rangedatepicker library (not served by any registry): only the members this app calls.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A vertically scrolling list of months, from the month of the start date to the month before the
 * end date. Days from the start date up to (not including) the end date can be selected with a
 * tap; the listener hears about taps only, not about selections made in code.
 */
public class CalendarPickerView extends ListView {

    /**
     * This stub offers only SINGLE, while the library's SelectionMode also has MULTIPLE and RANGE.
     */
    public enum SelectionMode {
        /** One day at a time. */
        SINGLE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /** Returned by init: sets the selection mode and the initially selected day. */
    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            adapter.notifyDataSetChanged();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            selectDate(date);
            return this;
        }
    }

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DISABLED_TEXT_COLOR = 0xFFBBBBBB;
    private static final int SELECTED_COLOR = 0xFF2F80ED;

    private final MonthAdapter adapter = new MonthAdapter();
    private final List<Calendar> months = new ArrayList<>();
    private Calendar minCal;
    private Calendar maxCal;
    private Locale locale = Locale.getDefault();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Calendar selectedCal;
    private List<CalendarCellDecorator> decorators = Collections.emptyList();
    private DayViewAdapter dayViewAdapter;
    private OnDateSelectedListener dateListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate) {
        return init(minDate, maxDate, Locale.getDefault());
    }

    /** Shows the months from minDate to maxDate (exclusive); month and weekday names use the locale. */
    public FluentInitializer init(Date minDate, Date maxDate, Locale locale) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + ", " + maxDate);
        }
        this.locale = locale == null ? Locale.getDefault() : locale;
        minCal = startOfDay(minDate);
        maxCal = startOfDay(maxDate);
        selectedCal = null;
        months.clear();
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) maxCal.clone();
        last.add(Calendar.MILLISECOND, -1);
        while (!month.after(last)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        this.decorators = decorators == null ? Collections.<CalendarCellDecorator>emptyList() : decorators;
        adapter.notifyDataSetChanged();
    }

    public List<CalendarCellDecorator> getDecorators() {
        return decorators;
    }

    public void setCustomDayView(DayViewAdapter dayViewAdapter) {
        this.dayViewAdapter = dayViewAdapter;
        // Cells already built keep their old content, so the month views are built again.
        setAdapter(adapter);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    /** The selected day (local midnight), or null. */
    public Date getSelectedDate() {
        return selectedCal == null ? null : selectedCal.getTime();
    }

    /** Selects the day in code (no listener call) and scrolls to its month; ignored when out of range. */
    public void selectDate(Date date) {
        // A day outside the range is silently ignored in this stub, unlike the library, whose
        // selectDate throws IllegalArgumentException for a date outside the range given to init.
        if (date == null || !isInRange(startOfDay(date))) {
            return;
        }
        selectedCal = startOfDay(date);
        adapter.notifyDataSetChanged();
        final int index = monthIndexOf(selectedCal);
        if (index >= 0) {
            post(() -> setSelection(index));
        }
    }

    private boolean isInRange(Calendar day) {
        return minCal != null && !day.before(minCal) && day.before(maxCal);
    }

    private int monthIndexOf(Calendar day) {
        for (int i = 0; i < months.size(); i++) {
            Calendar m = months.get(i);
            if (m.get(Calendar.YEAR) == day.get(Calendar.YEAR) && m.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                return i;
            }
        }
        return -1;
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void onCellClicked(CalendarCellView cell, Calendar day) {
        if (!cell.isSelectable() || sameDay(day, selectedCal)) {
            return;
        }
        selectedCal = (Calendar) day.clone();
        adapter.notifyDataSetChanged();
        if (dateListener != null) {
            dateListener.onDateSelected(selectedCal.getTime());
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One list item per month: a title, the weekday names and six rows of day cells. */
    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout monthView = convertView instanceof LinearLayout ? (LinearLayout) convertView : buildMonthView();
            bindMonth(monthView, months.get(position));
            return monthView;
        }

        private LinearLayout buildMonthView() {
            Context context = getContext();
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setPadding(dp(8), dp(12), dp(8), dp(4));

            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(TEXT_COLOR);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, dp(8));
            monthView.addView(title);

            LinearLayout header = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setTextColor(DISABLED_TEXT_COLOR);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                header.addView(name, new LinearLayout.LayoutParams(0, dp(24), 1));
            }
            monthView.addView(header);

            for (int r = 0; r < 6; r++) {
                LinearLayout row = new LinearLayout(context);
                for (int c = 0; c < 7; c++) {
                    CalendarCellView cell = new CalendarCellView(context);
                    if (dayViewAdapter != null) {
                        dayViewAdapter.makeCellView(cell);
                    }
                    if (cell.getDayOfMonthTextView() == null) {
                        TextView text = new TextView(context);
                        text.setGravity(Gravity.CENTER);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        cell.addView(text, new CalendarCellView.LayoutParams(dp(36), dp(36), Gravity.CENTER));
                        cell.setDayOfMonthTextView(text);
                    }
                    row.addView(cell, new LinearLayout.LayoutParams(0, dp(44), 1));
                }
                monthView.addView(row);
            }
            return monthView;
        }

        private void bindMonth(LinearLayout monthView, Calendar month) {
            SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", locale);
            ((TextView) monthView.getChildAt(0)).setText(titleFormat.format(month.getTime()));

            Calendar grid = Calendar.getInstance(locale);
            int firstDayOfWeek = grid.getFirstDayOfWeek();
            String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
            LinearLayout header = (LinearLayout) monthView.getChildAt(1);
            for (int i = 0; i < 7; i++) {
                int weekday = (firstDayOfWeek - 1 + i) % 7 + 1;
                ((TextView) header.getChildAt(i)).setText(weekdays[weekday]);
            }

            grid.setTime(month.getTime());
            int lead = (grid.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int daysInMonth = grid.getActualMaximum(Calendar.DAY_OF_MONTH);
            int rows = (lead + daysInMonth + 6) / 7;
            grid.add(Calendar.DAY_OF_MONTH, -lead);
            Calendar today = startOfDay(new Date());

            for (int r = 0; r < 6; r++) {
                LinearLayout row = (LinearLayout) monthView.getChildAt(2 + r);
                row.setVisibility(r < rows ? VISIBLE : GONE);
                for (int c = 0; c < 7; c++) {
                    final Calendar day = (Calendar) grid.clone();
                    grid.add(Calendar.DAY_OF_MONTH, 1);
                    final CalendarCellView cell = (CalendarCellView) row.getChildAt(c);
                    bindCell(cell, day, month.get(Calendar.MONTH) == day.get(Calendar.MONTH), today);
                }
            }
        }

        private void bindCell(final CalendarCellView cell, final Calendar day, boolean currentMonth, Calendar today) {
            boolean selected = currentMonth && sameDay(day, selectedCal);
            cell.setCurrentMonth(currentMonth);
            cell.setToday(sameDay(day, today));
            cell.setSelectable(currentMonth && isInRange(day));
            cell.setSelected(selected);

            TextView text = cell.getDayOfMonthTextView();
            text.setText(currentMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            text.setTypeface(cell.isToday() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                text.setBackground(circle);
                text.setTextColor(Color.WHITE);
            } else {
                text.setBackground(null);
                text.setTextColor(cell.isSelectable() ? TEXT_COLOR : DISABLED_TEXT_COLOR);
            }

            if (currentMonth) {
                for (CalendarCellDecorator decorator : decorators) {
                    decorator.decorate(cell, day.getTime());
                }
            }
            cell.setOnClickListener(v -> onCellClicked(cell, day));
        }
    }
}
