/*
 * Shows the clear and show-password buttons of the Wi-Fi password dialog only while the password
 * field holds text.
 */
package com.xc.sv360.devicesetting.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.xc.sv360.devicesetting.databinding.DialogWifiConfigBinding

class PasswordTextWatcher(private val binding: DialogWifiConfigBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every edit, including setText("") from the clear button, which hides both
        // buttons again.
        if (s.toString().isEmpty()) {
            binding.dialogWifiPasswordClose.visibility = View.GONE
            binding.dialogWifiPasswordVisibility.visibility = View.GONE
        } else {
            binding.dialogWifiPasswordClose.visibility = View.VISIBLE
            binding.dialogWifiPasswordVisibility.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
