/*
 * Backs an email sign-up screen. The setters of the bound input fields recompute two button-enable
 * flags and push changes to data binding through notifyPropertyChanged. requestVerifyCode asks the
 * server to email a code, keeps the returned session as a temporary cookie, and starts a 60-second
 * countdown that keeps the send button disabled. register then submits the email, the MD5 of the
 * password, the code and the country abbreviation, and reports the outcome through LiveData.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd

import android.text.TextUtils
import android.util.Patterns
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.response.LongSeCountry
import com.hs.smart.log.LogUtils
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

class HsAccountViewModel: BaseViewModel() {
    /**
     * Holds the running countdown so that a new code request can stop it before starting another.
     */
    private var mCountDownJob: Job? = null

    var mCountry: LongSeCountry? = null

    var email = ""
    set(value) {
        field = value
        checkSendCodeBtnStatus()
        checkSignUpBtnStatus()
    }

    var password = ""
    @Bindable
    get
    set(value) {
        field = value
        checkSignUpBtnStatus()
        notifyPropertyChanged(64)
    }


    var confirmPassword = ""
    @Bindable
    get
    set(value) {
        field = value
        checkSignUpBtnStatus()
        notifyPropertyChanged(11)
    }


    var verifyCode = ""
    set(value) {
        field = value
        checkSignUpBtnStatus()
    }

    var protocolChecked = false
    set(value) {
        field = value
        checkSignUpBtnStatus()
    }

    //距离可以再次请求验证码的倒计时
    var requestingVerifyCodeCountDown = 0
    @Bindable
    get
    set(value) {
        field = value
        notifyPropertyChanged(70)
        checkSendCodeBtnStatus()
    }


    //按钮是否可用的状态
    var sendCodeBtnStatus = false
    @Bindable
    get
    set(value) {
        field = value
        notifyPropertyChanged(75)
    }


    var signUpBtnStatus = false
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(81)
        }

    //注册成功
    val mSignUpSuccessMD = MutableLiveData<String>()

    fun checkSendCodeBtnStatus(){
        // The send button is enabled only for a non-empty email that matches
        // Patterns.EMAIL_ADDRESS while the countdown is at or below zero, so a countdown of 5
        // keeps it false.
        sendCodeBtnStatus = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() && requestingVerifyCodeCountDown <= 0
    }

    fun checkSignUpBtnStatus(){
        // Sign-up needs the protocol checked, all four text fields non-empty and a well-formed
        // email.
        signUpBtnStatus = protocolChecked
                && !TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(verifyCode)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(confirmPassword)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun requestVerifyCode(){
        launch {
            mLoadingMD.postValue(true)
            val deferred = LongSeHttp.requestRegisterVerifyCode(email)
            val response = deferred.await()
            mLoadingMD.postValue(false)
            if (response.success()){
                LoginHandler.setTempCookie("${response.data?.session_name}=${response.data?.session_id}")
                // Waits for any earlier countdown to finish cancelling, so two loops never
                // decrement the same counter.
                mCountDownJob?.cancelAndJoin()
                requestingVerifyCodeCountDown = 60
                // Counts down 60 times, once a second, and each decrement runs the setter, which
                // re-enables sending once the value reaches 0.
                mCountDownJob = launchBackground {
                    repeat(60){
                        LogUtils.d("requestingVerifyCodeCountDown:$requestingVerifyCodeCountDown")
                        requestingVerifyCodeCountDown--
                        delay(1000)
                    }
                }
            }
            // The response message is posted whether or not the request succeeded.
            mNetErrorMD.postValue(response.msg)
        }
    }

    fun register(){
        mLoadingMD.postValue(true)
        launch {
            val deferredSignUp3rdAccount = LongSeHttp.register(email, MD5Util.getMD5Encoding(password), verifyCode,
                mCountry?.domainAbbreviation ?: "")
            val response = deferredSignUp3rdAccount.await()
            mLoadingMD.postValue(false)

            if (response.success()){
                mSignUpSuccessMD.postValue(email)
            }else{
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

}
