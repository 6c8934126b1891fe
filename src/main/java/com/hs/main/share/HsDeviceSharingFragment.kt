/*
 * Shows one of two device lists, switched by two tabs, and removes a share after the user
 * confirms. requestList picks the request from mShowFriendShare, and both kinds of list arrive
 * through sharingDeviceListMD. A removal stores the row in mPendingDeleteDevice. A device shared
 * by a friend is then deleted in one call. For one of the user's own devices, the detail is
 * fetched first and every share user is removed from it. Each result observer reloads the list.
 * The fragment results posted by the detail and message pages also reload the list.
 */
package com.hs.main.share

import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceSharingBinding
import com.hs.main.share.adapter.HsSharingDeviceAdapter
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.share.HsFriendShareDeviceSimpleInfo
import com.hs.smart.bean.response.share.HsSharingDeviceSimpleInfo
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.VerticalItemDecoration

/**
 * 设备共享列表：我的共享（我分享出去的设备）和好友共享（好友分享给我的设备），右上角进入共享消息
 */
class HsDeviceSharingFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceSharingBinding>() {

    /**
     * One adapter serves both tabs; selectTab empties it before each new request.
     */
    private val mAdapter = HsSharingDeviceAdapter()

    /**
     * false: devices this user shares out; true: devices friends share with this user.
     */
    private var mShowFriendShare = false

    // The device whose removal was asked for on this screen, until its result arrives
    private var mPendingDeleteDevice: IShareDeviceAdapterItem? = null

