package com.hs.smart.bean.param

/**
 * consumer_type defaults to 2, the third-party login code, and is a var so it can be changed
 * afterwards.
 */
data class GoogleLoginParam(
    val id_token: String,
    var consumer_type: Int = 2, // 0 手机号登录, 1邮箱登录, 2第三方登录
)
