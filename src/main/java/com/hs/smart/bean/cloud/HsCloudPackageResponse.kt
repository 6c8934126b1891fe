/*
 * Pairs one device with the package groups offered for it.
 */
package com.hs.smart.bean.cloud

import com.hs.smart.bean.LongSeDevice

class HsCloudPackageResponse(
    val data: List<HsLargeClassCloudPackage>,
    val device_info: LongSeDevice
) {
}
