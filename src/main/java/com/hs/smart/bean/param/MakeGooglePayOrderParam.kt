/*
 * Holds iot and google ids, an immediate-use flag and an integer currency.
 */
package com.hs.smart.bean.param

data class MakeGooglePayOrderParam(
     val iot_id: String,
     val google_id: String,
     val immediate: Boolean, //Boolean true:表示可以立即使用旧的流量包
     val currency: Int,
)
