/*
 * Drives the home screen's device list: it asks the shared view model for devices, shows those of
 * the selected group in a list or a two-column grid, and routes taps on each row's icons to
 * preview, settings, messages, cloud, sharing, help, arming or wake-up. The view model is scoped
 * to the activity, so its live data is shared with the host, and observers set up in initView turn
 * those values into adapter and view updates. EventBus messages only set flags or queue device
 * ids, and onResume acts on them. Forced upgrades start on the device, then a background thread
 * polls progress into an upgrade popup until it finishes, errors or runs out of retries.
 */
package com.aliyun.iot.ilop.mellaza.page.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewActivity
import com.aliyun.iot.ilop.mellaza.page.devicesetting.DeviceOtaActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.aliyun.iot.ilop.mellaza.pop.DeviceGroupPop
import com.aliyun.iot.ilop.mellaza.pop.DeviceUpgradePop
import com.fenlenia.lsplat.basepush.utils.MainHandler
import com.hs.http.OwnServerHttpUtils
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.HomeDeviceRefreshData
import com.hs.smart.bean.HsUnReadMessageResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.DeviceGroup
import com.hs.smart.device.api.NVRSettingCallback
import com.hs.smart.device.api.NVRSettingRequestManager
import com.hs.smart.dialog.HsDialogGuide1
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.PermissionUtil
import com.hs.smart.util.SPUtils
import com.hs.smart.util.ScreenTools
import com.hs.smart.util.ToastUtils
import com.hs.smart.util.MainHandler as HsMainHandler
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentHomeFragmentV2Binding
import com.xc.p2pVideo.NativeMediaPlayer

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every view access goes through the nullable mViewBinding with safe calls, so callbacks that
 * arrive after the view is gone skip their view work instead of throwing.
 */
class HomeFragmentV2 : BaseMVVMFragment<MainActivityViewModel, FragmentHomeFragmentV2Binding>() {

    /**
     * Kept between shows so a tap while the popup is visible is ignored; a fresh instance replaces
     * it on every new show.
     */
    private var mDeviceGroupManagePop: DeviceGroupPop? = null
    /**
     * Lazy because requireActivity() only works once the fragment is attached; it starts empty and
     * is filled from currentShownDeviceListMD.
     */
    private val mDeviceListAdapter by lazy { HomeDeviceListAdapter(requireActivity(), mutableListOf()) }

    /**
     * Adapter position of the row whose preview, settings or OTA page was opened; -1 means none.
     * onResume hands it to updatePosition and resets it to -1.
     */
    private var mPositionToPreview: Int = -1
    /**
     * Device ids collected from cloud alarm-read events while the screen is away; a set, so
     * repeated events for one device queue it only once before onResume flushes it.
     */
    private val mCheckNewMsgDevicesId = mutableSetOf<String>()
    /**
     * Snapshot of the device cache version; when onResume sees another version it re-posts the
     * selected group so the list is filtered again from the cache.
     */
    private var mDeviceCacheVersion: Int = DeviceCaches.getInstance().version

    /**
     * Set by the refresh_home event; onResume then reloads from the server and clears it.
     */
    private var mRefreshDeviceList = false

    /**
     * Last scroll state: 1 when the first child's top is 0, 2 otherwise, -1 before any scroll. The
     * mScrollStatusMD observer compares against it to skip a scroll-to-top the user already
     * caused.
     */
    private var mCurrentStatus = -1

