/*
 * Pages one LivePlayerFragment per device for ViewPager2. Both constructors store the device and
 * call initView. initView picks the devices: an NVR's children, the parent's children for an NVR
 * IPC, or otherwise the device alone. It builds one template fragment per device and sets the page
 * count. createFragment copies the template's arguments into a new fragment.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hs.smart.bean.LongSeDevice

class LivePlayerViewPagerAdapter : FragmentStateAdapter {
  constructor(deviceBean: LongSeDevice, fragment: Fragment) : super(fragment) {
    // Property initializers run before a secondary constructor's body, so these assignments are
    // not reset to null or 0 afterwards.
    mDeviceBean = deviceBean
    initView()
  }

  constructor(deviceBean: LongSeDevice, fragmentActivity: FragmentActivity) : super(fragmentActivity) {
    mDeviceBean = deviceBean
    initView()
  }

  private var mDeviceBean: LongSeDevice? = null

  private var mLivePlayerFragments: ArrayList<LivePlayerFragment>? = null

  var entranceDevicePos: Int = 0
    private set

  fun initView() {
    val devices: MutableList<LongSeDevice> = mutableListOf()
    mDeviceBean?.let {
      when {
        it.isNvr() -> {
          devices.addAll(it.getDeviceList())
        }
        it.isNvrIPC() -> {
          // An NVR IPC must have a parent, or the !! throws.
          devices.addAll(it.getParentDevice()!!.getDeviceList())
        }
        else -> {
          devices.add(it)
        }
      }

      mLivePlayerFragments = ArrayList(devices.size)
      devices.forEach {
        mLivePlayerFragments?.add(
            LivePlayerFragment.getInstance(it)
        )
      }
      mItemCount = mLivePlayerFragments?.size ?: 0
    }

  }

  private var mItemCount: Int = 0

  override fun getItemCount() = mItemCount

  /**
   * The count must not exceed the number of templates, because createFragment indexes that list.
   */
  fun setItemCount(count: Int) {
    mItemCount = count
  }

  override fun createFragment(position: Int): LivePlayerFragment {
    // A new fragment with the prebuilt one's device each time: the adapter destroys a page's
    // fragment once it scrolls away and asks for a new one when the page comes back.
    return LivePlayerFragment().apply { arguments = Bundle(mLivePlayerFragments!![position].arguments) }
  }

}
