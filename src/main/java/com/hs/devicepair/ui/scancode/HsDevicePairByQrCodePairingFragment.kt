/*
 * Shows the pairing-steps screen of QR code pairing, using the same HsDevicePairingViewModel
 * instance as its activity so it can see state set by earlier screens. On view creation it clears
 * mProgressMD and then observes it with the view lifecycle.
 */
package com.hs.devicepair.ui.scancode

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.hs.devicepair.R
import com.hs.devicepair.databinding.FragmentHsDevicePairByQrcodePairingBinding
import com.hs.devicepair.ui.adapter.HsDevicePairStepAdapter
import com.hs.devicepair.ui.bean.HsDevicePairProcess
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel
import com.hs.smart.base.BaseMVVMFragment

class HsDevicePairByQrCodePairingFragment :
    BaseMVVMFragment<HsDevicePairingViewModel, FragmentHsDevicePairByQrcodePairingBinding>() {

    val mAdapter = HsDevicePairStepAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_pair_by_qrcode_pairing
    }

    // Share the view model with the hosting activity
    override fun createViewModel(owner: ViewModelStoreOwner): HsDevicePairingViewModel {
        return super.createViewModel(requireActivity())
    }

    override fun initView() {
        mViewBinding?.apply {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first means observation starts from null rather than from a value left in the
        // activity-scoped view model by an earlier pairing run.
        mViewModel.mProgressMD.value = null
        mViewModel.mProgressMD.observe(viewLifecycleOwner) {

        }
    }

    private fun refreshStepsUI(pairProcess: HsDevicePairProcess?) {

    }
}