    /**
     * Handles the edited group list returned by the group management screen under
     * DEVICE_GROUP_LIST; any result without that list is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val arrayListExtra = data.getParcelableArrayListExtra<DeviceGroup>("DEVICE_GROUP_LIST") ?: return
            // Synthetic all-devices group inserted at index 0, with an empty id, which the
            // observer and showEmptyView treat as the unfiltered group, and a count equal to the
            // cached device total.
            val allDeviceGroup = DeviceGroup(
                "",
                requireActivity().getString(com.hs.main.R.string.all_device),
                "0",
                DeviceCaches.getInstance().mDeviceBeans.size,
                arrayListOf(),
                false
            )
            arrayListExtra.add(0, allDeviceGroup)
            // postValue, so observers run later on the main thread, after this method has finished
            // choosing the selected group.
            mViewModel.mDeviceGroupListMD.postValue(arrayListExtra)
            // 默认选中第一项，若有已选中的分组则取最后一个已选中的
            var selectedGroup = arrayListExtra.first()
            arrayListExtra.forEach {
                if (it.selected) {
                    selectedGroup = it
                }
            }
            // When nothing came back selected, this marks the inserted all-devices group, so
            // exactly one group ends up flagged as the shown choice.
            selectedGroup.selected = true
            mViewModel.mCurrentSelectedDeviceGroupMD.postValue(selectedGroup)
        }
    }

    /**
     * Passes the activity as ViewModel owner instead of the fragment, so this screen shares the
     * activity's MainActivityViewModel instance and all of its live data.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): MainActivityViewModel {
        return super.createViewModel(requireActivity())
    }

    /**
     * Pairs with the register call in onCreate, so the subscription lasts for the fragment's whole
     * life, including while its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: HsUnReadMessageResult) {
        val deviceId = msg.device_id
        val data = mDeviceListAdapter.getData()
        data.forEachIndexed { index, longSeDevice ->
            if (longSeDevice.deviceId == deviceId) {
                DeviceCaches.getInstance().mUnReadMessageCacheMap[deviceId] = msg
                LogUtils.d("设备列表刷新${index}项")
                mDeviceListAdapter.notifyItemChanged(index, msg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: EventResult?) {
        if (msg != null) {
            when (msg.requestUrl) {
                "refresh_home" -> {
                    mRefreshDeviceList = true
                }

                "consumer/cloud-storage/set-alarm-read" -> {
                    // The object should be a list of device ids; null, non-list values, empty
                    // lists and non-string elements are all skipped.
                    val deviceIds = msg.`object`
                    if (deviceIds == null) {
                        return
                    }
                    if (deviceIds is List<*>) {
                        if (deviceIds.isEmpty()) {
                            return
                        }
                        deviceIds.forEach {
                            if (it is String) {
                                mCheckNewMsgDevicesId.add(it)
                                LogUtils.d("$it 需要检查是否有未读消息")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies deferred work in a fixed order: restore the previewed row, reload from the server,
     * re-filter on a cache version change, redraw on the local-refresh flag, then check unread
     * messages.
     */
    override fun onResume() {
        super.onResume()
        //回到页面后
        if (mPositionToPreview != -1) {
            mDeviceListAdapter.updatePosition(mPositionToPreview)
            mPositionToPreview = -1
        }
        if (mRefreshDeviceList) {
            // The spinner is turned on by hand because no pull gesture started this reload; the
            // currentShownDeviceListMD observer turns it off.
            mViewBinding?.swipeRefreshLayout?.isRefreshing = true
            mViewModel.requestDeviceList(requireActivity())
            mRefreshDeviceList = false
        }
        if (mDeviceCacheVersion != DeviceCaches.getInstance().version) {
            val currentSelected = mViewModel.mCurrentSelectedDeviceGroupMD.value
            if (currentSelected != null) {
                // Re-posting the same group re-runs its observer, which filters the current cache
                // again without a network call.
                mViewModel.mCurrentSelectedDeviceGroupMD.postValue(currentSelected)
            }
            mDeviceCacheVersion = DeviceCaches.getInstance().version
        }
        if (DeviceCaches.getInstance().isRefreshLocalList) {
            // The flag is cleared first, so one request to refresh the local list is consumed by
            // exactly one redraw.
            DeviceCaches.getInstance().setRefreshLocal(false)
            mDeviceListAdapter.notifyDataSetChanged()
        }
        if (mCheckNewMsgDevicesId.isNotEmpty()) {
            mViewModel.checkUnReadMessage(mCheckNewMsgDevicesId.toList())
            // toList hands the view model a copy, so clearing the set right after does not empty
            // what was passed.
            mCheckNewMsgDevicesId.clear()
        }
    }