    /**
     * Activity-scoped, like the friends pages.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_hs_device_sharing

    override fun initView() {
        mViewBinding?.run {
            tvMyShare.setOnClickListener { selectTab(false) }
            tvFriendShare.setOnClickListener { selectTab(true) }
            ivMessage.setOnClickListener {
                findNavController().navigate(
                    HsDeviceSharingFragmentDirections.actionHsDeviceSharingFragmentToHsDeviceShareMessageFragment()
                )
            }
            // A friend's device is passed whole as a nav argument, while one of the user's own
            // devices is passed only by its id.
            mAdapter.setContentClickListener { item ->
                if (item is HsFriendShareDeviceSimpleInfo) {
                    findNavController().navigate(
                        HsDeviceSharingFragmentDirections
                            .actionHsDeviceSharingFragmentToHsFriendShareDeviceDetailFragment(item)
                    )
                } else {
                    findNavController().navigate(
                        HsDeviceSharingFragmentDirections
                            .actionHsDeviceSharingFragmentToHsDeviceSharingDetailFragment(item.getDeviceId())
                    )
                }
            }
            mAdapter.setOnDeleteClickListener { item ->
                val tips = if (item is HsFriendShareDeviceSimpleInfo) {
                    R.string.hs_share_delete_friend_sharing_device_alarm
                } else {
                    R.string.hs_share_delete_sharing_device_alarm
                }
                showDialog(
                    "",
                    getString(tips),
                    getString(R.string.cancel),
                    getString(R.string.confirm)
                ) { _, _ ->
                    mPendingDeleteDevice = item
                    if (item is HsFriendShareDeviceSimpleInfo) {
                        // 删除好友分享给我的整台设备
                        mViewModel.deleteShareDevice(null, item.getDeviceId(), null)
                    } else {
                        // 先取得该设备的所有共享对象，再逐个取消共享
                        mViewModel.getShareDeviceDetailInfo(item.getDeviceId())
                    }
                }
            }
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(VerticalItemDecoration(requireContext(), 12))
        }
        // The observers are attached before selectTab below sends the first request.
        initViewModel()

        // The detail pages post "REFRESH_DATA" when a share they showed was removed.
        setFragmentResultListener("REFRESH_DATA") { _, bundle ->
            if (bundle.getBoolean("REFRESH_DATA", false)) {
                requestList()
            }
        }
        // The message list passes its result on when a message was read or a share removed.
        setFragmentResultListener(HsDeviceShareMessageFragment.SENT_KEY) { _, _ ->
            mViewModel.checkHasUnreadDeviceShareMessage()
            requestList()
        }
        // The field outlives the view, so a recreated view reopens the tab that was last chosen;
        // on first use it is false, the user's own shares.
        selectTab(mShowFriendShare)
        mViewModel.checkHasUnreadDeviceShareMessage()
    }

    private fun initViewModel() {
        mViewModel.sharingDeviceListMD.observe(this) {
            // A null list counts as empty and shows the empty label.
            val list = it ?: emptyList()
            mAdapter.submitList(list)
            mViewBinding?.tvEmpty?.isVisible = list.isEmpty()
        }
        mViewModel.hasUnreadDeviceShareMessageMD.observe(this) {
            // A null count is treated as 0, which hides the dot.
            mViewBinding?.vMessageDot?.isVisible = (it ?: 0) > 0
        }
        mViewModel.deleteDeviceSharedByFriendResultMD.observe(this) {
            val device = mPendingDeleteDevice
            // The result is acted on only while a friend's device is pending; with nothing
            // pending, or with one of the user's own devices pending, it is ignored. The device is
            // also taken out of DeviceCaches by its iotId.
            if (device is HsFriendShareDeviceSimpleInfo) {
                mPendingDeleteDevice = null
                val cachedDevice = DeviceCaches.getInstance().getDeviceByUniqueId(device.getIotId())
                cachedDevice?.let { DeviceCaches.getInstance().removeDevice(it) }
                requestList()
            }
        }
        mViewModel.sharingDeviceDetailInfoMD.observe(this) {
            val device = mPendingDeleteDevice
            // The detail is used for deletion only while one of the user's own devices is pending;
            // detail that arrives for any other reason is ignored.
            if (it != null && device is HsSharingDeviceSimpleInfo) {
                mPendingDeleteDevice = null
                val users = it.share_user_list ?: emptyList()
                // One batch delete is sent per share user, so three users give three calls.
                // Reloading is left to the mDeleteFriendUserMD observer.
                users.forEach { user -> mViewModel.batchDeleteDeviceShareToFriend(user) }
                // Clearing the detail, together with the pending field set to null above, means a
                // repeated delivery cannot send the deletes a second time.
                mViewModel.sharingDeviceDetailInfoMD.postValue(null)
                // With no share users no delete is sent, so the list is reloaded here directly.
                if (users.isEmpty()) {
                    requestList()
                }
            }
        }
        mViewModel.mDeleteFriendUserMD.observe(this) {
            if (it != null) {
                mViewModel.mDeleteFriendUserMD.postValue(null)
                requestList()
            }
        }
    }

    /**
     * The field is set before requestList, which reads it.
     */
    private fun selectTab(friendShare: Boolean) {
        mShowFriendShare = friendShare
        mViewBinding?.run {
            tvMyShare.setTextColor(if (friendShare) COLOR_TAB_NORMAL else COLOR_TAB_SELECTED)
            tvFriendShare.setTextColor(if (friendShare) COLOR_TAB_SELECTED else COLOR_TAB_NORMAL)
        }
        // Empties the rows so the old tab's devices are not shown while the new list loads.
        mAdapter.submitList(null)
        requestList()
    }

    private fun requestList() {
        if (mShowFriendShare) {
            mViewModel.requestFriendShareDeviceList()
        } else {
            mViewModel.requestShareToFriendDeviceList()
        }
    }

    companion object {
        /**
         * 0xFF333333 is a Long literal because it is larger than Int.MAX_VALUE; toInt keeps the
         * low 32 bits, which gives an opaque ARGB colour int.
         */
        private val COLOR_TAB_SELECTED = 0xFF333333.toInt()
        private val COLOR_TAB_NORMAL = 0xFF999999.toInt()
    }
}
