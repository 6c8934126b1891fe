/*
 * Presents a dimmed, bottom-anchored dialog with three sensitivity options and highlights the one
 * whose index newInstance stored in the arguments. Tapping an option reports its index and Chinese
 * label to the listener, then closes the dialog. Tapping the backdrop or cancel only closes it.
 */
package com.hs.smart.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenlenia.lsapp.bitdogbro.common.R
import com.fenlenia.lsapp.bitdogbro.common.databinding.DetectionSensitivityDialogMenuBinding

class DetectionSensitivityDialog : DialogFragment() {

    private var indexs = 0

    companion object {
        /**
         * Storing the index in the arguments lets onCreateView read it back; 0, 1 and 2 stand for
         * low, middle and high.
         */
        @JvmStatic
        fun newInstance(index: Int = 0) =
            DetectionSensitivityDialog().apply { arguments = Bundle().apply { putInt("index", index) } }
    }

    private var onSelectListener: ((Int, String) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.dimAmount = 0.55f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.apply {
            // Without arguments indexs stays 0, so the lowest option is highlighted; an index
            // outside 0..2 highlights none.
            indexs = getInt("index")
        }
        val binding = DetectionSensitivityDialogMenuBinding.inflate(inflater, container, false).apply {
            sensitivityViewDialog.setOnClickListener { dismiss() }
            sensitivityLower.setTextColor(getTextColor(indexs == 0))
            sensitivityMiddling.setTextColor(getTextColor(indexs == 1))
            sensitivitySenior.setTextColor(getTextColor(indexs == 2))

            sensitivitySenior.setOnClickListener {
                onSelectListener?.invoke(2, "高")
                dismiss()
            }
            sensitivityMiddling.setOnClickListener {
                onSelectListener?.invoke(1, "中")
                dismiss()
            }
            sensitivityLower.setOnClickListener {
                onSelectListener?.invoke(0, "低")
                dismiss()
            }
            sensitivityCancel.setOnClickListener { dismiss() }
        }
        return binding.root
    }

    /**
     * Uses requireActivity, so this must run only while the dialog is attached, as it is during
     * onCreateView.
     */
    private fun getTextColor(select: Boolean): Int {
        return if (select) {
            requireActivity().getColor(R.color.color_648ffb)
        } else {
            requireActivity().getColor(R.color.hs_common_text_black)
        }
    }

    /**
     * The caller sets this after creating the dialog; without it, taps only dismiss.
     */
    fun setOnSelectListener(mListener: (Int, String) -> Unit) {
        onSelectListener = mListener
    }
}