    /**
     * The notification permission request waits 500 ms on the handler; loadDeviceCache is started
     * here, separately from the server request in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        MainHandler.getInstance().postDelayed({
            requestNotificationAndroid13()
        }, 500)
        mViewModel.loadDeviceCache()
    }

    override fun initView() {
        mViewBinding?.let {
            it.viewModel = mViewModel
            it.deviceRecyclerView.adapter = mDeviceListAdapter
            // In grid mode even positions (left column) get dp16 on the left and dp12 on the
            // right, odd positions only dp16 on the right, giving equal outer edges and a dp12 gap
            // between columns. Example: position 3 is odd, so left 0 and right dp16. List mode
            // uses no side inset, and every item gets dp12 below.
            it.deviceRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Both sizes are read once, when the decoration is created, not on each layout
                // pass.
                val dp12 = getResources().getDimensionPixelSize(com.hs.main.R.dimen.hs_common_margin_screen_vertical)
                val dp16 = getResources().getDimensionPixelSize(com.hs.main.R.dimen.hs_common_margin_screen_horizontal)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val layoutManager = parent.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        val childAdapterPosition = parent.getChildAdapterPosition(view)
                        if (childAdapterPosition % 2 == 0) {
                            //偶数
                            outRect.left = dp16
                            outRect.right = dp12
                        } else {
                            //奇数
                            outRect.left = 0
                            outRect.right = dp16
                        }
                    } else {
                        outRect.left = 0
                        outRect.right = 0
                    }
                    outRect.bottom = dp12
                }
            })
            // The screen starts in list mode; changeSortMode swaps between this manager and a
            // two-column grid.
            it.deviceRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

            // The pull-to-refresh gesture may start only when the list cannot scroll further up;
            // with no binding it returns false, which allows the pull.
            it.swipeRefreshLayout.setOnChildScrollUpCallback { parent, child ->
                return@setOnChildScrollUpCallback mViewBinding?.deviceRecyclerView?.canScrollVertically(-1) ?: false
            }

            it.swipeRefreshLayout.setOnRefreshListener {
                mViewModel.requestDeviceList(requireActivity())
            }

            it.addDeviceBtn.setOnClickListener {
                showAddDevicePop()
            }

            it.addDevice.setOnClickListener {
                showAddDevicePop()
            }

            it.tvDeviceGroup.setOnClickListener {
                showDeviceManagePop()
            }
            it.sortModeBtn.setOnClickListener {
                changeSortMode()
            }

            // One click entry for every icon on a row; the view id picks the action, and ids not
            // listed do nothing.
            mDeviceListAdapter.setFunctionIconClickListener {
                  viewId, deviceBean, positionInAdapter ->
                    when (viewId) {
                        com.xc.lvision.R.id.previewIvContainer -> gotoPreviewPage(deviceBean, positionInAdapter)
                        com.xc.lvision.R.id.iconMessage -> gotoMessageListPage(deviceBean, positionInAdapter)
                        com.xc.lvision.R.id.iconCloud -> gotoCloudServicePage(deviceBean)
                        com.xc.lvision.R.id.ivDefend -> {
                            // 0: 撤防 1：布防
                            val armingEnable = deviceBean.shadow?.surveillanceSetup?.armingEnable
                            // Sends the opposite state: armingEnable 0 gives 1 and 1 gives 0. A
                            // missing shadow or armingEnable also gives 0, so a device with
                            // unknown state is sent a disarm.
                            mViewModel.setDefending(
                                deviceBean.deviceId,
                                if (armingEnable != null && armingEnable != 1) 1 else 0
                            )
                        }

                        // Settings icon and more button open the same destination.
                        com.xc.lvision.R.id.iconSetting, com.xc.lvision.R.id.ivMore -> gotoSettingPage(deviceBean, positionInAdapter)
                        com.xc.lvision.R.id.iconShare -> gotoSharePage(deviceBean)
                        com.xc.lvision.R.id.tvHelp -> gotoHelpPage(deviceBean)
                        com.xc.lvision.R.id.wakeupBtn -> {
                            wakeupDevice(deviceBean, positionInAdapter)
                        }
                    }
                }
        }
        // On a scroll state change, mCurrentStatus is set before the post, so the observer sees an
        // equal value and does not pull a list the user scrolled back to the top.
        mViewBinding?.deviceRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val itemCount = mDeviceListAdapter.itemCount
                if (itemCount == 0) {
                    return
                }
                // Top of the first attached child; 0 means the list rests at its start, and with
                // no child it falls back to 0.
                val firstViewTop = recyclerView.getLayoutManager()?.getChildAt(0)?.top ?: 0
                LogUtils.d("FIRST VIEW TOP :" + firstViewTop)
                if (firstViewTop == 0) {
                    mCurrentStatus = 1
                    mViewModel.mScrollStatusMD.postValue(1)
                } else {
                    mCurrentStatus = 2
                    mViewModel.mScrollStatusMD.postValue(2)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Observers are registered before initData starts the first server request and before the
        // guide may open.
        initViewMutableLiveData()
        initData()
        showGuideView()
    }

    /**
     * Ignores null; otherwise the adapter applies the server refresh data to the matching row.
     */
    private fun setDefendingStatusNew(homeDeviceRefreshData: HomeDeviceRefreshData?) {
        if (homeDeviceRefreshData != null) {
            mDeviceListAdapter.update(homeDeviceRefreshData)
        }
    }

    /**
     * Maps the saved in-app language index to a short code for the help page, turning zh into cn.
     * The cached value defaults to "0" and must parse as an Int, or toInt throws.
     */
    private fun gotoHelpPage(deviceBean: LongSeDevice) {
        val saveLanguage = HsStringCache.getInstance().queryCache("save_language", "0")
        var languageSimple = MultiLanguageUtil.getLanguageSimple(saveLanguage.toInt())
        if (languageSimple == "zh") {
            languageSimple = "cn"
        }
        val url =
            "https://help.example/common/agreement/device-offline-help?language=${languageSimple}"
        WebActivity.startUrl(requireActivity(), url)
    }

