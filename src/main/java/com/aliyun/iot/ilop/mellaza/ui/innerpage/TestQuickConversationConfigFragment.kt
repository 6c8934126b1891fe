/*
 * Finds the recycler view in the root layout and scans the application's cached activity
 * references up to the first one that holds a MainActivity.
 */
package com.aliyun.iot.ilop.mellaza.ui.innerpage

import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.HSApplication
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.base.BaseFragment
import com.xc.lvision.R

class TestQuickConversationConfigFragment : BaseFragment() {
    private var mRecyclerView: RecyclerView? = null

    override fun initView() {
        mRecyclerView = rootView.findViewById(R.id.recyclerView)
        // A cleared reference returns null from get and fails the is check, so the scan moves past
        // it.
        for (softReference in HSApplication.getInstance().activityCacheList) {
            if (softReference.get() is MainActivity) {
                break
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_test_quick_conversation
}
