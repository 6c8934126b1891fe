/*
 * Either restarts the paged cloud video list, clearing the playing video, or feeds it new pages.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun LvCloudPlayerFragment.collectEventVideoList(scope: CoroutineScope, isRefresh : Boolean) {
    if(isRefresh){
        mCurrentPlayingVideo = null
        adapter?.refresh()
    }else{
        // This call suspends for as long as the flow runs, and each page is submitted on the main
        // dispatcher through the given scope.
        mViewModel.cloudVideoListPager.flow.collectLatest {
            scope.launch(Dispatchers.Main) {
                adapter?.submitData(it)
            }
        }
    }
}
