/*
 * Lets the user submit a bind request for the device id already stored in the activity-scoped
 * pairing view model, and closes the activity once that request succeeds. Clicking submit calls
 * bindDeviceByDeviceId, and the Boolean result comes back through mBindDeviceByIdResponse.
 */
package com.hs.devicepair.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner

import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairBySnBinding
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ToastUtils

class HsDevicePairBySnFragment : BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairBySnBinding>() {

    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        // Passes the activity instead of owner, so this fragment gets the same view model instance
        // as the other pairing fragments in the activity, which scope theirs the same way.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_by_sn
    }

    override fun initView() {
        initViewModel()
        mViewBinding?.let {
            it.viewModel = mViewModel
            it.btnSubmit.setOnClickListener {
                // Nothing is sent when no device id has been stored.
                mViewModel.mBoundDeviceDeviceId?.let {
                    mViewModel.bindDeviceByDeviceId(it)
                }
            }
        }
    }

    private fun initViewModel() {
        mViewModel.mBindDeviceByIdResponse.observe(this, Observer {
            if (it != null) {
                // Resets the value to null before acting on it, so the observer skips the value if
                // it is delivered again.
                mViewModel.mBindDeviceByIdResponse.postValue(null)
                // A false result is only cleared: no message is shown and the screen stays open.
                if (it) {
                    ToastUtils.showToast(requireContext(), getString(R.string.hs_friends_add_success), Toast.LENGTH_SHORT)
                    DeviceCaches.getInstance().increaseVersion()
                    requireActivity().finish()
                }
            }
        })
    }

}