    /**
     * Returns true when a tap must stop: during an upgrade it only shows a notice, and for an
     * online device needing a forced upgrade with a newer version, shared users get a notice while
     * owners get an upgrade dialog. Otherwise it returns false and the caller goes on.
     */
    fun interceptToucheEvent(deviceBean: LongSeDevice, positionInAdapter: Int): Boolean {
        if (deviceBean.isUpgrading) {
            showDialog("", requireActivity().getString(com.hs.http.R.string.hs_upgrading), "", requireActivity().getString(com.xc.lvision.R.string.ok)) { dialog, which ->

            }
            return true
        }
        if (deviceBean.isOnLine && deviceBean.needForceUpgrade() && deviceBean.hasNewDeviceVersion()) {
            if (deviceBean.isShare) {
                //共享用户
                showDialog(
                    "",
                    requireActivity().getString(com.hs.http.R.string.hs_share_user_upgrade_tips),
                    "",
                    requireActivity().getString(com.xc.lvision.R.string.ok),
                    { dialog, which ->

                    }
                )
            } else {
                showDialog(
                    "",
                    requireActivity().getString(com.hs.http.R.string.hs_force_upgrade_tips) + "\n" + requireActivity().getString(
                        com.hs.http.R.string.hs_upgrade_now
                    ),
                    requireActivity().getString(com.hs.http.R.string.cancel),
                    requireActivity().getString(com.hs.main.R.string.update)
                ) { dialog, which ->
                    if (deviceBean.isOnLine) {
                        // Devices with new-style OTA and version info go to DeviceOtaActivity, and
                        // the row is remembered for onResume; fp_id falls back to -1.
                        if (deviceBean.supportNewOta() && deviceBean.version_info != null) {
                            mPositionToPreview = positionInAdapter
                            DeviceOtaActivity.updateNvr(
                                requireActivity(),
                                deviceBean.version_info?.fp_id ?: -1,
                                deviceBean.deviceId, -1, deviceBean.version_info!!, null
                            )
                        } else {
                            // Other devices: marking the bean as upgrading makes further taps hit
                            // the first check above, the row is redrawn through forceUpdateItemMD,
                            // and the upgrade is driven from this screen's popup.
                            deviceBean.setUpgrading(true)
                            mViewModel.forceUpdateItemMD.postValue(positionInAdapter)
                            showUpgradePop(deviceBean)
                        }
                    } else {
                        // Reached when the device went offline after the dialog opened, since the
                        // online check is repeated at click time.
                        showDialog(
                            "",
                            requireActivity().getString(com.hs.http.R.string.device_offline),
                            "",
                            requireActivity().getString(com.xc.lvision.R.string.ok)
                        ) { dialog, which ->
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * An online device with channels opens live preview, an online hub without channels goes to
     * sub-device pairing, and an offline device with channels opens cloud playback; in any other
     * case nothing opens, though mPositionToPreview is still set.
     */
    private fun gotoPreviewPage(deviceBean: LongSeDevice, positionInAdapter: Int) {
        val intercept = interceptToucheEvent(deviceBean, positionInAdapter)
        if (intercept) {
            return
        }
        mPositionToPreview = positionInAdapter
        if (deviceBean.isOnLine) {
            if (!deviceBean.deviceList.isNullOrEmpty()) {
                DevicePreviewActivity.start(
                    requireActivity(),
                    deviceBean,
                    OwnServerHttpUtils.getIdentityID()
                )
            } else if (deviceBean.isHub) {
                // hub没有子设备，跳转到配对子设备
                ActivityJumpUtil.startPairDeviceActivity(deviceBean.deviceId, "", 5, 0)
            }
        } else if (!deviceBean.deviceList.isNullOrEmpty()) {
            DevicePreviewActivity.startCloudPlayback(
                requireActivity(),
                deviceBean,
                OwnServerHttpUtils.getIdentityID()
            )
        }
    }

    private fun gotoSharePage(deviceBean: LongSeDevice) {
        ActivityJumpUtil.startDeviceShareActivity(deviceBean.deviceId)
    }

    /**
     * Picks the settings screen by device kind, checked in the order hub, NVR, NVR IPC; other
     * kinds open nothing.
     */
    private fun gotoSettingPage(deviceBean: LongSeDevice, positionInAdapter: Int) {
        val intercept = interceptToucheEvent(deviceBean, positionInAdapter)
        if (intercept) {
            return
        }
        mPositionToPreview = positionInAdapter
        if (deviceBean.isHub) {
            ActivityJumpUtil.startSmartHubManagerActivity(deviceBean.deviceId, null)
        } else if (deviceBean.isNvr) {
            ActivityJumpUtil.startNvrSettingActivity(deviceBean.deviceId)
        } else if (deviceBean.isNvrIPC) {
            ActivityJumpUtil.startChannelSettingActivity(deviceBean.deviceId)
        }
    }


    private fun gotoMessageListPage(deviceBean: LongSeDevice, positionInAdapter: Int) {
        ActivityJumpUtil.startDeviceMessageListActivity(deviceBean.deviceId)
    }

    private fun gotoCloudServicePage(deviceBean: LongSeDevice) {
        ActivityJumpUtil.startCloudService(-1, null, "3", "0", deviceBean.uniqueId)
    }

    private fun gotoAlbumPage(deviceBean: LongSeDevice) {
        SkipActivityManage.startLocalAlbumActivity(activity, deviceBean.deviceId, deviceBean.deviceNickName)
    }

    private fun initViewMutableLiveData() {
        // Gives the adapter the free cloud info, then redraws only rows whose device is not VIP,
        // with the info as payload.
        mViewModel.getHsFreeCloudResponseMD().observe(this) { it ->
            mDeviceListAdapter.setFreeCloudServiceInfo(it)
            val data = mDeviceListAdapter.getData()
            if (data.isNotEmpty()) {
                for (i in 0 until data.size) {
                    if (!data[i].isOpenVip) {
                        mDeviceListAdapter.notifyItemChanged(i, it)
                    }
                }
            }
        }

        // Redraws the single row whose bean was just marked upgrading.
        mViewModel.forceUpdateItemMD.observe(this) {
            if (it != null) {
                mDeviceListAdapter.notifyItemChanged(it.toInt())
            }
        }

        // An empty cate_id marks the all-devices group, whose name is replaced by the localized
        // label before display; the cached devices are then filtered by the view model for that
        // group.
        mViewModel.mCurrentSelectedDeviceGroupMD.observe(this) { deviceGroup ->
            LogUtils.d("选择分组：${deviceGroup?.cate_name}")
            if (deviceGroup?.cate_id?.isEmpty() == true) {
                deviceGroup.cate_name = getString(com.hs.http.R.string.hs_common_all_devices)
            }
            mViewBinding?.tvDeviceGroup?.setText(deviceGroup?.cate_name)
            mViewModel.showDeviceFilterByGroup(DeviceCaches.getInstance().mDeviceBeans,deviceGroup)
        }

        // Each new shown list stops the spinner, replaces the adapter data, toggles the empty
        // views, re-checks unread messages and posts scroll state 1, which scrolls to the top
        // unless already there.
        mViewModel.currentShownDeviceListMD.observe(this) { list ->
            mViewBinding?.let {
                mViewModel.checkUnReadMessage()
                it.swipeRefreshLayout.isRefreshing = false
                mDeviceListAdapter.updateData(list)
                showEmptyView(list.isEmpty())
                mViewModel.mScrollStatusMD.postValue(1)
            }
        }

        mViewModel.mAdVideoUrlMD.observe(this) {
            TextUtils.isEmpty(it)
        }

        // Negative values mean no row; otherwise that row is refreshed through updatePosition.
        mViewModel.mWakeupDeviceMD.observe(this) {
            if (it >= 0) {
                mDeviceListAdapter.updatePosition(it)
            }
        }

        // Shows the toast for the new state, then posts null so the same result does not fire
        // again when a new observer receives the latest value.
        mViewModel.mDefendingStatusMD.observe(this) { refreshData ->
            if (refreshData != null) {
                setDefendingStatusNew(refreshData)
                if (refreshData.defendingStatus == 1) {
                    showMsgToast(com.hs.http.R.string.hs_armed_success)
                } else {
                    showMsgToast(com.hs.http.R.string.hs_disarmed_success)
                }
                mViewModel.mDefendingStatusMD.postValue(null)
            }
        }
        // Only 1 acts, and only when it differs from the recorded state. Example: a reload while
        // scrolled down (state 2) posts 1 and smoothly scrolls to the first row; a user scroll to
        // the top already set state 1, so it is skipped.
        mViewModel.mScrollStatusMD.observe(this) {
            if (it == null || it != 1) {
                return@observe
            }
            if (it == mCurrentStatus) {
                return@observe
            }
            mCurrentStatus = it
            mViewBinding?.deviceRecyclerView?.smoothScrollToPosition(0)
        }
    }

    /**
     * Called at the end of initView to load the device list from the server.
     */
    fun initData() {
        mViewModel.requestDeviceList(requireActivity())
    }

    /**
     * Toggles by checking the current manager type: setBigMode(true) goes with the linear list and
     * false with the two-column grid, each with its own button icon.
     */
    fun changeSortMode() {
        mViewBinding?.let { binding ->
            val layoutManager = binding.deviceRecyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                //改变为列表模式
                mDeviceListAdapter.setBigMode(true)
                binding.deviceRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mViewBinding?.sortModeBtn?.setImageResource(com.hs.main.R.drawable.sort_list_mode)
            } else {
                //改变为网格模式
                mDeviceListAdapter.setBigMode(false)
                mViewBinding?.sortModeBtn?.setImageResource(com.hs.main.R.drawable.sort_grid_mode)
                val gridLayoutManager =
                    GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                // Every item takes one of the two spans, so each grid row holds two devices.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 1
                    }

                }
                binding.deviceRecyclerView.layoutManager = gridLayoutManager
            }
        }
    }

    /**
     * With an empty list, the all-devices group (empty cate_id or no selection, both counted as
     * empty by TextUtils) shows the full empty view, while a specific group shows only the
     * no-device text.
     */
    private fun showEmptyView(show: Boolean) {
        mViewBinding?.let {
            if (show) {
                if (TextUtils.isEmpty(mViewModel.mCurrentSelectedDeviceGroupMD.value?.cate_id)) {
                    it.emptyView.visibility = View.VISIBLE
                    it.tvNoDevice.visibility = View.GONE
                } else {
                    it.emptyView.visibility = View.GONE
                    it.tvNoDevice.visibility = View.VISIBLE
                }
            } else {
                it.emptyView.visibility = View.GONE
                it.tvNoDevice.visibility = View.GONE
            }
        }
    }

    /**
     * Runs block only when fine location is already granted; otherwise it requests it with
     * LOCATION_HOME, and block is not run on this call.
     */
    fun checkLocation(block: () -> Unit) {
        if (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            //获取了权限
            block()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_HOME
            )
        }
    }

    /**
     * LOCATION_HOME leads to updateLocationInfo; every other code is ignored.
     */
    override fun doAction(code: Int) {
        when (code) {
            LOCATION_HOME -> {
                updateLocationInfo()
            }

            else -> {

            }
        }
    }

    private fun updateLocationInfo() {
        // Runs on the IO dispatcher in the fragment's lifecycle scope, so it is cancelled with the
        // fragment; any exception, including one from requireActivity after detaching, is caught
        // and logged.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val criteria = Criteria()
                criteria.accuracy = Criteria.ACCURACY_COARSE // 设置为大致坐标定位
                criteria.isAltitudeRequired = false // 设置是否要求海拔
                criteria.isBearingRequired = false // 设置是否要求方位
                criteria.isCostAllowed = false // 设置是否允许运营商收费
                criteria.powerRequirement = Criteria.POWER_LOW // 设置低耗电模式

                val lbs =
                    requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // Uses the most accurate cached fix, then logs it together with the locale of the
                // saved in-app language.
                val lastKnownLocation = getLastKnownLocation(lbs)
                lastKnownLocation?.let {
                    LogUtils.i("获取系统gps:" + it.longitude + "," + it.latitude)

                    val saveLanguage = HsStringCache.getInstance().queryCache("save_language", "0") // 应用内语言
                    val languageLocale = MultiLanguageUtil.getLanguageLocale(saveLanguage.toInt())
                    LogUtils.i("获取系统gps language=>${languageLocale.language}")
                }
            } catch (e: Exception) {
                LogUtils.e(e.message, e)
            }
        }
    }

