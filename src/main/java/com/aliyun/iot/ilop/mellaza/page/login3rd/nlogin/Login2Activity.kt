package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl
import com.aliyun.iot.ilop.mellaza.interfaces.ILongSeLoginCallback
import com.aliyun.iot.ilop.mellaza.page.cloud.OrderHandler
import com.aliyun.iot.ilop.mellaza.page.login3rd.HsSignUpActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.aliyun.iot.ilop.mellaza.page.main.viewmodel.LoginViewModel
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseActivity
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.HsUserInfo
import com.hs.smart.bean.WechatAuthEvent
import com.hs.smart.bean.param.LongSeLoginParam
import com.hs.smart.bean.response.LongSeLoginResult
import com.hs.smart.db.HsDBUtil
import com.hs.smart.log.LogUtils
import com.hs.smart.util.AppLocaleUtil
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import com.hs.smart.util.SharePreferenceManager
import com.hs.smart.util.ToastUtils
import com.hs.smart.util.UserUtil
import com.xc.lvision.R
import com.xc.lvision.hswechatcommon.HsWechatLogin
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录: e-mail and password, or Google / WeChat. A good answer of the cloud server is kept as the
 * logged-in user (memory and database), then the device platform is logged in with its
 * certificate and the main screen opens, as StartFragment does for a stored session.
 * Sign-up and reset password hand the account (and the new password) back to fill the fields.
 */
class Login2Activity : BaseActivity(), View.OnClickListener {

    private var mAccountEt: EditText? = null
    private var mPasswordEt: EditText? = null
    private var mShowPasswordIv: ImageView? = null

