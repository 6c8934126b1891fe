/*
 * Pairs share limit info with shared users; either may be absent.
 */
package com.hs.smart.bean.response.share

data class HsDeviceShareDetailInfo(val share_info: HsDeviceShareLimitInfo? = null, val share_user_list: List<HsShareUser>? = null)