    /**
     * Reverse-geocodes one address and returns the display language of the first available locale
     * whose country matches its country code; null when no address or no match is found, or on any
     * exception.
     */
    fun getLanguageCode(lat: Double, lon: Double): String? {
        val geocoder = Geocoder(requireActivity(), Locale.getDefault())
        var language: String? = null
        try {
            // 获取地址信息
            val addresses: List<Address> = geocoder.getFromLocation(lat, lon, 1)!!
            if (addresses.isNotEmpty()) {
                val address: Address = addresses[0]
                // 从Address对象中获取国家代码
                val countryCode: String = address.countryCode

                // 获取所有可用的语言代码
                val allLanguages = Locale.getAvailableLocales()

                // 查找与国家代码匹配的语言代码
                for (locale in allLanguages) {
                    if (countryCode.equals(locale.getCountry(), ignoreCase = true)) {
                        language = locale.getDisplayLanguage() // 使用语言说明符
                        break
                    }
                }
                LogUtils.i("获取系统gps countryCode=>${countryCode}")
            }
        } catch (_: Exception) {
        }
        return language
    }

    /**
     * Checks every provider the manager lists and keeps the fix with the smallest accuracy radius,
     * skipping providers that have none. Example: fixes with 30 m and 12 m give the 12 m one.
     * Returns null when no provider has a fix.
     */
    fun getLastKnownLocation(locationManager: LocationManager): Location? {
        val providers = locationManager.getAllProviders()
        var bestLocation: Location? = null
        for (provider in providers) {
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
                bestLocation = location
            }
        }
        return bestLocation
    }

    /**
     * Ignores the tap while the popup is up or before the group list is loaded. Each show builds a
     * new popup from the current list; choosing a group posts it, and manage opens the management
     * route with the list, using the route's hashCode as request code so onActivityResult receives
     * the edited list.
     */
    private fun showDeviceManagePop() {
        if (mDeviceGroupManagePop?.isShowing == true) {
            return
        }
        mViewBinding?.let {
            val allDeviceGroups = mViewModel.mDeviceGroupListMD.value ?: return
            mDeviceGroupManagePop?.dismiss()
            mDeviceGroupManagePop = null
            mDeviceGroupManagePop = DeviceGroupPop(requireActivity(), allDeviceGroups).createPopup() as DeviceGroupPop
            mDeviceGroupManagePop?.setOnItemSelectListener {
                mViewModel.mCurrentSelectedDeviceGroupMD.postValue(it)
                mDeviceGroupManagePop?.dismiss()
            }
            mDeviceGroupManagePop?.setOnManageBtnClickListener {
                // The list is read again at click time, so the screen gets the value current when
                // manage is pressed.
                val allDeviceGroups = mViewModel.mDeviceGroupListMD.value ?: return@setOnManageBtnClickListener
                mDeviceGroupManagePop?.dismiss()
                ARouter.getInstance()
                    .build("/main/devicegroup/manage")
                    .withParcelableArrayList("DEVICE_GROUP_LIST", ArrayList(allDeviceGroups))
                    .navigation(requireActivity(), "/main/devicegroup/manage".hashCode())
            }
            mDeviceGroupManagePop?.showAtAnchorView(
                it.tvDeviceGroupContainer, 3, 3, ScreenTools.convertDp2Px(requireContext(), 16f).toInt(),
                ScreenTools.convertDp2Px(requireContext(), 30f).toInt()
            )
        }
    }

    private fun showAddDevicePop() {
        ActivityJumpUtil.startPairDeviceActivity("", "", -1, 0)
    }

    private fun requestNotificationAndroid13() {
        PermissionUtil.requestNotificationAndroid13(requireActivity())
    }

    /**
     * Shows the first-run guide only once: the flag is saved before showing, so dismissing it does
     * not bring it back; its button opens device pairing.
     */
    private fun showGuideView() {
        val userGuide = SPUtils.getInstance(requireContext()).getBoolean("user_guide")
        if (!userGuide) {
            SPUtils.getInstance(requireContext()).put("user_guide", true)
            HsDialogGuide1(1)
                .setClickListener { dialog, which ->
                    ActivityJumpUtil.startPairDeviceActivity("", "", -1, 0, true)
                }
                .show(childFragmentManager, "")
        }
    }

    /**
     * Keeps the polling thread going; cleared by the popup's dismiss, a finished or failed
     * upgrade, or running out of retries.
     */
    private var mGetProgressLooping = false
    /**
     * Delay between progress reads, shortened near the end of an upgrade and reset to 2000 ms
     * whenever polling stops.
     */
    private var mLoopTime = 2000L

    /**
     * Posts to the main handler so the popup is built and shown on the UI thread before the
     * upgrade command is sent.
     */
    private fun showUpgradePop(deviceUpdateInfo: LongSeDevice) {
        HsMainHandler.getInstance().post {
            initDeviceUpgradePop(deviceUpdateInfo)
            setDeviceUpdate(deviceUpdateInfo)
        }
    }

    private var deviceUpgradePop: DeviceUpgradePop? = null

    /**
     * The popup is built once and reused, and its dismiss listener stops polling; each call resets
     * progress to 0 and shows it centered and non-cancelable.
     */
    private fun initDeviceUpgradePop(deviceUpdateInfo: LongSeDevice) {
        if (deviceUpgradePop == null) {
            deviceUpgradePop = DeviceUpgradePop(requireContext(), deviceUpdateInfo).createPopup() as DeviceUpgradePop?
            deviceUpgradePop?.setOnDismissListener {
                mGetProgressLooping = false
                mLoopTime = 2000L
            }
        }
        HsMainHandler.getInstance().post {
            deviceUpgradePop?.setProgress(0)
            deviceUpgradePop?.showAtLocation(requireActivity().window.decorView, Gravity.CENTER, 0, 0)
            deviceUpgradePop?.showProgress(true)
            deviceUpgradePop?.setCancelable(false)
        }
    }

    /**
     * Failed progress reads allowed before giving up; reset to 60 whenever polling starts.
     */
    private var mRetryCount = 60

    //注意！！！这里回调
    private fun setDeviceUpdate(deviceBean: LongSeDevice) {
        // On success, after a 1 s pause, polling starts only if the popup is still showing. On
        // failure the popup gets FAILED, which dismisses it, reloads the list and shows a failure
        // dialog.
        NVRSettingRequestManager.getController(deviceBean.deviceId)
            .setDeviceUpdateForNVR(deviceBean, object : NVRSettingCallback<Void> {
                override fun onSuccess(result: Void?) {
                    LogUtils.d("启动升级成功")
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    dismissProgressDialog()
                    requireActivity().runOnUiThread {
                        val localPopup = deviceUpgradePop
                        if (localPopup != null) {
                            if (localPopup.isShowing) {
                                localPopup.showProgress(true)
                                loopGetUpgradeProgress(deviceBean)
                            }
                        }
                    }
                }

                override fun onFailed(s: String?) {
                    LogUtils.d("启动升级失败：" + s)
                    requireActivity().runOnUiThread {
                        dismissProgressDialog()
                        //本地暂时关闭了弹窗，但是告知上层应用
                        setUpgradePopStatus("FAILED", 0)
                        ToastUtils.ToastMessageRes(
                            requireActivity(),
                            com.hs.http.R.string.player_operate_failure
                        )
                    }
                }
            })
    }

    //====注意此处进度
    private fun setUpgradePopStatus(devStatus: String?, progress: Int) {
        // Applies a status to the popup on the main thread, only while it is showing; statuses not
        // listed are ignored, and the empty status is the error state used when progress reads -1.
        LogUtils.d("Upgrade", "setUpgradePopStatus=> " + devStatus + " progress=>" + progress)
        HsMainHandler.getInstance().post {
            val localPopup = deviceUpgradePop
            if (localPopup != null) {
                if (localPopup.isShowing) {
                    when (devStatus) {
                        "TO_BE_UPGRADED" -> {
                            localPopup.showProgress(false)
                            localPopup.setBtnStatus(resources.getString(com.hs.http.R.string.device_setting_version_btn))
                        }

                        "UPGRADING" -> {
                            localPopup.showProgress(true)
                            localPopup.setProgress(progress)
                        }

                        "SUCCEEDED" -> {
                            mGetProgressLooping = false
                            mLoopTime = 2000L

                            // 延迟60s后再提示升级成功并刷新设备列表
                            MainHandler.getInstance().postDelayed({
                                // The fragment may have been detached during the 60 s wait, and
                                // resources or requireActivity would then throw.
                                if (!isAdded) return@postDelayed
                                localPopup.showProgress(false)
                                localPopup.setBtnStatus(resources.getString(com.hs.http.R.string.device_setting_version_update_success))
                                localPopup.dismiss()
                                Toast.makeText(
                                    requireActivity(),
                                    resources.getString(com.hs.http.R.string.device_setting_version_update_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                                //发送广播
                                EventBus.getDefault().post(
                                    EventResult.getResult(
                                        "refresh_device_name",
                                        EventResult.RESULT_SUCCESS,
                                        null
                                    )
                                )
                                // Besides the refresh_device_name event, the list is reloaded so
                                // the upgraded device's row shows its new state.
                                mViewModel.requestDeviceList(requireActivity())
                            }, 60000)
                        }

                        "FAILED" -> {
                            // Dismissing also stops polling through the dismiss listener set in
                            // initDeviceUpgradePop.
                            localPopup.dismiss()
                            mViewModel.requestDeviceList(requireActivity())
                            showDialog(
                                "",
                                requireActivity().getString(com.hs.http.R.string.device_setting_version_update_failed),
                                "",
                                requireActivity().getString(com.xc.lvision.R.string.ok)
                            ) { dialog, which ->
                            }
                        }

                        "" -> {
                            localPopup.showProgress(false)
                            localPopup.setBtnStatus(resources.getString(com.hs.http.R.string.device_setting_version_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps a single polling thread: a call while looping only logs and returns. The thread reads
     * progress, sleeps mLoopTime and checks the flag only between rounds, so it ends at most one
     * sleep after the flag clears.
     */
    private fun loopGetUpgradeProgress(longSeDevice: LongSeDevice) {
        if (mGetProgressLooping) {
            LogUtils.d("正在循环读取进度中")
            return
        }
        mGetProgressLooping = true
        mRetryCount = 60
        LogUtils.d("启动线程，轮询升级进度")
        Thread {
            while (mGetProgressLooping) {
                getUpgradeProgress(longSeDevice)
                try {
                    Thread.sleep(mLoopTime)
                } catch (e: Exception) {
                    LogUtils.e(e.message, e)
                }
            }
        }.start()
    }

    /**
     * -1 stops polling and shows the error state; 100 deletes the device's sessions and reports
     * success after 2 s, only while still looping; other negatives show a waiting state and keep
     * polling. Any other value, with null counted as 0, updates the bar and shortens the delay: 90
     * gives 1000 ms, 97 gives 500 ms.
     */
    private fun getUpgradeProgress(longSeDevice: LongSeDevice) {
        NVRSettingRequestManager.getController(longSeDevice.deviceId).getDeviceUpdateProgress(
            longSeDevice,
            object : NVRSettingCallback<Int> {
                override fun onSuccess(result: Int?) {
                    LogUtils.d("升级进度=>" + result)
                    if (result == -1) {
                        mGetProgressLooping = false
                        mLoopTime = 2000L
                        setUpgradePopStatus("", 0)
                    } else if (result == 100) {
                        if (mGetProgressLooping) {
                            LogUtils.d("升级成功，删除设备会话：" + longSeDevice.deviceId)
                            NativeMediaPlayer.JniDeleteDevLocalSession(longSeDevice.deviceId)
                            NativeMediaPlayer.JniDeleteDevSession(longSeDevice.deviceId)
                            HsMainHandler.getInstance().postDelayed({
                                setUpgradePopStatus("SUCCEEDED", 100)
                            }, 2000)
                        }
                        mGetProgressLooping = false
                        mLoopTime = 2000L
                    } else if ((result ?: 0) < 0) {
                        //设备暂时没有设置升级固件
                        HsMainHandler.getInstance().post {
                            deviceUpgradePop?.showProgress(false)
                            deviceUpgradePop?.setBtnStatus(resources.getString(com.hs.http.R.string.device_setting_version_update_wait))
                        }
                    } else {
                        if ((result ?: 0) > 95) {
                            mLoopTime = 500L
                        } else if ((result ?: 0) > 80) {
                            mLoopTime = 1000L
                        }
                        setUpgradePopStatus("UPGRADING", result ?: 0)
                    }
                }

                override fun onFailed(s: String?) {
                    LogUtils.d("获取升级进度失败：" + s)
                    // Each failure uses one retry; starting from 60, the 61st failed read drives
                    // the count below 0, reports FAILED and stops polling.
                    mRetryCount--
                    if (mRetryCount < 0) {
                        setUpgradePopStatus("FAILED", 0)
                        mGetProgressLooping = false
                        mLoopTime = 2000L
                    }
                }
            })
    }

    private fun wakeupDevice(deviceBean: LongSeDevice, positionInAdapter: Int) {
        // The activity is captured at tap time, so the wake callback does not call requireActivity
        // later.
        val context = requireActivity()
        // Once awake the device reports so to the cloud; the reloaded list redraws its row.
        mViewModel.awakenDevice(deviceBean.deviceId) { awake ->
            if (awake) mViewModel.requestDeviceList(context)
        }
    }

    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.fragment_home_fragment_v2
    }
}
