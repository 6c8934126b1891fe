/*
 * Dialog for picking a start and an end hour from one shared list of hour labels. getInstance
 * stores both positions in the arguments, and onCreateView binds the two pickers and the buttons
 * and reads those positions back. After a 300 ms post, onViewCreated fills both pickers and wires
 * the buttons. Confirm passes the two chosen labels to the callback from setSelectCallback only
 * when the start comes before the end.
 */
package com.hs.smart.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.R

class Time24HourPickerDialog : DialogFragment() {

    /**
     * Positions 1 to 25 hold "00:00" to "24:00" and blank strings pad both ends, so position n is
     * hour n-1 (position 9 is "08:00"); the size is 27.
     */
    private var mDataSet = arrayListOf(
        "",
        "00:00",
        "01:00",
        "02:00",
        "03:00",
        "04:00",
        "05:00",
        "06:00",
        "07:00",
        "08:00",
        "09:00",
        "10:00",
        "11:00",
        "12:00",
        "13:00",
        "14:00",
        "15:00",
        "16:00",
        "17:00",
        "18:00",
        "19:00",
        "20:00",
        "21:00",
        "22:00",
        "23:00",
        "24:00",
        ""
    )


    private var mSelectCallback: ((String, String) -> Unit)? = null

    private var mStartPicker: StringPicker? = null
    private var mEndPicker: StringPicker? = null
    private var mCancelBtn: View? = null
    private var mConfirmBtn: View? = null

    private var mStartHour: Int = 0
    /**
     * Both values are replaced in onCreateView; these initial values hold only before then.
     */
    private var mEndHour: Int = 24

    companion object {
        fun getInstance(startHour: Int, endHour: Int): Time24HourPickerDialog {
            return Time24HourPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt("START", startHour)
                    putInt("END", endHour)
                }
            }
        }
    }

    fun setSelectCallback(callback: (String, String) -> Unit) {
        mSelectCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate =
            inflater.inflate(R.layout.fragment_dialog_string_picker, container, false)
        mStartPicker = inflate.findViewById(R.id.start_picker)
        mEndPicker = inflate.findViewById(R.id.end_picker)
        mCancelBtn = inflate.findViewById(R.id.cancel_btn)
        mConfirmBtn = inflate.findViewById(R.id.confirm_btn)
        mStartHour = arguments?.getInt("START") ?: 0
        // Without arguments this falls back to 26, the trailing blank; with arguments, a missing
        // key reads as 0 from Bundle.getInt.
        mEndHour = arguments?.getInt("END") ?: mDataSet.size - 1
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pickers and button listeners are set only after this 300 ms delay, so taps on the
        // buttons before then do nothing.
        view.postDelayed({
            mStartPicker?.setDataSet(mDataSet, mStartHour)
            mEndPicker?.setDataSet(mDataSet, mEndHour)
            mCancelBtn?.setOnClickListener {
                dismiss()
            }
            mConfirmBtn?.setOnClickListener {
                val startPos = mStartPicker?.selectedPos ?: 0
                val endPos = mEndPicker?.selectedPos ?: 0
                // Equal or reversed positions, such as start 5 and end 5, show the error toast and
                // leave the dialog open for another choice.
                if (startPos >= endPos) {
                    Toast.makeText(context, getString(R.string.set_time_error), Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                // The positions index mDataSet directly, so positions 2 and 10 send "01:00" and
                // "09:00".
                mSelectCallback?.invoke(mDataSet[startPos], mDataSet[endPos])
                dismiss()

            }
        }, 300)
    }
}
