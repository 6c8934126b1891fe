/*
 * Wraps a ControlParam of DATA with channel, device id and command; username, password and
 * pwd_encrypt have defaults callers may omit.
 */
package com.hs.smart.bean.common

data class HsDeviceRequestCommonParam<DATA>(
    val controlParam: ControlParam<DATA>,
    val channel: Int,
    val device_id: String,
    val cmd: String,
    val dev_username: String="",
    val dev_passwd: String="",
    var pwd_encrypt:Int=0,
    var user: String?,
) {

}
