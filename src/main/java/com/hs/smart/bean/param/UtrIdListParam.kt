/*
 * Request body wrapping one non-null list of utr_ids strings.
 */
package com.hs.smart.bean.param

data class UtrIdListParam(val utr_ids: List<String>)
