/*
 * Backs the password reset and change screens. Bindable button flags are recomputed whenever the
 * email, code, password or countdown fields change, and LiveData fields report each server result.
 * The reset flow runs in order: requestResetPasswordVerifyCode stores a session id and starts a
 * 60-second countdown, checkVerifyCode stores the code the server returns, and resetPassword sends
 * both with MD5-hashed passwords. The change flow is separate: verifyOldPassword posts a code, and
 * changePassword takes a code with the new password. Loading state and messages go through
 * mLoadingMD and mNetErrorMD.
 */
package com.hs.main.account

import android.text.TextUtils
import android.util.Patterns
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.hs.http.LongSeHttp
import com.hs.main.BR
import com.hs.smart.base.BaseViewModel
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.MD5Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

class ResetPasswordViewModel : BaseViewModel() {

    /**
     * Set only by a successful verify-code request; while it is null, resetPassword returns
     * without doing anything.
     */
    private var mResetPasswordSessionId: String? = null
    /**
     * Kept so a repeated request can stop the running countdown first; otherwise two loops would
     * decrement the same counter.
     */
    private var mCountDownJob: Job? = null


    @get:Bindable
    var verifyEmailBtnStatus: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.verifyEmailBtnStatus)
        }

    @get:Bindable
    var resetBtnStatus: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.resetBtnStatus)
        }

    @get:Bindable
    var sendCodeBtnStatus: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.sendCodeBtnStatus)
        }

    @get:Bindable
    var requestingVerifyCodeCountDown: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.requestingVerifyCodeCountDown)
            // Rechecking on every tick re-enables sending once the count reaches zero. For
            // example, it is disabled at 60, and after 60 one-second ticks the value is 0, so `<=
            // 0` holds again if the email is still valid.
            checkSendCodeBtnStatus()
        }


    val checkVerifyCodeSuccessMD = MutableLiveData<Boolean>()
    val resetPasswordSuccessMD = MutableLiveData<Boolean>()
    val changePasswordVerifyCodeMD = MutableLiveData<Int>()
    val changePasswordResultMD = MutableLiveData<Boolean>()

    @get:Bindable
    var password = ""
        set(value) {
            field = value
            checkResetPwdBtnStatus()
            notifyPropertyChanged(BR.password)
        }

    @get:Bindable
    var confirmPassword = ""
        set(value) {
            field = value
            checkResetPwdBtnStatus()
            notifyPropertyChanged(BR.confirmPassword)
        }

    var email = ""
        set(value) {
            field = value
            checkSendCodeBtnStatus()
            checkSignUpBtnStatus()
        }

    var verifyCode = ""
        set(value) {
            field = value
            checkSignUpBtnStatus()
        }

    /**
     * Holds the code returned by the server after checkVerifyCode, not the typed verifyCode;
     * resetPassword sends this value. It is empty if the response had no data.
     */
    var checkedVerifyCode = ""


    /**
     * Sets verifyEmailBtnStatus, true only when both email and verifyCode are non-empty.
     */
    fun checkSignUpBtnStatus() {
        verifyEmailBtnStatus = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(verifyCode)
    }

    fun checkResetPwdBtnStatus() {
        resetBtnStatus = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)
    }


    /**
     * All three conditions must hold: a non-empty email, a match with Android's email pattern, and
     * no countdown running.
     */
    fun checkSendCodeBtnStatus() {
        sendCodeBtnStatus = !TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                && requestingVerifyCodeCountDown <= 0
    }


    fun requestResetPasswordVerifyCode() {
        launch {
            mLoadingMD.postValue(true)
            val response = LongSeHttp.requestResetPasswordVerifyCode(email).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // Stores the session as a "name=value" cookie string built from the response data.
                LoginHandler.setTempCookie("${response.data?.session_name}=${response.data?.session_id}")
                mResetPasswordSessionId = response.data?.session_id
                // Waits for any earlier countdown loop to finish before the counter is reset to
                // 60.
                mCountDownJob?.cancelAndJoin()
                requestingVerifyCodeCountDown = 60
                // Count down once per second until the code may be requested again
                mCountDownJob = launchBackground {
                    while (requestingVerifyCodeCountDown > 0) {
                        delay(1000)
                        requestingVerifyCodeCountDown--
                    }
                }
                // The server message is posted on success too, so the UI shows it either way.
                mNetErrorMD.postValue(response.msg)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    fun checkVerifyCode() {
        launch {
            mLoadingMD.postValue(true)
            val response = LongSeHttp.checkVerifyCode(email, verifyCode).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                checkedVerifyCode = response.data?.code ?: ""
                checkVerifyCodeSuccessMD.postValue(true)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }


    fun resetPassword() {
        // Returns before showing loading if no verify code has been requested yet.
        val sessionId = mResetPasswordSessionId ?: return
        launch {
            mLoadingMD.postValue(true)
            // Both fields are hashed and sent separately; whether they match is not checked here.
            val pwd = MD5Util.getMD5Encoding(password)
            val confirmPwd = MD5Util.getMD5Encoding(confirmPassword)
            val response =
                LongSeHttp.resetPassword(
                    email,
                    pwd,
                    confirmPwd,
                    sessionId,
                    checkedVerifyCode
                )
                    .await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                resetPasswordSuccessMD.postValue(true)
            }
            // Posted on both success and failure.
            mNetErrorMD.postValue(response.msg)
        }
    }

    fun verifyOldPassword(oldPassword: String) {
        // Unlike the reset methods, loading is posted before the coroutine starts.
        mLoadingMD.postValue(true)
        launch {
            // The `!!` throws if the hash call returns null.
            val pwd = MD5Util.getMD5Encoding(oldPassword)!!
            val response = LongSeHttp.verifyOldPassword(pwd).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                // On success with no data, nothing is posted.
                response.data?.let { data ->
                    changePasswordVerifyCodeMD.postValue(data.code)
                }
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }

    /**
     * The code is sent unchanged with the hashed new password.
     */
    fun changePassword(code: Int, newPwd: String) {
        mLoadingMD.postValue(true)
        launch {
            val pwd = MD5Util.getMD5Encoding(newPwd)!!
            val response = LongSeHttp.changePassword(code, pwd).await()
            mLoadingMD.postValue(false)
            if (response.success()) {
                changePasswordResultMD.postValue(true)
            } else {
                mNetErrorMD.postValue(response.msg)
            }
        }
    }


}
