package com.mellaza.longsevideo.view

import androidx.core.content.ContextCompat
import com.mellaza.longsevideo.R
import com.savvi.rangedatepicker.CalendarCellDecorator
import com.savvi.rangedatepicker.CalendarCellView
import java.util.Calendar
import java.util.Date

/**
 * Marks the days of CalendarPickerDialog that have recorded video: their numbers are drawn in the
 * app's main colour unless the day is the selected one. Other days keep the picker's own look and
 * stay selectable.
 */
class LongSeCalendarCellDecorator : CalendarCellDecorator {

    /** Local midnight, in milliseconds, of every day with video. */
    private val mVideoDays = HashSet<Long>()

    fun clearVideoData() {
        mVideoDays.clear()
    }

    fun addVideoDate(date: Date) {
        mVideoDays.add(dayStart(date))
    }

    override fun decorate(cellView: CalendarCellView, date: Date) {
        val text = cellView.dayOfMonthTextView ?: return
        if (!cellView.isSelected && mVideoDays.contains(dayStart(date))) {
            text.setTextColor(ContextCompat.getColor(cellView.context, R.color.app_main_color))
        }
    }

    private fun dayStart(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
