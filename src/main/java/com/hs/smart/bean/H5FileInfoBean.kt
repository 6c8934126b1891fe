/*
 * Pairs a file URL with a nullable numeric type for an H5 page.
 */
package com.hs.smart.bean

data class H5FileInfoBean(
    val url: String?,
    val type: Int?
)
