/*
 * Shows who a cached device is shared with, and lets the user remove a friend, open one friend's
 * share details or share the device further. initView checks the device id against DeviceCaches,
 * then wires observers, the list and the button before asking the view model to load the detail.
 * Results come back through two LiveData fields of a view model scoped to the activity, so each
 * observer clears its field with null after handling it, and both handlers ignore null. A
 * "REFRESH_DATA" fragment result from another screen triggers a reload of the same detail.
 */
package com.hs.main.share

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.main.R
import com.hs.main.databinding.FragmentDeviceSharingDetailBinding
import com.hs.main.share.adapter.HsSharingDeviceDetailFriendAdapter
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.VerticalItemDecoration

/**
 * 设备共享详情页面
 */
class HsDeviceSharingDetailFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentDeviceSharingDetailBinding>() {

    /**
     * Created once per fragment instance; deletions remove rows from it directly instead of
     * reloading the whole list.
     */
    private val mSharingDeviceAdapter = HsSharingDeviceDetailFriendAdapter()
    private val args by navArgs<HsDeviceSharingDetailFragmentArgs>()

    /**
     * Passes the activity instead of the given owner, so the view model lives as long as the
     * activity and can be shared with other screens in it.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_sharing_detail
    }

    override fun initView() {
        val deviceId = args.deviceId
        val deviceBean = deviceId?.let {
            DeviceCaches.getInstance().getDeviceBeanByDeviceId(it)
        }
        // With no id or no cached device there is nothing to show, so the screen leaves at once
        // and sets up no observers or requests.
        if (deviceId == null || deviceBean == null) {
            findNavController().popBackStack()
            return
        }
        mViewBinding?.run {
            sharingDevice = deviceBean
            initViewModel()
            initRecyclerView()
            btnShareToMore.setOnClickListener {
                // Reads the device bound at click time and passes its id to the device selection
                // screen.
                val sharingDevice = sharingDevice
                if (sharingDevice != null) {
                    findNavController().navigate(
                        HsDeviceSharingDetailFragmentDirections
                            .actionHsDeviceSharingDetailFragmentToHsDeviceShareSelectDeviceFragment(
                                sharingDevice.getDeviceId()
                            )
                    )
                }
            }
        }
        // Another screen can send this result with a true "REFRESH_DATA" flag to make this one
        // reload; a missing or false flag does nothing.
        setFragmentResultListener("REFRESH_DATA") { requestKey, bundle ->
            if (requestKey == "REFRESH_DATA") {
                val refresh = bundle.getBoolean("REFRESH_DATA", false)
                if (refresh) {
                    mViewModel.getShareDeviceDetailInfo(deviceId)
                }
            }
        }
        mViewModel.getShareDeviceDetailInfo(deviceId)
    }

    private fun initRecyclerView() {
        mViewBinding?.run {
            mSharingDeviceAdapter.setOnItemClickListener {
                // Opens the friend detail screen for the clicked item, with the device id from
                // this screen's arguments.
                findNavController().navigate(
                    HsDeviceSharingDetailFragmentDirections
                        .actionHsDeviceSharingDetailFragmentToHsDeviceShareToFriendDetailFragment(
                            args.deviceId ?: "", it
                        )
                )
            }
            mSharingDeviceAdapter.setOnDeleteClickListener {
                // Shows a dialog with no title, and the deletion runs only in its callback. The
                // result of the deletion arrives through mDeleteFriendUserMD.
                showDialog(
                    "",
                    getString(R.string.hs_share_device_delete_alert_tips),
                    getString(R.string.cancel),
                    getString(R.string.confirm)
                ) { _, _ ->
                    mViewModel.batchDeleteDeviceShareToFriend(it)
                }
            }
            recyclerView.adapter = mSharingDeviceAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(VerticalItemDecoration(requireContext(), 12))
        }
    }

    private fun initViewModel() {
        mViewModel.mDeleteFriendUserMD.observe(this) {
            if (it != null) {
                mViewBinding?.run {
                    hsSharingDeviceDetail?.let { hsSharingDeviceDetail ->
                        hsSharingDeviceDetail.share_info?.let { share_info ->
                            if (mSharingDeviceAdapter.remove(it)) {
                                share_info.share_num -= 1
                                // Reassigning the same object makes the binding redraw the changed
                                // count.
                                mViewBinding?.hsSharingDeviceDetail = hsSharingDeviceDetail
                                if (share_info.share_num == 0) {
                                    mViewBinding?.tvEmpty?.visibility = View.VISIBLE
                                } else {
                                    mViewBinding?.tvEmpty?.visibility = View.GONE
                                }
                            }
                        }
                    }

                }
                // Clearing the activity-scoped value stops the same result from being handled
                // again when an observer is attached later. The null that this posts is skipped by
                // the check above.
                mViewModel.mDeleteFriendUserMD.postValue(null)
            }
        }
        mViewModel.sharingDeviceDetailInfoMD.observe(this) {
            if (it != null) {
                mViewBinding?.hsSharingDeviceDetail = it
                // A null user list counts as empty, so the adapter is cleared and the empty text
                // shows.
                val list = it.share_user_list ?: emptyList()
                mSharingDeviceAdapter.submitList(list)

                if (list.isEmpty()) {
                    mViewBinding?.tvEmpty?.visibility = View.VISIBLE
                } else {
                    mViewBinding?.tvEmpty?.visibility = View.GONE
                }

                mViewModel.sharingDeviceDetailInfoMD.postValue(null)
            }
        }
    }
}
