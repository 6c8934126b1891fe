/*
 * Shows the friends that one device is shared with, taking the device from navigation arguments
 * and the share list from an activity-scoped view model. initView looks the device up in the
 * cache, attaches the observer and the list, and listens for results from the info screen before
 * it requests the share list. Tapping a row opens the info screen for that entry. When that screen
 * sends back a share entry, the row is dropped; once no rows remain, a refresh flag goes to the
 * previous screen and this one closes.
 */
package com.hs.main.share

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentHsFriendShareDeviceDetailBinding
import com.hs.main.share.adapter.HsFriendShareDeviceListAdapter
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.response.share.HsDeviceShareInfo
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.VerticalItemDecoration

class HsFriendShareDeviceDetailFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsFriendShareDeviceDetailBinding>() {
    private val mFriendShareDeviceAdapter = HsFriendShareDeviceListAdapter()
    private val args: HsFriendShareDeviceDetailFragmentArgs by navArgs()

    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        // Ignores the passed owner and scopes the view model to the activity, so fragments in the
        // same activity share one instance and its LiveData.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_friend_share_device_detail
    }

    override fun initView() {
        val shareDevice = args.friendShareDeviceSimpleInfo
        val device = DeviceCaches.getInstance().getDeviceBeanByDeviceId(shareDevice.getDeviceId())
        // Without a cached device there is nothing to bind, so the screen leaves at once and
        // neither the result listener nor the request below is set up.
        if (device == null) {
            findNavController().popBackStack()
            return
        }
        mViewBinding?.run {
            longSeDevice = device
            initViewModel()
            initRecyclerView()
        }

        // 接收信息
        setFragmentResultListener(HsFriendShareDeviceDetailInfoFragment::class.java.simpleName) { _, bundle ->
            bundle.run {
                // From API 33 the typed getParcelable overload is used; older versions fall back
                // to the deprecated untyped one, and both read the same key.
                val shareDeviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("DEVICE_SHARE_INFO", HsDeviceShareInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable<HsDeviceShareInfo>("DEVICE_SHARE_INFO")
                }
                shareDeviceInfo?.run remove@{
                    mFriendShareDeviceAdapter.remove(this@remove)
                    // Only the removal of the last row tells the previous screen to refresh under
                    // the REFRESH_DATA key before this screen pops.
                    if (mFriendShareDeviceAdapter.itemCount == 0) {
                        setFragmentResult("REFRESH_DATA", bundleOf("REFRESH_DATA" to true))
                        findNavController().popBackStack()
                    }
                }
            }
        }

        // Sent after initViewModel has attached the observer, so the response placed in
        // mDeviceShareToFriendDetailMD reaches the adapter; a null share_list shows as an empty
        // list.
        mViewModel.getDeviceShareToFriendDetail(shareDevice.getDeviceId(), shareDevice.utr_ids)
    }

    private fun initRecyclerView() {
        mViewBinding?.run {
            mFriendShareDeviceAdapter.setOnItemClickListener {
                findNavController().navigate(
                    HsFriendShareDeviceDetailFragmentDirections.actionHsFriendShareDeviceDetailFragmentToHsFriendShareDeviceDetailInfoFragment(
                        it
                    )
                )
            }
            channelRecyclerView.adapter = mFriendShareDeviceAdapter
            channelRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            channelRecyclerView.addItemDecoration(
                VerticalItemDecoration(
                    requireContext(),
                    12,
                )
            )
        }
    }

    private fun initViewModel() {
        mViewModel.mDeviceShareToFriendDetailMD.observe(this) {
            if (it != null) {
                mFriendShareDeviceAdapter.submitList(it.share_list ?: emptyList())
                // Clears the shared value after use; because the view model outlives this
                // fragment, a later visit would otherwise show the old list again before the new
                // request returns.
                mViewModel.mDeviceShareToFriendDetailMD.postValue(null)
            }
        }
    }
}
