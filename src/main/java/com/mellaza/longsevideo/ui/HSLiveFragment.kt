/*
 * Live variant of the shared device media fragment: it sets play type 1 on creation and leaves
 * device handling to the base class.
 */
package com.mellaza.longsevideo.ui

import android.os.Bundle
import com.mellaza.longsevideo.databinding.FragmentHsLiveBinding
import com.mellaza.longsevideo.viewmodel.BaseLiveViewModel
import com.hs.smart.bean.LongSeDevice

class HSLiveFragment :
    HsBaseDeviceMediaFragment<BaseLiveViewModel, FragmentHsLiveBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.mPlayType = 1
    }

    override fun onDeviceSelected(longSeDevice: LongSeDevice) {
        super.onDeviceSelected(longSeDevice)

    }


}
