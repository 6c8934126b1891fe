/*
 * Shows a full-screen calendar dialog for picking one date from sixty days ago through tomorrow,
 * with the days given to setVideoDaysOfMonth decorated through a shared cell decorator. Callers
 * set the starting date, the video days and the listener before the view is built. OK reports a
 * changed date to the listener, and cancel restores the stored date.
 */
package com.mellaza.longsevideo.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mellaza.longsevideo.R
import com.savvi.rangedatepicker.CalendarPickerView
import java.util.Date

class CalendarPickerDialog: DialogFragment() {

    private var mCalendarPickerView: CalendarPickerView? = null
    private var mCurrentSelectedDate: Date
    private var mOnSelectListener: ((date: Date) -> Unit)? = null
    private val mCalendarPickerViewDecorator: LongSeCalendarCellDecorator = LongSeCalendarCellDecorator()

    init {
        mCurrentSelectedDate = Date()
    }

    /**
     * Replaces rather than merges: the decorator is cleared first, so each call leaves only the
     * dates in dateList.
     */
    fun setVideoDaysOfMonth(dateList: List<Date>){
        mCalendarPickerViewDecorator.clearVideoData()
        for (date in dateList) {
            mCalendarPickerViewDecorator.addVideoDate(date)
        }
    }

    fun setOnSelectListener(onSelect: (date: Date) -> Unit){
        mOnSelectListener = onSelect
    }

    /**
     * Reaches the picker only if called before onCreateView, since withSelectedDate reads this
     * field there.
     */
    fun setSelectedDate(date: Date) {
        mCurrentSelectedDate = date
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            val window = dialog.window
            if (window != null){
                // Stretches the window over the whole screen and clears the dialog background so
                // only the layout's own drawing shows.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.calendar_layout, container, false)
        view?.apply {
            val rootView = findViewById<View>(R.id.fl_calendar)
            rootView.visibility = android.view.View.VISIBLE
            rootView.setBackgroundColor(Color.TRANSPARENT)


            findViewById<View>(R.id.tv_cancle).setOnClickListener {
                // Moves the picker back to the stored date before closing, discarding whatever the
                // user tapped.
                mCalendarPickerView?.selectDate(mCurrentSelectedDate)
                dismiss()
            }

            findViewById<View>(R.id.btn_ok).setOnClickListener {
                dismiss()
                val curSelectedDate = mCalendarPickerView?.selectedDate
                // The listener fires only for a non-null date that differs from the stored one.
                // The stored date is updated first, so a second OK with the same pick stays
                // silent.
                if (curSelectedDate != null && mCurrentSelectedDate != curSelectedDate){
                    mCurrentSelectedDate = curSelectedDate
                    mOnSelectListener?.invoke(curSelectedDate)
                }
            }

            val pickerView = findViewById<CalendarPickerView>(R.id.calendar_view)
            val tomorrow = Date(System.currentTimeMillis() + 24 * 3600 * 1000);
            // The L suffix makes this Long arithmetic: 60 days is 5,184,000,000 ms, beyond the Int
            // range, while the one-day span above (86,400,000 ms) fits in Int.
            val sixtyDaysAgo = Date(System.currentTimeMillis() - 60 * 24 * 3600 * 1000L);
            pickerView
                .init(sixtyDaysAgo, tomorrow)
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(mCurrentSelectedDate)
            pickerView.setDecorators(listOf(mCalendarPickerViewDecorator))
            mCalendarPickerView = pickerView

        }
        return view
    }


}
