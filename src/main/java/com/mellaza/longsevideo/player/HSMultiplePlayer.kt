/*
 * Shows camera players in a pager, either one device per page or four to a page, and starts,
 * resumes or pauses the players of one group of four at a time. setDataSource builds two lists
 * from the same devices: a plain one, and a copy padded to a multiple of four and reordered within
 * each group. It points mDeviceList at one of them, then installs the decoration and adapter.
 * switchDisplayMode later swaps lists while keeping the selected device in view. The page callback
 * set up in every constructor and the adapter's tap handlers both update mSelectedDevice and the
 * decoration's highlight, and they share mDispatchPageSelectedAction so the page change that
 * follows a double tap is skipped once.
 */
package com.mellaza.longsevideo.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.GridItemDecoration2
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ScreenUtil
import com.hs.smart.view.viewpager.LongSeViewPager

class HSMultiplePlayer : LongSeViewPager {
    /**
     * Kept across setDataSource calls and looked up in the current list with ==. It is null until
     * data arrives or a cell is tapped. If it is not found in the list, no start position or
     * highlight is set.
     */
    private var mSelectedDevice: LongSeDevice? = null
    private var mPageSelected: ((LongSeDevice) -> Unit)? = null
    /**
     * The page callback starts live when this is 1 and playback for any other value. It is also
     * passed to every HsPlayerManager.getPlayer call.
     */
    private var mPlayType = 1 //播放类型 直播 or 回放
    /**
     * Holds the devices exactly as given, so pages map one to one onto devices.
     */
    private val mSingleDeviceList = mutableListOf<LongSeDevice>()
    /**
     * The same devices padded with blank LongSeDevice() entries up to a multiple of four, with the
     * second and third entry of each group swapped.
     */
    private val mMultipleModeDeviceList = mutableListOf<LongSeDevice>()
    /**
     * Always refers to one of the two lists above, never a copy. Both are refilled in place, so
     * this reference stays valid after setDataSource.
     */
    private var mDeviceList = mSingleDeviceList

    /**
     * Index of the group of four holding the selected position; it is the default page for the
     * start, resume and playback methods.
     */
    private var mCurrentPage = 0 //当前页
    /**
     * Only read in onBindViewHolder, where it gates starting a player that is not yet playing.
     */
    private var mAutoPlay: Boolean = true

    private var mItemSingleClick: ((LongSeDevice) -> Unit)? = null
    private var mItemDoubleClick: ((LongSeDevice) -> Unit)? = null
    private val mItemDecoration = GridItemDecoration2(1.0f)
    /**
     * 1 selects the single list. Any other value selects the padded list, but the grid highlight
     * is only enabled when it is exactly 2.
     */
    private var mDisplayMode = 1
    private val mAdapter = PlayerAdapter()
    /**
     * Cleared by a double tap. The next onPageSelected then returns early and sets it back to
     * true, so exactly one page change is ignored.
     */
    private var mDispatchPageSelectedAction = true
    /**
     * Property initializers run before each secondary constructor body, so this width is already
     * set when the constructors divide by it.
     */
    private var mPhoneWidth = ScreenUtil.getScreenWidth(context)
    private var mPhoneHeight: Int = 0

    fun getMDisplayMode(): Int {
        return mDisplayMode
    }

    /**
     * Changes only the field; unlike switchDisplayMode it does not swap mDeviceList or change the
     * span count.
     */
    fun setMDisplayMode(mDisplayMode: Int) {
        this.mDisplayMode = mDisplayMode
    }

    fun setItemDoubleClick(doubleClick: ((LongSeDevice) -> Unit)) {
        mItemDoubleClick = doubleClick
    }

    fun setItemSingleClick(singleClick: ((LongSeDevice) -> Unit)) {
        mItemSingleClick = singleClick
    }

