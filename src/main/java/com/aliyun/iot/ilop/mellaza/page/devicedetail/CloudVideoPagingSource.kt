/*
 * Loads the cloud recording list of one device page by page for the Paging library, using 1-based
 * page numbers as keys. Each load first checks the device: a shared device without playback
 * permission, or a device that never opened VIP, gets one empty page with no neighbours. Devices
 * that are channels under an NVR or hub send their channel number. The request is made through
 * LongSeHttp. The next key comes from the server's page flags, and the previous key is the current
 * page minus one. The start time is fixed when the source is built, while setType changes the type
 * used by later loads.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.hs.http.LongSeHttp
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.bean.response.HsCloudVideoListItem

//云录像列表分页加载
class CloudVideoPagingSource(
    private val mDevice: LongSeDevice,
    private var mStartTime: Int,
    private var mType: Int
) : PagingSource<Int, HsCloudVideoListItem>() {

    /**
     * Only loads after this call use the new type; pages already loaded stay as they are.
     */
    fun setType(type: Int) {
        mType = type
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HsCloudVideoListItem> {
        //共享设备没有回放权限或从未开通VIP时返回空列表
        if ((mDevice.isShare() && !mDevice.hasPlayBackPermission() || mDevice.neverOpenVip())) {
            return LoadResult.Page(emptyList(), null, null)
        }
        var channelIds: List<Int>? = null
        //nvr或hub下的ipc需要带上通道号
        if (mDevice.isNvrIPC() || mDevice.isHubIpc()) {
            channelIds = listOf(mDevice.channel)
        }

        // 加载键值，首次加载时为初始键值
        val pageIndex = params.key ?: 1
        val pageSize = params.loadSize

        val result = LongSeHttp.getCloudVideoItemList(
            mDevice.getDeviceId(),
            channelIds,
            mStartTime,
            mType,
            pageIndex,
            pageSize
        ).await()

        // Page 3 gives 2 and page 1 gives null, so nothing can be loaded before the first page.
        val prevPage = if (pageIndex > 1) pageIndex - 1 else null

        return if (result.success()) {
            // The next key comes from the server's current_page, not from pageIndex: current_page
            // 2 with have_next_page 1 gives 3, and any other have_next_page value ends paging.
            val nextPage = if (result.data?.have_next_page == 1) {
                result.data?.let { it.current_page + 1 }
            } else {
                null
            }

            val items = result.data?.list ?: emptyList()

            LoadResult.Page(items, prevPage, nextPage)
        } else {
            // The server message becomes the exception text, which the Paging library reports as a
            // load error.
            LoadResult.Error(RuntimeException(result.msg))
        }
    }

    /**
     * A null refresh key makes a refresh start again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HsCloudVideoListItem>): Int? {
        return null
    }
}
