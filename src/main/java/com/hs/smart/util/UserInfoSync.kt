package com.hs.smart.util

import com.hs.smart.bean.HsUserInfo
import com.hs.smart.db.HsDBUtil

/*
 * Write changes of the logged-in user (made in memory by LoginHandler) to its row in the app
 * database. Before HsDBUtil.init they do nothing.
 */

/**
 * Stores the new head image URL.
 */
suspend fun syncHeadImg(hsUserInfo: HsUserInfo) {
    HsDBUtil.getMyUserInfoDao()?.update(hsUserInfo)
}

/**
 * Stores whether this phone is bound to the account (terminalBind).
 */
suspend fun HsUserInfo.syncBindStatus() {
    HsDBUtil.getMyUserInfoDao()?.update(this)
}

/**
 * Stores a newly bound email address or phone number.
 */
suspend fun HsUserInfo.syncBinding() {
    HsDBUtil.getMyUserInfoDao()?.update(this)
}
