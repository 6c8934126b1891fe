/*
 * Hosts a multi-device live player for a list of devices passed in through the fragment arguments.
 * getInstance stores the list, initView reads it back, gives the player a factory for zoomable
 * texture views and hands it the list, and getPlayerView exposes the player to callers.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import android.os.Bundle
import com.aliyun.iot.ilop.mellaza.page.live.MultipleDeviceLivePlayer
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLivePlayerTestBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.view.CustomZoomableTextureView
import com.xc.lvision.R

/**
 * Instances are created through getInstance, which stores the device list in the arguments under the
 * key that initView reads.
 */
class LivePlayerFragmentTest constructor() :
    BaseMVVMFragment<BaseViewModel, FragmentLivePlayerTestBinding>() {
    var mDeviceBean: ArrayList<LongSeDevice>? = null

    override fun initView() {
        // Null arguments leave the field null so initView returns early; a value under the key
        // that is not an ArrayList makes the cast throw.
        mDeviceBean =
            arguments?.let { it.getSerializable("intent_device_bean") as ArrayList<LongSeDevice> }
        if (null == mDeviceBean) return
        mViewBinding?.run {
            // The factory builds a new CustomZoomableTextureView on each call, using this
            // fragment's context.
            longSeViewPager.setCreateRenderViewAction {
                CustomZoomableTextureView(requireContext())
            }
            longSeViewPager.setDevice(mDeviceBean!!, mDeviceBean!!)
        }
    }

    override fun getLayoutId() = R.layout.fragment_live_player_test

    /**
     * 获取原始playerView
     */
    fun getPlayerView(): MultipleDeviceLivePlayer? = mViewBinding?.longSeViewPager

    companion object {
        /**
         * The key written here must match the one initView reads, or the fragment finds no devices
         * and sets up nothing.
         */
        @JvmStatic
        fun getInstance(deviceBeanList: ArrayList<LongSeDevice>): LivePlayerFragmentTest {
            val livePlayerFragment = LivePlayerFragmentTest()
            val bundle = Bundle()
            bundle.putSerializable("intent_device_bean", deviceBeanList)
            livePlayerFragment.arguments = bundle
            return livePlayerFragment
        }
    }
}
