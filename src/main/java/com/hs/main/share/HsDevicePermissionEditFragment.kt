/*
 * Shows the permissions a shared device supports as a selectable list and, when the user saves,
 * writes the chosen permission codes back into the device object before acting on the screen's
 * mode. initView reads the device and the mode from the arguments, then builds one wrapper per
 * recognised permission code. That same wrapper list is given to the adapter and read again by the
 * save handler. In modify mode the save sends a request through the view model and waits on its
 * LiveData before returning the device and popping back. Select mode returns the device at once
 * and pops back, and share-more mode moves on to the share-mode screen with a one-device list.
 */
package com.hs.main.share

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.hs.main.R
import com.hs.main.databinding.FragmentShareDevicePermissionDetailBinding
import com.hs.main.share.adapter.HsDevicePermissionAdapter
import com.hs.main.share.model.HsDeviceSharePermissionWrapper
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.interfaces.IShareDeviceAdapterItem
import com.hs.smart.interfaces.IShareDeviceAdapterItemList
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GlideUtil
import com.hs.smart.view.VerticalItemDecoration

class HsDevicePermissionEditFragment:
    BaseMVVMFragment<HsShareDeviceViewModel,FragmentShareDevicePermissionDetailBinding>() {

    /**
     * Holds one entry for each supported code that maps to both a name and a description resource,
     * in the order the device lists its codes.
     */
    private val mDevicePermissionWrapperList = mutableListOf<HsDeviceSharePermissionWrapper>()

    /**
     * Set only when the arguments carry a device parcel; the save handler reads selections from
     * and writes them into this object.
     */
    private var mShareDevice: IShareDeviceAdapterItem? = null

    private var mAdapter: HsDevicePermissionAdapter? = null

    /**
     * Replaced from "MODIFY_MODE"; Bundle.getInt returns 0 for a missing key, which equals
     * MODE_PERMISSION_SELECTED.
     */
    private var mModifyMode = MODE_PERMISSION_SELECTED

    override fun getLayoutId(): Int = R.layout.fragment_share_device_permission_detail

    override fun initView() {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call.
            val shareDevice: IShareDeviceAdapterItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "DEVICE_SHARE_INFO",
                    IShareDeviceAdapterItem::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("DEVICE_SHARE_INFO")
            }
            mModifyMode = it.getInt("MODIFY_MODE")
            // Share-more leads on to another screen, so the save button is relabelled "next".
            if (mModifyMode == MODE_SHARE_MORE) {
                mViewBinding?.btnSave?.text = requireContext().getString(R.string.next)
            }
            shareDevice?.let { device ->
                mShareDevice = device
                mViewBinding?.tvDeviceName?.text = device.getDeviceName()
                GlideUtil.loadImage(
                    requireContext(),
                    device.getDeviceIcon(),
                    R.drawable.no_device_bg,
                    R.drawable.no_device_bg,
                    mViewBinding?.ivDevice
                )
                // A non-local return: with no supported list, initView ends here, and neither the
                // adapter nor the save listener is set up.
                val supportPermissionList = mShareDevice?.getSupportPermission()?.toMutableList() ?: return
                supportPermissionList.forEach {
                    // Starts from the device's stored selection; when that list is null, the entry
                    // starts unselected.
                    var isSelected = mShareDevice?.getSelectedPermissionList()?.contains(it) ?: false
                    // A -1 value marks "no resource"; codes other than "1" to "4" keep it and are
                    // dropped at the check below.
                    var permissionNameRes = -1
                    var permissionDesInt = -1
                    // For example, "2" maps to the playback name and description and keeps its
                    // stored selection, while "1" is forced to selected whatever the stored list
                    // says.
                    when (it) {
                        "1" -> {
                            permissionNameRes = R.string.hs_common_preview
                            permissionDesInt = R.string.hs_share_preview_des
                            // Preview is always granted
                            isSelected = true
                        }
                        "2" -> {
                            permissionNameRes = R.string.hs_common_playback
                            permissionDesInt = R.string.hs_share_playback_des
                        }
                        "3" -> {
                            permissionNameRes = R.string.home_item_message
                            permissionDesInt = R.string.hs_share_message_des

                        }
                        "4" -> {
                            permissionNameRes = R.string.hs_mine_settings
                            permissionDesInt = R.string.hs_share_setting_des
                        }
                    }
                    LogUtils.d("debug share permissionNameRes : $permissionNameRes , permissionDesInt : $permissionDesInt , permission : $it")
                    // Both ids must be positive, so an unknown code such as "5" leaves both at -1
                    // and adds no row.
                    if (permissionNameRes > 0 && permissionDesInt > 0) {
                        val permissionName: String = getString(permissionNameRes)
                        val permissionDes: String = getString(permissionDesInt)
                        val deviceSharePermissionWrapper = HsDeviceSharePermissionWrapper(
                            permissionName,
                            permissionDes,
                            it,
                            isSelected
                        )
                        mDevicePermissionWrapperList.add(deviceSharePermissionWrapper)
                    }
                }
                mAdapter = HsDevicePermissionAdapter(mDevicePermissionWrapperList)
                mViewBinding?.recyclerView?.adapter = mAdapter
                mViewBinding?.recyclerView?.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // Adds a spacing of 12 between rows.
                mViewBinding?.recyclerView?.addItemDecoration(
                    VerticalItemDecoration(requireContext(), 12)
                )
                mViewBinding?.btnSave?.setOnClickListener {  btnView ->
                    if (mModifyMode == MODE_PERMISSION_MODIFY) {
                        // Clears any observer left by an earlier click, so repeated saves do not
                        // stack several handlers that would each post the result and pop.
                        mViewModel.modifySharePermissionResultMD.removeObservers(this)
                        mViewModel.modifySharePermissionResultMD.observe(this) {
                            // Null is the reset value, so only a real response triggers the
                            // result.
                            if (it != null) {
                                // Sends back the same device instance whose selected list was
                                // refilled in place further down.
                                setFragmentResult("KEY_SELECTED_PERMISSION_LIST",
                                    bundleOf(
                                        "DEVICE_SHARE_INFO" to device
                                    )
                                )
                                findNavController().popBackStack()
                                // Resets the LiveData so a later observe does not replay this
                                // response.
                                mViewModel.modifySharePermissionResultMD.postValue(null)
                            }
                        }
                    }
                    mShareDevice?.let {
                        // The selection is rewritten only when the stored list is an ArrayList;
                        // otherwise the device keeps its previous selection, and that is what gets
                        // sent or returned.
                        if (it.getSelectedPermissionList() is ArrayList) {
                            val selectedPermissionList: ArrayList<String> = it.getSelectedPermissionList() as ArrayList<String>
                            // Clearing and refilling follows wrapper order: rows "1" and "3"
                            // selected and "2" not gives ["1","3"].
                            selectedPermissionList.clear()
                            mDevicePermissionWrapperList.forEach {  permission ->
                                if (permission.selected) {
                                    selectedPermissionList.add(permission.permissionType)
                                }
                            }
                        }
                        if (mModifyMode == MODE_PERMISSION_MODIFY) {
                            // Only sends the request; the pop happens in the observer above once a
                            // non-null response arrives.
                            mViewModel.modifySharePermission(it.getUtrId(), it.getSelectedPermissionList())
                            return@setOnClickListener
                        }
                        if (mModifyMode == MODE_PERMISSION_SELECTED) {
                            // Select mode needs no server call, so the device is returned right
                            // away.
                            setFragmentResult("KEY_SELECTED_PERMISSION_LIST",
                                bundleOf(
                                    "DEVICE_SHARE_INFO" to it
                                )
                            )
                            findNavController().popBackStack()
                            return@setOnClickListener
                        }
                        if (mModifyMode == MODE_SHARE_MORE) {
                            // Wraps the single device in a new list and passes an empty id if the
                            // device has none.
                            findNavController().navigate(
                                HsDevicePermissionEditFragmentDirections.actionHsDevicePermissionEditFragmentToHsDeviceShareModeFragment(
                                    DEVICELIST = IShareDeviceAdapterItemList().also { shareDeviceList ->
                                        shareDeviceList.add(it)
                                    },
                                    deviceId = mShareDevice?.getDeviceId() ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
