/*
 * Horizontal pager of device players with a single-screen mode (one device per page) and a
 * multi-screen mode (span count 2, up to four devices per page). It keeps both device lists and
 * builds the inner adapter once a view model and a render-view factory are set. It tracks the
 * selected position and device from page changes, clicks and double-clicks, and outlines the
 * selection through gridItemDecoration2. Page-level start, resume, pause and stop calls walk up to
 * four adapter positions from page * 4. They drive players fetched from BvPlayerManager by
 * mPlayType, where 1 means live preview and other values mean playback.
 */
package com.aliyun.iot.ilop.mellaza.page.live

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.devicedetail.DevicePreviewViewModel
import com.hs.http.OwnServerHttpUtils
import com.hs.smart.base.BaseViewModel
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.player.BvLivePlayer
import com.hs.smart.iotplayers.player.GridItemDecoration2
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.view.viewpager.LongSeViewPager
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 单屏模式
 */
const val DISPLAY_MODE_SINGLE = 1

/**
 * 多屏模式
 */
const val DISPLAY_MODE_MULTIPLE = 2

class MultipleDeviceLivePlayer @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LongSeViewPager(mContext, attrs, defStyleAttr) {
    private var mMultipleDevicePlayerInnerAdapter: MultipleDevicePlayerInnerAdapter? = null
    /**
     * Outlines the selected cell. It is enabled only in multi-screen mode and attached only when
     * the list shown at build time holds more than one device.
     */
    var gridItemDecoration2 = GridItemDecoration2(1f)
    /**
     * Adapter position of the selected item in the current mode's list; -1 until a page, click or
     * mode switch sets it.
     */
    internal var mCurrentSelectedAdapterPosition = -1
    var currentSelectedAdapterPosition: Int
        get() = mCurrentSelectedAdapterPosition
        set(value) {
            mCurrentSelectedAdapterPosition = value
        }
    /**
     * Page index set by the caller. Page n covers adapter positions n * 4 to n * 4 + 3 in the
     * page-level calls, and -1 makes pause and stopPageLive return at once.
     */
    private var mCurrentPage = -1
    var currentPage: Int
        get() = mCurrentPage
        set(value) {
            mCurrentPage = value
        }
    private var createRenderViewAction: (() -> View)? = null
    private var mPlayWhenHiding = true
    private var mBaseViewModel: BaseViewModel? = null

    private var mCurrentSelectedPlayerView: BaseLongSePlayerView? = null
    /**
     * Device to scroll to on the first page selection; it is cleared after that one lookup,
     * whether or not it was found.
     */
    internal var mInitialDevice: LongSeDevice? = null
    /**
     * Passed to BvPlayerManager.getPlayer, where 2 selects the playback cache. The page-level
     * calls treat 1 as live and any other value as playback.
     */
    var mPlayType = 1
    internal var mMultipleModeDeviceList: MutableList<LongSeDevice>? = null
    internal var mSingleModeDeviceList: MutableList<LongSeDevice>? = null
    internal var mCurrentSelectedDevice: LongSeDevice? = null
    internal var mOnPageChangeCallback: OnPageChangeCallback? = null
    private var mInterceptPageSelectedEvent = false
    /**
     * False while switchDisplayMode rearranges the pager, so the page-selected handler ignores the
     * pages that the switch causes. It is set back to true 150 ms later.
     */
    private var mDispatchPageCallback = true

