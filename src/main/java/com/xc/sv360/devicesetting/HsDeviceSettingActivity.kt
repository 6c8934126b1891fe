/*
 * Hosts the navigation graph for a device's settings pages and shares HsDeviceSettingViewModel
 * with its fragments. onCreate injects mDeviceId, resolves the device from DeviceCaches and stores
 * it in the view model, then calls super.onCreate. After that it keeps the title set to the
 * current destination's label.
 */
package com.xc.sv360.devicesetting

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.util.DeviceCaches
import com.xc.sv360.devicesetting.databinding.ActivityHsDeviceSettingBinding

class HsDeviceSettingActivity :
    BaseMVVMActivity<HsDeviceSettingViewModel, ActivityHsDeviceSettingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_hs_device_setting
    }

    @JvmField
    var mDeviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the device is already in the view model when the base
        // class's onCreate runs.
        ARouter.getInstance().inject(this)
        val device = if (mDeviceId != null) DeviceCaches.getInstance()
            .getDeviceBeanByDeviceId(mDeviceId) else null
        // With no id or no cached device, finish only marks the activity to close; the rest of
        // onCreate still runs.
        if (device == null) {
            finish()
        } else {
            mViewModel.mDevice = device
        }
        super.onCreate(savedInstanceState)
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fragment.navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            title = destination.label
        }
    }
}