    constructor(context: Context) : super(context) {
        mPhoneHeight = ScreenUtil.getScreenHeight(context)
        // The check uses integer division, so it only fires when height is at least twice the
        // width. For a 1080x2400 screen, 2400/1080 = 2, so the height becomes 1080*16/9 = 1920.
        // For 1080x1920 the quotient is 1 and the height is kept.
        if (mPhoneHeight / mPhoneWidth > 1) {
            //屏幕高宽比过大时，按16:9计算高度
            mPhoneHeight = mPhoneWidth * 16 / 9
        }
        registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LogUtils.d("onPageSelected($position)")
                if (mDispatchPageSelectedAction.not()) {
                    //双击引起的翻页，不处理
                    mDispatchPageSelectedAction = true
                    return
                }
                // The position indexes mDeviceList directly, so it must be in range for whichever
                // list is active.
                mSelectedDevice = mDeviceList[position]
                mItemDecoration.setSelectedPos(position)
                recyclerView.postInvalidate()
                mPageSelected?.invoke(mDeviceList[position])
                // Grouping by four applies in both modes. Position 5 gives page 1, so players for
                // items 4 to 7 are started even when one device fills the screen.
                mCurrentPage = position / 4
                if (mPlayType == 1) {
                    startPageLive(mCurrentPage)
                } else {
                    startPagePlayback(mCurrentPage)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    /**
     * Same setup as the first constructor, for the Android inflation path that passes attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mPhoneHeight = ScreenUtil.getScreenHeight(context)
        if (mPhoneHeight / mPhoneWidth > 1) {
            //屏幕高宽比过大时，按16:9计算高度
            mPhoneHeight = mPhoneWidth * 16 / 9
        }
        registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LogUtils.d("onPageSelected($position)")
                if (mDispatchPageSelectedAction.not()) {
                    //双击引起的翻页，不处理
                    mDispatchPageSelectedAction = true
                    return
                }

                mSelectedDevice = mDeviceList[position]
                mItemDecoration.setSelectedPos(position)
                recyclerView.postInvalidate()
                mPageSelected?.invoke(mDeviceList[position])
                mCurrentPage = position / 4
                if (mPlayType == 1) {
                    startPageLive(mCurrentPage)
                } else {
                    startPagePlayback(mCurrentPage)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    /**
     * Same setup again, for callers that also pass a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mPhoneHeight = ScreenUtil.getScreenHeight(context)
        if (mPhoneHeight / mPhoneWidth > 1) {
            //屏幕高宽比过大时，按16:9计算高度
            mPhoneHeight = mPhoneWidth * 16 / 9
        }
        registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LogUtils.d("onPageSelected($position)")
                if (mDispatchPageSelectedAction.not()) {
                    //双击引起的翻页，不处理
                    mDispatchPageSelectedAction = true
                    return
                }

                mSelectedDevice = mDeviceList[position]
                mItemDecoration.setSelectedPos(position)
                recyclerView.postInvalidate()
                mPageSelected?.invoke(mDeviceList[position])
                mCurrentPage = position / 4
                if (mPlayType == 1) {
                    startPageLive(mCurrentPage)
                } else {
                    startPagePlayback(mCurrentPage)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    /**
     * 起播某一页（直播）
     */
    fun startPageLive(page: Int = mCurrentPage) {
        if (mDeviceList.isEmpty()) {
            return
        }
        LogUtils.d("startPage($page)")
        // The range is clamped to the list end. With 5 devices, page 1 covers index 4 only. Page 2
        // gives 8 until 5, an empty range, so nothing starts.
        var startIndex = page * 4
        var endIndex = (page + 1) * 4
        if (endIndex >= mDeviceList.size) {
            endIndex = mDeviceList.size
        }

        for (index in startIndex until endIndex) {
            val device = mDeviceList[index]
            // Skips entries with an empty id, which include the padding entries of the grid list.
            if (device.getDeviceId().isNotEmpty()) {
                // A null player from HsPlayerManager is skipped silently.
                HsPlayerManager.getPlayer(device, mPlayType)?.startLive()
            }
        }
    }

    /**
     * 起播某一页（回放）
     */
    fun startPagePlayback(page: Int = mCurrentPage) {
        if (mDeviceList.isEmpty()) {
            return
        }
        LogUtils.d("startPagePlayback($page)")

        var startIndex = page * 4
        var endIndex = (page + 1) * 4
        if (endIndex >= mDeviceList.size) {
            endIndex = mDeviceList.size
        }

        for (index in startIndex until endIndex) {
            val device = mDeviceList[index]
            if (device.getDeviceId().isNotEmpty()) {
                // Each device supplies its own playback start time, so cells on one page can start
                // at different points.
                val startTime = device.hsPlaybackStartTime()
                LogUtils.d("startPagePlayback($page: Int, $startTime: Long)")
                HsPlayerManager.getPlayer(device, mPlayType)?.startPlayBack(startTime)
            }
        }
    }

    /**
     * 恢复某页回放
     * @param page Int
     */
    fun resumePagePlayback(page: Int = mCurrentPage) {
        LogUtils.d("startPagePlayback($page: Int)")
        if (mDeviceList.isEmpty()) {
            return
        }
        LogUtils.d("resumePagePlayback($page)")

        var startIndex = page * 4
        var endIndex = (page + 1) * 4
        if (endIndex >= mDeviceList.size) {
            endIndex = mDeviceList.size
        }

        for (index in startIndex until endIndex) {
            val device = mDeviceList[index]
            if (device.getDeviceId().isNotEmpty()) {
                // Resumes existing players rather than restarting them with a start time.
                HsPlayerManager.getPlayer(device, mPlayType)?.resumePlayback()
            }
        }
    }

    /**
     * 暂停某页播放
     * @param page Int
     */
    fun pausePage(page: Int) {
        // Unlike the other page methods it has no default page, so callers must say which group to
        // pause.
        if (mDeviceList.isEmpty()) {
            return
        }
        LogUtils.d("pausePage($page)")

        var startIndex = page * 4
        var endIndex = (page + 1) * 4
        if (endIndex >= mDeviceList.size) {
            endIndex = mDeviceList.size
        }

        for (index in startIndex until endIndex) {
            val device = mDeviceList[index]
            if (device.getDeviceId().isNotEmpty()) {
                HsPlayerManager.getPlayer(device, mPlayType)?.pause()
            }
        }
    }

    /**
     * 编排页面选中回调
     * @param onPageSelectListener Function1<LongSeDevice, Unit>
     */
    fun setOnPageSelectListener(onPageSelectListener: ((LongSeDevice) -> Unit)) {
        mPageSelected = onPageSelectListener
    }

    fun getDisplayMode(): Int {
        return mDisplayMode
    }

    /**
     * 设置数据源
     * @param displayMode Int 显示模式（单屏 or 四宫格）
     * @param playType Int 播放类型 （直播 or 回放）
     * @param deviceList List<LongSeDevice> 摄像机选择列表
     */
    fun setDataSource(displayMode: Int, playType: Int, deviceList: List<LongSeDevice>) {
        LogUtils.d("==setDataSource:$displayMode,${deviceList.size}")
        mPlayType = playType
        // Both lists are cleared and refilled in place, so mDeviceList keeps pointing at a live
        // list.
        mSingleDeviceList.clear()
        mMultipleModeDeviceList.clear()
        mSingleDeviceList.addAll(deviceList)
        mMultipleModeDeviceList.addAll(deviceList)
        //如果5个时四个一页，需要两页，那么就要补三个
        var fillCount = mMultipleModeDeviceList.size % 4
        // A count already divisible by four, such as 8, leaves the remainder at 0 and adds no
        // padding.
        if (fillCount != 0) {
            fillCount = 4 - fillCount
            for (addCount in 0 until fillCount) {
                mMultipleModeDeviceList.add(LongSeDevice())
            }
        }
        //每四个一组，交换组内第二个和第三个
        for (i in 1 until mMultipleModeDeviceList.size step 4) {
            val device = mMultipleModeDeviceList[i]
            mMultipleModeDeviceList[i] = mMultipleModeDeviceList[i + 1]
            mMultipleModeDeviceList[i + 1] = device
        }
        // Any displayMode other than 1 selects the padded grid list.
        mDeviceList =
            if (displayMode == 1) {
                mSingleDeviceList
            } else {
                mMultipleModeDeviceList
            }
        // With an empty deviceList and nothing selected yet, the selection stays null.
        if (mSelectedDevice == null) {
            //获取其中一个选中
            mSelectedDevice = mDeviceList.firstOrNull()
        }
        // The first matching index becomes both the highlighted position and the pager's start
        // position.
        for (i in mDeviceList.indices) {
            if (mDeviceList[i] == mSelectedDevice) {
                //设置一下选中的
                mItemDecoration.setSelectedPos(i)
                setStartPosition(i)
                break
            }
        }
        // The lists and mDeviceList are set before the adapter is assigned because the adapter
        // reads its size and items from mDeviceList.
        addItemDecoration(mItemDecoration)
        adapter = mAdapter
        // mDisplayMode is updated only now, after the list choice, which used the parameter
        // directly.
        mDisplayMode = displayMode
        setSpanCount(displayMode)
    }

    /**
     * 记录选中的摄像机
     * @param longSeDevice LongSeDevice
     */
    fun setSelect(longSeDevice: LongSeDevice) {
        this.mSelectedDevice = longSeDevice
    }

    /**
     * Swaps the active list without touching the device data, then rebinds through a fresh
     * adapter.
     */
    fun switchDisplayMode(displayMode: Int) {
        mDisplayMode = displayMode
        LogUtils.d("Switch to " + ((if (mDisplayMode == 1) " SINGLE MODE " else " MULTIPLE MODE")))
        mDeviceList =
            if (mDisplayMode == 1) {
                mSingleDeviceList
            } else {
                mMultipleModeDeviceList
            }
        for (i in mDeviceList.indices) {
            // The index differs between modes because of the swap. A device at single index 1 sits
            // at index 2 in the grid list.
            if (mDeviceList[i] == mSelectedDevice) {
                //设置一下选中的
                mItemDecoration.setSelectedPos(i)
                //多窗口时定位到所在页的第一个
                if (mDisplayMode == 1) {
                    setStartPosition(i)
                } else {
                    // Rounds down to the first cell of the group. Index 6 gives (6/4)*4 = 4.
                    setStartPosition((i / 4) * 4)
                }
                break
            }
        }
        // A new PlayerAdapter is created here instead of reusing mAdapter, so its
        // mSelectedPosition starts again at 0.
        adapter = PlayerAdapter()
        mDisplayMode = displayMode
        setSpanCount(displayMode)
    }

    /**
     * Inner class, so it reads the pager's current mDeviceList, mode and callbacks on every call.
     */
    inner class PlayerAdapter() : RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {
        private var mSelectedPosition = 0
        /**
         * Compares items by device id through compareTo. Old and new positions both index the same
         * current mDeviceList.
         */
        private val mDiffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = mDeviceList.size
            override fun getNewListSize() = mDeviceList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return mDeviceList[oldItemPosition].getDeviceId().compareTo(
                    mDeviceList[newItemPosition].getDeviceId()
                ) == 0
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return mDeviceList[oldItemPosition].getDeviceId().compareTo(
                    mDeviceList[newItemPosition].getDeviceId()
                ) == 0
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                LogUtils.d(
                    "getChangePayload ${
                        mDeviceList[oldItemPosition].getDeviceId().compareTo(
                            mDeviceList[newItemPosition].getDeviceId()
                        )
                    }"
                )
                // The payload lists each device whose getSelected() is true as "index id" strings,
                // stored under the key "device" in a Bundle.
                val selectedDevices = mutableListOf<String>()
                for (i in mDeviceList.indices) {
                    if (mDeviceList[i].getSelected().not()) {
                        continue
                    }
                    selectedDevices.add("$i ${mDeviceList[i].getDeviceId()}")
                }

                return Bundle().apply {
                    putStringArrayList("device", ArrayList(selectedDevices))
                }
            }
        }