    private val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTextColor(true)
        setContentView(R.layout.activity_login2)
        // Opened after a logout ("clear"): no screen of the old session stays behind it. The
        // screens are finished but stay listed until destroyed, so the main screen opened after
        // the login does not look like a killed task to HSApplication.
        if (intent.hasExtra("clear")) {
            HSApplication.getInstance().destoryOtherActivity(Login2Activity::class.java)
        }
        initView()
        showLastAccount()
    }

    private fun initView() {
        mAccountEt = findViewById(R.id.et_login_account)
        mPasswordEt = findViewById(R.id.et_login_password)
        mShowPasswordIv = findViewById(R.id.iv_login_show_password)
        mShowPasswordIv?.setOnClickListener(this)
        findViewById<View>(R.id.btn_login).setOnClickListener(this)
        findViewById<View>(R.id.tv_login_sign_up).setOnClickListener(this)
        findViewById<View>(R.id.tv_login_forget_password).setOnClickListener(this)
        // Chinese builds sign in with WeChat, the others with Google, as they pay.
        val googleTv = findViewById<View>(R.id.tv_login_google)
        val wechatTv = findViewById<View>(R.id.tv_login_wechat)
        if (AppLocaleUtil.isChinaVersion()) {
            googleTv.visibility = View.GONE
        } else {
            wechatTv.visibility = View.GONE
        }
        googleTv.setOnClickListener(this)
        wechatTv.setOnClickListener(this)
    }

    /**
     * A logout keeps the user's record with the session cleared, so the account is offered again.
     */
    private fun showLastAccount() {
        lifecycleScope.launch {
            val last = try {
                HsDBUtil.getMyUserInfoDao()?.getAll()?.lastOrNull()
            } catch (e: Exception) {
                LogUtils.e("read last user: ${e.message}")
                null
            }
            // A third-party login stores no account the user typed.
            if (last != null && last.source == 0 && !TextUtils.isEmpty(last.account) && TextUtils.isEmpty(mAccountEt?.text)) {
                mAccountEt?.setText(last.account)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> loginByAccount()
            R.id.iv_login_show_password -> togglePassword()
            R.id.tv_login_sign_up -> startActivity(Intent(this, HsSignUpActivity::class.java))
            R.id.tv_login_forget_password -> ARouter.getInstance().build("/main/account/resetpassword")
                .withString("ACCOUNT", mAccountEt?.text?.toString()?.trim() ?: "")
                .navigation(this, REQUEST_CODE_RESET_PASSWORD)
            R.id.tv_login_google -> GoogleSignInActivity.start(this)
            R.id.tv_login_wechat -> HsWechatLogin.login()
        }
    }

    private fun togglePassword() {
        val editText = mPasswordEt ?: return
        if (editText.transformationMethod is PasswordTransformationMethod) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mShowPasswordIv?.setImageResource(com.hs.main.R.drawable.cilos)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            mShowPasswordIv?.setImageResource(com.hs.main.R.drawable.cilos_no)
        }
        editText.setSelection(editText.text.length)
    }

    private fun loginByAccount() {
        val account = mAccountEt?.text?.toString()?.trim() ?: ""
        val password = mPasswordEt?.text?.toString() ?: ""
        if (TextUtils.isEmpty(account)) {
            ToastUtils.ToastMessage(this, getString(R.string.login2_input_account))
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.ToastMessage(this, getString(R.string.login2_input_password))
            return
        }
        val uuid = UserUtil.getOnlyAndroidId(this)
        // Sign-up, password changes and the silent re-login all send the password's MD5.
        val pwd = MD5Util.getMD5Encoding(password)
        showProgressDialog()
        lifecycleScope.launch {
            val response = LongSeHttp.longSeLogin(LongSeLoginParam(account, pwd, uuid)).await()
            val result = response.data
            if (response.success() && result != null) {
                // The logout sends the same phone id back.
                HsStringCache.getInstance().addCache("new_konly_dior", uuid)
                LoginHandler.setMyUserInfo(toUserInfo(result, account, pwd, 0))
                onLoginSuccess(result)
            } else {
                dismissProgressDialog()
                showLoginError(response.msg)
            }
        }
    }

    /**
     * The user record as the third-party login builds it: source 0 account, 1 WeChat, 2 Google.
     */
    private fun toUserInfo(result: LongSeLoginResult, account: String, password: String, source: Int): HsUserInfo {
        val item = HsUserInfo()
        item.userId = result.user_id
        item.account = account
        item.password = password
        item.authCode = result.code
        item.email = result.mail
        item.countryISOCode = result.country
        item.headIconImgUrl = result.avatar_url
        item.nickName = result.nick_name
        item.phoneNumber = result.phone
        item.phone_district = result.phone_district
        item.setTerminalBind(result.check_imei)
        item.sessionId = result.session_id
        item.sessionName = result.session_name
        item.userName = result.user_name
        item.source = source
        OrderHandler.getInstance().setUserLocal(if ("CN" != result.country) 1 else 0)
        return item
    }

    /**
     * LoginHandler already holds the user: remember it, keep the device platform's server, log in
     * there and open the main screen.
     */
    private fun onLoginSuccess(result: LongSeLoginResult) {
        StringCache.getInstance().addCache("http_req_server_ip_app_cache", result.user_server_ip)
        StringCache.getInstance().addCache("http_req_server_port_app_cache", result.user_server_port)
        StringCache.getInstance().addCache("http_req_server_tcp_port_app_cache", result.tcp_user_server_port)
        LoginHandler.insertLoginRecord()
        lifecycleScope.launch {
            val loggedIn = mLoginViewModel.loginBvAndA4x(LoginHandler.getBVPlatformLoginCertificate())
            LogUtils.d("BV登录:$loggedIn，进入主页")
            dismissProgressDialog()
            if (loggedIn) {
                startActivity(Intent(this@Login2Activity, MainActivity::class.java))
                finish()
            }
        }
    }

    private fun showLoginError(msg: String?) {
        ToastUtils.ToastMessage(this, if (TextUtils.isEmpty(msg)) getString(R.string.login2_failed) else msg)
    }

    /**
     * Google (type 2, its ID token) or WeChat (type 1, its authorisation code).
     */
    private fun loginByThirdParty(token: String, type: Int) {
        showProgressDialog()
        SharePreferenceManager.getInstance().thirdLoginToken = token
        OwnRequestControl.getInstance().thirdLogin(token, type, ILongSeLoginCallback { loginResult, errorTip ->
            runOnUiThread {
                if (loginResult != null) {
                    onLoginSuccess(loginResult)
                } else {
                    SharePreferenceManager.getInstance().thirdLoginToken = ""
                    dismissProgressDialog()
                    showLoginError(errorTip)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: EventResult) {
        when (event.requestUrl) {
            // Sign-up or register done: its account is filled in.
            "REGISTER_ACCOUNT" -> (event.`object` as? String)?.let {
                mAccountEt?.setText(it)
                mPasswordEt?.setText("")
            }
            "GMAIL_LOGIN_SUCCESS" -> {
                val token = event.`object` as? String
                if (TextUtils.isEmpty(token)) {
                    showLoginError(null)
                } else {
                    loginByThirdParty(token!!, 2)
                }
            }
            "GMAIL_LOGIN_ERROR" -> showLoginError(event.`object` as? String)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuth(event: WechatAuthEvent) {
        // errCode 0 with a code: authorised; anything else: cancelled or refused.
        if (event.errCode == 0 && event.code.isNotEmpty()) {
            loginByThirdParty(event.code, 1)
        } else {
            LogUtils.d("微信授权未完成:${event.errCode}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RESET_PASSWORD && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("ACCOUNT")?.let { mAccountEt?.setText(it) }
            data.getStringExtra("PASSWORD")?.let { mPasswordEt?.setText(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HsWechatLogin.destroy()
    }

    companion object {
        private const val REQUEST_CODE_RESET_PASSWORD = 10087

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, Login2Activity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
