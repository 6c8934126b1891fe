/*
 * Asks for the password of one Wi-Fi network and passes the entered values to a caller-supplied
 * callback. getInstance stores ssid, encryption and signal in the arguments; onCreateView shows
 * the ssid and wires up the password field. Confirm invokes the callback with ssid, encryption,
 * password and signal in that order before dismissing.
 */
package com.xc.sv360.devicesetting.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.xc.sv360.devicesetting.databinding.DialogWifiConfigBinding

class WiFiConfigOptDialog : DialogFragment() {

    /**
     * Held only in this field, not in the arguments, so after the system recreates the dialog the
     * confirm button just dismisses.
     */
    private var commitListener: ((String, String, String, String) -> Unit)? = null
    
    fun setCommitListener(listener: (String, String, String, String) -> Unit): WiFiConfigOptDialog {
        this.commitListener = listener
        return this
    }

    companion object {
        @JvmStatic
        fun getInstance(ssid: String, encrypt: String, signal: String): WiFiConfigOptDialog {
            val dialog = WiFiConfigOptDialog()
            // Back presses and outside touches do not close the dialog; only the cancel and
            // confirm buttons do.
            dialog.isCancelable = false
            val args = Bundle()
            args.putString("wifiSsid", ssid)
            args.putString("wifiEncrypt", encrypt)
            args.putString("wifiSignal", signal)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogWifiConfigBinding.inflate(inflater, container, false)
        binding.dialogWifiNameTv.text = arguments?.getString("wifiSsid")
        binding.dialogWifiPasswordInput.addTextChangedListener(PasswordTextWatcher(binding))
        binding.dialogWifiPasswordVisibility.setOnClickListener {
            // Toggles masking; if the field starts unmasked, the first tap masks it. isSelected is
            // true while the password is readable.
            if (binding.dialogWifiPasswordInput.transformationMethod is PasswordTransformationMethod) {
                binding.dialogWifiPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.dialogWifiPasswordVisibility.isSelected = true
            } else {
                binding.dialogWifiPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.dialogWifiPasswordVisibility.isSelected = false
            }
            // Moves the cursor to the end after the switch, for example to position 8 for an
            // eight-character password.
            binding.dialogWifiPasswordInput.setSelection(binding.dialogWifiPasswordInput.text.length)
        }
        binding.dialogWifiPasswordClose.setOnClickListener {
            binding.dialogWifiPasswordInput.setText("")
        }
        binding.dialogWifiCancel.setOnClickListener {
            dismiss()
        }
        binding.dialogWifiConfirm.setOnClickListener {
            // A missing wifiEncrypt or wifiSignal argument reaches the callback as the text null,
            // because toString is called on the nullable result.
            commitListener?.invoke(
                binding.dialogWifiNameTv.text.toString(),
                arguments?.getString("wifiEncrypt").toString(),
                binding.dialogWifiPasswordInput.text.toString(),
                arguments?.getString("wifiSignal").toString())
            dismiss()
        }
        return binding.root
    }

}
