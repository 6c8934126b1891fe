/*
 * Shows a list of devices as horizontally swiped pages, each page a fixed-size group of device
 * players, in a RecyclerView that snaps to one page at a time. init splits the device list into
 * padded pages and builds the PlayerPageAdapter. It also adds a layout manager whose horizontal
 * scrolling can be switched off, a PagerSnapHelper, and a scroll listener that reports page
 * changes once scrolling stops. resetPageSize regroups the same device list and jumps to a page.
 * Start and resume calls go to the adapter for one page, while pause and stop walk every device
 * through HsPlayerManager's cached players without creating new ones. init must run before the
 * other methods, and the tap and play-button listeners must be set before init.
 */
package com.mellaza.longsevideo.player

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.log.LogUtils

class HsMultipleVideoView : RecyclerView {

    /**
     * Built from mDeviceList by transformList; every inner list holds exactly pageSize entries,
     * padded with blank devices.
     */
    private var mPageList: List<List<LongSeDevice>>? = null
    private var mNewPageList:  List<List<LongSeDevice>>? = null
    var mPlayerPageAdapter: PlayerPageAdapter? = null

    // 播放类型:1 直播，其他为回放
    private var mPlayType: Int = 1
    /**
     * The full, ungrouped list is kept so resetPageSize can regroup it and pause/stop can reach
     * every device's player.
     */
    private var mDeviceList: List<LongSeDevice>? = null

    // 当前页面
    var currentPage: Int = 0
        /**
         * Index of the page the snap helper last settled on; it is updated only after the page
         * callback runs, so the callback still sees the previous value.
         */
        private set

    // 多页时-页面大小
    var pageSize: Int = 1
        private set

    // 上次多页页面大小
    var lastMultiplePageSize: Int = 1
        set(value) {
            // Only stored and logged here; nothing in this class reads it.
            LogUtils.d("setLastMultiplePageSize($value:Int)")
            field = value
        }


    // 页面选择监听器
    private var mOnPageSelected: (oldPage: Int, newPage: Int) -> Unit =
        { oldPage: Int, newPage: Int ->

        }


    // 设备选择监听器
    private var mOnChildItemSelectedListener: (device: LongSeDevice) -> Unit =
        { device: LongSeDevice ->

        }

    // 双击监听器
    private var mDoubleTapListener: (device: LongSeDevice) -> Unit =
        { device: LongSeDevice ->

        }

    // 单击监听器
    private var mSingleTapListener: (device: LongSeDevice) -> Unit =
        { device: LongSeDevice ->

        }

    // 播放按钮监听器
    private var mOnPlayBtnClickListener: (device: LongSeDevice) -> Unit =
        { device: LongSeDevice ->

        }

    // 是否可以滑动
    private var mScrollEnable = true

    /**
     * 设置是否可以滑动
     */
    fun setScrollEnable(enable: Boolean) {
        // Read by canScrollHorizontally on each scroll, so a change takes effect at once without
        // rebuilding the layout manager.
        mScrollEnable = enable
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Sets up adapter, layout manager, snapping and page tracking. Calling it again adds another
     * PagerSnapHelper and another scroll listener on top of the existing ones.
     */
    fun init(deviceList: List<LongSeDevice>, playType: Int, pageSize: Int) {
        this.mDeviceList = deviceList
        this.mPlayType = playType
        this.pageSize = pageSize

        // 将集合分成若干子集合
        this.mPageList = transformList(deviceList, pageSize)


        // 对应页面设备-initAdapter
        mPlayerPageAdapter = PlayerPageAdapter(
            mPageList!!, pageSize, mPlayType
        ).apply {
            // The adapter receives the lambdas held at this moment, so a listener set after init
            // only changes this view's field and never reaches the adapter.
            setDoubleTapListener(this@HsMultipleVideoView.mDoubleTapListener)
            setSingleTapListener(this@HsMultipleVideoView.mSingleTapListener)
            setOnPlayBtnClickListener(this@HsMultipleVideoView.mOnPlayBtnClickListener)
        }

        // Horizontal, not reversed, so adapter position n is the n-th page from the left.
        layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                if (!mScrollEnable) {
                    return false
                }
                return super.canScrollHorizontally()
            }
        }
        adapter = mPlayerPageAdapter

