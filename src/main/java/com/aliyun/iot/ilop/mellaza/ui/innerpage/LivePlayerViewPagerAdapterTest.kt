/*
 * Splits a device's channel list into pages of at most four channels and serves one pre-built
 * LivePlayerFragmentTest per page to a ViewPager2. Both constructors store the device and build
 * all the page fragments at once, and the page count is taken from that list.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hs.smart.bean.LongSeDevice

class LivePlayerViewPagerAdapterTest : FragmentStateAdapter {
    private var mDeviceBean: LongSeDevice? = null
    private var mLivePlayerFragments: ArrayList<LivePlayerFragmentTest>? = null
    private var mItemCount = 0
    val entranceDevicePos = 0

    constructor(deviceBean: LongSeDevice, fragment: Fragment) : super(fragment) {
        mDeviceBean = deviceBean
        initView()
    }

    constructor(deviceBean: LongSeDevice, activity: FragmentActivity) : super(activity) {
        mDeviceBean = deviceBean
        initView()
    }

    fun initView() {
        if (null != mDeviceBean) {

            mLivePlayerFragments = ArrayList()

            val deviceBean = ArrayList<LongSeDevice>(4)
            val size = mDeviceBean!!.deviceList.size

            // For example, 10 channels give pages of 4, 4 and 2 channels, so the count is 3; an
            // empty list builds no pages and the count is 0.
            for (index in 0 until size) {
                //添加一个通道信息
                deviceBean.add(mDeviceBean!!.deviceList[index])

                //凑到四个通道一个窗口，或是   最后一个通道直接生成一个窗口
                if (deviceBean.size == 4 || index == size - 1) {
                    // A copy is stored because deviceBean is cleared and reused for the next page
                    // right after this.
                    mLivePlayerFragments?.add(
                        LivePlayerFragmentTest.getInstance(
                            ArrayList<LongSeDevice>(
                                deviceBean
                            )
                        )
                    )
                    deviceBean.clear()
                }
            }

            mItemCount = mLivePlayerFragments?.size ?: 0
        }
    }


    override fun getItemCount(): Int {
        return mItemCount
    }

    /**
     * Callers must keep the count within the number of built fragments, since createFragment
     * indexes that list directly.
     */
    fun setItemCount(itemCount: Int) {
        mItemCount = itemCount
    }

    override fun createFragment(position: Int): LivePlayerFragmentTest {
        return mLivePlayerFragments!![position]
    }
}
