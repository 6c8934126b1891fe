/*
 * Lets the user pick which sub-devices of one compound device to share, then hands that selection
 * to the share-mode screen. The device id comes from the navigation arguments and is looked up in
 * DeviceCaches; if the device has no sub-devices, only the empty label is shown and no menu, list
 * or listeners are set up. Otherwise the activity-scoped view model is asked for the list through
 * requestBindableChannel, and whatever it posts to deviceListMD is shown by the adapter. A toolbar
 * select-all toggle and per-item selection keep mSelectAll, the Continue button and the menu icon
 * in step, and a fragment result from the permission-edit screen re-posts the list with the edited
 * item flagged.
 */
package com.hs.main.share

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareSelectBinding
import com.hs.main.share.adapter.HsShareDeviceAdapter
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.VerticalItemDecoration

class HsDeviceShareSelectDeviceFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareSelectBinding>() {

    /**
     * Read in onCreateMenu to pick the checkbox icon, so every change to it is followed by
     * invalidateMenu to rebuild the menu.
     */
    private var mSelectAll = false
    private val mAdapter = HsShareDeviceAdapter()
    private val mArgs: HsDeviceShareSelectDeviceFragmentArgs by navArgs()

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_share_select
    }

    /**
     * The given owner is ignored and the activity is used instead, so this fragment gets the view
     * model instance scoped to the whole activity rather than its own.
     */
    override fun createViewModel(owner: ViewModelStoreOwner): HsShareDeviceViewModel {
        return super.createViewModel(requireActivity())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menuHost = requireActivity()
        val longSeCompoundDevice =
            DeviceCaches.getInstance().getDeviceByUniqueId(mArgs.deviceId)
        // The same null-or-empty check is repeated in initView; the two must agree, or the menu
        // and the list setup would disagree about whether anything is shown.
        val isEmpty = longSeCompoundDevice.getDeviceList().isNullOrEmpty()
        if (!isEmpty) {
            // The provider is tied to viewLifecycleOwner at RESUMED, so the select-all item
            // appears only while this view is resumed and is removed when its lifecycle drops
            // below that state.
            menuHost.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_friend_select_channel, menu)
                    menu.findItem(R.id.selectAll)?.let {
                        if (mSelectAll) {
                            it.setIcon(R.drawable.ic_checkbox_checked)
                        } else {
                            it.setIcon(R.drawable.ic_hs_common_checkbox_uncheck)
                        }
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId == R.id.selectAll) {
                        mSelectAll = !mSelectAll
                        // The wrappers are changed in place and marked with contentChange, then
                        // the copied list is submitted.
                        val wrapperList = mAdapter.currentList.toMutableList()
                        var selectCount = 0
                        for (wrapper in wrapperList) {
                            val deviceShareInfo = wrapper.deviceShareInfo
                            val isLimit = deviceShareInfo.isLimit
                            // Limited items are never touched, so they don't count. Example: of 3
                            // items with 1 limited, turning select-all on gives selectCount 2 and
                            // enables Continue, while turning it off leaves selectCount 0 and
                            // disables it.
                            if (!isLimit) {
                                wrapper.contentChange = true
                                wrapper.selected = mSelectAll
                                if (mSelectAll) {
                                    selectCount++
                                }
                            }
                        }
                        mViewBinding?.btnContinue?.isEnabled = selectCount > 0
                        mAdapter.submitList(wrapperList)
                        requireActivity().invalidateMenu()
                        return true
                    }
                    return false
                }

            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    override fun initView() {
        LogUtils.d(javaClass.simpleName + " initView()")
        val deviceCaches = DeviceCaches.getInstance()
        val longSeCompoundDevice = deviceCaches.getDeviceByUniqueId(mArgs.deviceId)
        val isEmpty = longSeCompoundDevice.getDeviceList().isNullOrEmpty()
        if (isEmpty) {
            mViewBinding?.tvEmpty?.isGone = false
        } else {
            mViewBinding?.apply {
                // The view model list is cleared first so selections from an earlier pass don't
                // pile up, then filled from the adapter's current selection and sent on with the
                // device id.
                btnContinue.setOnClickListener {
                    mViewModel.mSelectedDeviceList.clear()
                    mViewModel.mSelectedDeviceList.addAll(mAdapter.selectedDeviceList)
                    findNavController().navigate(
                        HsDeviceShareSelectDeviceFragmentDirections
                            .actionHsDeviceShareSelectDeviceFragmentToHsDeviceShareModeFragment(
                                mViewModel.mSelectedDeviceList, mArgs.deviceId
                            )
                    )
                }
                recyclerView.adapter = mAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.addItemDecoration(VerticalItemDecoration(requireContext(), 12))
                // A permission tap opens the edit screen for that item; its result comes back
                // through the KEY_SELECTED_PERMISSION_LIST listener below.
                mAdapter.setOnPermissionClickListener {
                    findNavController().navigate(
                        HsDeviceShareSelectDeviceFragmentDirections
                            .actionHsDeviceShareSelectDeviceFragmentToHsDevicePermissionEditFragment(
                                it
                            )
                    )
                }

                mAdapter.setOnItemSelectedListener {
                    val size = mAdapter.selectedDeviceList.size
                    mViewBinding?.btnContinue?.isEnabled = size != 0
                    // itemCount counts every row, so for example 4 selected of 4 shows the checked
                    // icon, while 3 of 4 shows the unchecked one.
                    mSelectAll = size == mAdapter.itemCount
                    requireActivity().invalidateMenu()
                }
            }
            val deviceListMD = mViewModel.deviceListMD
            // Null values are skipped. After each list is submitted, null is posted, so the value
            // is used up and a later observer doesn't resubmit a stale list.
            deviceListMD.observe(this) {
                it?.let { list ->
                    mViewBinding?.apply {
                        if (list.isEmpty()) {
                            tvEmpty.isGone = false
                        } else {
                            tvEmpty.isGone = true
                        }
                    }
                    mAdapter.submitList(list)
                    mViewModel.deviceListMD.postValue(null)
                }
            }
            mViewModel.requestBindableChannel(1, mArgs.deviceId)
            // The result carries the edited item, read with the typed getParcelable on API 33 and
            // later and with the deprecated untyped form below that.
            setFragmentResultListener("KEY_SELECTED_PERMISSION_LIST") { key, bundle ->
                if (key == "KEY_SELECTED_PERMISSION_LIST") {
                    val bundleBeanInfo = run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(
                                "DEVICE_SHARE_INFO",
                                IShareDeviceAdapterItem::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION") bundle.getParcelable<IShareDeviceAdapterItem>("DEVICE_SHARE_INFO")
                        }
                    }
                    bundleBeanInfo?.let {
                        // Only the first item with a matching iot id is flagged. The list is
                        // re-posted even if nothing matches, so the observer resubmits it and
                        // updates the empty label either way.
                        val list = ArrayList(mAdapter.currentList)
                        for (i in 0 until list.size) {
                            val item = list[i]
                            if (item.getIotId() == bundleBeanInfo.getIotId()) {
                                LogUtils.d("pos:$i contentChange")
                                item.contentChange = true
                                break
                            }
                        }
                        mViewModel.deviceListMD.postValue(list)
                    }
                }
            }
        }
    }
}