    init {
        registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (mDispatchPageCallback) {
                    // Nothing is recorded until setViewModel has been called, because the work
                    // runs on the view model's coroutine scope.
                    val baseViewModel = mBaseViewModel ?: return
                    baseViewModel.launch {
                        var currentPosition = 0
                        // Example: if the initial device sits at index 3, the pager is moved to 3
                        // and this pass ends. The resulting second onPageSelected finds
                        // mInitialDevice null, keeps currentPosition 0 and records position 3. A
                        // device at index 0, or one not in the list, falls straight through to
                        // recording.
                        if (mInitialDevice != null) {
                            val deviceList = if (mCurrentDisplayMode == DISPLAY_MODE_SINGLE) mSingleModeDeviceList else mMultipleModeDeviceList
                            deviceList?.let { list ->
                                for (index in list.indices) {
                                    val device = list[index]
                                    if (device.uniqueId == mInitialDevice!!.uniqueId) {
                                        currentPosition = index
                                        break
                                    }
                                }
                            }
                            mInitialDevice = null
                        }
                        if (currentPosition != 0) {
                            setCurrentItem(currentPosition, true)
                            return@launch
                        }
                        // After a 100 ms wait, the selected position, the selected device and the
                        // outer callback are all updated with the page position.
                        delay(100L)
                        gridItemDecoration2.setSelectedPos(position)
                        mCurrentSelectedAdapterPosition = position
                        mCurrentSelectedDevice = (if (mCurrentDisplayMode == DISPLAY_MODE_SINGLE) mSingleModeDeviceList else mMultipleModeDeviceList)?.get(mCurrentSelectedAdapterPosition)
                        mOnPageChangeCallback?.onPageSelected(mCurrentSelectedAdapterPosition)
                    }
                }
            }
        })
    }

    fun setViewModel(viewModel: BaseViewModel) {
        mBaseViewModel = viewModel
    }

    /**
     * Returns the list for the current mode, or null before setDevice has been called.
     */
    fun getDeviceList() = if (mCurrentDisplayMode == DISPLAY_MODE_SINGLE) mSingleModeDeviceList else mMultipleModeDeviceList

    fun setCreateRenderViewAction(action: () -> View) {
        this.createRenderViewAction = action
    }

    fun getCurrentSelectedDeviceBean() = mCurrentSelectedDevice
    /**
     * Returns the cached player for the selected device under the current play type, creating it
     * if absent, or null when nothing is selected.
     */
    fun getCurrentSelectedPlayer(): BvLivePlayer? {
        val bean = getCurrentSelectedDeviceBean()
        if (bean != null) {
            return BvPlayerManager.getPlayer(bean, mPlayType)
        }
        return null
    }

    fun getCurrentSelectedPlayView(): BaseLongSePlayerView? {
        // Returns null when no adapter has been built or no position is selected.
        return mMultipleDevicePlayerInnerAdapter?.getPlayView(mCurrentSelectedAdapterPosition)
    }

    fun setOnPageChangeCallback(onPageChangeCallback: OnPageChangeCallback) {
        mOnPageChangeCallback = onPageChangeCallback
    }

    fun setInitialDevice(initialDevice: LongSeDevice?) {
        mInitialDevice = initialDevice
    }

    /**
     * The play type is stored first because the adapter receives mPlayType when it is constructed.
     */
    fun setDevice(singleModeDeviceList: MutableList<LongSeDevice>, multipleModeDeviceList: MutableList<LongSeDevice>, displayMode: Int, playType: Int) {
        mPlayType = playType
        initAdapter(singleModeDeviceList, multipleModeDeviceList, displayMode)
    }

    /**
     * Keeps the current play type and always builds the adapter in single mode.
     */
    fun setDevice(singleModeDeviceList: MutableList<LongSeDevice>, multipleModeDeviceList: MutableList<LongSeDevice>) {
        initAdapter(singleModeDeviceList, multipleModeDeviceList)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Each layout change rebinds every item of the adapter.
        mMultipleDevicePlayerInnerAdapter?.notifyDataSetChanged()
    }

    private fun initAdapter(singleModeDeviceList: MutableList<LongSeDevice>, multipleModeDeviceList: MutableList<LongSeDevice>, displayMode: Int = DISPLAY_MODE_SINGLE) {
        val list = if (displayMode == DISPLAY_MODE_SINGLE) singleModeDeviceList else multipleModeDeviceList
        gridItemDecoration2.setEnable(displayMode == DISPLAY_MODE_MULTIPLE)
        // The selection starts at the first single-mode device whatever the mode, so
        // singleModeDeviceList must not be empty or this line throws.
        mCurrentSelectedDevice = singleModeDeviceList[0]
        mSingleModeDeviceList = singleModeDeviceList
        mMultipleModeDeviceList = multipleModeDeviceList
        setOrientation(RecyclerView.HORIZONTAL)
        mCurrentDisplayMode = displayMode
        // The lists and mode are stored even here. The adapter is only built when setViewModel and
        // setCreateRenderViewAction were called before setDevice.
        if (mBaseViewModel == null || createRenderViewAction == null) {
            return
        }
        mMultipleDevicePlayerInnerAdapter = MultipleDevicePlayerInnerAdapter(mContext as FragmentActivity, mPlayType, createRenderViewAction!!, singleModeDeviceList, multipleModeDeviceList, displayMode)
        if (list.size > 1) {
            addItemDecoration(gridItemDecoration2)
        }
        mMultipleDevicePlayerInnerAdapter?.apply {
            // A double-click selects the item and, with more than one device, flips the display
            // mode and mirrors the new mode into a DevicePreviewViewModel.
            setOnItemDoubleClickListener { position, bean ->
                mCurrentSelectedAdapterPosition = position
                mCurrentSelectedDevice = bean
                if (list.size > 1) {
                    val displayMode = this@MultipleDeviceLivePlayer.switchDisplayMode()
                    if (mBaseViewModel is DevicePreviewViewModel) {
                        (mBaseViewModel as DevicePreviewViewModel).displayMode = displayMode
                    }
                }
            }
            setOnItemClickListener { position, bean ->
                mCurrentSelectedAdapterPosition = position
                mCurrentSelectedDevice = bean
                // With one device there is nothing to highlight, so the outer listener gets
                // Int.MIN_VALUE instead of a position.
                if (list.size > 1) {
                    gridItemDecoration2.setSelectedPos(mCurrentSelectedAdapterPosition)
                    this@MultipleDeviceLivePlayer.updateSelected(mCurrentSelectedAdapterPosition)
                    mOnItemClick?.invoke(mCurrentSelectedAdapterPosition)
                } else
                    mOnItemClick?.invoke(Int.MIN_VALUE)
            }
        }
        setOrientation(RecyclerView.HORIZONTAL)
        adapter = mMultipleDevicePlayerInnerAdapter
        // Example: multi-screen mode uses span count 2, which with the four-per-page rule gives a
        // two-by-two page.
        setSpanCount(if (displayMode == DISPLAY_MODE_SINGLE) 1 else 2)
    }

    internal var mCurrentDisplayMode = DISPLAY_MODE_SINGLE

    val currentDisplayMode: Int
        get() = mCurrentDisplayMode

    /**
     * The adapter decides the new mode. Afterwards the selection is moved to the same device's
     * index in the new mode's list, and highlighting and the outer click callback are replayed 150
     * ms later. Without an adapter the result is treated as single mode.
     */
    fun switchDisplayMode(): Int {
        LogUtils.w("OnItemDoubleClick ${mCurrentSelectedDevice?.getDeviceNickName()} cancel SingleClick:${mSingleClickJob?.toString()}")
        // Page-selected events fired while the pager scrolls for the switch are ignored until a
        // delayed task below sets this back to true.
        mDispatchPageCallback = false
        mInterceptPageSelectedEvent = true
        val displayMode = mMultipleDevicePlayerInnerAdapter?.switchDisplayMode()
        gridItemDecoration2.setEnable(displayMode == DISPLAY_MODE_MULTIPLE)
        if (displayMode != DISPLAY_MODE_MULTIPLE) { // switch to single mode
            mCurrentDisplayMode = DISPLAY_MODE_SINGLE
            // Devices are matched with equals. If the selected device is not in the target list,
            // the previous position is kept.
            mSingleModeDeviceList?.let {
                for (i in it.indices) {
                    if (it[i] == mCurrentSelectedDevice) {
                        mCurrentSelectedAdapterPosition = i
                        break
                    }
                }
            }
            gridItemDecoration2.setSelectedPos(mCurrentSelectedAdapterPosition)
            postDelayed({
                mDispatchPageCallback = true
                updateSelected(mCurrentSelectedAdapterPosition)
                mOnItemClick?.invoke(mCurrentSelectedAdapterPosition)
            }, 150L)
        } else { // switch to multiple mode
            mMultipleModeDeviceList?.let {
                mCurrentDisplayMode = DISPLAY_MODE_MULTIPLE
                for (i in it.indices) {
                    if (it[i] == mCurrentSelectedDevice) {
                        mCurrentSelectedAdapterPosition = i
                        break
                    }
                }
            }
            gridItemDecoration2.setSelectedPos(mCurrentSelectedAdapterPosition)
            // Jumps to the first item of the current page; example: mCurrentPage 2 gives item 8.
            setCurrentItem(mCurrentPage * 4, false)
            postDelayed({
                mDispatchPageCallback = true
                updateSelected(mCurrentSelectedAdapterPosition)
                mOnItemClick?.invoke(mCurrentSelectedAdapterPosition)
            }, 150L)
        }
        setSpanCount(if (displayMode == DISPLAY_MODE_SINGLE) 1 else 2)
        // Single mode also schedules a second delayed task that scrolls to the selected device, so
        // one device fills the page.
        if (displayMode == DISPLAY_MODE_SINGLE) {
            postDelayed({
                mDispatchPageCallback = true
                setCurrentItem(mCurrentSelectedAdapterPosition, true)
            }, 150L)
        }
        return displayMode ?: DISPLAY_MODE_SINGLE
    }

    /**
     * The 200 ms wait means mCurrentPage is read when the coroutine runs, not when this is called.
     */
    fun startPagePlayback(playbackTime: Long) {
        mBaseViewModel?.launch {
            delay(200)
            startPagePlayback(mCurrentPage, playbackTime)
        }
    }

    fun startPagePlayback(page: Int, playbackTime: Long) {
        LogUtils.d("startPagePlayback($page: Int, $playbackTime: Long)")
        mBaseViewModel?.launch {
            delay(50)
            var count = 0
            mMultipleDevicePlayerInnerAdapter?.apply {
                // a page holds up to 4 devices
                for (index in (page * 4) until itemCount) {
                    val fragmentHolder = getHolder(index)
                    fragmentHolder?.startPlay(playbackTime)
                    count++
                    if (count == 4) break
                }
            }
        }
    }

    /**
     * Unlike the other page calls this runs at once on the caller's thread, with no coroutine or
     * delay.
     */
    fun resume(page: Int) {
        LogUtils.d("${javaClass.simpleName} resume($page)")
        var count = 0
        mMultipleDevicePlayerInnerAdapter?.apply {
            for (index in (page * 4) until itemCount) {
                val fragmentHolder = getHolder(index)
                fragmentHolder?.let {
                    if (this@MultipleDeviceLivePlayer.mPlayType == 1) {
                        fragmentHolder.startPlay()
                    } else {
                        fragmentHolder.resumePlayback()
                    }
                }
                count++
                if (count == 4) break
            }
        }
    }

    fun pause() {
        mBaseViewModel?.launch {
            delay(200)
            pause(mCurrentPage)
        }
    }

    fun pause(page: Int) {
        LogUtils.d("${javaClass.simpleName} pause($page)")
        // A negative page, such as the initial mCurrentPage of -1, pauses nothing.
        if (page < 0) return
        var count = 0
        mMultipleDevicePlayerInnerAdapter?.apply {
            for (index in page * 4 until itemCount) {
                // Devices come from the adapter's own list, so indices follow the adapter rather
                // than this view's mode lists.
                val bean = mDeviceList[index]
                val player = BvPlayerManager.getPlayer(bean, this@MultipleDeviceLivePlayer.mPlayType)
                // The player's play type is set before it is inspected, because one device can be
                // held in either BvPlayerManager cache.
                player.setPlayType(this@MultipleDeviceLivePlayer.mPlayType)
                LogUtils.w("停止播放:player:${player.hashCode()} device:${bean.getDeviceNickName()}")
                // Intercom and recording are stopped before playback, so neither is left running
                // on a paused player.
                if (player.isTalking()) {
                    player.stopIntercom()
                }
                if (player.mRecording) {
                    player.stopRecording(object : IRecordingCallback {
                        override fun onSuccess(currentRecordingFilePath: String) {
                            LogUtils.d("结束录制成功 -> $currentRecordingFilePath")
                            if (!TextUtils.isEmpty(currentRecordingFilePath)) {
                                val file = File(currentRecordingFilePath)
                                // Only a non-empty file that exists is stored. A channel behind an
                                // NVR is filed under its parent device's id.
                                if (file.exists() && file.length() > 0) {
                                    val deviceId = bean.getDeviceId()
                                    val parentDeviceId = if (bean.isNvrIPC())
                                        DeviceCaches.getInstance().getParentDevice(bean).getDeviceId() else deviceId
                                    DeviceMediaDBTable.insert(DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(OwnServerHttpUtils.getIdentityID(), parentDeviceId, file))
                                }
                            }
                        }

                        override fun onError() {

                        }

                    })
                }
                if (player.isPlaying()) {
                    // Live preview is stopped outright, while playback is paused so that resume
                    // can continue it through resumePlayback.
                    if (this@MultipleDeviceLivePlayer.mPlayType == 1) {
                        LogUtils.d("${this@MultipleDeviceLivePlayer.javaClass.simpleName}  player.stopLive()")
                        player.stopLive()
                    } else {
                        LogUtils.d("${this@MultipleDeviceLivePlayer.javaClass.simpleName}  player.pause()")
                        player.pause()
                    }
                }
                count++
                if (count == 4) break
            }
        }
    }

    fun startPageLive() {
        mBaseViewModel?.launch {
            delay(200)
            startPageLive(mCurrentPage)
        }
    }

    fun startPageLive(page: Int) {
        LogUtils.d("startPageLive($page: Int)")
        var count = 0
        mMultipleDevicePlayerInnerAdapter?.apply {
            for (index in page * 4 until itemCount) {
                val fragmentHolder = getHolder(index)
                fragmentHolder?.startPlay()
                count++
                if (count == 4) break
            }
        }
    }

    /**
     * Does the same cleanup as pause, but always calls stopLive and leaves the player's play type
     * unchanged.
     */
    fun stopPageLive(page: Int) {
        if (page < 0) return
        var count = 0
        mMultipleDevicePlayerInnerAdapter?.apply {
            for (index in page * 4 until itemCount) {
                val bean = mDeviceList[index]
                val player = BvPlayerManager.getPlayer(bean, this@MultipleDeviceLivePlayer.mPlayType)
                LogUtils.w("停止播放device:${bean.getDeviceNickName()}:player:${player.hashCode()} ")
                if (player.isTalking()) {
                    player.stopIntercom()
                }
                if (player.mRecording) {
                    player.stopRecording(object : IRecordingCallback {
                        override fun onSuccess(currentRecordingFilePath: String) {
                            LogUtils.d("结束录制成功 -> $currentRecordingFilePath")
                            if (!TextUtils.isEmpty(currentRecordingFilePath)) {
                                val file = File(currentRecordingFilePath)
                                if (file.exists() && file.length() > 0) {
                                    val deviceId = bean.getDeviceId()
                                    val parentDeviceId = if (bean.isNvrIPC())
                                        DeviceCaches.getInstance().getParentDevice(bean).getDeviceId() else deviceId
                                    DeviceMediaDBTable.insert(DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(OwnServerHttpUtils.getIdentityID(), parentDeviceId, file))
                                }
                            }
                        }

                        override fun onError() {

                        }

                    })
                }
                if (player.isPlaying()) {
                    player.stopLive()
                }
                count++
                if (count == 4) break
            }
        }
    }

    /**
     * Starts one adapter position; nothing happens if the adapter or its holder for that position
     * is missing.
     */
    fun startPositionLive(adapterPosition: Int) {
        mMultipleDevicePlayerInnerAdapter?.apply {
            val fragmentHolder = getHolder(adapterPosition)
            fragmentHolder?.apply {
                LogUtils.d("startPosition($adapterPosition)")
                startPlay()
            }
        }
    }

    fun startPositionPlayback(adapterPosition: Int, playbackTime: Long) {
        mMultipleDevicePlayerInnerAdapter?.apply {
            val fragmentHolder = getHolder(adapterPosition)
            fragmentHolder?.apply {
                LogUtils.d("startPosition($adapterPosition)")
                startPlay(playbackTime)
            }
        }
    }

    fun release() {
        // Releases and clears every player in both BvPlayerManager caches, including players not
        // shown by this pager. Later getPlayer calls create new players.
        BvPlayerManager.releaseAllPlayer()
    }

    fun stopPlayAll() {
        LogUtils.d("stopPlayAll()")
        // Stops only players in the live-preview cache; playback players keep running.
        BvPlayerManager.stopAllLive()
    }

    fun stopPlay(adapterPosition: Int) {
        mMultipleDevicePlayerInnerAdapter?.apply {
            val fragmentHolder = getHolder(adapterPosition)
            fragmentHolder?.apply {
                stopPlay()
            }
        }
    }

    private var mSingleClickJob: Job? = null

    /**
     * Receives the selected adapter position, or Int.MIN_VALUE when the list holds a single
     * device.
     */
    private var mOnItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(onClick: (Int) -> Unit) {
        mOnItemClick = onClick
    }
}
