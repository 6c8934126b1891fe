/*
 * Gives three buttons that drive the base player view's loading indicator: one shows it with the
 * value 90, one dismisses it with no play state, and one dismisses it with
 * LongSePlayState.ON_READY.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import com.fenlenia.lsapp.bitdogbro.databinding.FragmentTestBaseplayerviewBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.base.BaseViewModel
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.xc.lvision.R

class TestBasePlayerView : BaseMVVMFragment<BaseViewModel, FragmentTestBaseplayerviewBinding>() {
    override fun initView() {
        mViewBinding?.run {
            showLoading.setOnClickListener {
                // Each tap calls showLoading again with the same value.
                basePlayerView.showLoading(90)
            }
            dismissLoading.setOnClickListener {
                basePlayerView.dismissLoading(null)
            }
            dismissOnReady.setOnClickListener {
                basePlayerView.dismissLoading(LongSePlayState.ON_READY)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_test_baseplayerview
}
