/*
 * Holds the live player for one device. getInstance stores the device in arguments under
 * "intent_device_bean", and initView reads it back into mDeviceBean. getPlayerView exposes the
 * binding's playerView, or null when there is no binding.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.os.Bundle
import com.fenlenia.lsapp.bitdogbro.databinding.FragmentLivePlayerBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.player.action.PlayerView
import com.xc.lvision.R

/**
 * Use getInstance, which puts the device into arguments so it survives
 * fragment recreation.
 */
class LivePlayerFragment : BaseMVVMFragment<BaseViewModel, FragmentLivePlayerBinding>() {
  var mDeviceBean: LongSeDevice? = null

  fun getPlayerView(): PlayerView? {
    return mViewBinding?.playerView
  }

  companion object {
    @JvmStatic
    fun getInstance(deviceBean: LongSeDevice): LivePlayerFragment {
      return LivePlayerFragment().apply {
        arguments = Bundle().apply {
          putSerializable("intent_device_bean", deviceBean)
        }
      }
    }
  }

  override fun initView() {
    // With no arguments, mDeviceBean stays null. With arguments, the stored value is cast to
    // LongSeDevice.
    mDeviceBean = arguments?.let { it.getSerializable("intent_device_bean") as LongSeDevice }
  }

  override fun getLayoutId() = R.layout.fragment_live_player

}
