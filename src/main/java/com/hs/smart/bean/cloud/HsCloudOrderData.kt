package com.hs.smart.bean.cloud

/**
 * The user's cloud orders; list may be null.
 */
class HsCloudOrderData(
    val list: List<HsMyCloudOrder>?
)
