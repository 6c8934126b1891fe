package com.hs.devicepair.ui.ap

import com.hs.devicepair.ui.bean.CODE_BIND_FAIL_UNKNOWN
import com.hs.devicepair.ui.bean.HsDeviceBindResult
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.bean.LocalDevice
import com.hs.smart.log.LogUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 绑定IPC：把WiFi信息发给局域网内找到的设备，设备收到后轮询服务端的绑定结果
 *
 * A device that answers the Wi-Fi with an error code ends the attempt with result 700.
 */
internal fun bindIpcLaunchBlock(
    viewModel: HsDevicePairingViewModel,
    localDevice: LocalDevice
): suspend CoroutineScope.() -> Unit = {
    if (viewModel.sendWifiToDevice(localDevice)) {
        LogUtils.d("设备已接收WiFi信息，查询绑定状态")
        viewModel.startCheckDeviceStatus()
    } else {
        viewModel.mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_FAIL_UNKNOWN, 0, ""))
    }
}

/**
 * 绑定Smart Hub：把WiFi信息发给局域网内找到的Hub，Hub收到后查询它是否已上线
 *
 * The hub is followed through the view model: once it is online, mDeviceOnLineStatusMD turns 1
 * and the pairing page moves on to the password. Nothing is read from the page itself. The
 * online check asks 20 times, 5 s apart, which spans the 100 s of the pairing progress.
 */
internal fun bindSmartHubLaunchBlock(
    viewModel: HsDevicePairingViewModel,
    localDevice: LocalDevice,
    @Suppress("UNUSED_PARAMETER") fragment: HsDevicePairByApPairingFragment
): suspend CoroutineScope.() -> Unit = {
    if (viewModel.sendWifiToDevice(localDevice)) {
        LogUtils.d("Smart Hub已接收WiFi信息，查询上线状态")
        viewModel.checkDeviceOnLineStatus(20)
    } else {
        viewModel.mBindResultMD.postValue(HsDeviceBindResult(CODE_BIND_FAIL_UNKNOWN, 0, ""))
    }
}
