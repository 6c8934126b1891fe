/*
 * Shows a full-screen dialog for typing a 16-character code and passes a valid code to a confirm
 * callback. The text setters and the listener setter only store values, which onCreateView copies
 * into the inflated views, so they take effect only if called before the view is created.
 * setErrorTips instead writes to the views directly. A text watcher keeps confirm disabled and
 * shows a format hint until 16 characters are present. The confirm click then checks a
 * letters-and-digits pattern before calling the listener and optionally dismissing.
 */
package com.hs.smart.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.smart.base.BaseApplication
import java.util.regex.Pattern

class CloudServiceRedemptionCodeDialog : DialogFragment() {

    private var mTitleText: String? = null
    private var mHintText: String? = null
    private var mLeftText: String? = null
    private var mRightText: String? = null
    private var mOnConfirmListener: ((String) -> Unit)? = null
    private var mEditText: EditText? = null
    private var mErrorTv: TextView? = null
    private var mConfirmTv: TextView? = null
    private var mLeftTV: TextView? = null
    private var mTitleTextView: TextView? = null
    private var mDeleteImg: View? = null
    /**
     * This is the length the watcher trims to; mReg and the 1..15 branch hard-code the same 16.
     */
    private var mMaxEms = 16 //兑换码最大长度
    /**
     * When false the dialog stays open after a valid confirm, so the caller can show an error
     * through setErrorTips and dismiss the dialog itself.
     */
    private var mAutoDismissOnConfirmClick = true
    private var mReg = "^[0-9A-Za-z]{16}$"

    /**
     * Does nothing until onCreateView has run, because the views are null before then.
     */
    fun setErrorTips(errorMsg: String) {
        mErrorTv?.visibility = View.VISIBLE
        mErrorTv?.text = errorMsg
    }

    fun setAutoDismissOnConfirmClick(autoDismissOnConfirmClick: Boolean) {
        this.mAutoDismissOnConfirmClick = autoDismissOnConfirmClick
    }

    fun setOnConfirmListener(onConfirmListener: ((String) -> Unit)) {
        mOnConfirmListener = onConfirmListener
    }

    fun setTitleText(titleText: String) {
        mTitleText = titleText
    }

    fun setHintText(hintText: String) {
        mHintText = hintText
    }

    fun setRightText(rightText: String) {
        mRightText = rightText
    }

    fun setLeftText(leftText: String) {
        mLeftText = leftText
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window is full-screen with a transparent background, so the layout draws its own
            // backdrop.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.cloud_service_redemption_code_dialog, container, false)
        mTitleTextView = view.findViewById<TextView>(R.id.title)
        mConfirmTv = view.findViewById<TextView>(R.id.tv_confirm)
        mErrorTv = view.findViewById<TextView>(R.id.tvError)
        mLeftTV = view.findViewById<TextView>(R.id.tv_cancel)
        mDeleteImg = view.findViewById(R.id.delete_img)
        // Clearing the text runs the watcher's empty branch, which hides this button and disables
        // confirm.
        mDeleteImg?.setOnClickListener {
            mEditText?.setText("")
        }
        val editText = view.findViewById<EditText>(R.id.tv_edit)
        mHintText?.let {
            editText.hint = it
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // Typing the 15th character shows the format hint with confirm disabled, and the
                // 16th hides it and enables confirm. The 1..15 branch leaves the delete button's
                // visibility as it was.
                when (s.length) {
                    0 ->{
                        mErrorTv?.visibility = View.GONE
                        mDeleteImg?.visibility = View.GONE
                        mConfirmTv?.setEnabled(false)
                        mConfirmTv?.setTextColor(
                            BaseApplication.getInstance().getResources().getColor(R.color.hs_common_text_hint))
                    }
                    in 1..15 -> {
                        mErrorTv?.visibility = View.VISIBLE
                        mErrorTv?.text = getString(R.string.hs_codeFormat)
                        mConfirmTv?.setEnabled(false)
                        mConfirmTv?.setTextColor(
                            BaseApplication.getInstance().getResources().getColor(R.color.hs_common_text_hint))
                    }
                    else -> {
                        mErrorTv?.visibility = View.GONE
                        mConfirmTv?.setEnabled(true)
                        mConfirmTv?.setTextColor(
                            BaseApplication.getInstance().getResources().getColor(R.color.app_main_color))
                        mDeleteImg?.visibility = View.VISIBLE
                        // Removes the 17th character. The deletion re-enters afterTextChanged, so
                        // a longer paste is cut back one character per pass until the first 16
                        // remain.
                        if (s.length > mMaxEms) {
                            s.delete(mMaxEms,mMaxEms+1)
                        }
                    }
                }
            }
        })
        mEditText = editText
        mTitleText?.let {
            mTitleTextView?.text = it
        }
        mRightText?.let {
            mConfirmTv?.text = it
        }
        mLeftText?.let {
            // The cancel button is shown and wired only when left text was set.
            mLeftTV?.visibility = View.VISIBLE
            mLeftTV?.text = it
            mLeftTV?.setOnClickListener {
                dismiss()
            }
        }
        mConfirmTv?.setOnClickListener {
            mEditText?.let {
                val input = it.text.toString()

                // Requires exactly 16 ASCII letters or digits, so a 16-character entry with other
                // symbols passes the watcher but fails here.
                if (Pattern.matches(mReg, input)) {
                    mOnConfirmListener?.invoke(input)
                    if (mAutoDismissOnConfirmClick) {
                        dismiss()
                    }
                } else {
                    // Shows the error view with whatever text it last held.
                    mErrorTv?.visibility = View.VISIBLE
                }
            }
        }
        return view
    }


}
