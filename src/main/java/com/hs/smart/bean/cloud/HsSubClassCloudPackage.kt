package com.hs.smart.bean.cloud

/**
 * Second level of the cloud package list: a titled group of packages.
 */
class HsSubClassCloudPackage(
    val title: String,
    val list: List<HsCloudPackage>
)
