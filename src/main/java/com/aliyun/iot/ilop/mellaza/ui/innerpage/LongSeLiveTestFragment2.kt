/*
 * Builds a horizontal ViewPager2 of channel pages from the cached devices, using the devices
 * flagged as NVR.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import androidx.viewpager2.widget.ViewPager2
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLongseLiveTest2Binding
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.util.DeviceCaches
import com.xc.lvision.R

class LongSeLiveTestFragment2 : BaseMVVMFragment<BaseAVViewModel, FragmentLongseLiveTest2Binding>() {
    override fun initView() {
        mViewBinding?.run {
            // A null cache is treated as empty. Each NVR found replaces the adapter set for the
            // one before it, so the pager ends up showing the last NVR in the cache.
            for (deviceParent in DeviceCaches.getInstance().mDeviceBeans ?: emptyList()) {
                if (deviceParent.isNvr) {
                    viewpager2.setAdapter(
                        LivePlayerViewPagerAdapterTest(
                            deviceParent,
                            requireActivity()
                        )
                    )
                    viewpager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    // Every new adapter starts at its first page.
                    viewpager2.setCurrentItem(0)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_longse_live_test2

}
