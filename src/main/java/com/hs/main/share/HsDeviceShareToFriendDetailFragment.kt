/*
 * Shows how one device is shared with one friend: a list of per-channel shares, a menu on each
 * share to edit its permissions or cancel it, and a button that cancels every share with that
 * friend. initView looks up the device in DeviceCaches by the navigation argument and leaves the
 * screen if it is missing; otherwise it binds the user and device, requests the share details and
 * registers the view-model observers. Delete results pop the screen or remove a row, and post a
 * "REFRESH_DATA" fragment result so the caller reloads. Permission edits go through a panel inside
 * this layout, and the later modify result patches the matching rows.
 */
package com.hs.main.share

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareToFriendDetailBinding
import com.hs.main.share.adapter.HsDevicePermissionAdapter
import com.hs.main.share.adapter.HsDeviceShareFriendDetailChannelListAdapter
import com.hs.main.share.model.HsDeviceSharePermissionWrapper
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import com.hs.smart.bean.response.share.HsSharingChannel
import com.hs.smart.interfaces.IHsMenuItem
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.HsBottomMenuDialog
import com.hs.smart.view.VerticalItemDecoration

class HsDeviceShareToFriendDetailFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareToFriendDetailBinding>() {
    /**
     * Supplies deviceId and hsShareUser, which every request on this screen is built from.
     */
    private val mArgs: HsDeviceShareToFriendDetailFragmentArgs by navArgs()
    private var mFriendOfSharingDevice: HsDeviceShareInfo? = null
    /**
     * Kept across openings of the permission panel so it can be removed and re-added, which leaves
     * that list with a single decoration.
     */
    var itemdecoration: VerticalItemDecoration? = null
    private var mChannelAdapter: HsDeviceShareFriendDetailChannelListAdapter? = null
    private var mPermissionAdapter: HsDevicePermissionAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_share_to_friend_detail
    }


    override fun initView() {
        val device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(mArgs.deviceId)
        if (device != null) {
            mViewBinding?.apply {
                hsShareUser = mArgs.hsShareUser
                longSeDevice = device
            }
            initChannelAdapter()
            mViewBinding?.tvCancel?.setOnClickListener {
                cancelShare()
            }
        } else {
            // The early return skips the detail request and the observers, since the screen is
            // closing.
            findNavController().popBackStack()
            return
        }
        // A null utr_ids list counts as empty, so no request is made and the channel list stays
        // empty.
        val utrIds = mArgs.hsShareUser.utr_ids ?: emptyList()
        if (utrIds.isNotEmpty()) {
            mViewModel.getDeviceShareToFriendDetail(mArgs.deviceId, utrIds)
        }
        initViewModel()

    }

    /**
     * After confirmation, deletes all sharing with this friend in one call using the whole user
     * object, not a single channel.
     */
    private fun cancelShare() {
        showDialog(
            "",
            getString(R.string.hs_share_device_delete_alert_tips),
            getString(R.string.cancel),
            getString(R.string.confirm),
            { _, _ ->
                mViewModel.batchDeleteDeviceShareToFriend(mArgs.hsShareUser)
            })
    }

    private fun initViewModel() {
        // Any non-null result means the friend was removed, so the caller is told to refresh and
        // this screen closes.
        mViewModel.mDeleteFriendUserMD.observe(this) {
            if (it == null) return@observe
            setFragmentResult("REFRESH_DATA", bundleOf("REFRESH_DATA" to true))
            findNavController().popBackStack()
        }
        // A null share_list becomes an empty list, which clears the adapter; the copy gives the
        // adapter its own mutable list.
        mViewModel.mDeviceShareToFriendDetailMD.observe(this) {
            if (it == null) return@observe
            val shareList = mutableListOf<HsDeviceShareInfo>()
            shareList.addAll(it.share_list ?: emptyList())
            mChannelAdapter?.setData(shareList)
        }

        // The map goes from utr_id to new permission codes, and blank keys are skipped. For {"7"
        // to ["1","3"]} over three rows where only row 1 has utr_id "7", row 1 gets a copy of
        // ["1","3"] and all three rows are redrawn.
        mViewModel.modifySharePermissionResultMD.observe(this) { map ->
            if (map.isNullOrEmpty()) return@observe
            val utrIds = map.keys
            utrIds.forEach {
                val permissionList = map[it]
                if (it.isNotEmpty()) {
                    mChannelAdapter?.apply {
                        val data = getData()
                        data.forEachIndexed { index, hsDeviceShareInfo ->
                            if (hsDeviceShareInfo.utr_id == it) {
                                hsDeviceShareInfo.permission = permissionList?.toMutableList()
                            }
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        mViewModel.deleteDeviceSharedByFriendResultMD.observe(this) {
            if (it == null) return@observe
            // Resetting to null stops the same result from being handled again if the observer
            // re-attaches; the null this posts comes back here and is dropped by the check above.
            mViewModel.deleteDeviceSharedByFriendResultMD.postValue(null)
            // An empty id means nothing to remove, so the adapter and the caller are left alone.
            if (TextUtils.isEmpty(it)) return@observe
            mChannelAdapter?.remove(it)
            setFragmentResult("REFRESH_DATA", bundleOf("REFRESH_DATA" to true))
        }
    }

    private var mChannelList: List<HsSharingChannel> = arrayListOf()

    /**
     * The adapter and layout manager are created only while mChannelAdapter is null; tapping a row
     * opens the operation menu for that share.
     */
    private fun initChannelAdapter() {
        mViewBinding?.channelRecyclerView?.apply {
            if (mChannelAdapter == null) {
                mChannelAdapter = HsDeviceShareFriendDetailChannelListAdapter()
                mChannelAdapter?.apply {
                    setItemClickListener {
                        showOperationMenuDialog(it)
                    }
                }
                adapter = mChannelAdapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }
            addItemDecoration(VerticalItemDecoration(requireContext(), 12))
        }
    }

    private fun showOperationMenuDialog(item: HsDeviceShareInfo) {
        val dialog = HsBottomMenuDialog.newInstance("", true)
        val menulist: MutableList<IHsMenuItem> = arrayListOf()
        menulist.add(object : IHsMenuItem {
            override fun getDes(): String {
                return getString(R.string.hs_share_device_edit_permission)
            }
        })
        menulist.add(object : IHsMenuItem {
            override fun getDes(): String {
                return getString(R.string.hs_share_device_cancel_share)
            }
        })
        // Menu order sets the confirm indexes below: 0 edits permissions, 1 cancels this share.
        dialog.setMenuList(menulist, -1)
        dialog.setOnConfirmListener { index, _ ->
            when (index as Int) {
                0 -> {
                    showPermissionEditDialog(item)
                }

                1 -> {
                    // Removes only this channel's share; the result arrives through
                    // deleteDeviceSharedByFriendResultMD, which drops the row.
                    showDialog(
                        "",
                        getString(R.string.hs_share_device_delete_channel_alert_tips),
                        getString(R.string.hs_common_cancel),
                        getString(R.string.hs_common_confirm),
                        { _, _ ->
                            mViewModel.deleteShareDevice(
                                item.utr_id,
                                item.device_id,
                                item.channel
                            )
                        })
                }
            }

        }
        dialog.show(parentFragmentManager, HsBottomMenuDialog::class.java.simpleName)
    }

    private fun showPermissionEditDialog(hsDeviceShareInfo: HsDeviceShareInfo) {
        // The panel is part of this fragment's layout, so it is shown and then refilled for the
        // chosen share.
        mViewBinding?.permissionDialog?.visibility = View.VISIBLE
        initPermissionAdapter(hsDeviceShareInfo)
    }

    private fun initPermissionAdapter(hsDeviceShareInfo: HsDeviceShareInfo) {
        mViewBinding?.apply {
            val permissionList = mutableListOf<HsDeviceSharePermissionWrapper>()
            // A device not found in the cache is handled as a non-camera device.
            val isCameraDevice =
                DeviceCaches.getInstance().getDeviceByUniqueId(hsDeviceShareInfo.iot_id)
                    ?.isConsumerDevice() == true
            // Permission type codes: 1 preview, 2 playback, 3 message, 4 settings, 5 intercom, 6 PTZ
            val permissionTypes =
                if (isCameraDevice)
                    // Camera devices get intercom (5) and PTZ (6) but not settings (4); other
                    // devices get only 1 to 4.
                    listOf("1", "2", "3", "5", "6")
                else
                    listOf("1", "2", "3", "4")

            permissionTypes.forEach { type ->
                var permissionRes: Int = -1
                var desRes: Int = -1
                when (type) {
                    "1" -> {
                        permissionRes = R.string.hs_common_preview
                        desRes = R.string.hs_share_preview_des
                    }

                    "2" -> {
                        permissionRes = R.string.hs_common_playback
                        desRes = R.string.hs_share_playback_des
                    }

                    "3" -> {
                        permissionRes = R.string.home_item_message
                        desRes = R.string.hs_share_message_des
                    }

                    "4" -> {
                        permissionRes = R.string.hs_mine_settings
                        desRes = R.string.hs_share_setting_des
                    }

                    "6" -> {
                        permissionRes = R.string.hs_device_ptz
                        desRes = R.string.hs_permission_ptz_des
                    }
                    "5" -> {
                        permissionRes = R.string.hs_permission_intercom
                        desRes = R.string.hs_permission_intercom_des
                    }
                }
                // A share with a null permission list starts with every row unchecked.
                val isChecked = hsDeviceShareInfo.permission?.contains(type) == true
                permissionList.add(
                    HsDeviceSharePermissionWrapper(
                        getString(permissionRes),
                        getString(desRes),
                        type,
                        isChecked
                    )
                )
            }

            // A new adapter is made on each opening around permissionList, and Save reads the
            // selected flags from these same wrappers.
            mPermissionAdapter = HsDevicePermissionAdapter(permissionList)
            permissionRecyclerView.adapter = mPermissionAdapter
            permissionRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            if (itemdecoration == null) {
                itemdecoration = VerticalItemDecoration(requireContext(), 12)
            }
            // Removing before adding keeps one decoration when the panel is reopened.
            permissionRecyclerView.removeItemDecoration(itemdecoration!!)
            permissionRecyclerView.addItemDecoration(itemdecoration!!)
            // Closing hides the panel without touching the share's permissions.
            btnClosePermissionDialog.setOnClickListener {
                mViewBinding?.permissionDialog?.visibility = View.GONE
            }
            // The listener is replaced on each opening, so Save always acts on the share now being
            // edited.
            mViewBinding?.btnSave?.setOnClickListener {
                // A null permission list is replaced by a new list that is stored on the share.
                val permission = hsDeviceShareInfo.permission
                    ?: arrayListOf<String>().also { hsDeviceShareInfo.permission = it }
                // Only an ArrayList is cleared and refilled in display order; for example, a
                // camera with preview and PTZ ticked gives ["1","6"]. Otherwise nothing is sent
                // and the panel just closes.
                if (permission is ArrayList<String>) {
                    permission.clear()
                    permissionList.forEach {
                        if (it.selected) {
                            permission.add(it.permissionType)
                        }
                    }
                    mViewModel.modifySharePermission(
                        hsDeviceShareInfo.utr_id.toString(),
                        permission
                    )
                }
                // The panel hides at once; the row is updated only when the modify result arrives.
                mViewBinding?.permissionDialog?.visibility = View.GONE
            }
        }
    }


}
