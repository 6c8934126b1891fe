package com.hs.smart.bean.cloud

/**
 * First level of the cloud package list (a package version such as basic or premium) with its
 * second-level groups in data.
 */
class HsLargeClassCloudPackage(
    val version_id: Int,
    val version_name: String,
    val version_des_one: String,
    val version_des_two: String,
    var data: List<HsSubClassCloudPackage>
)
