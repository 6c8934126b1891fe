package com.hs.smart.bean.response

/**
 * One page of cloud recordings. have_next_page is an int flag: 1 means another page follows.
 */
data class HsCloudVideoListWrapper(
    val list: List<HsCloudVideoListItem>?,
    val current_page: Int,
    val have_next_page: Int
)
