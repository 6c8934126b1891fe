/*
 * The loop reads searchLocalDevice only at the top of each round, so clearing the flag takes
 * effect after the current 3 s wait. Because delay suspends, cancelling the calling coroutine also
 * ends the loop.
 */
package com.hs.devicepair.ui.viewmodel

import android.text.TextUtils
import com.hs.smart.bean.LocalDevice
import com.hs.smart.bean.LocalDeviceWrapper
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.xc.p2pVideo.NativeMediaPlayer
import kotlinx.coroutines.delay

/**
 * 查询局域网内第一台设备，查询不到时每3s再查一次
 *
 * Stops when a device is found (the callback gets it, once) or when stopQueryLocalDevice /
 * onCleared clears searchLocalDevice.
 */
internal suspend fun queryFirstLocalDeviceTask(
    callback: (LocalDevice) -> Unit,
    viewModel: HsDevicePairingViewModel
) {
    while (viewModel.searchLocalDevice) {
        val localDeviceJsonStr = NativeMediaPlayer.JniGetLocalDevices()
        if (!TextUtils.isEmpty(localDeviceJsonStr)) {
            // A null parse result or an empty device list gives null, and the loop waits for the
            // next round.
            val localDevice = GsonUtil.jsonToObject(localDeviceJsonStr, LocalDeviceWrapper::class.java)
                ?.devices?.firstOrNull()
            if (localDevice != null) {
                LogUtils.d("搜索到局域网设备：$localDevice")
                // The flag is cleared before the callback, so the view model already shows the
                // search as over when the callback runs.
                viewModel.searchLocalDevice = false
                callback(localDevice)
                return
            }
        }
        delay(3 * 1000)
    }
}
