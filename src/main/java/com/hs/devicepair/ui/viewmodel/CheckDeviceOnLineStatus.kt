/*
 * Polls the device's online status up to times rounds, 5 s apart, and posts 1 once it is online;
 * with times = 3 and no success it gives up after about 15 s plus request time.
 */
package com.hs.devicepair.ui.viewmodel

import com.hs.http.LongSeHttp
import com.hs.smart.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.checkDeviceOnLineStatus(
    viewModel: HsDevicePairingViewModel,
    times: Int,
    deviceId: String
) {
    for (index in 0 until times) {
        LogUtils.d("检查设备上线状态第${index}次")
        delay(5000)
        val response = LongSeHttp.checkDeviceOnLineStatus(deviceId).await()
        if (response.success() && response.data?.status == 1) {
            //代表设备已在线
            viewModel.mDeviceOnLineStatusMD.postValue(1)
            // Cancels the calling scope, so the next delay ends the loop.
            cancel()
        }
    }
}
