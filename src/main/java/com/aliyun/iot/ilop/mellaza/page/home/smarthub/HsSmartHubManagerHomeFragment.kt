/*
 * Shows one smart hub's status and a two-column grid of its attached cameras, with entry points to
 * messages, sharing, settings, preview and adding a camera. initView reads the hub from the view
 * model, sets the status and row visibility, wires every click listener and submits the hub's
 * device list. Later list changes arrive through two LiveData observers (pin and delete results),
 * which rebuild the list and reset the LiveData to null. The view model is scoped to the host
 * activity, so its fields are shared with that activity. onResume closes the activity when the
 * device cache has no entry for the hub, and otherwise refreshes its data and title. Adding a
 * camera always passes through a camera-permission check before the pairing screen opens.
 */
package com.aliyun.iot.ilop.mellaza.page.home.smarthub

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.iot.ilop.mellaza.page.main.MainActivityViewModel
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentHsHubManagerHomeBinding
import com.fenlenia.lsplat.btv.player.PlatformManager
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.JumpPermissionUtils
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.ScreenUtil
import com.hs.smart.util.ToastUtils
import com.hs.smart.view.HomeDeviceOptDialog
import com.hs.smart.view.HomeDeviceOptDialog2

class HsSmartHubManagerHomeFragment :
    BaseMVVMFragment<HsSmartHubViewModel, FragmentHsHubManagerHomeBinding>() {


    private val mMainActivityViewModel by lazy {
        ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
    }

    private val mIPCAdapter = HsSmartHubIpcListAdapter()

    /**
     * Time in milliseconds of the last preview tap that was accepted, used by gotoPreviewPage to
     * ignore taps less than a second apart.
     */
    private var mLastPreviewTime = 0L
    /**
     * Adapter position of the camera whose preview or cloud playback was last opened; -1 means
     * none. onResume redraws that one cell and resets the value to -1.
     */
    private var mPositionToPreview = -1
    /**
     * The option dialog on screen, if any; a new one dismisses the old one first, and a dismiss
     * clears this field.
     */
    private var homeDeviceOptDialog: HomeDeviceOptDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val bean = mViewModel.mDevice
        // The add-camera menu is inflated only for a hub that is online and not shared; if mDevice
        // is null, no menu is shown.
        if (bean != null && bean.isOnLine && !bean.isShare) {
            inflater.inflate(com.xc.lvision.R.menu.menu_smarthub_manager, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base result is returned even when the add item is handled, so the selection is not
        // reported as consumed here.
        if (item.itemId == com.xc.lvision.R.id.menu_add_ipc) {
            gotoAddIpcPage()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // When the cache has no entry for this id, the activity finishes and none of the refresh
        // steps below run.
        val bean = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mViewModel.mDeviceId)
        if (bean == null) {
            requireActivity().finish()
            return
        }
        // The previewed cell is redrawn after returning from preview or cloud playback, so its
        // contents can reflect the latest state.
        if (mPositionToPreview != -1) {
            mIPCAdapter.notifyItemChanged(mPositionToPreview)
            mPositionToPreview = -1
        }

        val deviceId = mViewModel.mDeviceId
        if (deviceId != null) {
            mViewModel.requestSingleDeviceInfo(deviceId)
        }
        // mAddChannel is a one-shot request: true opens the add flow once, and resetting it to
        // null keeps later resumes from repeating it.
        if (mViewModel.mAddChannel == true) {
            gotoAddIpcPage()
        }
        mViewModel.mAddChannel = null

        // The title comes from the cached nickname. requestSingleDeviceInfo above is only started
        // here, so this lookup may still return the older entry.
        val device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mViewModel.mDeviceId)

        if (device != null) {
            requireActivity().setTitle(device.getDeviceNickName());
        }
    }


    /**
     * The owner argument is ignored and the activity is used instead, so this fragment and its
     * activity share one HsSmartHubViewModel.
     */
    override fun createViewModel(owner: ViewModelStoreOwner) =
        super.createViewModel(requireActivity())

    private fun initViewModel() {
        // Each non-null value is the reordered list after a pin. Posting null afterwards consumes
        // the event; that null reaches this observer again and is skipped by the check.
        mViewModel.mPinDeviceResult.observe(this) {
            if (it != null) {
                showIPCList(it)
                mViewModel.mPinDeviceResult.postValue(null)
            }
        }
        // The value is the id of the removed channel. The list is rebuilt from a copy of
        // mDevice.deviceList without the first match, for example [A, B, C] with B gives [A, C].
        // Removing inside the loop is followed at once by break, so the iteration does not
        // continue over the changed list.
        mViewModel.mDeleteChannelResultMD.observe(this) {
            if (it != null) {
                val deviceBean = mViewModel.mDevice
                if (deviceBean != null) {
                    var newList = deviceBean.deviceList?.toMutableList()
                    // A hub with no device list yields an empty list, which shows the empty hint.
                    if (newList == null) {
                        newList = arrayListOf()
                    }
                    for (channel in newList) {
                        if (channel.deviceId == it) {
                            newList.remove(channel)
                            break
                        }
                    }
                    showIPCList(newList.toMutableList())
                }
                mViewModel.mDeleteChannelResultMD.postValue(null)
            }
        }
    }

    private fun showIPCList(newList: List<LongSeDevice>) {
        // The adapter and view updates run inside mViewModel.runOnMainThread. Each submit passes a
        // fresh copy of the list, not the caller's instance.
        mViewModel.runOnMainThread {
            mIPCAdapter.submitList(newList.toMutableList())

            val deviceBean = mViewModel.mDevice
            if (deviceBean != null) {
                mViewBinding?.run {
                    // An empty list turns edit mode off and shows only the empty hint. A non-empty
                    // list shows the edit and device labels only when the hub is not shared.
                    if (newList.isEmpty()) {
                        mViewModel.mEditMode = false
                        tvEmpty.visibility = View.VISIBLE
                        tvEdit.visibility = View.GONE
                        tvDevice.visibility = View.GONE
                    } else {
                        tvEmpty.visibility = View.GONE
                        if (deviceBean.isShare) {
                            tvEdit.visibility = View.GONE
                            tvDevice.visibility = View.GONE
                        } else {
                            tvEdit.visibility = View.VISIBLE
                            tvDevice.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // This runs outside the runOnMainThread block, on the calling thread, so it may run before
        // the list above is submitted.
        DeviceCaches.getInstance().increaseVersion()
    }

    override fun initView() {
        mViewBinding?.run {
            initViewModel()

            val hubBean = mViewModel.mDevice
            if (hubBean != null) {
                // A shared hub never shows the share row. It shows the message row only when the
                // share includes alarm message permission.
                if (hubBean.isShare) {
                    tvShare.visibility = View.GONE
                    ivShare.visibility = View.GONE
                    arrowShare.visibility = View.GONE
                    if (!hubBean.hasAlarmMessagePermission()) {
                        tvMessage.visibility = View.GONE
                        ivMessage.visibility = View.GONE
                        arrowMessage.visibility = View.GONE
                    }
                }

                //当前状态暂时只有离线 在线判断
                if (hubBean.isOnLine) {
                    // Status has two states only: online (green dot) or offline (gray dot).
                    tvDeviceStatus.text = getString(com.hs.http.R.string.hs_common_online)
                    deviceStatus.setBackgroundResource(com.hs.main.R.drawable.circle_fill_green)
                } else {
                    tvDeviceStatus.text = getString(com.hs.http.R.string.hs_common_offline)
                    deviceStatus.setBackgroundResource(com.hs.main.R.drawable.circle_deep_gray_color)
                }

                val deviceList = hubBean.deviceList
                val myAdapter = mIPCAdapter
                deviceRecyclerView.run {
                    adapter = myAdapter
                    // Two columns, scrolling vertically.
                    layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                    // Even positions get a 6 dp right gap and odd ones a 6 dp left gap, so the
                    // columns are 12 dp apart; every cell gets 12 dp at the bottom. For example,
                    // index 3 is odd and gets left = 6 dp.
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        // Pixel sizes are computed once, when the decoration is created, not on
                        // each layout pass.
                        var dp6 = ScreenUtil.convertDp2Px(requireContext(), 6F)
                        var dp12 = ScreenUtil.convertDp2Px(requireContext(), 12F)
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            val index = parent.getChildAdapterPosition(view)
                            if (index % 2 == 0) {
                                outRect.right = dp6
                            } else {
                                outRect.left = dp6
                            }
                            outRect.bottom = dp12
                        }
                    })
                }
                // The first list comes straight from the hub bean. Later lists come from the
                // observers in initViewModel.
                showIPCList(deviceList)

                // For a shared hub the empty hint and edit label are hidden even when the list is
                // empty, which overrides what showIPCList set.
                if (hubBean.isShare) {
                    tvEmpty.visibility = View.GONE
                    tvEdit.visibility = View.GONE
                }
                // Each tap flips edit mode in the view model, switches the label between complete
                // and edit, and passes the new mode to the adapter.
                tvEdit.setOnClickListener {
                    mViewModel.mEditMode = !mViewModel.mEditMode
                    if (mViewModel.mEditMode) {
                        tvEdit.text = getString(com.hs.http.R.string.hs_common_complete)
                    } else {
                        tvEdit.text = getString(com.hs.http.R.string.hs_common_edit)
                    }
                    mIPCAdapter.setEditMode(mViewModel.mEditMode)

                }

                ivMessage.setOnClickListener { gotoMessageListPage(hubBean) }
                tvMessage.setOnClickListener { gotoMessageListPage(hubBean) }
                arrowMessage.setOnClickListener { gotoMessageListPage(hubBean) }
                ivShare.setOnClickListener { gotoSharePage(hubBean) }
                tvShare.setOnClickListener { gotoSharePage(hubBean) }
                arrowShare.setOnClickListener { gotoSharePage(hubBean) }
                // gotoSettingPage ignores its position argument, so 0 has no effect.
                tvSetting.setOnClickListener { gotoSettingPage(hubBean, 0) }
                ivSetting.setOnClickListener { gotoSettingPage(hubBean, 0) }
                arrowSetting.setOnClickListener { gotoSettingPage(hubBean, 0) }
                // Deleting needs confirmation. Confirm calls deleteSmartHubIpc with the tapped
                // camera, and the removal shows in the grid only when mDeleteChannelResultMD
                // delivers the id.
                mIPCAdapter.setOnDeleteClickListener {
                    if (mViewModel.mDevice != null) {
                        showDialog(
                            "",
                            getString(com.hs.http.R.string.hs_device_delete_smart_hub_ipc_alarm),
                            getString(com.hs.http.R.string.hs_common_cancel),
                            getString(com.hs.http.R.string.hs_common_confirm),
                            { dialog, which ->
                                mViewModel.deleteSmartHubIpc(it)
                            })

                    }

                }
                // The fixed value 1 is passed as the position, so a cloud-playback choice from
                // this dialog sets mPositionToPreview to 1.
                mIPCAdapter.setOnMoreClickListener {
                    showDeviceOptMenuDialog(it, 1)
                }
                mIPCAdapter.setOnItemClickListener { deviceBean, index ->
                    gotoPreviewPage(deviceBean, index)
                }
                tvEmpty.setOnClickListener { gotoAddIpcPage() }
            }

        }
    }

    /**
     * Taps within 1000 ms of the last accepted one are dropped. With an accepted tap at t=5000, a
     * tap at 5800 gives 800 and is ignored, while one at 6001 gives 1001 and is accepted.
     */
    private fun gotoPreviewPage(deviceBean: LongSeDevice, positionInAdapter: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastPreviewTime > 1000) {
            mLastPreviewTime = currentTime

            // The position is stored before any login attempt, so onResume redraws this cell even
            // if login fails and no preview opens.
            mPositionToPreview = positionInAdapter

            if (PlatformManager.getInstance().isLogin) {
                ActivityJumpUtil.startDevicePreviewActivity(deviceBean.uniqueId)
            } else {
                // When not logged in, the code first waits for a login already in progress and, if
                // that fails, logs in with the stored certificate. The preview opens only on
                // success; otherwise a toast reports the failure.
                showProgressDialog()
                mViewModel.launch {
                    var loginOK = mViewModel.waitLoginResult()
                    if (!loginOK) {
                        loginOK = mViewModel.loginBvPlatform(LoginHandler.getBVPlatformLoginCertificate())
                    }
                    dismissProgressDialog()
                    if (loginOK) {
                        ActivityJumpUtil.startDevicePreviewActivity(deviceBean.uniqueId)
                    } else {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(com.hs.http.R.string.hs_login_failed),
                            0
                        )
                    }
                }
            }
        }
    }

    private fun gotoSettingPage(deviceBean: LongSeDevice, positionInAdapter: Int) {
        ActivityJumpUtil.startDeviceSettingActivity(deviceBean.uniqueId)
    }

    private fun gotoMessageListPage(deviceBean: LongSeDevice) {
        val deviceId = deviceBean.deviceId
        // The message page needs a non-null deviceId; with a null id nothing happens.
        if (null != deviceId) {
            ActivityJumpUtil.startDeviceMessageListActivity(deviceId)
        }
    }

    private fun gotoSharePage(deviceBean: LongSeDevice) {
        ActivityJumpUtil.startDeviceShareActivity(deviceBean.deviceId)
    }


    private fun showDeviceOptMenuDialog(deviceBean: LongSeDevice, positionInAdapter: Int) {
        homeDeviceOptDialog?.dismiss()
        // Share permissions are passed only for a shared camera; an owned camera gets null.
        homeDeviceOptDialog = HomeDeviceOptDialog2.getInstance(
            if (deviceBean.isShare) deviceBean.share_permission else null,
            deviceBean.uniqueId
        ).apply {
            // The callback may report either an icon resource or a title resource, so each branch
            // matches both ids of one action. Ids that match no branch do nothing.
            setOnItemClickListener { itemTitleRes ->
                when (itemTitleRes) {

                    com.hs.main.R.drawable.ic_on_top, com.hs.http.R.string.hs_common_device_on_top -> {
                        mViewModel.devicePinToTop(deviceBean)
                    }

                    com.hs.main.R.drawable.ic_cloud_playback, com.hs.http.R.string.hs_cloud_playback -> {
                        gotoCloudVideoPage(deviceBean, positionInAdapter)
                    }

                    com.hs.main.R.drawable.ic_alarm_message, com.hs.http.R.string.hs_alarm_message -> {
                        gotoMessageListPage(deviceBean)
                    }

                    com.hs.main.R.drawable.ic_setting_stroke, com.hs.http.R.string.hs_common_setting -> {
                        gotoSettingPage(deviceBean, positionInAdapter)
                    }

                    com.hs.main.R.drawable.ic_charge_4g, com.hs.http.R.string.hs_service_4g_charge -> {
                        // The device id is passed as text, along with the fixed service argument
                        // "3".
                        ActivityJumpUtil.startVipServiceActivity(deviceBean.deviceId.toString(), "3")
                    }
                }
            }

            // The switch handler runs only when the dialog reports needToSetSwitch as true.
            setOnNotificationSwitchListener { needToSetSwitch, isChecked ->
                if (needToSetSwitch) {
                    switchDevicePushNotification(deviceBean, isChecked)
                }
            }
        }
        // The dismiss listener is attached only if the dialog object exists at this point. When it
        // runs, it logs and clears the field.
        homeDeviceOptDialog?.dialog?.setOnDismissListener {
            LogUtils.d("HomeDeviceOptDialog2 ： onDismiss")
            homeDeviceOptDialog = null
        }
        homeDeviceOptDialog?.show(
            parentFragmentManager,
            HomeDeviceOptDialog::class.java.name
        )

    }

    /**
     * Storing the position makes onResume redraw this cell. The extra string asks the preview
     * screen to open its cloud player.
     */
    private fun gotoCloudVideoPage(deviceBean: LongSeDevice, positionInAdapter: Int) {
        mPositionToPreview = positionInAdapter
        ActivityJumpUtil.startDevicePreviewActivity(
            deviceBean.uniqueId,
            "cloud_player_fragment"
        )
    }

    private fun switchDevicePushNotification(
        deviceBean: LongSeDevice,
        boolean: Boolean
    ) {
        val id = deviceBean.deviceId
    }

    /**
     * Adding a camera always starts with the permission check, which leads to pairing by scan once
     * the permission is granted.
     */
    private fun gotoAddIpcPage() {
        requestCameraPermission()
    }


    /**
     * Nothing opens when the hub or its deviceId is null. The pairing screen receives the hub's
     * deviceId.
     */
    private fun startBindByScan() {
        val bean = mViewModel.mDevice
        if (bean != null) {
            val deviceId = bean.deviceId
            if (deviceId != null) {
                ActivityJumpUtil.startPairDeviceActivity(deviceId, "", 5, 0)
            }
        }

    }


    /**
     * With the camera permission already granted, pairing opens at once. Otherwise an explanation
     * dialog comes first.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            showCameraPermissionDialog()
        } else {
            startBindByScan()
        }
    }

    private fun showCameraPermissionDialog() {
        // Title and body are filled in with the app name.
        val title = String.format(
            getString(com.hs.http.R.string.hs_device_require_camera_permission_title_android),
            getString(com.hs.http.R.string.hs_app_name)
        )
        var content = String.format(
            getString(com.hs.http.R.string.hs_camera_permission_content_android),
            getString(com.hs.http.R.string.hs_app_name)
        )
        showDialog(
            title,
            content,
            getString(com.hs.http.R.string.hs_common_cancel),
            getString(com.hs.http.R.string.hs_common_confirm),
            true,
            true,
            false,
            true,
            { dialog, which ->

            },
            { dialogInterface, i ->
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is not checked here. Empty arrays, as from a cancelled request, count
        // as denied, and only the first entry is examined.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionGranted =
            permissions.size != 0 && grantResults.size != 0 && permissions[0] == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (permissionGranted) {
            // When the permission is granted, pairing starts and no dialog is shown.
            startBindByScan()
            return
        }
        // Go to the settings.
        val title = String.format(
            getString(com.hs.http.R.string.hs_device_require_camera_permission_title_android),
            getString(com.hs.http.R.string.hs_app_name)
        )

        var content = String.format(
            getString(com.hs.http.R.string.hs_camera_permission_content_android),
            getString(com.hs.http.R.string.hs_app_name)
        )

        // A denial shows the same text again, but now the confirm button opens the app's system
        // settings page.
        showDialog(
            title,
            content,
            getString(com.hs.http.R.string.hs_common_cancel),
            getString(com.hs.http.R.string.hs_go_to_settings),
            { dialog, which ->
                // do nothing
            },
            { dialog, which ->
                JumpPermissionUtils.GoToSetting(requireActivity())
            },

            )
    }



    /**
     * Layout inflated for this fragment.
     */
    override fun getLayoutId(): Int {
        return com.xc.lvision.R.layout.fragment_hs_hub_manager_home
    }
}
