/*
 * Asks for the current password and sends it to the view model for checking. On success it opens
 * the change password screen with the returned verify code in the navigation arguments. A helper
 * wires the show/hide and clear buttons to the password field and mirrors its text and non-empty
 * state into the view model.
 */
package com.hs.main.account

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.hs.main.R
import com.hs.main.databinding.FragmentVerifyPasswordBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.SimpleTextWatcher

class VerifyPasswordFragment : BaseMVVMFragment<ResetPasswordViewModel, FragmentVerifyPasswordBinding>() {
    override fun getLayoutId() = R.layout.fragment_verify_password

    override fun initView() {
        mViewBinding?.apply {
            toolbar.setTitle(R.string.enter_password)
            this.viewModel = mViewModel
            setEditTextHelper(etPassword, btnClearPassword, btnShowPassword)
            btnNext.setOnClickListener {
                mViewModel.verifyOldPassword(etPassword.text.toString().trim())
            }

            mViewModel.changePasswordVerifyCodeMD.observe(this@VerifyPasswordFragment) {
                it?.let {
                    // 说明密码验证通过，进入下一步，传递验证码给下个页面使用
                    findNavController().navigate(
                        R.id.changePasswordFragment,
                        bundleOf(
                            "PASSWORD_CHANGE_VERIFY_CODE" to it
                        )
                    )
                    // Clearing the value after navigating makes the observer skip it through the
                    // null check, so coming back to this screen does not navigate again with the
                    // same code.
                    mViewModel.changePasswordVerifyCodeMD.postValue(null)
                }
            }
        }
    }

    private fun setEditTextHelper(editText: EditText, btnClear: View, btnShowPassword: View) {
        btnShowPassword.setOnClickListener {
            // Toggles between masked and visible text; the button is selected while the text is
            // shown.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                it.isSelected = true
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                it.isSelected = false
            }
            // Keeps the cursor after the last character once the display mode changes.
            editText.setSelection(editText.text.length)
        }

        btnClear.setOnClickListener {
            editText.text.clear()
        }

        // set helper
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                mViewModel.password = s.toString()
                // The reset button state is true only while the field holds at least one
                // character; null text counts as empty.
                mViewModel.resetBtnStatus = (s?.length ?: 0) > 0
            }
        })
    }
}
