package com.hs.devicepair.ui.ap

import android.content.Context
import android.net.wifi.WifiManager
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.smart.log.LogUtils

/**
 * 手机已连上设备热点（SV-设备ID）：记下设备ID，进入配网页
 *
 * The hotspot name carries the device id after its 3-character prefix ("SV-A1B2" gives "A1B2").
 * It becomes the bound device id unless one is already set; the pairing page then finds the
 * device on the hotspot and sends it the Wi-Fi.
 */
internal fun checkCurrentWifi(fragment: HsDevicePairConnectDeviceApFragment) {
    val viewModel = fragment.getMViewModel()
    val wifiManager = fragment.requireActivity().applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiName = wifiManager.connectionInfo.ssid.replace("\"", "")
    if (wifiName.length > 3 && viewModel.mBoundDeviceDeviceId.isNullOrEmpty()) {
        viewModel.mBoundDeviceDeviceId = wifiName.substring(3)
    }
    LogUtils.d("已连接设备热点：$wifiName，设备ID：${viewModel.mBoundDeviceDeviceId}")
    fragment.findNavController().navigate(R.id.hsDevicePairApPairingFragment)
}
