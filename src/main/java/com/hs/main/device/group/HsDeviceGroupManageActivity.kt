/*
 * Hosts the group screens in a navigation host. It takes the starting group list from its intent
 * and stores it in the view model that the fragments obtain through this activity. The toolbar
 * title follows each destination's label, and the status bar spacer is sized to mSafeTopDistance.
 */
package com.hs.main.device.group

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.main.R
import com.hs.main.databinding.ActivityGroupManagerBinding
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.bean.response.DeviceGroup

class HsDeviceGroupManageActivity : BaseMVVMActivity<HsDeviceGroupManageViewModel, ActivityGroupManagerBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_group_manager
    }

    // Filled in from the "DEVICE_GROUP_LIST" intent extra by the ARouter injector
    @JvmField
    var mGroupList: ArrayList<DeviceGroup>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before mGroupList is read, because the field stays null until injection
        // fills it.
        ARouter.getInstance().inject(this)

        // With no list extra, the view model keeps whatever list it already had.
        mGroupList?.let {
            getMViewModel().setGroupList(it)
        }

        mViewBinding?.toolbar?.let { setSupportActionBar(it) }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            title = destination.label
        }
        val binding = mViewBinding
        // A zero distance leaves the spacer at the layout's own height.
        if (binding != null && mSafeTopDistance != 0) {
            val layoutParams = binding.statusBar.layoutParams
            layoutParams.height = mSafeTopDistance
            binding.statusBar.layoutParams = layoutParams
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
