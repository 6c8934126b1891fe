/*
 * Guides the user to join the device's hotspot in system Wi-Fi settings, then checks the
 * connection when they come back. From the second onResume on, it checks location permission and
 * either shows a dialog or asks for permissions through mRequestWifiPermissionLauncher. When every
 * requested permission is granted, the launcher calls getCurrentWifi. That reads the SSID, turns a
 * name containing "sv_" or "sv-" into a device id, and compares it with the view model's bound id.
 * If the ids differ it warns the user; otherwise it runs checkCurrentWifi in lifecycleScope.
 */
package com.hs.devicepair.ui.ap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairConnectDeviceApBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.SPUtils
import com.hs.smart.util.formatTextWithColor
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HsDevicePairConnectDeviceApFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairConnectDeviceApBinding>() {

    /**
     * Counts onResume calls; only values above 1 run the Wi-Fi check, so the first display skips
     * it and each return from system Wi-Fi settings runs it.
     */
    private var mResumeTime = 0
    private var mWifiManager: WifiManager? = null
    private var mGetWiFiJob: Job? = null

    /**
     * Fetches WifiManager from the application context once, caches it in mWifiManager, and passes
     * the cached instance to callback on every later call.
     */
    private fun initWifiManager(callback: (wifiManager: WifiManager) -> Unit) {
        if (mWifiManager == null) {
            mWifiManager =
                (requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        }
        callback(mWifiManager!!)
    }

    /**
     * Hands the hosting activity to the base instead of owner, so the view model, whose
     * mBoundDeviceDeviceId is read below, is scoped to the activity.
     */
    override fun createViewModel(owner: ViewModelStoreOwner) =
        super.createViewModel(requireActivity())

    override fun getLayoutId() = R.layout.fragment_hs_device_pair_connect_device_ap

    override fun initView() {
        mViewBinding?.apply {
            // 跳转WiFi设置 文字变色
            tvConnectDeviceApHelper.formatTextWithColor(
                requireActivity().getColor(R.color.app_main_color),
                getString(R.string.hs_device_connect_device_ap_helper_text_android),
                arrayOf(
                    getString(R.string.hs_device_connect_device_ap),
                    "SV-",
                    getString(R.string.hs_app_name)
                )
            )
            // 找不到配网热点
            tvNotFoundDeviceAp.setOnClickListener {
                showDialog(
                    getString(R.string.hs_device_ap_not_found),
                    getString(R.string.hs_device_ap_not_found_helper_text),
                    "",
                    getString(R.string.hs_common_known),
                    false, true, true, true,
                    { _, _ -> }, { _, _ -> }
                )
            }
            // 跳转系统WiFi设置
            btnStartPairing.setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        }

    }

    override fun onResume() {
        super.onResume()
        mResumeTime++
        if (mResumeTime <= 1) {
            return
        }
        // 需要检查定位权限
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This preference flag decides what confirm does: when set, the user is sent to the
            // app's settings page instead of being shown the runtime permission prompt again.
            val hasNeverAskedAgain: Boolean = SPUtils.getInstance(requireActivity())
                .getBoolean("hasRejectRequestLocationPermission")
            showDialog(
                String.format(
                    getString(R.string.hs_device_require_location_permission_title_android),
                    getString(R.string.hs_app_name)
                ),
                String.format(
                    getString(R.string.hs_device_require_location_permission_content_android),
                    getString(R.string.hs_app_name)
                ),
                getString(R.string.hs_common_cancel),
                getString(R.string.hs_common_confirm), { _, _ ->
                    if (hasNeverAskedAgain) {
                        JumpPermissionUtils.GoToSetting(requireActivity())
                    } else {
                        mRequestWifiPermissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        )
                    }
                })
        } else {
            // With fine location already granted, only ACCESS_WIFI_STATE is requested, and the
            // launcher callback still leads to getCurrentWifi once it is granted.
            mRequestWifiPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE,
                )
            )
        }

    }

    private fun getCurrentWifi() {
        initWifiManager { wifiManager: WifiManager ->
            if (!wifiManager.isWifiEnabled) {
                /* 提示开启wifi */
                showDialog(
                    "",
                    getString(R.string.hs_device_pair_turn_on_wifi_alert),
                    "",
                    getString(R.string.hs_common_confirm)
                ) { _, _ -> }
                // Returning here skips reading the SSID while Wi-Fi is off; the check runs again
                // on the next resume.
                return@initWifiManager
            }
            showProgressDialog()
            // Makes up to three reads of connectionInfo back to back with no wait, and stops at
            // the first SSID that looks like a device hotspot.
            for (index in 0 until 3) {
                // 仅在界面可见且作用域仍活跃时获取
                if (isResumed && isActive) {
                    LogUtils.d("获取当前WiFi第${index}次")
                    val ssid = wifiManager.connectionInfo.ssid
                    // "<unknown ssid>" is reported when no network is connected or location access
                    // is missing, so it is treated like an empty name.
                    if (!TextUtils.isEmpty(ssid) && ssid != "<unknown ssid>") {
                        // SSIDs come back wrapped in double quotes when they are UTF-8 names.
                        val wifiName = ssid.replace("\"", "")
                        LogUtils.d("当前连接的WiFi名称: $wifiName")
                        if (wifiName.lowercase().contains("sv_") || wifiName.lowercase()
                                .contains("sv-")
                        ) {
                            // Drops the first three characters, so "SV-A1B2C3" gives device id
                            // "A1B2C3"; the match above ignores case, so "sv_a1b2" gives "a1b2".
                            val deviceId: String = wifiName.substring(3)
                            // 当前连接的wifi设备id 与绑定的不相同时，需要提示用户
                            if (!TextUtils.isEmpty(mViewModel.mBoundDeviceDeviceId) && deviceId != mViewModel.mBoundDeviceDeviceId) {
                                // Shown only when a bound device id exists and differs; with no
                                // bound id, any matching hotspot goes on to checkCurrentWifi.
                                showDialog(
                                    "",
                                    String.format(
                                        getString(R.string.hs_device_wifi_limit_android),
                                        deviceId,
                                    ),
                                    "",
                                    getString(R.string.hs_common_known),
                                    null
                                )
                            } else {
                                // Runs in a coroutine from lifecycleScope, which is cancelled when
                                // the fragment's lifecycle is destroyed.
                                lifecycleScope.launch {
                                    checkCurrentWifi(this@HsDevicePairConnectDeviceApFragment)
                                }
                            }
                            dismissProgressDialog()
                            break
                        }
                    }
                }
            }
            dismissProgressDialog()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed and before it starts, as the Activity Result API requires; getCurrentWifi runs
     * only if every requested permission came back granted, otherwise nothing happens.
     */
    private val mRequestWifiPermissionLauncher =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.values.all { value -> value }) {
                getCurrentWifi()
            }
        }
}
