/*
 * Binds a smart hub through the HTTP API and reports the outcome to the pairing view model's
 * LiveData, either as a success result or as an error message followed by the shared
 * bind-exception handling.
 */
package com.hs.devicepair.ui.viewmodel

import com.hs.devicepair.ui.bean.HsDeviceBindResult
import com.hs.devicepair.ui.bean.CODE_BIND_SUCCESS
import com.hs.http.LongSeHttp
import com.hs.smart.bean.param.BindSmartHubParam
import kotlinx.coroutines.delay

internal suspend fun HsDevicePairingViewModel.bindSmartHub(
    bindMode: Int,
    deviceSn: String,
    deviceName: String?
) {
    // A null deviceName falls back to the serial number.
    val param = BindSmartHubParam(bindMode, deviceSn, mDevicePassword, deviceName ?: deviceSn)
    val smartHubParamsBindResponse = LongSeHttp.bindSmartHub(param).await()
    dismissLoading()
    if (smartHubParamsBindResponse.success()) {
        mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_SUCCESS, 100, smartHubParamsBindResponse.msg))
        return
    }
    mNetErrorMD.postValue(smartHubParamsBindResponse.msg)
    delay(100)
    handleBindExceptionResult(
        smartHubParamsBindResponse.code,
        smartHubParamsBindResponse.msg
    )
}
