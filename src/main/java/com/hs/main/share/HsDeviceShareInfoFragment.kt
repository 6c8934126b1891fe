/*
 * Shows the share-info layout through BaseMVVMFragment with HsShareDeviceViewModel. It does not
 * override createViewModel, so the view model is scoped by the base class, not explicitly by the
 * activity as in the share-by-account screen.
 */
package com.hs.main.share

import com.hs.main.R
import com.hs.main.databinding.FragmentHsDeviceShareInfoBinding
import com.hs.main.share.model.HsShareDeviceViewModel
import com.hs.smart.base.BaseMVVMFragment

class HsDeviceShareInfoFragment :
    BaseMVVMFragment<HsShareDeviceViewModel, FragmentHsDeviceShareInfoBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_share_info
    }

    override fun initView() {
        mViewBinding?.apply {
            btnDeleteShare.setOnClickListener {
            }
        }
    }
}
