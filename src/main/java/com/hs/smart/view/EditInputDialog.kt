/*
 * A prompt dialog whose setters only store values in fields. onCreateView reads those fields once
 * while it fills the inflated layout. From then on, a text watcher keeps the confirm button and
 * the clear icon in step with what is typed. onStart stretches the dialog window to full width
 * with a transparent window background.
 */
package com.hs.smart.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.R

/**
 * Dialog with one text field, for example a name or a serial number. Confirm is enabled once the
 * trimmed text is not empty; it hands that text to the listener and closes the dialog.
 */
class EditInputDialog : DialogFragment() {

    private var mTitleText: String? = null
    private var mHintText: String? = null
    /** Longest allowed input; 0 means no limit. */
    private var mMaxEms = 0
    private var mOnConfirmListener: ((String) -> Unit)? = null

    /**
     * The texts and the limit are read in onCreateView, so they must be set before the dialog is
     * shown.
     */
    fun setTitleText(titleText: String) {
        mTitleText = titleText
    }

    fun setHintText(hintText: String) {
        mHintText = hintText
    }

    fun setMaxEms(maxEms: Int) {
        mMaxEms = maxEms
    }

    fun setOnConfirmListener(onConfirmListener: (String) -> Unit) {
        mOnConfirmListener = onConfirmListener
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_edit_input, container, false)
        val titleView = view.findViewById<TextView>(R.id.title)
        val editText = view.findViewById<EditText>(R.id.tv_edit)
        val deleteImg = view.findViewById<View>(R.id.delete_img)
        val cancelTv = view.findViewById<TextView>(R.id.tv_cancel)
        val confirmTv = view.findViewById<TextView>(R.id.tv_confirm)

        // Without a set title, the rename string resource is shown.
        titleView.text = mTitleText ?: getString(R.string.hs_Rename)
        mHintText?.let { editText.hint = it }
        // A limit of zero or less adds no length filter. A limit of 16 cuts typed or pasted text
        // to 16 characters.
        if (mMaxEms > 0) {
            editText.filters = arrayOf(InputFilter.LengthFilter(mMaxEms))
        }
        // The watcher only fires on edits, so the starting state is set here.
        confirmTv.isEnabled = false
        deleteImg.visibility = View.GONE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank and empty differ here. For "  ", confirm stays disabled, but the clear
                // icon shows because there is something to delete.
                val empty = s.isNullOrBlank()
                confirmTv.isEnabled = !empty
                deleteImg.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        // Setting empty text fires the watcher, which disables confirm and hides the icon again.
        deleteImg.setOnClickListener { editText.setText("") }
        cancelTv.setOnClickListener { dismiss() }
        confirmTv.setOnClickListener {
            // The listener gets trimmed text, so "  Tom " arrives as "Tom". If nothing is left,
            // the tap does nothing and the dialog stays open.
            val input = editText.text.toString().trim()
            if (input.isNotEmpty()) {
                mOnConfirmListener?.invoke(input)
                // The dialog closes after a non-blank confirm even when no listener is set.
                dismiss()
            }
        }
        return view
    }
}
