/*
 * Turns a device setting callback into bind results on the pairing view model: success stops the
 * pairing job before posting a success result, while failure posts a hub-failure result without
 * stopping it.
 */
package com.hs.devicepair.ui.viewmodel

import com.hs.devicepair.ui.bean.HsDeviceBindResult
import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_HUB
import com.hs.devicepair.ui.bean.CODE_BIND_SUCCESS
import com.hs.smart.bean.param.EmptyParam
import com.hs.smart.device.api.HsDeviceSettingCallback

class BindSmartHubIpcLocalCallback(private val mViewModel: HsDevicePairingViewModel) :
    HsDeviceSettingCallback<EmptyParam> {

    override fun onSuccess(t: EmptyParam) {
        mViewModel.stopPairJob()
        mViewModel.mBindResultMD.postValue(
            HsDeviceBindResult(
                CODE_BIND_SUCCESS,
                100,
                ""
            )
        )
    }

    override fun onFailed(msg: String) {
        // The failure text is dropped, so the result carries an empty message.
        mViewModel.mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_FAIL_HUB, 100, ""))
    }
}
