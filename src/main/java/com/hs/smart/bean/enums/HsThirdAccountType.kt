/*
 * Maps third-party account kinds to integer codes: WeChat is 2, Google is 3.
 */
package com.hs.smart.bean.enums

enum class HsThirdAccountType(val value: Int) {
    WECHAT(2), GOOGLE(3)
}
