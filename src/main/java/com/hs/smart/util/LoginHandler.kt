/*
 * Keeps the signed-in user in memory and derives the user id, user name and request cookie from
 * it. When there is no session it falls back to a temporary cookie set from outside. The getters,
 * the update methods and the coroutines launched on GlobalScope all share the same HsUserInfo
 * object, so a background write or sync sees any later edits to it. Persisting and clearing the
 * session run asynchronously, so their effects may not show yet when the call returns.
 */
package com.hs.smart.util

import com.hs.smart.bean.HsUserInfo
import com.hs.smart.db.HsDBUtil
import com.hs.smart.log.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LoginHandler {
    private var hsUserInfo: HsUserInfo? = null
    /**
     * Read only by insertLoginRecord: true stores passwordEnable 0, false stores 1.
     */
    private var isRememberPassword = true// 是否记住密码
    /**
     * getCookie returns this whenever the current user lacks a session name or id;
     * clearUserSession empties it.
     */
    private var mTempCookie = ""
    fun getBVPlatformLoginCertificate(): String {
        return getUserId()
    }

    fun setMyUserInfo(hsUserInfo: HsUserInfo) {
        this.hsUserInfo = hsUserInfo
    }

    /**
     * 获取用户 id, 如果没有则返回空字符串
     */
    fun getUserId(): String {
        val userId = hsUserInfo?.userId
        if (userId != null) {
            return userId
        }
        return ""
    }

    fun getUserName(): String {
        val userName = hsUserInfo?.userName
        if (userName != null) {
            return userName
        }
        return ""
    }

    fun getTempCookie(): String {
        return mTempCookie
    }

    fun setTempCookie(tempCookie: String) {
        mTempCookie = tempCookie
    }

    fun setRememberPassword(rememberPwd: Boolean) {
        isRememberPassword = rememberPwd
    }

    fun getCookie(): String {
        if (hsUserInfo == null || hsUserInfo?.sessionId.isNullOrEmpty() || hsUserInfo?.sessionName.isNullOrEmpty()) {
            LogUtils.d("return mTempCookie")
            return mTempCookie
        }

        LogUtils.d("return cookie: ${hsUserInfo?.sessionName}")

        // Joins the two parts as name=value, so sessionName "sid" with sessionId "abc" gives
        // "sid=abc".
        return hsUserInfo?.sessionName + "=" + hsUserInfo?.sessionId
    }

    fun insertLoginRecord() {
        hsUserInfo?.let {
            it.passwordEnable = if (isRememberPassword) 0 else 1
            GlobalScope.launch {
                HsDBUtil.getMyUserInfoDao()?.deleteAll();
                it.id = 0
                LogUtils.d("插入用户信息：$it");
                HsDBUtil.getMyUserInfoDao()?.insert(it);
            }
        }
    }

    /**
     * 清空本地用户记录，并写回已清除会话信息的当前用户
     */
    fun clearUserSession() {
        // The user's session fields are blanked only when this coroutine reaches them, so isLogin
        // can still return true just after the call, while the temporary cookie below is cleared
        // at once.
        GlobalScope.launch {
            HsDBUtil.getMyUserInfoDao()?.let {
                it.deleteAll();
                hsUserInfo?.let { userInfo ->
                    userInfo.sessionId = ""
                    userInfo.sessionName = ""
                    userInfo.password = ""
                    userInfo.userId = ""
                    userInfo.id = 0
                    it.insert(userInfo);
                    LogUtils.d("更新本地用户信息:$userInfo");
                }
            };
        }

        mTempCookie = "";
    }

    fun getMyUserInfo(): HsUserInfo? {
        return hsUserInfo
    }

    fun isLogin(): Boolean {
        // True only when a user is set and its sessionId is non-empty, so a user blanked by
        // clearUserSession counts as logged out.
        return !hsUserInfo?.sessionId.isNullOrEmpty()
    }

    fun setCountry(country: String?) {
        hsUserInfo?.countryISOCode = country
    }

    fun updateBindStatus() {
        hsUserInfo?.let {
            GlobalScope.launch {
                it.syncBindStatus()
            }
        }
    }

    fun updateHeadImg() {
        hsUserInfo?.let {
            GlobalScope.launch {
                syncHeadImg(it)
            }
        }
    }

    fun updateBinding(
        bindTarget: String,
        isEmail: Boolean
    ) {
        hsUserInfo?.let {
            if (isEmail) {
                it.email = bindTarget
            } else {
                it.phoneNumber = bindTarget
            }
            GlobalScope.launch {
                it.syncBinding()
            }
        }
    }
}
