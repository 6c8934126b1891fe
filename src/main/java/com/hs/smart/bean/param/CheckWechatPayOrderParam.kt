/*
 * Request body that identifies a WeChat Pay order by its integer id.
 */
package com.hs.smart.bean.param

data class CheckWechatPayOrderParam(val order_id: Int)
