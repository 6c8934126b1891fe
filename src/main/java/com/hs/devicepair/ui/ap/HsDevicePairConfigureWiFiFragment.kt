/*
 * Shows the Wi-Fi step of device pairing: it pre-fills the network name with the SSID the phone is
 * connected to and the password with one saved in SPUtils under that SSID, then navigates on
 * according to the view model's pairMode. onStart requests permissions, and the launcher callbacks
 * lead to getCurrentWifi. If the SSID cannot be read that way, a second permission request leads
 * to getCurrentWifiFromConnectionInfo, which falls back to active network info and then to the
 * configured-network list. Both paths end in setWifi. A network-state broadcast receiver,
 * registered in initView and unregistered in onDestroy, reruns the lookup whenever Wi-Fi reports
 * CONNECTED.
 */
package com.hs.devicepair.ui.ap

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairConfigureWifiBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.log.LogUtils
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.SPUtils
import com.hs.smart.util.SimpleTextWatcher

/**
 * 配置WiFi
 */
class HsDevicePairConfigureWiFiFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairConfigureWifiBinding>() {
    /**
     * Created lazily by initWifiManager and reused for the fragment's lifetime.
     */
    private var mWifiManager: WifiManager? = null
    var mLandBroadcastReceiver: LandBroadcastReceiver? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_configure_wifi
    }

    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        // Scopes the view model to the activity rather than this fragment, so userInputSsid,
        // userInputPwd and backFromWifi survive navigation between pairing fragments.
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        //1注册Wi-Fi状态变化广播
        val filter = IntentFilter()
        // This is the action string of WifiManager.NETWORK_STATE_CHANGED_ACTION, whose broadcast
        // carries a NetworkInfo extra that LandBroadcastReceiver reads.
        filter.addAction("android.net.wifi.STATE_CHANGE")
        mLandBroadcastReceiver = LandBroadcastReceiver()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及更高版本：使用RECEIVER_NOT_EXPORTED标志（如广播不需要跨应用接收）
            requireActivity().registerReceiver(
                mLandBroadcastReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            // 低于Android 13：使用旧API
            requireActivity().registerReceiver(
                mLandBroadcastReceiver,
                filter
            )
        }

        mViewBinding?.apply {
            viewModel = this@HsDevicePairConfigureWiFiFragment.mViewModel
            // Device type 4 gets its own illustration; every other type keeps the layout's default
            // image.
            if (mViewModel.mDeviceType == 4) {
                ivReset.setImageResource(R.mipmap.smart_hub_connect_wifi)
            }
            btnStartPairing.setOnClickListener {
                //用户输入的账号、密码保存到viewModel
                mViewModel.userInputSsid = etWifiName.text.toString()
                mViewModel.userInputPwd = etWifiPassword.text.toString()
                // Clearing the flag makes a later setWifi restore what was typed here instead of
                // overwriting it with the detected SSID.
                mViewModel.backFromWifi = false
                gotoNextStep()
            }
            btnPasswordShow.setOnClickListener {
                passwordShowAction()
            }
            ivSwitchWifi.setOnClickListener {
                // Set before opening system Wi-Fi settings so that, on return, setWifi takes the
                // newly connected SSID rather than the earlier typed values.
                mViewModel.backFromWifi = true
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            etWifiName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    super.onTextChanged(s, start, before, count)
                    val wifiStr = s?.toString() ?: ""
                    // Every edit of the name, including setText calls from setWifi, replaces the
                    // password field with the value stored for the new name, or with an empty
                    // field when none is stored.
                    val wifiPassword = getPassWordByWiFiId(wifiStr)
                    mViewBinding?.etWifiPassword?.setText(wifiPassword)
                }
            })
        }
    }

    /**
     * 跳转下一步
     */
    private fun gotoNextStep() {
        val pairMode = mViewModel.pairMode
        // Only modes 0, 1 and 2 have a destination; any other value leaves the user on this
        // screen.
        when (pairMode) {
            0 -> {
                findNavController().navigate(R.id.action_hsDevicePairConfigureWiFiFragment_to_hsDevicePairConnectDeviceApFragment)
            }

            1 -> {
                findNavController().navigate(R.id.action_hsDevicePairConfigureWiFiFragment_to_hsDevicePairApPairingFragment)
            }

            2 -> {
                findNavController().navigate(R.id.action_hsDevicePairConfigureWiFiFragment_to_hsDevicePairGenerateQrCodeFragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model is told not to check permissions while this fragment is running its own
        // permission flow.
        mViewModel.setCanCheckPermission(false)
        //1、检查是否有权限
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Without fine location the SSID cannot be read. The user first sees an explanation
        // dialog, and on confirm the location permission is requested together with
        // ACCESS_WIFI_STATE.
        if (ActivityCompat.checkSelfPermission(requireActivity(), permissions[0])
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Once the stored flag shows an earlier refusal, confirming opens the app's system
            // settings instead of asking again through the launcher.
            val hasRejectPermission =
                SPUtils.getInstance(requireContext()).getBoolean("hasRejectRequestLocationPermission")
            val title =
                getString(R.string.hs_device_require_location_permission_title_android).format(
                    getString(R.string.hs_app_name)
                )
            val content =
                getString(R.string.hs_device_require_location_permission_content_android).format(
                    getString(R.string.hs_app_name)
                )
            showDialog(
                title,
                content,
                getString(R.string.hs_common_cancel),
                getString(R.string.hs_common_confirm),
                { dialog, which ->
                    if (hasRejectPermission) {
                        JumpPermissionUtils.GoToSetting(requireActivity())
                    } else {
                        mRequestWifiPermissionLauncher.launch(
                            arrayOf(
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        )
                    }
                }
            )

            // Returns without reading Wi-Fi. The lookup then waits for the dialog's confirm path
            // and the permission result, or for a CONNECTED broadcast.
            return
        } else {
            mRequestWifiPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE
                )
            )
        }
    }

    /**
     * 注册获取权限的回调
     */
    private val mRequestWifiPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGrantedMap ->
            var isAllGranted = true
            //遍历
            for (isGranted in isGrantedMap.values) {
                if (!isGranted) {
                    isAllGranted = false
                    //不同意某个权限
                    break
                }
            }
            // The loop stops at the first denied permission. An empty result map leaves
            // isAllGranted true, so the lookup still runs.
            if (isAllGranted) {
                //同意所有权限
                getCurrentWifi()
            }
        }

    private fun passwordShowAction() {
        mViewBinding?.apply {
            // Compares against the shared singleton. Any other method, such as the initial
            // password masking, counts as hidden, so the first tap reveals the text.
            if (etWifiPassword.transformationMethod != HideReturnsTransformationMethod.getInstance()) {
                btnPasswordShow.isSelected = true
                etWifiPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                // Moves the cursor back to the end after the transformation changes, in both
                // branches.
                etWifiPassword.setSelection(etWifiPassword.text.length)
            } else {
                btnPasswordShow.isSelected = false
                etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                etWifiPassword.setSelection(etWifiPassword.text.length)
            }
        }
    }


    /**
     * kotlin 方式初始化WifiManager
     */
    private fun initWifiManager(
        action: (WifiManager) -> Unit
    ) {
        if (mWifiManager == null) {
            // Uses the application context so the cached manager does not hold the activity.
            mWifiManager =
                requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        mWifiManager?.let(action)
    }


    private fun getCurrentWifi() {
        // Skips the lookup while the fragment is not shown. Broadcasts and permission results can
        // arrive then, and setWifi would overwrite fields the user cannot see.
        if (!isVisible) {
            return
        }

        initWifiManager { wifiManager ->
            // 检查wifi状态是否开启
            if (!wifiManager.isWifiEnabled) {
                // 提示用户开启wifi的弹窗
                showDialog(
                    "",
                    getString(R.string.hs_device_pair_turn_on_wifi_alert),
                    "",
                    getString(R.string.hs_common_confirm),
                    { dialog, which -> }
                )
                // Stops here with the fields unchanged. Once the user enables Wi-Fi, the CONNECTED
                // broadcast triggers this lookup again.
                return@initWifiManager
            }

            // 尝试获取当前连接的ssid
            val ssid = wifiManager.connectionInfo.ssid
            // The platform reports "<unknown ssid>" when the caller may not read the SSID. That
            // case moves to the network-state fallback after the extra permission request.
            if (TextUtils.isEmpty(ssid) || ssid == "<unknown ssid>") {
                // 如果没有获取到ssid或者ssid未知，改为通过网络连接信息获取
                LogUtils.d("获取不到WiFi SSID，尝试通过连接信息获取")
                mRequestNetworkStatePermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_NETWORK_STATE
                    )
                )
            } else {
                // 成功获取ssid，去除双引号后设置Wi-Fi
                val wifiStr = ssid.replace("\"", "")
                // The platform returns the SSID quoted, so "\"Home\"" becomes Home here.
                setWifi(wifiStr)
            }
        }
    }

    private fun setWifi(wifiStr: String) {
        // Detected SSID wins after a trip to Wi-Fi settings or when nothing was typed yet.
        // Otherwise the typed values are restored. In that branch, setting the name first fires
        // the text watcher, which writes the stored password, and the next line overwrites it with
        // userInputPwd, so the order matters.
        if (mViewModel.backFromWifi || mViewModel.userInputSsid == "") {//从WiFi页面返回或没输入WiFi账号密码
            mViewBinding?.etWifiName?.setText(wifiStr)
            val wifiPassword = getPassWordByWiFiId(wifiStr)
            mViewBinding?.etWifiPassword?.setText(wifiPassword)
        } else {
            mViewBinding?.etWifiName?.setText(mViewModel.userInputSsid)
            mViewBinding?.etWifiPassword?.setText(mViewModel.userInputPwd)
        }
    }

    private fun getPassWordByWiFiId(wifiId: String): String? {
        // Passwords are keyed by the plain, unquoted SSID string.
        return SPUtils.getInstance(requireContext()).getString(wifiId)
    }

    private fun getCurrentWifiFromConnectionInfo() {
        val connectManager = requireActivity()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var extraInfo = ""
        if (connectManager != null) {
            val activeNetInfo = connectManager.activeNetworkInfo
            if (activeNetInfo != null && activeNetInfo.isConnected) {
                // Uses the active connection's extraInfo as the SSID, with quotes removed. Null or
                // empty values leave extraInfo empty so the next fallback runs.
                extraInfo = activeNetInfo.extraInfo.let {
                    if (it.isNullOrEmpty()) {
                        ""
                    } else {
                        it.replace("\"", "")
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            setWifi(extraInfo)
            return
        } else {
            //以上方式获取不到,使用以下方式
            initWifiManager { wifiManager ->
                val currentWifiId: Int
                val wifiInfo = wifiManager.connectionInfo
                // With no connection info there is no network id to match, so the fields stay as
                // they are.
                if (wifiInfo == null) {
                    return@initWifiManager
                } else {
                    currentWifiId = wifiInfo.networkId
                }
                // The configured-network list is read only when fine location is granted;
                // otherwise the fields stay unchanged.
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val configuredNetworks: List<WifiConfiguration>? =
                        wifiManager.getConfiguredNetworks()
                    if (configuredNetworks != null) {
                        for (config in configuredNetworks) {
                            // Matches the saved configuration by network id. The loop does not
                            // stop at a match, so every configuration with that id calls setWifi.
                            if (config.networkId == currentWifiId) {
                                var wifiStr: String = config.SSID
                                if (wifiStr.startsWith("\"") && wifiStr.endsWith("\"")) {
                                    // Strips only a surrounding pair of quotes: "\"Home\"" becomes
                                    // Home, while an unquoted name is kept as it is.
                                    wifiStr = config.SSID.substring(1, wifiStr.length - 1)
                                }
                                setWifi(wifiStr)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Like the Wi-Fi launcher, this one is registered in a property initializer, during fragment
     * construction. The Activity Result API requires registration before the fragment is started.
     */
    private val mRequestNetworkStatePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGrantedMap ->
            var isAllGranted = true
            //遍历
            for (isGranted in isGrantedMap.values) {
                if (!isGranted) {
                    isAllGranted = false
                    //不同意某个权限
                    break
                }
            }
            // Only a full grant continues to the connection-info fallback. A denial leaves the
            // fields as they are.
            if (isAllGranted) {
                //同意所有权限
                getCurrentWifiFromConnectionInfo()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        mLandBroadcastReceiver?.let {
            try {
                // Unregisters from the activity used in initView. Any exception, such as one for a
                // receiver that is no longer registered, is ignored so teardown continues.
                requireActivity().unregisterReceiver(it)
            } catch (e: Exception) {

            }
        }
    }

    inner class LandBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action == null) {
                return
            }
            // Reads the NetworkInfo attached to the state-change broadcast registered in initView.
            val networkInfo: NetworkInfo = intent.extras!!["networkInfo"] as NetworkInfo
            // Only the CONNECTED detailed state reruns the SSID lookup. Connecting, disconnecting
            // and other states are ignored.
            if (networkInfo.detailedState.name == "CONNECTED") {  //连接成功
                getCurrentWifi()
            }

        }
    }


}
