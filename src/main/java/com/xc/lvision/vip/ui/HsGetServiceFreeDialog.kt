/*
 * Dialog that offers a free cloud storage plan described by HsFreeCloudData. The constructor takes
 * the plan and a callback, and the default callback does nothing. onCreateView fills the device
 * count, storage size and days from the data. It wires the claim button to getFreeService followed
 * by dismiss, and the agreement line to showProtocol. onStart then makes the window full width,
 * centered, transparent and dimmed.
 */
package com.xc.lvision.vip.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hs.smart.bean.cloud.HsFreeCloudData
import com.xc.lvision.vip.R
import com.xc.lvision.vip.databinding.DialogGetFreeServiceBinding
import com.xc.lvision.vip.ui.interfaces.HsFreeCloudDialogCallback

class HsGetServiceFreeDialog(
    private val data: HsFreeCloudData? = null,
    private val callback: HsFreeCloudDialogCallback = object : HsFreeCloudDialogCallback {
        override fun showProtocol() {}
        override fun getFreeService() {}
    }
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog has lost its plan and
        // callback, so it closes instead of showing an offer nobody answers.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // These are set in onStart because the dialog window exists only after the dialog has been
        // created.
        dialog?.window?.apply {
            attributes.dimAmount = 0.55f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = DialogGetFreeServiceBinding.inflate(inflater, container, false)

        binding.freeCloudClose.setOnClickListener {
            dismiss()
        }

        binding.textView14.setOnClickListener {
            // The callback runs before dismiss, so it fires even though the dialog then closes.
            callback.getFreeService()
            dismiss()
        }

        binding.dialogFreeProtocol.let {
            setProtocolText(it, getString(R.string.hs_agreeToStartTrial_android),getString(R.string.cloud_protocol_title))
            it.setOnClickListener { callback.showProtocol() }
        }

        // A channel_num of "0" means no device limit; without data channel_num is null and goes
        // into the format as null.
        binding.textView10.text = if (data?.channel_num == "0") {
            getString(R.string.hs_unlimited_device)
        } else {
            String.format(getString(R.string.hs_hub_device_amount_android), data?.channel_num)
        }

        // A storage_max of "0" shows the infinity sign, so "0" gives "∞GB" and "50" gives "50GB".
        binding.textView11.text = if (data?.storage_max == "0") {
            "\u221eGB"
        } else {
            "${data?.storage_max}GB"
        }

        binding.cloudFreeDays.text = String.format(
            getString(R.string.hs_days_cloud_storage_android),
            data?.life_cycle
        )

        return binding.root
    }

    private fun setProtocolText(textView: TextView, mainText: String, protocolText: String) {
        val fullText = String.format(mainText, protocolText)
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(fullText)

        // The protocol title is taken to be at the end of the formatted text. For example, "Agree
        // to %s" with "Terms" gives "Agree to Terms", of length 14, so the span covers 9–14.
        val protocolIndex = fullText.length - protocolText.length
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(requireActivity().resources.getColor(R.color.hs_common_text_black)),
            protocolIndex,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableStringBuilder
    }

}
