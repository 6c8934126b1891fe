/*
 * Binds a 4G device over HTTP after a one-second delay, posting a success result and waking the
 * device on success, or handing the code and message to the shared bind-exception handling.
 */
package com.hs.devicepair.ui.viewmodel

import com.hs.devicepair.ui.bean.HsDeviceBindResult
import com.hs.devicepair.ui.bean.CODE_BIND_SUCCESS
import com.hs.http.LongSeHttp
import com.hs.smart.bean.param.Bind4gDeviceParam
import kotlinx.coroutines.delay

/**
 * 绑定4G设备
 */
internal suspend fun HsDevicePairingViewModel.bind4gDeviceTask(deviceId: String) {
    delay(1000)
    val param = Bind4gDeviceParam(deviceId, 0, "")
    val deviceBindResponse = LongSeHttp.bind4gDevice(param).await()
    if (deviceBindResponse.success()) {
        mBindResultMD.postValue(
            HsDeviceBindResult(
                CODE_BIND_SUCCESS,
                100,
                deviceBindResponse.msg
            )
        )
        awakenDevice(deviceId) {}
    } else handleBindExceptionResult(
        deviceBindResponse.code,
        deviceBindResponse.msg
    )
    // Runs on both outcomes, ending the pairing job.
    stopPairJob()
}
