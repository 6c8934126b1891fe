package com.hs.smart.bean.response

/**
 * Playlist address of one cloud recording.
 */
data class QueryCloudVideoM3U8AddressResult(val m3u8_address: String?)
