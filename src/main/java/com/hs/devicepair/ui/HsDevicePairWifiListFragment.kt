/*
 * Collects the Wi-Fi name and password for device pairing, then moves to the next pairing page.
 * Setup registers a scan-results receiver and checks location permission. It then asks for Wi-Fi
 * permissions, and the launcher callback starts a single scan once they are granted. The receiver
 * adds each SSID it finds to a deduplicated set and pushes that set to the list adapter. Tapping a
 * list row or the last-used entry fills the input fields, and the start button writes the values
 * into the view model before choosing a destination from its pair mode.
 */
package com.hs.devicepair.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairWifiListBinding
import com.hs.devicepair.ui.adapter.HsWifiListAdapter
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.SPUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HsDevicePairWifiListFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairWifiListBinding>() {

    /**
     * Created and registered in initView, and unregistered in onDestroy.
     */
    private var mWifiScanReceiver: BroadcastReceiver? = null

    /**
     * Starts a scan only when every requested permission comes back granted. If any is denied,
     * nothing happens and the searching indicator stays visible.
     */
    private val mRequestWifiPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var isAllGranted = true
        permissions.values.forEach {
            if (!it) {
                isAllGranted = false
            }
        }
        if (isAllGranted) {
            scanWifi()
        }
    }

    private var mWifiManager: WifiManager? = null

    /**
     * Accumulates SSIDs across every scan broadcast and is never cleared, so networks found
     * earlier stay in the list. The set drops duplicates, such as one name broadcast on two bands.
     */
    private val mWifiSSIDSet = mutableSetOf<String>()

    private val mAdapter = HsWifiListAdapter()

    /**
     * Ignores the supplied owner and passes the hosting activity to the base implementation, so
     * the view model is scoped to the activity rather than to this fragment.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_wifi_list
    }

    @SuppressLint("MissingPermission")
    override fun initView() {
        mViewBinding?.apply {
            rvWifi.adapter = mAdapter
            rvWifi.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rvWifi.setHasFixedSize(true)
            mAdapter.setOnItemClickListener {
                etApName.setText(it)
            }
            // Validation order matters: an empty SSID blocks progress, while an empty password
            // only asks for confirmation.
            btnStartPairing.setOnClickListener {
                val wifiSSID = etApName.text.toString().trim()
                val wifiPwd = etApPwd.text.toString().trim()
                if (TextUtils.isEmpty(wifiSSID)) {
                    showDialog("", "请选择WiFi", "", "OK") { _, _ ->

                    }
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(wifiPwd)) {
                    showDialog(
                        "",
                        "请输入WiFi密码，如果是免密WiFi，请点击确认进入下一步",
                        "取消",
                        "确认"
                    ) { _, _ ->
                        mViewModel.wifiSSID = wifiSSID
                        mViewModel.wifiPassWord = wifiPwd
                        gotoNextPage()
                    }
                    return@setOnClickListener
                }
                mViewModel.wifiSSID = wifiSSID
                mViewModel.wifiPassWord = wifiPwd
                // Both values are saved only when the password is non-empty, which keeps the
                // history entry shown by getHistoryWifiInfo complete.
                SPUtils.getInstance(requireActivity()).put("wifi_ssid", wifiSSID)
                SPUtils.getInstance(requireActivity()).put("wifi_pwd", wifiPwd)
                gotoNextPage()
            }

            getHistoryWifiInfo()
        }

        val intentFilter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        requireActivity().registerReceiver(mWifiScanReceiver, intentFilter)
        mWifiScanReceiver = ScanWifiBroadcastReceiver()
        // From Android 13 a runtime-registered receiver must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system or this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                mWifiScanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(mWifiScanReceiver, intentFilter)
        }

        // Without fine location, the app shows an explanation dialog before asking. The app name
        // is substituted into both the title and the content strings.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val hasRejectRequestLocationPermission = SPUtils.getInstance(requireActivity()).getBoolean("hasRejectRequestLocationPermission")
            val dialogTitle = String.format(
                getString(R.string.hs_device_require_location_permission_title_android),
                getString(R.string.hs_app_name)
            )
            val dialogContent = String.format(
                getString(R.string.hs_device_require_location_permission_content_android),
                getString(R.string.hs_app_name)
            )
            showDialog(dialogTitle, dialogContent,
                getString(R.string.hs_common_cancel),
                getString(R.string.hs_common_confirm)
            ) { _, _ ->
                if (hasRejectRequestLocationPermission) {
                    JumpPermissionUtils.GoToSetting(requireActivity())
                } else {
                    mRequestWifiPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    )
                }
            }
        } else {
            // Location is already granted here, so only ACCESS_WIFI_STATE is requested. A grant
            // then triggers scanWifi through the launcher callback.
            mRequestWifiPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_WIFI_STATE))
        }
    }

    /**
     * Offers the last-used network only when both a saved SSID and a saved password are non-empty.
     * The password is shown masked, and a tap fills the fields and the view model.
     */
    private fun getHistoryWifiInfo() {
        val historyWifiSSID = SPUtils.getInstance(requireActivity()).getString(
            "wifi_ssid"
        )
        if (!TextUtils.isEmpty(historyWifiSSID)) {
            val historyPwd =
                SPUtils.getInstance(requireActivity())
                    .getString("wifi_pwd")
            if (!TextUtils.isEmpty(historyPwd)) {
                mViewBinding?.apply {
                    tvWifiHistory.text = "使用上次的Wifi：$historyWifiSSID / ******"
                    tvWifiHistory.setOnClickListener {
                        etApName.setText(historyWifiSSID)
                        etApPwd.setText(historyPwd)
                        mViewModel.wifiSSID = historyWifiSSID
                        mViewModel.wifiPassWord = historyPwd
                    }
                }
            }
        }
    }

    private fun gotoNextPage() {
        // Modes 0 and 3 both go to the AP pairing page, and mode 2 goes to the QR code page. Any
        // other value leaves the user on this page.
        when (mViewModel.pairMode) {
            0 -> {
                findNavController().navigate(R.id.hsDevicePairApPairingFragment)
            }

            2 -> {
                // 二维码配网
                findNavController().navigate(R.id.hsDevicePairGenerateQrCodeFragment)
            }

            3 -> {
                findNavController().navigate(R.id.hsDevicePairApPairingFragment)
            }
        }
    }

    /**
     * Unregisters the receiver that initView registered on the activity, so the activity no longer
     * holds it after this fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(mWifiScanReceiver)
    }

    @SuppressLint("MissingPermission")
    private fun scanWifi() {
        // No scan once the fragment is detached; in that case the searching text and progress
        // bar stay visible.
        if (!isAdded) {
            return
        }
        // The loop runs once for i = 0 and logs attempt 1. It then waits 3000 ms before hiding the
        // indicator. Results arrive asynchronously through ScanWifiBroadcastReceiver, not from
        // this coroutine.
        initWifiManager { wifiManager ->
            lifecycleScope.launch {
                for (i in 0 until 1) {
                    LogUtils.d("搜索WiFi，第${i + 1}次")
                    wifiManager.startScan()
                    delay(3000)
                }
                mViewBinding?.tvWifiSearching?.visibility = View.INVISIBLE
                mViewBinding?.progressBar?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Looks up WifiManager from the application context on first use and caches it. The callback
     * then runs synchronously with the cached instance.
     */
    private fun initWifiManager(callback: (WifiManager) -> Unit) {
        if (mWifiManager == null) {
            mWifiManager = requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        callback.invoke(mWifiManager!!)
    }

    inner class ScanWifiBroadcastReceiver : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            // Does nothing until scanWifi has created mWifiManager, and reads results only for the
            // scan action while fine location is granted.
            mWifiManager?.apply {
                if (intent?.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
                    && ActivityCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val wifiList = scanResults
                    val logBuilder = StringBuilder()
                    for (scanResult in wifiList) {
                        val wifiFrequency = scanResult.frequency
                        // On Android 13 and above, WifiSsid.toString returns UTF-8 names wrapped
                        // in double quotes, so the quotes are removed below.
                        val wifiSSID: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            scanResult.wifiSsid.toString()
                        } else {
                            scanResult.SSID
                        }
                        if (!TextUtils.isEmpty(wifiSSID)) {
                            var newSsid = wifiSSID
                            // Example: "\"Home\"" has length 6 with quotes at both ends, so
                            // substring(1, 5) gives "Home". The string "\"\"" has length 2 and is
                            // kept unchanged.
                            if (newSsid!!.length > 2 && newSsid.first() == '\"' && newSsid.last() == '\"') {
                                newSsid = newSsid.substring(1, newSsid.length - 1);
                            }
                            mWifiSSIDSet.add(newSsid!!)
                            logBuilder.append(newSsid).append(",")
                        }
                    }
                    LogUtils.d("搜索到WiFi:$logBuilder")
                    // Passes a new list copy on each broadcast, so the adapter receives a fresh
                    // snapshot of the whole set.
                    mAdapter.submitList(mWifiSSIDSet.toMutableList())
                }
            }
        }
    }

}