        val pagerSnapHelper = PagerSnapHelper()
        // Makes a fling or drag settle on exactly one full page, which is what lets position equal
        // page index below.
        pagerSnapHelper.attachToRecyclerView(this)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the resting state is handled, so intermediate positions during a fling
                // never trigger the callback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns the child the helper would centre; null means no child
                    // is laid out, and then nothing is reported.
                    val newPage = pagerSnapHelper.findSnapView(layoutManager)?.let {
                        layoutManager?.getPosition(it)
                    }
                    if (newPage != null) {
                        LogUtils.i(
                            "onPageSelected oldPage:$currentPage newPage:$newPage first device :${
                                mPageList?.get(
                                    newPage
                                )?.let { it.first().getDeviceNickName() }
                            }"
                        )
                        // Also fires when the view comes to rest on the same page it started from,
                        // with oldPage equal to newPage.
                        mOnPageSelected(currentPage, newPage)
                        currentPage = newPage

                    }
                }
            }
        })

    }


    /**
     * 重置数据页面
     */
    fun resetPageSize(pageSize: Int, targetPosition: Int = 0) {
        // Does nothing before init, because mDeviceList is still null.
        mDeviceList?.let {
            this.pageSize = pageSize
            // 将集合分成若干子集合
            this.mPageList = transformList(it, pageSize)

            // The adapter is given the new page size before the regrouped data, so it does not lay
            // out the new pages with the old size.
            mPlayerPageAdapter?.setScreenSize(pageSize)
            mPlayerPageAdapter?.resetData(mPageList!!)
            //滚动到指定项
            val lm = layoutManager
            if (lm is LinearLayoutManager) {
                LogUtils.d("滚动到$targetPosition")
                // Offset 0 puts the target page's left edge at the start of the view, without an
                // animated scroll.
                lm.scrollToPositionWithOffset(targetPosition, 0)
            }

            // currentPage is set directly here, and mOnPageSelected is not called for this jump.
            currentPage = targetPosition
        }
    }

    // 自定义函数来将集合分成若干子集合
    fun transformList(
        list: List<LongSeDevice>, maxSublistSize: Int
    ): MutableList<List<LongSeDevice>> {
        // Example: 5 devices with size 4 give [d0, d1, d2, d3] and [d4, blank, blank, blank]; an
        // empty list gives no pages.
        val result: MutableList<List<LongSeDevice>> = ArrayList()

        var i = 0
        while (i < list.size) {
            val sublist: MutableList<LongSeDevice> = ArrayList()

            // 添加原始元素
            val sublistEndIndex = minOf(i + maxSublistSize, list.size)
            for (j in i until sublistEndIndex) {
                sublist.add(list[j])
            }

            // 不足时填充空元素
            while (sublist.size < maxSublistSize) {
                sublist.add(LongSeDevice())
            }

            result.add(sublist)
            i += maxSublistSize
        }
        return result

    }

    // 定义函数来将集合按照给定的大小分成若干子集合
    fun convertTo2DList(
        inputList: List<LongSeDevice>, groupSize: Int
    ): MutableList<List<LongSeDevice>> {
        val result: MutableList<List<LongSeDevice>> = ArrayList()
        // Produces the same grouping as transformList; a groupSize of 0 or less returns an empty
        // list.
        if (groupSize > 0) {
            val totalSize = inputList.size
            // Ceiling division, e.g. 5 devices in groups of 4 give (5 + 3) / 4 = 2 groups.
            val subListCount = (totalSize + groupSize - 1) / groupSize // 计算总共需要多少个子集合
            for (i in 0 until subListCount) {
                val subList: MutableList<LongSeDevice> = ArrayList(groupSize)
                for (j in 0 until groupSize) {
                    val index = i * groupSize + j
                    if (index < totalSize) {
                        subList.add(inputList[index])
                    } else {
                        subList.add(LongSeDevice())
                    }
                }
                result.add(subList)
            }
        }
        return result
    }

    /**
     * 开始实时多页播放
     */
    fun startLivePage(page: Int) {
        mPlayerPageAdapter?.startLivePage(page)
    }

    /**
     * 开始实时播放-通道
     */
    fun startLivePage(page: Int, stream: Int) {
        mPlayerPageAdapter?.startLivePage(page, stream)
    }


    /**
     * 恢复多页回放
     */
    fun resumePlaybackPage(page: Int) {
        mPlayerPageAdapter?.resumePlaybackPage(page)
    }


    /**
     * 开始多页回放
     */
    fun startPlaybackPage(page: Int, startPlaybackTime: Long) {
        mPlayerPageAdapter?.startPlaybackPage(page, startPlaybackTime)
    }


    /**
     * 暂停除某一页之外的所有设备播放
     */
    fun stopPlayExcludePage(page: Int) {
        mPlayerPageAdapter?.stopPlayExcludePage(page)
    }


    /**
     * 暂停所有设备中正在播放或缓冲的播放器
     */
    fun pauseAllPlayback() {
        mDeviceList?.forEach {
            // autoCreate false means only already-cached players are touched; devices without one
            // are skipped instead of getting a new player.
            val player = HsPlayerManager.getPlayer(it, mPlayType, false)
            if (player?.isPlaying() == true || player?.isBuffering() == true) player?.pause()
        }
    }

    /**
     * 获取指定页(Page)的设备列表
     */
    fun getPageDeviceList(page: Int): List<LongSeDevice>? {
        // Returns null only before init; a page index outside the list throws instead.
        return mPageList?.get(page)
    }


    /**
     * 停止所有设备的播放器
     */
    fun stopPlayAll() {
        mDeviceList?.forEach {
            // Calls stopLive on every cached player of the current play type, whether or not it is
            // playing.
            HsPlayerManager.getPlayer(it, mPlayType, false)?.apply {
                stopLive()
            }
        }
    }


    // ----------------------  接口和回调  ----------------------------
    /**
     * 设置页面改变监听器
     */
    fun setOnPageChangeCallback(onPageSelected: (Int, Int) -> Unit) {
        this.mOnPageSelected = onPageSelected
    }


    /**
     * 设置子项单击监听器
     */
    fun setOnChildItemClickListener(onChildItemSelectedListener: (LongSeDevice) -> Unit) {
        this.mOnChildItemSelectedListener = onChildItemSelectedListener
    }

    /**
     * 设置双击事件监听
     */
    fun setDoubleTapListener(doubleTapListener: (LongSeDevice) -> Unit) {
        this.mDoubleTapListener = doubleTapListener
    }

    /**
     * 设置单击事件监听
     */
    fun setSingleTapListener(singleTapListener: (LongSeDevice) -> Unit) {
        this.mSingleTapListener = singleTapListener
    }


    /**
     * 设置播放按钮监听器
     */
    fun setOnPlayBtnClickListener(onPlayBtnClickListener: (LongSeDevice) -> Unit) {
        this.mOnPlayBtnClickListener = onPlayBtnClickListener
    }


    fun notifySelectedPlayerChange(newSelectedDevice: LongSeDevice, oldSelectedDevice: LongSeDevice?) {
        // If the new and old devices are the same object, it stays selected; otherwise the old one
        // is cleared before the adapter is told.
        newSelectedDevice.setSelected(true)
        if (newSelectedDevice != oldSelectedDevice) {
            oldSelectedDevice?.setSelected(false)
        }
        mPlayerPageAdapter?.notifySelectedPlayerChange(newSelectedDevice, oldSelectedDevice)
    }

}
