/*
 * Fetches a device by id and posts it to deviceInfoLiveData, or posts a placeholder with id "-1"
 * on failure so observers always get a value, then hides loading.
 */
package com.hs.devicepair.ui.viewmodel

import com.hs.http.LongSeHttp
import com.hs.smart.bean.LongSeDevice

internal suspend fun HsDevicePairingViewModel.getDeviceInfoTask(
    deviceId: String,
    isSmartHubChannel: Boolean?
) {
    val response = LongSeHttp.getDeviceById(deviceId, isSmartHubChannel).await()
    if (response.success()) {
        deviceInfoLiveData.postValue(response.data)
    } else {
        deviceInfoLiveData.postValue(LongSeDevice().apply { setDeviceId("-1") })
    }
    dismissLoading()
}
