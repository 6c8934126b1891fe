/*
 * Lists the cameras that a smart hub reports as bindable and lets the user pick one to bind.
 * initView sets up the list, registers the observer and asks the shared view model to search; the
 * refresh menu repeats that search. The observer fills the adapter, clears the LiveData and
 * switches the empty state. Picking an item opens a confirm dialog. Its callback copies the
 * camera's id, IP address and port into the view model and opens the reset-device page, so those
 * values are on the activity-wide view model when that page opens.
 */
package com.hs.devicepair.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsSmartHubSearchBindableIpcBinding
import com.hs.devicepair.ui.adapter.HsSmartHubBindableIpcAdapter
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.HsSmartBindableIPC
import com.hs.smart.util.ScreenUtil

class HsSmartHubBindableIpcListFragment: BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsSmartHubSearchBindableIpcBinding>() {

    private val mAdapter = HsSmartHubBindableIpcAdapter()

    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        // Passes the activity instead of the given owner, so the camera fields written in
        // showBindConfirmDialog sit on the one instance that every fragment here doing the same
        // receives.
        return super.createViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the refresh item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_smart_hub_search_ipc, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Refresh only runs the search again; unlike the LAN device screen, no progress dialog
            // is shown first.
            R.id.menu_refresh -> mViewModel.searchBindableIpcListFromSmartHub()

            else -> {

            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_smart_hub_search_bindable_ipc
    }

    override fun initView() {
        mViewBinding?.run {
            mAdapter.setOnItemClickListener { item, _ ->

            }
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val dp12 = ScreenUtil.convertDp2Px(requireContext(), 12f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = dp12
                }
            })
            // Taps go through a confirmation dialog before anything is recorded or any navigation
            // happens.
            mAdapter.setOnItemClickListener { item, _ ->
                showBindConfirmDialog(item)
            }

            // The tips text is set in code on each initView call, not taken from the layout alone.
            tvTips.text = getString(R.string.hs_search_nearby_ipc)

            initViewModel()

            mViewModel.searchBindableIpcListFromSmartHub()
        }
    }

    private fun showBindConfirmDialog(item: HsSmartBindableIPC) {
        // Nothing is written to the view model until this dialog's callback runs.
        showDialog(getString(R.string.hs_device_add_confirm), getString(R.string.hs_smart_hub_bind_ipc_alarm),
            getString(R.string.hs_common_cancel), getString(R.string.hs_common_known)) { dialog, which ->
            // 记录要绑定的IPC信息
            mViewModel.let {
                // Id, IP address and port are stored together and before navigation, so all three
                // come from the same tapped item.
                it.mBoundDeviceDeviceId = item.deviceId
                it.camIpAddress = item.camIpAddress
                it.camPort = item.camPort
                // Navigates by destination id rather than by an action id.
                findNavController().navigate(R.id.hsDevicePairResetDeviceFragment)

            }

        }
    }

    private fun initViewModel() {
        mViewModel.mSmartHubBindableIpcListMD.observe(this) {
            it?.let {
                mAdapter.submitList(it)
                // The adapter already holds the list, so clearing the LiveData here does not empty
                // the screen. postValue delivers the null later, the let skips it, and an observer
                // registered again does not resubmit an old result.
                mViewModel.mSmartHubBindableIpcListMD.postValue(null)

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
