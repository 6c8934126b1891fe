/*
 * Lets a user set a new password after a verification step, checking both entries on this screen
 * before asking ResetPasswordViewModel to change it. Text watchers copy both fields into the
 * ViewModel as the user types, and the Next handler reads those ViewModel fields rather than the
 * views. A successful change clears the stored third-party login token, logs out with a cached
 * token, wipes the saved session and opens the login route. The verification code comes from the
 * fragment arguments and is posted into the ViewModel before any listener is wired.
 */
package com.hs.main.account

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.pop.PasswordCheckPop
import com.hs.http.LongSeHttp
import com.hs.main.R
import com.hs.main.databinding.FragmentChangePasswordBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.db.HsDBUtil
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.SharePreferenceManager
import com.hs.smart.util.SimpleTextWatcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class ChangePasswordFragment : BaseMVVMFragment<ResetPasswordViewModel, FragmentChangePasswordBinding>() {

    /**
     * Built once by initPasswordCheckPop and reused; set to the LOW type and attached to both
     * password fields.
     */
    private var mPasswordCheckPop: PasswordCheckPop? = null

    override fun getLayoutId(): Int = R.layout.fragment_change_password

    override fun initView() {
        // Only a null arguments Bundle stops setup here; a Bundle without the key makes getInt
        // return 0, which is then used as the code.
        val verifyCode = arguments?.getInt("PASSWORD_CHANGE_VERIFY_CODE") ?: return
        mViewModel.changePasswordVerifyCodeMD.postValue(verifyCode)
        mViewBinding?.run {
            toolbar.setTitle(R.string.change_password)
            viewModel = mViewModel

            setEditTextHelper(etPassword, btnClearPassword, btnShowPassword)
            setEditTextHelper(etConfirmPassword,btnClearConfirmPassword, btnShowConfirmPassword)

            btnNext.setOnClickListener {
                // The mismatch check runs before the format rule, so two different entries show
                // the mismatch tip even if both would also fail the pattern.
                if (mViewModel.password != mViewModel.confirmPassword) {
                    showDialog("", this@ChangePasswordFragment.getString(R.string.cf_password_tips), "", this@ChangePasswordFragment.getString(R.string.ok), null)
                    return@setOnClickListener
                }
                // Needs at least one lowercase letter, one uppercase letter and one digit within 8
                // to 64 characters of any kind; Abcdefg1 passes, abcdefg1 fails for lack of a
                // capital, and Abc1 fails for being four characters long.
                val pass = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,64}$").matcher(mViewModel.password).matches()
                if (!pass) {
                    showDialog("", this@ChangePasswordFragment.getString(R.string.psw_check), "", this@ChangePasswordFragment.getString(R.string.ok), null)
                    return@setOnClickListener
                }

                mViewModel.changePassword(verifyCode, mViewModel.password)
            }

            initPasswordCheckPop()

            addTextWatcher()

            // Acts only on non-null results; the value is posted back to null afterwards so a
            // result already handled is not acted on again when the observer attaches anew.
            mViewModel.changePasswordResultMD.observe(this@ChangePasswordFragment){
                it?.let {
                    if (it) {
                        SharePreferenceManager.getInstance().thirdLoginToken = ""
                        // Logout runs in a coroutine bound to the fragment's lifecycle; the
                        // session is cleared and the login screen opened only when the server
                        // reports success, otherwise the user stays on this screen.
                        lifecycleScope.launch {
                            val checkedToken = HsStringCache.getInstance().queryCache("new_konly_dior", "")!!
                            val responseBody = LongSeHttp.logout(checkedToken).await()
                            if (responseBody.success()) {
                                LoginHandler.getMyUserInfo()?.let {
                                    it.sessionName = ""
                                    it.sessionId = ""
                                    HsDBUtil.getMyUserInfoDao()?.update(it)
                                }
                                this@ChangePasswordFragment.requireActivity().finish()
                                ARouter.getInstance().build("/app/account/login").navigation()
                            }
                        }
                    }
                    // Runs for both true and false results; a false result has no other effect
                    // here.
                    mViewModel.changePasswordResultMD.postValue(null)
                }
            }
        }
    }

    /**
     * 初始化密码确定框
     */
    private fun initPasswordCheckPop() {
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

    /**
     * Wires an eye button and a clear button to one field. Each eye tap flips between masked and
     * plain text, with the button's selected state marking plain text, and then puts the cursor
     * back after the last character.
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
}