        /**
         * Only logs the holder's positions when it is recycled.
         */
        override fun onViewRecycled(holder: PlayerViewHolder) {
            super.onViewRecycled(holder)
            LogUtils.d(
                "回收:position:" + holder.position + " adapterPosition:" + holder.adapterPosition +
                        " absoluteAdapterPosition:" + holder.absoluteAdapterPosition + " bindingAdapterPosition:" + holder.bindingAdapterPosition +
                        " layoutPosition:" + holder.layoutPosition + " oldPosition:" + holder.oldPosition
            )
        }

        inner class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The cast holds because onCreateViewHolder only creates BaseLongSePlayerView items.
             */
            val baseLongSePlayerView = itemView as BaseLongSePlayerView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
            val baseLongSePlayerView = BaseLongSePlayerView(context)
            // Both dimensions start as MATCH_PARENT; reSizePlayView later sets the width according
            // to the display mode.
            baseLongSePlayerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PlayerViewHolder(baseLongSePlayerView)
        }

        override fun getItemCount(): Int {
            // In grid mode this count includes padding entries, so it is always a multiple of
            // four.
            return mDeviceList.size
        }

        /**
         * Runs the same steps on every bind, so a recycled view is re-attached to its device's
         * player and resized for the current mode.
         */
        override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
            LogUtils.d(
                "==onBindViewHolder(${
                    holder.baseLongSePlayerView.hashCode()
                }: PlayerViewHolder, ${holder.bindingAdapterPosition}: Int) "
            )
            //四宫格时才显示选中框
            mItemDecoration.setEnable(getMDisplayMode() == 2)
            val baseLongSePlayerView = holder.baseLongSePlayerView
            reSizePlayView(baseLongSePlayerView)
            // Reads bindingAdapterPosition instead of the position parameter, and the tap lambdas
            // read it again when they fire.
            val device = mDeviceList[holder.bindingAdapterPosition]
            // Padding slots show an empty NONE state, and tap handlers on a reused view are
            // replaced with no-ops.
            if (device.getDeviceId().isEmpty()) {
                //补位的空摄像机，不起播
                LogUtils.d("==Empty View")
                baseLongSePlayerView.setDoubleTap { }
                baseLongSePlayerView.setSingleTap { }
                baseLongSePlayerView.setRealRenderView(null)
                baseLongSePlayerView.setStatus(LongSePlayState.NONE)
                return
            }
            if (device.isOnLine()) {
                // Attaches the shared player for this device to the view being bound.
                val player = HsPlayerManager.getPlayer(device, mPlayType, true)
                player?.setPlayViewContainer(baseLongSePlayerView)
                baseLongSePlayerView.setDoubleTap {
                    // Cleared before the double-click callback runs, so a page change caused by
                    // that callback skips the selection and playback logic.
                    mDispatchPageSelectedAction = false
                    mSelectedPosition = holder.bindingAdapterPosition
                    mSelectedDevice = mDeviceList[mSelectedPosition]
                    //设置一下选中的
                    mItemDecoration.setSelectedPos(mSelectedPosition)
                    mItemDoubleClick?.invoke(mDeviceList[mSelectedPosition])
                }
                // Unlike the double tap, this redraws the list so the decoration moves its
                // highlight right away.
                baseLongSePlayerView.setSingleTap {
                    mSelectedPosition = holder.bindingAdapterPosition
                    mSelectedDevice = mDeviceList[mSelectedPosition]
                    //设置一下选中的
                    mItemDecoration.setSelectedPos(mSelectedPosition)
                    mItemSingleClick?.invoke(mDeviceList[mSelectedPosition])
                    recyclerView.postInvalidate()
                }
                // Does nothing if the player is null, so an online device without a player keeps
                // its previous view state.
                if (player != null && mAutoPlay) {
                    //未起播时才起播
                    if (player.isPlaying().not()) {
                        // Uses the player's own play type rather than the pager's. Playback
                        // resumes from the player's current time instead of the device start time.
                        if (player.mPlayType == 1) {
                            player.startLive()
                        } else {
                            player.startPlayBack(player.getCurrentPlaybackTime())
                        }
                    }
                    // Restores the recording countdown on rebinding, using the elapsed time the
                    // player reports.
                    if (player.isRecording()) {
                        baseLongSePlayerView.startRecordingCountDown(player.getRecordedTimeInMs())
                    } else {
                        baseLongSePlayerView.stopRecordingCountDown()
                    }
                }
            } else {
                //摄像机离线
                baseLongSePlayerView.setRealRenderView(null)
                // Offline cells get no render view and an OFFLINE status.
                baseLongSePlayerView.setStatus(LongSePlayState.OFFLINE)
            }
        }

        override fun onBindViewHolder(
            holder: PlayerViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // With no payloads, the base class falls through to the full bind. With payloads, the
            // view is only logged and left unchanged.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                LogUtils.d(
                    "==onBindViewHolder(${
                        holder.baseLongSePlayerView.hashCode()
                    }: PlayerViewHolder, ${holder.bindingAdapterPosition}: Int) payloads:${payloads.size}"
                )
            }
        }

        private fun reSizePlayView(baseLongSePlayerView: BaseLongSePlayerView) {
            // Requires the pager to be created with an Activity context, or the cast throws. Only
            // SCREEN_ORIENTATION_LANDSCAPE counts as landscape; other landscape constants take the
            // portrait width.
            val isLandscape =
                (context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (getMDisplayMode() == 1) {
                val playerLayoutParams =
                    baseLongSePlayerView.layoutParams
                playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                baseLongSePlayerView.layoutParams = playerLayoutParams
                baseLongSePlayerView.setBigWindow()
            } else {
                //多窗口
                val playerLayoutParams =
                    baseLongSePlayerView.getLayoutParams()
                playerLayoutParams.width =
                    if (isLandscape) {
                        // Uses the stored height, which may be the 16:9-adjusted value. With a
                        // width of 1080, portrait cells are 540 wide, and landscape cells are 960
                        // wide when the height is 1920.
                        mPhoneHeight / 2
                    } else {
                        mPhoneWidth / 2
                    }
                LogUtils.d("reSizePlayView:" + playerLayoutParams.width)
                baseLongSePlayerView.layoutParams = playerLayoutParams
                baseLongSePlayerView.setSmallWindow()
            }
        }
    }
}
