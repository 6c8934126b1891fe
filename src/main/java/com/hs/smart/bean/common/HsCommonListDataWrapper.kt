package com.hs.smart.bean.common

/**
 * 公共json数据
 */
data class HsCommonListDataWrapper<T>(
    val list: List<T>?
)
