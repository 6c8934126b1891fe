/*
 * A request body carrying a single nullable status_type value.
 */
package com.hs.smart.bean.cloud

class HsGetCloudOrderParam(

    val status_type: Int?,
)
