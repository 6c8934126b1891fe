/*
 * Hosts the device-sharing navigation graph and picks its first screen from the device_id and
 * share_method extras. onCreate first lets ARouter fill mDeviceId and mShareMode. It then inflates
 * the graph, chooses the start destination and sets the graph with a bundle holding device_id, so
 * the start fragment receives that argument. A non-empty device ID is also copied into the shared
 * HsShareDeviceViewModel. A destination listener then updates the title and hides the toolbar and
 * status bar only on the QR code screen.
 */
package com.hs.main.share

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.main.R
import com.hs.main.databinding.ActivityDeviceShareManagerBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMActivity

/**
 * 设备共享Activity
 * 参数：device_id（设备ID）、share_method（分享类型，如 share_method_scan）
 */
class HsDeviceShareManagerActivity : BaseMVVMActivity<HsShareDeviceViewModel, ActivityDeviceShareManagerBinding>() {


    /**
     * Filled from the device_id extra; when null or empty the share list is shown first.
     */
    @JvmField
    var mDeviceId: String? = null

    /**
     * Filled from the share_method extra; only SHARE_METHOD_SCAN changes the start screen, and any
     * other value acts like null.
     */
    @JvmField
    var mShareMode: String? = null


    override fun getLayoutId(): Int = R.layout.activity_device_share_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the graph is built, since the start destination and the arguments both
        // read the injected fields.
        ARouter.getInstance().inject(this)
        mViewBinding?.toolbar?.let { setSupportActionBar(it) }


        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_hs_device_share)
        // Built before the branch so the scan case can add to it; the device_id key is present
        // even when its value is null.
        val bundle = bundleOf("device_id" to mDeviceId)
        // 设置好导航方式后，设置起始展示的fragment
        mDeviceId?.takeIf { it.isNotEmpty() }?.let { deviceId ->
            mViewModel.mDeviceId = deviceId
            // Example: device_id "A1" with share_method "share_method_scan" starts at the QR code
            // fragment with SHARE_TOKEN "A1", while "A1" with no share_method starts at the detail
            // fragment.
            if (mShareMode == null) {
                // 常规方式
                navGraph.setStartDestination(R.id.hsDeviceSharingDetailFragment)
            } else if (mShareMode == HsDeviceShareMessageDetailFragment.SHARE_METHOD_SCAN) {
                // 跳转到二维码
                bundle.putString("SHARE_TOKEN", deviceId)
                navGraph.setStartDestination(R.id.hsDeviceShareQrCodeFragment)
            } else {
                // 常规方式
                navGraph.setStartDestination(R.id.hsDeviceSharingDetailFragment)
            }
        } ?: run {
            // 没有设备ID时进入设备共享列表
            navGraph.setStartDestination(R.id.hsDeviceSharingFragment)
        }

        // The start destination is chosen before this call, so the start fragment gets bundle as
        // its arguments.
        navController.setGraph(navGraph, bundle)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // 根据导航目标显示/隐藏Toolbar
            title = destination.label
            // Only the QR code screen drops the toolbar and status bar; every other destination
            // shows both again.
            if (destination.id == R.id.hsDeviceShareQrCodeFragment) {
                hideToolbar(true)

            } else {
                actionBar?.show()
                hideToolbar(false)
            }
        }


    }

    /**
     * ORs the bits into the window flags when on is true and clears them otherwise, then assigns
     * the attributes back so the window applies the change.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Uses View.GONE rather than INVISIBLE, so the layout also gives back the space of the toolbar
     * and status bar.
     */
    private fun hideToolbar(hideToolbar: Boolean) {
        if (hideToolbar) {
            mViewBinding?.toolbar?.visibility = View.GONE
            mViewBinding?.statusBar?.visibility = View.GONE
        } else {
            mViewBinding?.toolbar?.visibility = View.VISIBLE
            mViewBinding?.statusBar?.visibility = View.VISIBLE

        }
    }


}
