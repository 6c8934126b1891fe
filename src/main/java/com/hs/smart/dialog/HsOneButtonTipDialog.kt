/*
 * Shows a tip dialog with a title, a message and a single button. The three texts travel in the
 * arguments bundle built by getInstance, so they survive fragment recreation. The click callback
 * is a plain field set through a chainable setter, so it is not restored. getInstance makes the
 * dialog non-cancelable, which leaves the button as the only way to close it; a press runs the
 * callback first and then dismisses.
 */
package com.hs.smart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogOneButtonTipBinding

/**
 * for : 友好提示弹框
 */
class HsOneButtonTipDialog : DialogFragment() {
    /**
     * When null, the button only dismisses the dialog.
     */
    private var buttonClickListener: (() -> Unit)? = null

    companion object {
        /**
         * Lets Java callers invoke getInstance as a static method.
         */
        @JvmStatic
        fun getInstance(titleText: String, messageText: String, buttonText: String) : HsOneButtonTipDialog {
            return HsOneButtonTipDialog().apply {
                isCancelable = false
                // These keys must match the ones read in onCreateView; a mismatched key gives a
                // null string there.
                arguments = bundleOf(
                    "titleText" to titleText,
                    "messageText" to messageText,
                    "buttonText" to buttonText
                )
            }
        }
    }


    fun setButtonClickListener(clickListener: () -> Unit): HsOneButtonTipDialog {
        buttonClickListener = clickListener
        return this@HsOneButtonTipDialog
    }

    override fun onStart() {
        super.onStart()
        // Full width, height wrapping the content, centered. The transparent window background
        // leaves the layout's own background as the visible shape.
        dialog?.window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)// 居中显示

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogOneButtonTipBinding.inflate(inflater, container, false)
        binding.apply {
            // If the dialog was created without getInstance, arguments is null and each text view
            // gets null, which displays as empty text.
            dialogOneButtonTitle.text = arguments?.getString("titleText")
            dialogOneButtonMessage.text = arguments?.getString("messageText")
            dialogOneButtonClick.text = arguments?.getString("buttonText")

            dialogOneButtonClick.setOnClickListener {
                // The callback runs before dismiss(), so it executes while the dialog is still
                // showing.
                buttonClickListener?.invoke()
                this@HsOneButtonTipDialog.dismiss()
            }
        }
        return binding.root
    }

}
