/*
 * Hosts one device's media screens and switches between a live fragment, a cloud fragment and a
 * playback fragment with tabs and a Navigation controller. onCreate gets the injected device id,
 * looks that device up in DeviceCaches and hands it to the view model. onPostCreate then binds the
 * toolbar and builds the tabs, but only when the view model already holds a selected device.
 * initFragment sets the navigation graph 10 ms later, so mNavController is null until then.
 * mCurrentDestinationId records the fragment on screen and feeds both the options menu and each
 * tab navigation.
 */
package com.mellaza.longsevideo.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.mellaza.longsevideo.R
import com.mellaza.longsevideo.databinding.ActivityHsLiveBinding
import com.mellaza.longsevideo.view.DisplayModePop
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel
import com.hs.smart.base.BaseMVVMActivity
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.MainHandler
import com.hs.smart.util.ScreenTools

class HSLiveActivity : BaseMVVMActivity<BaseLiveViewModel, ActivityHsLiveBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_hs_live

    /**
     * Stays -1 until the posted graph setup chooses live or cloud, and is compared with fragment
     * ids in the menu and the tab handler.
     */
    var mCurrentDestinationId: Int = -1

    /**
     * Exposed as a plain field so the injector can assign it straight from the route extra.
     */
    @JvmField
    var mEntranceDeviceId: String? = null

    private var mTabLive: TabLayout.Tab? = null
    private var mTabCloud: TabLayout.Tab? = null
    private var mTabCard: TabLayout.Tab? = null

    var mNavController: NavController? = null
    private var mSupportPTZ: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        mForceScreenOrientationPortrait = false
        super.onCreate(savedInstanceState)

        // Fills mEntranceDeviceId from the "device_id" extra, so it must run before the cache
        // lookup below.
        ARouter.getInstance().inject(this)

        // Only layout flags: content is drawn behind the status bar with stable insets, and the
        // bars stay visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // A null id or a cache miss leaves the view model without a device, so onPostCreate later
        // builds no tabs or fragments.
        mEntranceDeviceId?.let { deviceId ->
            val cacheDevice = DeviceCaches.getInstance().getDeviceByUniqueId(deviceId)
            cacheDevice?.let {
                mViewModel.init(it)
            }
        }

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mViewBinding?.run {
            setViewModel(mViewModel)
            setSupportActionBar(toolBar)
        }

        // Runs after the binding and action bar are set, because it writes the toolbar title and
        // adds tabs to the binding's TabLayout.
        initTabView(mSupportPTZ)

        // Keeps the toolbar title in step with later device changes; initTabView only sets it
        // once.
        mViewModel.mCurrentSelectedDeviceMD.observe(this) {
            mViewBinding?.toolBar?.title = it.getDeviceNickName()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("${this::class.java.simpleName}:onConfigurationChanged")
        // Landscape hides the toolbar for full screen. The stored orientation is what
        // onBackPressed checks.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换全屏模式
            mViewBinding?.toolBar?.visibility = View.GONE

        } else {
            //切换非全屏
            mViewBinding?.toolBar?.visibility = View.VISIBLE

        }
        mViewModel.currentOrientation = newConfig.orientation
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.live_menu, menu)
        // Hides the first menu item while the cloud fragment is shown or fewer than two devices
        // exist. The check uses mCurrentDestinationId at the moment the menu is built, which may
        // still be -1.
        if ((mCurrentDestinationId == R.id.HSCloudFragment || mViewModel.mDeviceList.size < 2)
            && menu != null
        ) {
            menu.getItem(0).isVisible = false
            menu.getItem(0).title = ""
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_display_mode -> {
                mViewBinding?.toolBar?.let {
                    // The display-mode popup is anchored to the first child of the toolbar's
                    // ActionMenuView, which is the first visible action button.
                    for (i in 0 until it.childCount) {

                        val childView = it.getChildAt(i)
                        if (childView is ActionMenuView) {
                            showDisplayModePopupWindow(childView.getChildAt(0))
                        }
                    }

                }
            }

            R.id.menu_share -> {
            }

            // Sends the currently selected device as the "device" extra. That value can be null if
            // no device has been selected.
            R.id.menu_setting -> {
                ARouter.getInstance()
                    .build("/app/channel/setting")
                    .withSerializable(
                        "device",
                        mViewModel.mCurrentSelectedDeviceMD.value
                    )
                    .navigation()
            }
        }
        // Returns true for every item id, so every menu item counts as handled here.
        return true
    }

    private fun showDisplayModePopupWindow(anchorView: View?) {
        anchorView?.let {
            val popup = DisplayModePop(
                this,
                mViewModel.getDisplayMode(),
                16
            ).createPopup() as DisplayModePop

            // Any selection calls switchDisplayMode; the picked mode is not passed on.
            popup.setOnSelectedListener {
                mViewModel.switchDisplayMode()
            }
            // The last argument is 20 dp converted to pixels for the current screen density.
            popup.showAtAnchorView(
                it, 2, 4,
                0,
                ScreenTools.convertDp2Px(this, 20.0f).toInt()
            )
        }


    }

    private fun initTabView(supportPtr: Boolean) {
        // A requested landscape orientation hides the tab bar and skips fragment setup entirely.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mViewBinding?.tabLayoutContainer?.visibility = View.GONE
            return
        }
        val currentDevice =
            mViewModel.mCurrentSelectedDeviceMD.value ?: return
        mViewBinding?.let { binding ->
            val toolBar = binding.toolBar
            toolBar.title = currentDevice.getDeviceNickName()

            // initFragment only posts its work, so the graph is set after the tabs below exist.
            initFragment()
            val tabLayout = binding.tabLayout
            val tabLive = tabLayout.newTab().apply {
                text = getString(R.string.player_bottom_preview)
                // The tags 1, 3 and 4 are the values onTabSelected switches on. Tag 2 is also
                // handled, but no tab carries it.
                tag = 1
            }
            tabLayout.addTab(tabLive)
            mTabLive = tabLive

            val tabCloud = binding.tabLayout.newTab().apply {
                text = getString(R.string.cloud_server_tab_text)
                tag = 3
            }
            binding.tabLayout.addTab(tabCloud)
            mTabCloud = tabCloud

            val tabPlayBack = tabLayout.newTab().apply {
                text = getString(R.string.cloud_ltext)
                tag = 4
            }
            binding.tabLayout.addTab(tabPlayBack)
            mTabCard = tabPlayBack

            tabLayout.setSelectedTabIndicator(
                ColorDrawable(
                    ContextCompat.getColor(
                        this@HSLiveActivity, R.color.app_main_color
                    )
                )
            )
            // Online devices open on the live tab and offline devices on the cloud tab, matching
            // the start destination chosen in initFragment.
            val selectedTab =
                if (currentDevice.isOnLine()) {
                    mTabLive
                } else {
                    mTabCloud
                }
            // The tab is selected before the listener is added, so this does not navigate; the
            // start destination supplies the first fragment instead.
            tabLayout.selectTab(selectedTab)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        // Uses the device captured when the tabs were built, not the current value
                        // of mCurrentSelectedDeviceMD.
                        val deviceMd = currentDevice
                        var deviceFragment = -1
                        tag?.let {
                            val intentData = Bundle().apply {
                                putSerializable("intent_device_bean", deviceMd)
                            }
                            when (it) {
                                1, 2 -> {
                                    // Tapping live while live is already shown does not navigate.
                                    // Instead the tag is posted to mTabSelectedMD for observers.
                                    if (mCurrentDestinationId != R.id.HSLiveFragment) {
                                        deviceFragment = R.id.HSLiveFragment
                                        intentData.putBoolean(
                                            "SUPPORT_PTR",
                                            false
                                        )
                                    } else {
                                        mViewModel.mTabSelectedMD.postValue(tag as Int)
                                    }
                                }

                                3 -> {
                                    deviceFragment = R.id.HSCloudFragment
                                }
                                4 -> {
                                    deviceFragment = R.id.HsPlaybackFragment
                                }

                            }

                            if (deviceFragment != -1) {
                                // Pops the current destination inclusively without saving it, so
                                // only one tab fragment stays on the back stack. For example, on
                                // cloud, choosing playback pops HSCloudFragment and pushes
                                // HsPlaybackFragment.
                                val options = NavOptions.Builder().apply {
                                    setLaunchSingleTop(true)
                                    setRestoreState(true)
                                    setPopUpTo(mCurrentDestinationId, true, false)
                                }.build()
                                // mNavController is null until initFragment's posted block runs,
                                // and then this call does nothing.
                                mNavController?.navigate(deviceFragment, intentData, options)
                                mCurrentDestinationId = deviceFragment
                            }

                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    private fun initFragment() {
        LogUtils.d("初始化Fragment")
        mViewBinding?.run {
            // Runs on the main handler 10 ms later and reads the selected device again at that
            // time; with no device, no graph is set.
            MainHandler.getInstance().postDelayed({
                val currentDevice =
                    mViewModel.mCurrentSelectedDeviceMD.value
                        ?: return@postDelayed
                val navController = findNavController(R.id.nav_host_fragment)
                mNavController = navController
                val navGraph = navController.navInflater
                    .inflate(R.navigation.mobile_navigation)

                // Offline devices start on the cloud fragment and online ones on live, and
                // mCurrentDestinationId is kept in step.
                if (!currentDevice.isOnLine()) {
                    mCurrentDestinationId = R.id.HSCloudFragment
                    navGraph.setStartDestination(R.id.HSCloudFragment)
                } else {
                    mCurrentDestinationId = R.id.HSLiveFragment
                    navGraph.setStartDestination(R.id.HSLiveFragment)
                }
                val bundle = Bundle().apply {
                    putSerializable("intent_device_bean", currentDevice)
                }
                // The bundle becomes the start destination's arguments, under the same
                // "intent_device_bean" key that tab navigation uses.
                navController.setGraph(navGraph, bundle)
            }, 10)
        }
    }

    override fun onBackPressed() {
        // In landscape, back only requests portrait. Once onConfigurationChanged records portrait,
        // the next back leaves the screen.
        if (mViewModel.currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }


    }
}
