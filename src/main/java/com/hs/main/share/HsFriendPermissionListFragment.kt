/*
 * Shows and edits the share permissions of one friend for a shared device. The friend is read from
 * the "friend" argument and bound to the layout. Four rows are built for the fixed permission
 * codes "1" to "4". On save, the friend's own permission list is rewritten from the selected rows
 * and sent to the view model. When the result LiveData delivers a map, the friend is updated from
 * it and returned to the caller as a fragment result before the screen pops.
 */
package com.hs.main.share

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.main.R
import com.hs.main.databinding.FragmentHsFriendPermissionListBinding
import com.hs.main.share.adapter.HsDevicePermissionAdapter
import com.hs.main.share.model.HsDeviceSharePermissionWrapper
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.HsFriendOfSharingDevice
import com.hs.smart.view.VerticalItemDecoration

class HsFriendPermissionListFragment : BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsFriendPermissionListBinding>() {

    private lateinit var mAdapter: HsDevicePermissionAdapter
    private var mFriendOfSharingDevice: HsFriendOfSharingDevice? = null
    private val mDevicePermissionWrapperList = mutableListOf<HsDeviceSharePermissionWrapper>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_friend_permission_list
    }

    override fun initView() {
        // Without arguments the method returns before the list, adapter and listeners are set up,
        // so the screen stays empty and the save button has no listener.
        val arguments = arguments ?: return
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // untyped one.
        mFriendOfSharingDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("friend", HsFriendOfSharingDevice::class.java)
        } else {
            arguments.getParcelable("friend")
        }

        mViewBinding?.friend = mFriendOfSharingDevice

        // Each code is both the permission value stored in the friend's list and one row, built in
        // this order.
        listOf("1", "2", "3", "4").forEach {
            var title = -1
            var description = -1
            when (it) {
                "1" -> {
                    title = R.string.hs_common_preview
                    description = R.string.hs_share_preview_des
                }

                "2" -> {
                    title = R.string.hs_common_playback
                    description = R.string.hs_share_playback_des
                }

                "3" -> {
                    title = R.string.home_item_message
                    description = R.string.hs_share_message_des
                }

                "4" -> {
                    title = R.string.hs_home_item_setting
                    description = R.string.hs_share_setting_des
                }
            }
            // A row starts selected only if the friend's list contains its code, so a null friend
            // or list leaves every row unselected; with ["1","3"] the preview and message rows are
            // selected.
            mDevicePermissionWrapperList.add(HsDeviceSharePermissionWrapper(getString(title), getString(description), it, mFriendOfSharingDevice?.permission?.contains(it) == true))
        }

        mAdapter = HsDevicePermissionAdapter(mDevicePermissionWrapperList)

        mViewBinding?.recyclerView?.adapter = mAdapter
        mViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mViewBinding?.recyclerView?.addItemDecoration(VerticalItemDecoration(requireContext(), 12))

        mViewBinding?.btnSave?.setOnClickListener {
            mFriendOfSharingDevice?.let { friend ->
                val permission = friend.permission
                // The list is cleared and refilled in place only when it is an ArrayList, so the
                // friend object changes before any result arrives; any other list type sends no
                // request.
                if (permission is ArrayList) {
                    permission.clear()
                    mDevicePermissionWrapperList.forEach { wrapper ->
                        if (wrapper.selected) permission.add(wrapper.permissionType)
                    }
                    mViewModel.modifySharePermission(friend.utr_id, permission)
                }
            }
        }

        // The observer uses the fragment itself as lifecycle owner, not its view lifecycle.
        mViewModel.modifySharePermissionResultMD.observe(this) {
            mFriendOfSharingDevice?.let { friend ->
                if (null != it) {
                    // The result map is keyed by utr_id; with no entry for this friend, the
                    // locally edited list is kept.
                    friend.permission = it[friend.utr_id] ?: friend.permission
                    setFragmentResult("KEY_SELECTED_PERMISSION_LIST", bundleOf("DEVICE_SHARE_INFO" to mFriendOfSharingDevice))
                    findNavController().popBackStack()
                    // Resetting to null means a later delivery of the same value is ignored by the
                    // null check above and cannot pop the screen again.
                    mViewModel.modifySharePermissionResultMD.postValue(null)
                }
            }
        }
    }
}
