package com.hs.smart.bean.cloud

/**
 * Whether the user can still get the free cloud package, and that package.
 */
class HsFreeCloudResponse(
    val result: Boolean,
    val package_info: HsFreeCloudData
)
