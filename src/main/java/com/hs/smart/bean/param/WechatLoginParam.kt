/*
 * Login request carrying a refresh token; consumer_type defaults to 2 and stays mutable.
 */
package com.hs.smart.bean.param

data class WechatLoginParam(val refresh_token: String, var consumer_type: Int = 2)
