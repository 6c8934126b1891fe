/*
 * Hosts the device pairing flow. It reads launch values injected from the intent, hands them to
 * HsDevicePairingViewModel and picks the navigation graph's start fragment from the pair mode and
 * device type. A guide click from the view model starts a nearby Bluetooth scan through permission
 * checks, then a Bluetooth-enabled check, then HsBluetoothManager.startScan, whose callbacks fill
 * HsBluetoothDeviceListDialog. Choosing a device leads through a Wi-Fi frequency confirm dialog to
 * the Wi-Fi configure fragment. A destination listener sets the title and decides whether scan
 * results are shown.
 */
package com.hs.devicepair.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.devicepair.R
import com.hs.devicepair.databinding.ActivityHsDevicePairApPairingBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.log.LogUtils
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.SPUtils
import com.hs.smart.util.ToastUtils
import com.hs.smart.util.bluetooth.HsBleDevice
import com.hs.smart.util.bluetooth.HsBluetoothManager
import com.hs.smart.view.HsBluetoothDeviceListDialog
import com.hs.smart.view.HsConfirmWifiFrequencyDialog
import java.lang.ref.WeakReference

class HsDevicePairingActivity :
    BaseMVVMActivity<HsDevicePairingViewModel, ActivityHsDevicePairApPairingBinding>(),
    HsBluetoothManager.BluetoothCallback, HsBluetoothDeviceListDialog.BluetoothClick {

    /**
     * These fields are filled by the injector in onCreate from intent extras, and each keeps the
     * default below when its extra is missing. For example, mDeviceType stays -1 and falls to the
     * else branch of the start-destination choice.
     */
    @JvmField
    var mDeviceId: String? = null

    @JvmField
    var mDevicePairMode: Int = 0

    @JvmField
    var mShowGuild = false

    @JvmField
    var mSmartHubDeviceId: String? = null

    @JvmField
    var mDeviceType: Int = -1

    /**
     * Created with the activity and reused for every scan; onStartScan clears it and onScanFind
     * fills it.
     */
    private val bluetoothDialog = HsBluetoothDeviceListDialog.newInstance()

    override fun getLayoutId() = R.layout.activity_hs_device_pair_ap_pairing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the fields are copied into the view model below, or the view model would
        // receive the defaults instead of the intent values.
        ARouter.getInstance().inject(this)
        mViewModel.mShowGuild = mShowGuild
        // Registers this activity for scan callbacks on the singleton that onDestroy later tears
        // down with destroyManager.
        HsBluetoothManager.getInstance().setCallback(this)
        bluetoothDialog.setListener(this)
        mViewModel.mSmartHubDeviceId = mSmartHubDeviceId;
        mViewModel.mBoundDeviceDeviceId = mDeviceId;
        mViewModel.pairMode = mDevicePairMode
        mViewModel.mDeviceType = this.mDeviceType
        mViewModel.pairMode = mDevicePairMode
        mViewBinding?.apply {
            setSupportActionBar(toolbar)

            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.nav_hs_device_pairing)
            // Pair mode 5 overrides the device type; otherwise the type picks the start. For
            // example, type 4 with a null or blank mDeviceId starts at the QR code scan fragment,
            // type 4 with an id starts at the smart hub connect type fragment, and any unlisted
            // type, including the default -1, starts at the pair type fragment.
            if (mDevicePairMode == 5) {
                navGraph.setStartDestination(R.id.hsDevicePairDeviceNameConfigureFragment)
            } else {
                when (mDeviceType) {
                    3 -> {
                        navGraph.setStartDestination(R.id.hsDevicePairBySnFragment)
                    }
                    1 -> {
                        navGraph.setStartDestination(R.id.hsDevicePairResetDeviceFragment)
                    }
                    2 -> {
                        // Only type 2 sets this flag before starting at the pair type fragment.
                        mViewModel.startScan = true;
                        navGraph.setStartDestination(R.id.hsDevicePairTypeFragment)
                    }
                    5 -> {
                        navGraph.setStartDestination(R.id.hsDevicePairScanQrCodeFragment)
                    }
                    4 -> {
                        if(mViewModel.mBoundDeviceDeviceId.isNullOrBlank()) {
                            navGraph.setStartDestination(R.id.hsDevicePairScanQrCodeFragment)
                        } else {
                            navGraph.setStartDestination(R.id.hsDevicePairSmartHubConnectTypeFragment)
                        }
                    }
                    else -> {
                        navGraph.setStartDestination(R.id.hsDevicePairTypeFragment)
                    }
                }
            }
            // The graph is assigned after setStartDestination so that the chosen start takes
            // effect.
            navController.graph = navGraph
            // On each destination change the title uses the destination label, except on the AP
            // pairing fragment with view model device type 2, which shows the bind text. Nearby
            // scan results are allowed only while the pair type fragment is current.
            navController.addOnDestinationChangedListener { _, destination, arguments ->
                val title = if (
                    destination.id == R.id.hsDevicePairApPairingFragment
                    && mViewModel.mDeviceType == 2
                ) {
                    getString(R.string.operate_bind)
                } else {
                    destination.label
                }
                setTitle(title)
                canShowNearbyDevices = destination.id == R.id.hsDevicePairTypeFragment
            }
            this.viewModel = mViewModel
        }
        // Each non-null guide click starts the permission and scan path once. Posting null
        // afterwards clears the value, so the null check ignores it when the value is delivered
        // again.
        mViewModel.mGuideClick.observe(this) {
            if (it == null) return@observe
            scanBluetoothDevice();
            mViewModel.mGuideClick.postValue(null)
        }
    }

    private fun hideToolbar(toggle: Boolean) {
        if (toggle) {
            mViewBinding?.toolbar?.visibility = View.GONE
            mViewBinding?.statusBar?.visibility = View.GONE
        } else {
            mViewBinding?.toolbar?.visibility = View.VISIBLE
            mViewBinding?.statusBar?.visibility = View.VISIBLE
        }
    }


    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Switches both backgrounds between white and the alternate colour, then posts null so the
        // same value is not applied again; null values are skipped.
        mViewModel.mBackgroundWhite.observe(this) {
            if (it == null) return@observe
            mViewBinding?.apply {
                if (it) {
                    navHostFragment.setBackgroundColor(getColor(R.color.white))
                    pairingAllView.setBackgroundColor(getColor(R.color.white))
                } else {
                    navHostFragment.setBackgroundColor(getColor(R.color.custom_cloud_ny_service_content_end))
                    pairingAllView.setBackgroundColor(getColor(R.color.custom_cloud_ny_service_content_end))
                }
            }
            mViewModel.mBackgroundWhite.postValue(null)
        }
    }

    /**
     * Does nothing for pair mode 5, for device type 2 or 5, or when the view model reports that
     * permission checks are not allowed.
     */
    private fun scanBluetoothDevice() {
        if (mDevicePairMode == 5 ||
            mDeviceType == 2 ||
            mDeviceType == 5 ||
            !mViewModel.canCheckPermission()
        ) return
        // On Android 12 and above the three Bluetooth runtime permissions are always in the list;
        // location is added only when it is not yet granted.
        val permissionList = mutableListOf<String>()
        // 判断当前系统版本是否为Android12及以上，如果是，需要添加蓝牙相关权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //添加蓝牙扫描权限
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            //添加广播权限
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE)
            //添加蓝牙连接权限
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        //success 表示当前已获取定位权限
        var success =
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        if (!success) {
            //添加定位权限
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        var permissionsArray = permissionList.toTypedArray()

        //存在未授予的权限时：缺少定位权限则弹出说明弹窗，否则直接申请权限
        for (permission in permissionList) {
            // Stops at the first denied permission. If location is missing, an explanation dialog
            // is shown first; otherwise the whole array is requested at once. Either way the
            // method returns, and onPermissionCallback then runs only from
            // onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                if (!success) {
                    // When the stored flag is true, the dialog's confirm opens app settings
                    // instead of asking again; when it is false, the confirm requests the
                    // permissions with code 10087.
                    val firstShowRequest =
                        SPUtils.getInstance(this).getBoolean(
                            "hasRejectRequestLocationPermission"
                        )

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
                        getString(R.string.hs_go_to_settings)
                    ) { dialogInterface, i ->
                        if (firstShowRequest) {
                            JumpPermissionUtils.GoToSetting(this)
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                permissionsArray,
                                10087
                            )
                        }
                    }
                    return
                }
                ActivityCompat.requestPermissions(
                    this,
                    permissionsArray,
                    10087
                )
                return
            }
        }

        // Reached only when nothing in the list is denied. For example, below Android 12 with
        // location granted the list is empty, so the Bluetooth check runs directly.
        onPermissionCallback(10087)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtils.d("onRequestPermissionsResult", "BaseFragmentAAA11" + requestCode)
        // granted starts true, so an empty grantResults array also counts as success and runs
        // onPermissionCallback. The first non-granted result shows the settings prompt for that
        // permission, ends the loop and skips the callback.
        var granted = true;
        if (grantResults.isNotEmpty()) {
            for (i in grantResults.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    showToAppSettingPop(this, permissions.get(i), requestCode)
                    break;
                }
            }
        }
        if (granted) {
            // 全部授权
            onPermissionCallback(requestCode)
        }
    }

    private fun onPermissionCallback(requestCode: Int) {
        // Only code 10087 is handled. With Bluetooth on, the scan starts at once; with it off, a
        // dialog offers the system Bluetooth settings, and a failure to show that dialog is only
        // logged.
        if (requestCode == 10087) {
            if (HsBluetoothManager.getInstance().isBluetoothEnable()) {
                startScanBluetooth()
            } else {
                try {
                    showDialog(
                        "",
                        getString(R.string.hs_device_bluetooth_disable),
                        getString(R.string.hs_common_cancel),
                        getString(R.string.hs_common_confirm),
                        true,
                        true,
                        false,
                        true,
                        { dialog, which ->
                            // 取消操作
                        }) { dialog, which ->
                        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                } catch (e: Exception) {
                    LogUtils.w("HsDevicePairingActivity", "Can not show dialog")
                }

            }
        }


    }

    /**
     * Starts true and is then set by the destination listener, so onScanFind drops results on any
     * other fragment.
     */
    private var canShowNearbyDevices = true;

    /**
     * Tears down the Bluetooth manager singleton and sets the view model's permission-check flag
     * back to true.
     */
    override fun onDestroy() {
        super.onDestroy()
        HsBluetoothManager.getInstance().destroyManager()
        mViewModel.setCanCheckPermission(true)
        LogUtils.w("扫码绑定Activity销毁了")
    }

    private fun startScanBluetooth() {
        HsBluetoothManager.getInstance().startScan()
    }

    /**
     * Clears the list from any earlier scan so each scan starts empty.
     */
    override fun onStartScan() {
        LogUtils.i("HsDevicePairingActivity", "开始扫描附近蓝牙设备")
        bluetoothDialog.clearDeviceList()
    }

    /**
     * Each accepted result calls setManagerEnable(false) on the manager, shows the list dialog
     * only if it is not already visible, then appends the device.
     */
    override fun onScanFind(device: HsBleDevice) {
        if (!canShowNearbyDevices) return
        HsBluetoothManager.getInstance().setManagerEnable(false)
        if (!bluetoothDialog.isVisible) {
            bluetoothDialog.show(supportFragmentManager, "")
        }
        bluetoothDialog.addDevice(device)
    }

    /**
     * Closes the list and asks for Wi-Fi frequency confirmation. Only on confirm are the device
     * name and pair mode 1 stored and the Wi-Fi configure fragment opened. The dialog is tracked
     * through a weak reference in mDialogs.
     */
    override fun selectBluetooth(device: HsBleDevice) {
        bluetoothDialog.dismiss()
        val dialog = HsConfirmWifiFrequencyDialog.newInstance()
        dialog.setOnConfirmListener {
            mViewModel.bluetoothName = device.name()
            mViewModel.pairMode = 1
            findNavController(R.id.nav_host_fragment)
                .navigate(
                    R.id.hsDevicePairConfigureWiFiFragment
                )
        }
        dialog.show(supportFragmentManager, "")
        mDialogs.add(WeakReference(dialog))
    }

    override fun onBluetoothConfigFailed(msg: String) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT)
    }

    override fun onBackPressed() {
        // While mApnSetting is true, back is consumed and posted to mBackPress instead of leaving
        // the screen.
        if (mViewModel.mApnSetting) {
            mViewModel.mBackPress.postValue(true)
            return
        }
        super.onBackPressed()
    }

    override fun closeDialog() {
        // Closing the list dialog through this callback stops the running scan.
        HsBluetoothManager.getInstance().stopScan()
    }
}
