package com.xc.lvision.vip.ui.vm

import com.hs.http.LongSeHttp
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.cloud.HsLargeClassCloudPackage
import com.hs.smart.bean.cloud.HsSubClassCloudPackage
import com.hs.smart.util.DeviceCaches

/**
 * 获取可购买的套餐
 */
internal suspend fun HsCloudServiceViewModel.getPackage1(cspOrderType: Int?) {
    // The device id and channel are sent only for order type 1 while no refresh is pending. The
    // channel is sent only for an NVR IPC.
    val selectDeviceUuid = if (cspOrderType == 1 && !mRefreshDevice) {
        mSelectDevice?.getDeviceId()
    } else {
        null
    }
    val selectDeviceChannel = if (cspOrderType == 1 && !mRefreshDevice) {
        if (mSelectDevice != null && mSelectDevice?.isNvrIPC() == true) {
            mSelectDevice?.channel?.toString()
        } else {
            null
        }
    } else {
        null
    }
    val getCloudPackageResponse = LongSeHttp.getCloudPackageCanBuy(cspOrderType, selectDeviceUuid, selectDeviceChannel).await()
    if (getCloudPackageResponse.success()) {
        val packageList = ArrayList<HsLargeClassCloudPackage>()
        // With no selection or a pending refresh, the selection becomes the server's device_info
        // looked up in DeviceCaches. It may end up null.
        if (mSelectDevice == null || mRefreshDevice) {
            mSelectDevice = getCloudPackageResponse.data?.device_info?.let { deviceInfoBaseBean: LongSeDevice ->
                DeviceCaches.getInstance().getDeviceByUniqueId(deviceInfoBaseBean.uniqueId)
            }
            mRefreshDevice = false
        }
        getCloudPackageResponse.data?.data?.let {
            it.forEach { largeClassCloudPackage ->
                val largeClass = HsLargeClassCloudPackage(largeClassCloudPackage.version_id, largeClassCloudPackage.version_name, largeClassCloudPackage.version_des_one, largeClassCloudPackage.version_des_two, ArrayList())
                // Sub classes with an empty list are dropped, and a large class is kept only if
                // some sub class remains.
                if (largeClassCloudPackage.data.isNotEmpty()) {
                    val subClassList = ArrayList<HsSubClassCloudPackage>()
                    largeClassCloudPackage.data.forEach { subClassCloudPackagePackage ->
                        if (subClassCloudPackagePackage.list.isNotEmpty()) {
                            subClassList.add(subClassCloudPackagePackage)
                        }
                    }
                    if (subClassList.isNotEmpty()) {
                        largeClass.data = subClassList
                        packageList.add(largeClass)
                    }
                }
            }
        }
        // Each consumer gets its own copy of the filtered list. viewRenewPackage receives the
        // unfiltered server data.
        mCloudLargePackageListMd.postValue(packageList.toMutableList())
        refreshPackageList(true, packageList.toMutableList())
        viewRenewPackage(getCloudPackageResponse.data?.data?.toMutableList())
        dismissLoading()
    } else {
        mCloudLargePackageListMd.postValue(ArrayList<HsLargeClassCloudPackage>())
        dismissLoading()
    }
}
