/*
 * Sets up a multi-window video view for the first cached device's channel list. Five buttons pass
 * a layout mode of 1, 4, 8, 9 or 16 to the view's resetPageSize.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import com.fenlenia.lsapp.bitdogbro.databinding.FragmentNewHsMultipleplayerviewTestBinding
import com.mellaza.longsevideo.player.PlayerPageAdapter
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.base.BaseViewModel
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.ScreenUtil
import com.xc.lvision.R

class NewHsMultiplePlayerViewTestFragment :
    BaseMVVMFragment<BaseViewModel, FragmentNewHsMultipleplayerviewTestBinding>() {
    var mPlayerPageAdapter: PlayerPageAdapter? = null
    private val dataList = mutableListOf(
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15"
    )

    /**
     * 当前窗口分布模式
     */
    private var currentLayoutMode = 4

    override fun initView() {
        mViewBinding?.apply {

            // The view's height becomes 9/16 of the screen width in whole pixels, for example 1080
            // * 9 / 16 = 607 on a 1080 px wide screen.
            var layoutParams = multipleVideoView.layoutParams
            layoutParams.height = ScreenUtil.getScreenWidth(requireContext()) * 9 / 16
            // Assigning the params back makes the view pick up the changed height.
            this@NewHsMultiplePlayerViewTestFragment.mViewBinding?.multipleVideoView?.layoutParams =
                layoutParams

            // first() throws if the device cache is empty, so at least one device must be cached
            // before this view is built.
            multipleVideoView.init(
                DeviceCaches.getInstance().mDeviceBeans.first().getDeviceList(),
                1,
                4
            )

            button1.setOnClickListener {
                setLayoutMode(1)
            }
            button4.setOnClickListener {
                setLayoutMode(4)
            }
            button8.setOnClickListener {
                setLayoutMode(8)
            }
            button9.setOnClickListener {
                setLayoutMode(9)
            }
            button16.setOnClickListener {
                setLayoutMode(16)
            }
        }
    }

    private fun setLayoutMode(mode: Int) {
        mViewBinding?.multipleVideoView?.resetPageSize(mode, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_hs_multipleplayerview_test
    }

}
