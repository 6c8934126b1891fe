/*
 * Shows the grid adapter in a horizontal spanned grid whose height is fixed at 9/16 of the screen
 * width. The span lookup reads the adapter's clicked flags, so tapping a cell switches its size
 * between two fixed spans.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage.spannedlayout

import android.os.Bundle

import com.fenlenia.lsapp.bitdogbro.databinding.FragmentSpannedgridlayoutmanagerTestBinding
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.base.BaseViewModel
import com.hs.smart.util.ScreenUtil
import com.hs.smart.view.spannedgridlayout.SpanSize
import com.hs.smart.view.spannedgridlayout.SpannedGridLayoutManager
import com.xc.lvision.R

/**
 * 描 述 : 示例代码
 *
 */
class SpannedGridLayoutManagerTestFragment : BaseMVVMFragment<BaseViewModel, FragmentSpannedgridlayoutmanagerTestBinding>() {
    private val dataList: MutableList<String> =
        mutableListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
            "13", "14", "15")

    /**
     * Span count handed to the layout manager.
     */
    var mSpans = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        mViewBinding?.apply {
            val layoutParams = recyclerView.layoutParams
            val screenWidth = ScreenUtil.getScreenWidth(requireContext())
            // Integer math truncates: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px.
            val screenHeight = screenWidth * 9 / 16
            layoutParams.height = screenHeight
            recyclerView.layoutParams = layoutParams

            val layoutManager = SpannedGridLayoutManager(
                SpannedGridLayoutManager.Orientation.HORIZONTAL,
                mSpans
            )
            layoutManager.setItemOrderIsStable(true)
            recyclerView.layoutManager = layoutManager
            val gridItemAdapter =GridItemAdapter()

            layoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                if (gridItemAdapter.clickedItems[position]) {
                    SpanSize(16, 9)

                } else {
                    SpanSize(9, 3)
                }
            }
            // Attached last, once the layout manager and its lookup are in place.
            recyclerView.adapter = gridItemAdapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_spannedgridlayoutmanager_test
    }
}
