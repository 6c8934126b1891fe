/*
 * Collects a new password twice, checks it, asks the ViewModel to reset it and returns the outcome
 * to the calling screen. The ViewModel is taken from the host activity, so the email stored there
 * is the one sent back. Text watchers keep the ViewModel's password and confirmPassword current,
 * and the Submit handler checks those fields, first for equality and then against the strength
 * pattern, before calling resetPassword. On success the activity ends with RESULT_OK carrying the
 * password and account.
 */
package com.hs.main.account

import android.app.Activity
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelStoreOwner
import com.aliyun.iot.ilop.mellaza.pop.PasswordCheckPop
import com.hs.main.R
import com.hs.main.databinding.FragmentResetPasswordBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.SimpleTextWatcher
import java.util.regex.Pattern

class ResetPasswordFragment: BaseMVVMFragment<ResetPasswordViewModel, FragmentResetPasswordBinding>() {

    private var mPasswordCheckPop: PasswordCheckPop? = null

    /**
     * Passing the activity instead of the given owner scopes the ViewModel to the activity, so it
     * outlives this fragment and holds the email the activity stored.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): ResetPasswordViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_reset_password

    override fun initView() {
        // Runs before the binding block; if mViewBinding were still null here the popup would be
        // built but attached to no field.
        initPasswordCheckPop()
        mViewBinding?.run {
            titleView.setLeftButtonOnClickListener { this@ResetPasswordFragment.requireActivity().onBackPressed() }
            setEditTextHelper(etPassword, btnClearPassword, btnShowPassword)
            setEditTextHelper(etConfirmPassword,btnClearConfirmPassword, btnShowConfirmPassword)
            btnSubmit.setOnClickListener {
                if (mViewModel.password != mViewModel.confirmPassword) {
                    showDialog("", this@ResetPasswordFragment.getString(R.string.cf_password_tips), "", this@ResetPasswordFragment.getString(R.string.ok), null)
                    return@setOnClickListener
                }
                // Needs a lowercase letter, an uppercase letter and a digit within 8 to 64
                // characters; Passw0rd passes, while password1 fails for lack of a capital.
                val pass = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,64}$").matcher(mViewModel.password).matches()
                if (!pass) {
                    showDialog("", this@ResetPasswordFragment.getString(R.string.psw_check), "", this@ResetPasswordFragment.getString(R.string.ok), null)
                    return@setOnClickListener
                }
                // resetPassword takes no arguments, so it relies on the password the watchers have
                // already copied into the ViewModel.
                mViewModel.resetPassword()
            }

            viewModel = mViewModel

            addTextWatcher()
        }

        // Any emission, whatever its value, ends the activity with RESULT_OK and PASSWORD and
        // ACCOUNT extras read from the ViewModel at that moment.
        mViewModel.resetPasswordSuccessMD.observe(this) {
            this@ResetPasswordFragment.requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("PASSWORD", mViewModel.password)
                putExtra("ACCOUNT", mViewModel.email)
            })
            this@ResetPasswordFragment.requireActivity().finish()
        }
    }

    /**
     * Each eye tap flips the field between masked and plain text, marks plain text with the
     * button's selected state and then moves the cursor to the end; the clear button empties the
     * field, which also fires its watcher.
     */
    private fun setEditTextHelper(editText: EditText, btnClear:View, btnShowPassword: View) {
        btnShowPassword.setOnClickListener {
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                btnShowPassword.isSelected = true
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                btnShowPassword.isSelected = false
            }

            editText.setSelection(editText.text.length)
        }
        btnClear.setOnClickListener {
            editText.text.clear()
        }
    }

    /**
     * 初始化密码确定框
     */
    private fun initPasswordCheckPop() {
        // Builds the popup only once; on a later call a visible popup is dismissed before it is
        // set up again.
        if (mPasswordCheckPop == null)
            mPasswordCheckPop = PasswordCheckPop(requireContext()).createPopup() as PasswordCheckPop
        else if (mPasswordCheckPop?.isShowing == true)
            mPasswordCheckPop?.dismiss()

        mViewBinding?.let {
            mPasswordCheckPop?.setType(PasswordCheckPop.LOW)
            mPasswordCheckPop?.setListener(it.etPassword)
            mPasswordCheckPop?.setListener(it.etConfirmPassword)
        }
    }

    /**
     * Each change overwrites the ViewModel field with the field's full text, so the ViewModel
     * mirrors what the field shows, including an empty field after clearing.
     */
    private fun addTextWatcher() {
        mViewBinding?.let {
            it.etPassword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mViewModel.password = s.toString()
                }
            })
            it.etConfirmPassword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mViewModel.confirmPassword = s.toString()
                }
            })
        }
    }
}
