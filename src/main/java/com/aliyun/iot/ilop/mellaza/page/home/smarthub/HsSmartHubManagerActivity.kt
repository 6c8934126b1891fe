/*
 * Hosts the hub-management navigation screens. ARouter injection fills the device id and channel
 * flag, then the shared view model is seeded with the cached device, the id and a Boolean
 * add-channel flag. A destination listener keeps the toolbar title in step with the current
 * screen.
 */
package com.aliyun.iot.ilop.mellaza.page.home.smarthub

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityHsHubManagerBinding
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.R

/**
 * 集线器管理页面
 */
class HsSmartHubManagerActivity : BaseMVVMActivity<HsSmartHubViewModel, ActivityHsHubManagerBinding>() {

    @JvmField
    var mDeviceId: String? = null
    @JvmField
    var mAddChannel: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_hs_hub_manager
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view model is seeded; otherwise mDeviceId and
        // mAddChannel are still null when they are read.
        ARouter.getInstance().inject(this)
        mViewModel.mDevice = DeviceCaches.getInstance().getDeviceByUniqueId(mDeviceId)
        // Only the exact string "1" enables adding a channel; null or any other value gives false.
        mViewModel.mAddChannel = mAddChannel == "1"
        mViewModel.mDeviceId = mDeviceId
        mViewBinding?.let {
            setSupportActionBar(it.toolbar as Toolbar)
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            if (fragment is NavHostFragment) {
                fragment.navController.addOnDestinationChangedListener { controller, destination, bundle ->
                    if (destination.id == R.id.hsSmartHubManagerHomeFragment)
                        // The home destination shows the device nickname, or a blank title if the
                        // cache had no device. Every other destination shows its graph label.
                        title = mViewModel.mDevice?.deviceNickName ?: ""
                    else title = destination.label
                }
            }
        }
    }
}
