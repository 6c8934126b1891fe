/*
 * Lets the user pick friends to share the already chosen devices with, then sends the share
 * request. The device list comes from this fragment's arguments. The friend list comes from a
 * fragment-scoped friends view model, which is refetched on every resume and wrapped for the
 * selection adapter. Pressing share turns each device into a ShareDeviceParam and passes them,
 * with the selected friends, to the activity-level share view model. When that model reports
 * success, the fragment shows a toast, posts a "REFRESH_DATA" fragment result, clears the result
 * and navigates to the sharing-detail screen.
 */
package com.hs.main.share

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentHsShareDeviceSelectFriendBinding
import com.hs.main.friends.model.HsFriendsManagerViewModel
import com.hs.main.share.adapter.HsShareDeviceSelectFriendListAdapter
import com.hs.main.share.model.HsFriendWrapper
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.param.ShareDeviceParam
import com.hs.smart.bean.param.ShareDeviceParamList
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import com.hs.smart.util.ActivityJumpUtil
import com.hs.smart.view.VerticalItemDecoration
import androidx.lifecycle.ViewModelStoreOwner

class HsDeviceShareSelectFriendFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsShareDeviceSelectFriendBinding>() {

    /**
     * Only deviceId is read from these args, when navigating to the sharing-detail screen.
     */
    private val mArgs: HsDeviceShareSelectFriendFragmentArgs by navArgs()
    private val mAdapter by lazy { HsShareDeviceSelectFriendListAdapter() }
    var selectedDevice: IShareDeviceAdapterItemList? = null
    private var mHsFriendsManagerViewModel: HsFriendsManagerViewModel? = null

    /**
     * The hosting activity is passed as the owner in place of the given one. The share view model
     * therefore lives in the activity's store, not in this fragment's.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The friends view model is keyed to this fragment, unlike the share view model.
        mHsFriendsManagerViewModel = ViewModelProvider(this)[HsFriendsManagerViewModel::class.java]
    }

    /**
     * Every item is reported as handled, whether or not it is the add-friend entry.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_friend -> {
                ActivityJumpUtil.startFriendManagerActivity(1)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_friend_manager, menu)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_share_device_select_friend
    }

    override fun onResume() {
        super.onResume()
        // The friends are fetched on every resume, so the list refreshes after the user returns
        // from the friend manager.
        mHsFriendsManagerViewModel?.requestFriends()
    }

    override fun initView() {
        mViewBinding?.run {
            // The device list is read straight from the arguments by key, not through mArgs. If it
            // is null, tapping share does nothing.
            selectedDevice = arguments?.getParcelable("DEVICE_LIST")
            mAdapter.setOnSelectedListener {
                // The share button stays disabled until the listener reports a value above zero. A
                // report of 0 disables it again.
                btnShare.isEnabled = it > 0
            }
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                VerticalItemDecoration(
                    requireContext(),
                    12
                )
            )
            btnShare.setOnClickListener {
                selectedDevice?.run {
                    val shareDevParamList = ShareDeviceParamList()
                    // One ShareDeviceParam is built per device, carrying that device's own
                    // selected permission list. With three devices, three params are sent.
                    forEach {
                        shareDevParamList.add(
                            ShareDeviceParam(
                                it.getDrId(), it.getDeviceId(), it.getChannelNo(),
                                it.getSelectedPermissionList()
                            )
                        )
                    }
                    mViewModel.shareDeviceByFriendId(mAdapter.getSelectedFriendList(), shareDevParamList)
                }
            }
        }

        mHsFriendsManagerViewModel?.run {
            friendsMutableLiveData.observe(this@HsDeviceShareSelectFriendFragment) { friends ->
                if (!friends.isNullOrEmpty()) {
                    mViewBinding?.run {
                        ivNoFriend?.visibility = View.GONE
                    }
                    val friendWrappers = arrayListOf<HsFriendWrapper>()
                    friends.forEach {
                        friendWrappers.add(HsFriendWrapper(it, false))
                    }
                    mAdapter.submitList(friendWrappers)
                } else {
                    mViewBinding?.run {
                        ivNoFriend?.visibility = View.VISIBLE
                    }
                }
            }
        }
        mViewModel.shareDeviceResultMD.observe(this) {
            if (it == true) {
                showCenterMsgToast(R.string.hs_share_success)
                setFragmentResult("REFRESH_DATA", bundleOf("REFRESH_DATA" to true))
                // Clearing the stored value means a later redelivery of the result does not repeat
                // the toast, the fragment result and the navigation.
                mViewModel.shareDeviceResultMD.postValue(null)
                findNavController().navigate(
                    HsDeviceShareSelectFriendFragmentDirections.actionHsDeviceShareSelectFriendFragmentToHsDeviceSharingDetailFragment(
                        mArgs.deviceId
                    )
                )
            }
        }
    }
}
