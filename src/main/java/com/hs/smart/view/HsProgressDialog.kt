/*
 * Shows a small dialog, centred and with a transparent background, holding a title, a percentage
 * label and a progress view. It is created through newInstance with a title and updated by calls
 * to setProgress. Until onCreateView has built the binding, setProgress changes nothing.
 */
package com.hs.smart.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.DialogHsProgressBinding

@SuppressLint("CheckResult")
class HsProgressDialog: DialogFragment() {

    private var mBinding: DialogHsProgressBinding? = null

    companion object {
        @JvmStatic
        fun newInstance(
                title :String
        ): HsProgressDialog {
            val args = Bundle().apply {
                putString("title", title)
            }
            return HsProgressDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Values above 100 are dropped and leave the last shown value in place. Others, including
     * negatives, are written as they are: 45 shows "45%" and sets the view's progress to 45.
     */
    fun setProgress(progress: Int) {
        if (progress > 100) return
        mBinding?.apply {
            dialogProgressTv.text = progress.toString() + "%"
            dialogProgressView.progress = progress
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(Color.TRANSPARENT.toDrawable()) // 设置背景透明
            setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogHsProgressBinding.inflate(inflater, container, false)
        mBinding?.apply {
            arguments?.apply {
                // The loading string is used only when the arguments lack a title entry; an empty
                // title passed to newInstance is shown as empty.
                dialogProgressTitle.text = getString("title",requireActivity().getString(R.string.hs_common_loading))
                // Reads false when no cancelable entry exists; only when it is true does a tap on
                // the root view dismiss the dialog.
                isCancelable = getBoolean("cancelable",false)
                if (isCancelable) {
                    root.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
        return mBinding?.root
    }
}
