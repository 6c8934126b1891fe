/*
 * Shows nearby devices found by a local query of type "HUB" and chooses the next screen when one
 * is tapped. initView sets up the list, registers the observers and then starts the query. The
 * list LiveData fills the adapter and switches the empty state. A tap asks the view model for the
 * device's simple info, and the info observer then routes: offline shows a dialog, unbound goes to
 * password setup, bound to the current user goes to confirmation, and bound to another account
 * goes to the bound page. The chosen device id reaches later screens through the shared view
 * model.
 */
package com.hs.devicepair.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsSearchLanDeviceBinding
import com.hs.devicepair.ui.adapter.HsSearchLocalDeviceListAdapter
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.device.HsSimpleDeviceInfo
import com.hs.smart.util.LoginHandler
import com.hs.smart.util.ScreenUtil

class HsSearchLanDeviceFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsSearchLanDeviceBinding>() {

    private val mAdapter = HsSearchLocalDeviceListAdapter()

    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        // Passes the hosting activity instead of the given owner, so every fragment here that does
        // the same gets one view-model instance. That is how mBoundDeviceDeviceId and the other
        // fields set here reach the next screens.
        return super.createViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the framework never calls onCreateOptionsMenu, and the refresh item
        // would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_smart_hub_search_ipc, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_refresh -> {
                // The progress dialog is shown before the query runs again; this method does not
                // hide it.
                showProgressDialog()
                mViewModel.queryLocalDevice(false, "HUB")
            }

            else -> {

            }

        }
        // Even after handling refresh, the result comes from the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_search_lan_device
    }

    override fun initView() {
        mViewBinding?.run {
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Computed once when the decoration is created and reused for every row.
                private val dp12 = ScreenUtil.convertDp2Px(requireContext(), 12f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the bottom offset is set, so each row, including the last, gets the gap
                    // below it and none above.
                    outRect.bottom = dp12
                }
            })
            // A tap does not navigate by itself; it starts an info lookup whose result arrives in
            // mSimpleDeviceInfoMD and is handled in initViewModel.
            mAdapter.setOnItemClickListener { item, _ ->
                mViewModel.getSimpleDeviceInfo(item.device_id)
            }

            // The observers are registered before the first query is started.
            initViewModel()

            mViewModel.queryLocalDevice(false, "HUB")
        }
    }

    private fun gotoAddDevicePage(deviceInfo: HsSimpleDeviceInfo) {
        // The id goes on the shared view model because this navigation call passes no arguments.
        mViewModel.mBoundDeviceDeviceId = deviceInfo.device_id
        findNavController().navigate(R.id.action_hsSearchLanDeviceFragment_to_hsDevicePairSmartHubInitPasswordFragment)
    }

    private fun initViewModel() {
        mViewModel.mSimpleDeviceInfoMD.observe(this) { info ->
            info?.let {
                if (info.isOnline) {
                    if (info.is_bind) {
                        // 云端查询的结果，走到这里有2种情况：
                        // 1.设备已经被当前账户绑定：跳到确认页
                        // 2.设备已经被其他账户绑定：跳到已绑定页
                        if (info.device_user_id == LoginHandler.getUserId()) {
                            // Both bound branches record the device id. Only this branch also sets
                            // the confirm code, while the other branch passes the whole info
                            // object in a bundle.
                            mViewModel.mBoundDeviceDeviceId = info.device_id
                            mViewModel.mDeviceConfirmCode = 400
                            findNavController().navigate(R.id.action_hsSearchLanDeviceFragment_to_hsPairConfirmFragment)
                        } else {
                            mViewModel.mBoundDeviceDeviceId = info.device_id
                            // bundleOf throws IllegalArgumentException if info is not a type a
                            // Bundle can hold, such as Parcelable or Serializable.
                            findNavController().navigate(R.id.action_hsSearchLanDeviceFragment_to_hsDevicePairSmartHubBoundFragment, bundleOf("DEVICE_INFO" to info))
                        }
                    } else {
                        gotoAddDevicePage(info)
                    }
                } else {
                    // An offline device keeps the user on this screen. The empty negative text and
                    // the empty click handler leave this dialog as a notice only.
                    showDialog(getString(R.string.hs_device_offline), getString(R.string.hs_device_connect_failed_retry_tips),
                        "", getString(R.string.hs_common_known)) { dialog, which -> }
                }
                // The value is cleared after handling. An observer registered again, for example
                // on return to this screen, then receives null, skips it, and does not navigate
                // again.
                mViewModel.mSimpleDeviceInfoMD.postValue(null)
            }
        }

        mViewModel.mLocalDeviceMD.observe(this) { list ->
            list?.let {
                mAdapter.submitList(it)
                // An empty result shows tvEmpty and hides the tips and the list; a non-empty
                // result does the reverse.
                if (it.isEmpty()) {
                    mViewBinding?.tvEmpty?.visibility = View.VISIBLE
                    mViewBinding?.tvTips?.visibility = View.GONE
                    mViewBinding?.recyclerView?.visibility = View.GONE
                } else {
                    mViewBinding?.tvEmpty?.visibility = View.GONE
                    mViewBinding?.tvTips?.visibility = View.VISIBLE
                    mViewBinding?.recyclerView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
