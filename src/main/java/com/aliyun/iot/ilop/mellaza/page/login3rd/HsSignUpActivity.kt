/*
 * Runs an account sign-up screen: text watchers copy each field into HsAccountViewModel, and the
 * sign button checks the passwords locally before calling register. On create, the country is read
 * from the launching intent before the location label is drawn. The same label is refreshed when
 * the country list screen returns a choice. LiveData observers in the view model drive the result:
 * a non-empty success value is broadcast on EventBus and closes the screen, and a network error
 * shows a dialog.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.content.Intent
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.pop.PasswordCheckPop
import com.aliyun.iot.ilop.mellaza.utils.LinkTextViewUtils
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityHsSignUpBinding
import com.hs.http.R
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.response.LongSeCountry
import com.hs.smart.util.SimpleTextWatcher
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.regex.Pattern

class HsSignUpActivity : BaseMVVMActivity<HsAccountViewModel, ActivityHsSignUpBinding>() {

    // 密码强度监测窗
    private var mPasswordCheckPop: PasswordCheckPop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupProtocolText()
        getCountryData(intent)
        setCountry()
        initView()
        // Only a non-empty value counts as success, so an empty emission leaves the screen open
        // and posts nothing.
        mViewModel.mSignUpSuccessMD.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                EventBus.getDefault().post(EventResult.getResult("REGISTER_ACCOUNT", EventResult.RESULT_SUCCESS, it))
                finish()
            }
        }
        mViewModel.mNetErrorMD.observe(this) {
            showDialog("", it, "", getString(com.xc.lvision.R.string.ok), null)
        }
    }

    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.activity_hs_sign_up
    }

    /**
     * Runs from onCreate after the country is loaded; the binding's viewModel must be set before
     * the listeners below depend on it.
     */
    fun initView() {
        mViewBinding?.run {
            this.viewModel = mViewModel
            addTextWatcher()
            initPasswordCheckPop()
            btnBack.setOnClickListener {
                finish()
            }
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                mViewModel.protocolChecked = isChecked
            }
            setEditTextHelper(etPassword, btnClearPassword, btnShowPassword)
            setEditTextHelper(etConfirmPassword, btnClearConfirmPassword, btnShowConfirmPassword)
            btnSign.setOnClickListener {
                // The passwords are compared before the strength check, so a mismatch is reported
                // even when both entries are weak.
                if (mViewModel.password != mViewModel.confirmPassword) {
                    showDialog("", getString(R.string.cf_password_tips), "", getString(com.xc.lvision.R.string.ok), null)
                    return@setOnClickListener
                }
                // Requires a lowercase letter, an uppercase letter and a digit in 8 to 64
                // characters of any kind; for example "abcdefG1" passes at exactly 8, while
                // "abcdefgh1" fails for lack of an uppercase letter.
                if (!Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,64}\$")
                        .matcher(mViewModel.password).matches()) {
                    showDialog("", getString(R.string.psw_check), "", getString(com.xc.lvision.R.string.ok), null)
                    return@setOnClickListener
                }
                // Reached only when both local checks pass, so register always sees matching
                // passwords of valid strength.
                mViewModel.register()
            }
            btnSendCode.setOnClickListener {
                mViewModel.requestVerifyCode()
            }
        }
    }

    /**
     * Used for both password fields so that each pair of buttons acts only on its own EditText.
     */
    private fun setEditTextHelper(editText: EditText, btnClear: View, btnShowPassword: View) {
        btnShowPassword.setOnClickListener {
            // The button's selected state tracks visibility: selected means the text is shown in
            // plain form.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                btnShowPassword.isSelected = true
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                btnShowPassword.isSelected = false
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            editText.setSelection(editText.text.length)
        }
        btnClear.setOnClickListener {
            editText.text.clear()
        }
    }

    /**
     * Creates the strength popup once and reuses it later, dismissing it if it is showing, then
     * resets it to the LOW level bound to etPassword.
     */
    private fun initPasswordCheckPop() {
        if (null == mPasswordCheckPop) {
            mPasswordCheckPop = PasswordCheckPop(this).createPopup() as PasswordCheckPop
        } else if (mPasswordCheckPop!!.isShowing) {
            mPasswordCheckPop!!.dismiss()
        }
        mViewBinding?.run {
            mPasswordCheckPop?.run {
                this.setType(PasswordCheckPop.LOW)
                this.setListener(etPassword)
            }
        }
    }

    /**
     * Each watcher copies the full current text into the view model on every change, so the sign
     * button always reads the latest input.
     */
    private fun addTextWatcher() {
        mViewBinding?.run {
            etAccount.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mViewModel.email = s.toString()
                }
            })
            etCode.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mViewModel.verifyCode = s.toString()
                }
            })
            etPassword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mViewModel.password = s.toString()
                }
            })
            etConfirmPassword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mViewModel.confirmPassword = s.toString()
                }
            })
        }
    }

    /**
     * 国家选择
     */
    private fun setCountry() {
        mViewBinding?.ivLocation?.run {
            setOnClickListener {
                gotoCountryListActivity()
            }
        }
        mViewBinding?.tvLocation?.run {
            // A null country shows an empty label.
            this.text = mViewModel.mCountry?.areaName ?: ""
            setOnClickListener {
                gotoCountryListActivity()
            }
        }
    }

    fun gotoCountryListActivity() {
        val intent = Intent(this, HsCountryListActivity::class.java)
        // The current choice is passed along only when one exists.
        mViewModel.mCountry?.run {
            intent.putExtra("COUNTRY", this)
        }
        // The same request code is checked in onActivityResult to recognise this result.
        startActivityForResult(intent, 10086)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or foreign result leaves the current country unchanged.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            data?.run {
                getCountryData(this)
            }
            // Runs even when data is null, so the label is redrawn from whatever mCountry holds.
            setCountry()
        }
    }

    private fun getCountryData(intent: Intent) {
        // On API 33 and above the typed overload is used; a missing extra yields null, which
        // clears mCountry.
        mViewModel.mCountry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("COUNTRY", LongSeCountry::class.java)
        } else {
            intent.getSerializableExtra("COUNTRY") as LongSeCountry?
        }
    }

    private fun setupProtocolText() {
        mViewBinding?.tvProtocol?.run {
            val serviceTermsClickableSpan: ClickableSpan = object : ClickableSpan() {
                // 用户协议
                override fun onClick(view: View) {
                    WebActivity.startServiceText(this@HsSignUpActivity)
                }
            }
            val privateTermsClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebActivity.startPrivateText(this@HsSignUpActivity)
                }
            }
            // Keys 1 and 3 are the positions of user_agreement_show and private_agreement_show in
            // PROTOCOL_STRING_RESOURCE, so entries 0 and 2 have no span in the map.
            val clickableSpanMap: MutableMap<Int, ClickableSpan?> = HashMap()
            clickableSpanMap[1] = serviceTermsClickableSpan
            clickableSpanMap[3] = privateTermsClickableSpan
            LinkTextViewUtils.linkText(this, PROTOCOL_STRING_RESOURCE, clickableSpanMap)
        }
    }

    /**
     * The order matters: it must stay in step with the indices used in clickableSpanMap.
     */
    private val PROTOCOL_STRING_RESOURCE = intArrayOf(
            R.string.register_textb, R.string.user_agreement_show,
            R.string.register_textc, R.string.private_agreement_show
    )
}
