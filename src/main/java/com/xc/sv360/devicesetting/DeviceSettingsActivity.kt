/*
 * Hosts the device settings navigation graph for one cached device. ARouter injects deviceId and
 * intent from the launch extras. onCreate then looks up the device, sets the player platform user
 * and fills DeviceSettingModel. It installs the graph starting at the settings home page and keeps
 * the toolbar title matched to the current destination. When an intent extra was passed, the
 * model's finish flag makes the first back press close the whole activity.
 */
package com.xc.sv360.devicesetting

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.LoginHandler
import com.xc.sv360.devicesetting.databinding.SettingsActivityBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel

class DeviceSettingsActivity :
    BaseMVVMActivity<DeviceSettingModel, SettingsActivityBinding>() {

    /**
     * Filled from the "device_id" extra; a null or blank value closes the activity at once.
     */
    @JvmField
    var deviceId: String? = null

    /**
     * Filled from the "device_setting_detection" extra. Inside this class the name refers to this
     * string rather than the launch Intent, so the injector reads extras through getIntent().
     */
    @JvmField
    var intent: String? = null

    override fun getLayoutId(): Int {
        return R.layout.settings_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the deviceId check, because that field is only set by injection.
        ARouter.getInstance().inject(this)
        if (deviceId.isNullOrBlank()) {
            finish()
            return
        }
        val hsDevice = DeviceCaches.getInstance().getDeviceBeanByDeviceId(deviceId)
        // NVR and NVR IPC devices register with the user name; all other devices register with the
        // user id.
        if (hsDevice.isNvrIPC() || hsDevice.isNvr()) {
            PlatformManager.getInstance().setUser(LoginHandler.getUserName())
        } else {
            PlatformManager.getInstance().setUser(LoginHandler.getUserId())
        }
        mViewModel.mDeviceId = hsDevice.deviceId
        mViewModel.setDevice(hsDevice)
        mViewModel.mIntent = intent
        // Any non-null value, even an empty string, turns on finish-on-back.
        mViewModel.finish = intent != null
        val toolbar = mViewBinding?.toolbar
        setSupportActionBar(toolbar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController
            .navInflater
            .inflate(R.navigation.nav_device_setting)

        //设置导航图的起始页面
        navGraph.setStartDestination(R.id.deviceSettingsHomeFragment)
        navController.setGraph(navGraph, null)
        navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->
            title = destination.label
            // Hub devices show a hub-specific title on the alarm settings page instead of the
            // destination label.
            if (destination.id == R.id.hsDeviceAlarmSettingFragment && hsDevice.isHub()) {
                title = getString(R.string.hs_hub_alarm)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back press first pops the navigation stack. With the flag set, the activity also
        // closes, and the flag is cleared to null so the check does not fire again.
        if (mViewModel.finish == true) {
            finish()
            mViewModel.finish = null
        }
    }
}
