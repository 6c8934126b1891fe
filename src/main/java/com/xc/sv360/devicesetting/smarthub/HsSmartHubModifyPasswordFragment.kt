/*
 * Collects the old, new and confirmation passwords for a smart hub and submits the change through
 * DeviceSettingModel, which is scoped to the activity. initView passes each of the three input
 * rows to setEditTextHelper, which wires the show/hide and clear icons and re-checks the submit
 * button after every edit. The button runs modifyPassword, which checks the input locally before
 * asking the view model. The outcome comes back through devicePasswordModifyResult, observed in
 * initViewModel, which shows a success toast and leaves the screen.
 */
package com.xc.sv360.devicesetting.smarthub

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.ToastUtils
import com.hs.smart.util.checkSmartHubPasswordRule
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsSmartHubModifyPasswordBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class HsSmartHubModifyPasswordFragment :
    BaseMVVMFragment<DeviceSettingModel, FragmentHsSmartHubModifyPasswordBinding>() {
    /**
     * Passing the activity instead of the given owner makes this fragment share one model instance
     * with other fragments of the same activity that do the same, such as the reset screen.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_smart_hub_modify_password
    }

    override fun initView() {
        mViewBinding?.apply {
            setEditTextHelper(editOldPassword, ivClearOldPassword, ivShowOldPassword)
            setEditTextHelper(editNewPassword, ivClearNewPassword, ivShowNewPassword)
            setEditTextHelper(editConfirmPassword, ivClearConfirmPassword, ivShowConfirmPassword)
            btnModifyPassword.setOnClickListener {
                modifyPassword()
            }
        }

        initViewModel()
    }


    private fun initViewModel() {
        // Any non-null value is treated as success; its content is not inspected.
        mViewModel.devicePasswordModifyResult.observe(this) {
            if (it != null) {
                // Resetting to null keeps the shared, activity-scoped LiveData from replaying the
                // old result to a later observer, which would toast and pop again at once.
                // postValue delivers the null later, and the null check above ignores it.
                mViewModel.devicePasswordModifyResult.postValue(null)
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.hs_account_change_password_success),
                    Toast.LENGTH_SHORT
                )
                findNavController().popBackStack()
            }
        }
    }


    private fun setEditTextHelper(
        editText: EditText,
        imgClear: View,
        imgShowPassword: View
    ) {
        imgShowPassword.setOnClickListener {
            // A masked field switches to plain text with the icon selected; any other method
            // switches back to masked.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                imgShowPassword.isSelected = true
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                imgShowPassword.isSelected = false
            }
            // Puts the cursor after the last character, so typing continues at the end once the
            // display mode changes.
            editText.setSelection(editText.text.length)
        }
        // Clearing triggers afterTextChanged below, which hides this icon and disables the submit
        // button.
        imgClear.setOnClickListener { editText.text.clear() }
        // Show the clear button only while there is text and refresh the submit button state
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                imgClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Each field's watcher re-checks all three fields, so the button state reflects
                // every input, not only the one just edited.
                assertPasswordInputNotBlank()
            }
        })
    }


    /**
     * 确认密码输入框内容是否为空,决定"修改密码"按钮是否可用
     */
    internal fun assertPasswordInputNotBlank() {
        mViewBinding?.apply {
            val oldPassword = editOldPassword.text?.toString()
            val password = editNewPassword.text?.toString()
            val confirmPassword = editConfirmPassword.text?.toString()
            // Whitespace-only input counts as blank, so a field holding "   " keeps the button
            // disabled.
            btnModifyPassword.isEnabled =
                !oldPassword.isNullOrBlank() && !password.isNullOrBlank() && !confirmPassword.isNullOrBlank()
        }
    }


    @Suppress("SpellCheckingInspection")
    private fun modifyPassword() {
        mViewBinding?.apply {
            // The old password is sent as typed, while the new and confirmation values are
            // trimmed. For example, " abc" and "abc" compare equal, and "abc" is what gets
            // submitted.
            val oldPassword = editOldPassword.text?.toString() ?: ""
            val password = editNewPassword.text?.toString()?.trim() ?: ""
            val confirmPassword = editConfirmPassword.text?.toString()?.trim() ?: ""
            // The match check runs first; a mismatch shows its toast and returns before the rule
            // check.
            if (password != confirmPassword) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.hs_account_confirm_password_error),
                    Toast.LENGTH_SHORT
                )
                return
            }
            // If either value fails checkSmartHubPasswordRule, the rule hint is shown and nothing
            // is sent.
            if (!password.checkSmartHubPasswordRule() || !confirmPassword.checkSmartHubPasswordRule()) {
                ToastUtils.showToast(
                    requireContext(), getString(R.string.hs_device_pwd_rule_tips),
                    Toast.LENGTH_SHORT
                )
                return
            }
            // Reached only after both checks pass. The result arrives later through
            // devicePasswordModifyResult.
            mViewModel.modifyPassword(oldPassword, password)
        }
    }

}
