/*
 * Shows a grid of device video players for live view or recorded playback, one RecyclerView cell
 * per device. The adapter picks between a one-column big-window list and a two-column small-window
 * list, and sizes each cell from the screen width. Each holder gets a player for its device and
 * decides from device state whether to resume, start, or show an offline or no-permission screen.
 * Bound holders are tracked by adapter position so callers can reach a cell's view and player. Tap
 * callbacks report the position and the device from the list for the current mode.
 */
package com.aliyun.iot.ilop.mellaza.page.live

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.hs.http.OwnServerHttpUtils
import com.hs.http.R
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.BvLivePlayer
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.hs.smart.util.DeviceCaches
import com.hs.smart.util.HsStringCache
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.util.ScreenUtil
import kotlinx.coroutines.Job
import java.io.File

class MultipleDevicePlayerInnerAdapter(
    val mActivity: FragmentActivity,
    val playType: Int, // 1 直播，2 回放
    val createRenderViewAction: () -> (View),
    val mSingleModeDeviceList: MutableList<LongSeDevice>,
    val mMultipleModeDeviceList: MutableList<LongSeDevice>,
    displayMode: Int? = null
) : RecyclerView.Adapter<MultipleDevicePlayerInnerAdapter.MultipleDevicePlayerInnerHolder>() {
    /**
     * Maps adapter position to its bound holder. onBindViewHolder fills it, and initPlayer stores
     * null for a device without uniqueId. clearHolder empties it, and getPlayView and getHolder
     * read it.
     */
    private val mHolderMap = SparseArray<MultipleDevicePlayerInnerHolder>()
    /**
     * The active data source for getItemCount and initPlayer. The displayMode setter switches it,
     * so it always points at one of the two constructor lists. With a null constructor mode it
     * starts on the multiple-mode list.
     */
    var mDeviceList: MutableList<LongSeDevice> =
        if (displayMode == DISPLAY_MODE_SINGLE) mSingleModeDeviceList else mMultipleModeDeviceList
    var mParent: View? = null

    private var mLongSeLiveCallback: ILongSeLiveCallback? = null

    private var mOnItemClick: ((Int, LongSeDevice) -> Unit)? = null
    private var mOnItemDoubleClick: ((Int, LongSeDevice) -> Unit)? = null
    private var mSelectedDevice: LongSeDevice? = null
    /**
     * Column count implied by the mode: 1 for single, 2 for multiple. It is updated only by the
     * displayMode setter.
     */
    private var mSpanCount = 2
    private var mSingleClickJob: Job? = null
    private var mLastClickTime: Long = 0
    private var mLastClickPosition: Int = -1
    private var mDisplayMode = DISPLAY_MODE_MULTIPLE
    var displayMode: Int //1:单窗口显示; 2:多窗口显示
        get() = mDisplayMode
        /**
         * Changing the mode also swaps mSpanCount and mDeviceList, so the data source follows the
         * mode. Callers still need to notify the adapter and relayout.
         */
        private set(value) {
            mDisplayMode = value
            if (value == DISPLAY_MODE_SINGLE) {
                mSpanCount = 1
                mDeviceList = mSingleModeDeviceList
            } else {
                mSpanCount = 2
                mDeviceList = mMultipleModeDeviceList
            }
        }

    private var mPhoneWidth = 0
    private var mPhoneHeight = 0

    /**
     * An explicit constructor mode is written to the backing field only, so the setter's list swap
     * is skipped. The list was already chosen when mDeviceList was initialised.
     */
    init {
        mSpanCount = 2
        mDisplayMode = DISPLAY_MODE_MULTIPLE
        if (displayMode != null) {
            mDisplayMode = displayMode
        } else {
            // itemCount here counts the multiple-mode list, because mDeviceList defaults to it. If
            // it has exactly one device, the setter switches to single mode and moves mDeviceList
            // to the single-mode list.
            if (itemCount == 1) {
                this.displayMode = DISPLAY_MODE_SINGLE
            } else {
                mDisplayMode = DISPLAY_MODE_MULTIPLE
            }
        }

        mPhoneWidth = ScreenUtil.getScreenWidth(mActivity)
        mPhoneHeight = ScreenUtil.getScreenHeight(mActivity)
        // Integer division means this is true only when height is at least twice the width. For
        // 1080x2340, 2340/1080 = 2, so the height becomes 1080*16/9 = 1920. For 1080x1920 the
        // ratio is 1, so the height is kept.
        if (mPhoneHeight / mPhoneWidth > 1) {
            mPhoneHeight = mPhoneWidth * 16 / 9
        }
    }

    fun clearHolder() {
        mHolderMap.clear()
    }

    /**
     * Toggles between the two modes through the setter, so the list and span count change
     * together. Returns the new mode.
     */
    fun switchDisplayMode(): Int {
        displayMode = if (this.displayMode == DISPLAY_MODE_MULTIPLE) DISPLAY_MODE_SINGLE else DISPLAY_MODE_MULTIPLE
        return this.displayMode
    }

    /**
     * Non-null access to the holder map. It expects a holder to be bound at this position.
     */
    fun getPlayView(position: Int): BaseLongSePlayerView {
        return mHolderMap[position].basePlayerView
    }

    fun getHolder(position: Int): MultipleDevicePlayerInnerHolder? {
        return mHolderMap[position]
    }

    fun setOnItemDoubleClickListener(onClick: (Int, LongSeDevice) -> Unit) {
        mOnItemDoubleClick = onClick
    }

    fun setOnItemClickListener(onClick: (Int, LongSeDevice) -> Unit) {
        mOnItemClick = onClick
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultipleDevicePlayerInnerHolder {
        // Keeps the last parent passed in. It is not read elsewhere in this adapter.
        mParent = parent
        return MultipleDevicePlayerInnerHolder(BaseLongSePlayerView(parent.context).apply {
            layoutParams = (ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            setBackgroundColor(Color.BLACK)
        })
    }

    override fun onBindViewHolder(holder: MultipleDevicePlayerInnerHolder, position: Int) {
        LogUtils.w("onBindViewHolder($holder, $position) ")
        val isLandscape = mActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // In landscape the stored height serves as the width, so cells span the long side.
        var width = if (isLandscape) mPhoneHeight else mPhoneWidth
        // Uses the holder's adapterPosition rather than the position argument. The map key, view
        // tag, tap handlers and player init all use this value.
        val bindPosition = holder.adapterPosition
        holder.bindPosition = bindPosition
        mHolderMap.put(bindPosition, holder)
        holder.basePlayerView.tag = bindPosition
        if (displayMode == DISPLAY_MODE_SINGLE) {
            val params: ViewGroup.LayoutParams = holder.basePlayerView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.basePlayerView.layoutParams = params
            holder.basePlayerView.setBigWindow()
        } else if (displayMode == DISPLAY_MODE_MULTIPLE) {
            val params: ViewGroup.LayoutParams = holder.basePlayerView.layoutParams
            // Two columns share the width. For a 1080-pixel portrait width, each cell is 540
            // pixels wide.
            params.width = width / 2
            holder.basePlayerView.layoutParams = params
            holder.basePlayerView.setSmallWindow()
        }
        // Each handler captures bindPosition for this bind. It reads the device from the list that
        // matches the mode at tap time, which is the same list mDeviceList uses in that mode.
        holder.basePlayerView.setDoubleTap {
            mLastClickPosition = bindPosition
            LogUtils.d("holder.basePlayerView.setDoubleTap:${bindPosition}")
            mSelectedDevice = if (displayMode == DISPLAY_MODE_SINGLE) {
                mSingleModeDeviceList[bindPosition]
            } else {
                mMultipleModeDeviceList[bindPosition]
            }
            mOnItemDoubleClick?.invoke(bindPosition, mSelectedDevice!!)
        }
        holder.basePlayerView.setSingleTap {
            mLastClickPosition = bindPosition
            LogUtils.d("holder.basePlayerView.setSingleTap:${bindPosition}")
            mSelectedDevice = if (displayMode == DISPLAY_MODE_SINGLE) {
                mSingleModeDeviceList[bindPosition]
            } else {
                mMultipleModeDeviceList[bindPosition]
            }
            mOnItemClick?.invoke(bindPosition, mSelectedDevice!!)
        }
        holder.initPlayer(bindPosition)
    }

    /**
     * Payloads are ignored, so a partial update does a full rebind, including player
     * initialisation.
     */
    override fun onBindViewHolder(
        holder: MultipleDevicePlayerInnerHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return mDeviceList.size
    }

    /**
     * Inner class, so it reads the adapter's device list, play type, mode and holder map directly.
     */
    inner class MultipleDevicePlayerInnerHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var mCurrentBindDeviceBean: LongSeDevice? = null
        private var mPlayer: BvLivePlayer? = null
        val basePlayerView: BaseLongSePlayerView = itemView as BaseLongSePlayerView
        /**
         * Each holder builds one render view through the supplied factory and reuses it for every
         * device bound to it.
         */
        val renderView: View = createRenderViewAction()
        var bindPosition = 0

        /**
         * The play button on the cell retries playback for whatever device is bound at that
         * moment.
         */
        init {
            basePlayerView.setOnPlayBtnClickListener {
                startPlay()
            }
        }

        fun bindDevice(deviceBean: LongSeDevice) {
            this.mCurrentBindDeviceBean = deviceBean
        }

        fun getPlayView(): BaseLongSePlayerView {
            return basePlayerView
        }

        /**
         * Binding order matters. The player is obtained and initialised with renderView first, the
         * UI status is then rebuilt from the player's state, and only an online device gets the
         * container and display mode.
         */
        fun initPlayer(position: Int) {
            bindPosition = position
            val device = mDeviceList[position]
            // A device without uniqueId gets no player. Its map slot is set to null so getHolder
            // returns null for that position.
            if (device.uniqueId == null) {
                basePlayerView.setStatus(LongSePlayState.NONE)
                mPlayer = null
                mCurrentBindDeviceBean = null
                mHolderMap.put(position, null)
                return
            }
            this.mCurrentBindDeviceBean = device
            LogUtils.w(" ViewHolder:init:$position device:${device.getDeviceNickName()}")
            BvPlayerManager.getPlayer(device, playType).also {
                mPlayer = it
                mPlayer?.setPlayType(playType)
                mPlayer?.init(renderView, playType)//初始化
            }
            // Clears the rendered picture before state is re-evaluated. startPlay puts it back if
            // the player is already running.
            basePlayerView.setRealRenderView(null)
            resetPlayerViewStatus()
            if (device.isOnLine() == true) {
                mPlayer?.apply {
                    setPlayViewContainer(basePlayerView)
                    setDisplayMode(this@MultipleDevicePlayerInnerAdapter.displayMode)
                }
            }
        }

        //重置播放UI状态
        private fun resetPlayerViewStatus() {
            basePlayerView.stopRecordingCountDown()
            mCurrentBindDeviceBean?.also { device ->
                if (playType == 2) {
                    if (!device.hasPlayBackPermission()) {
                        basePlayerView.setStatus(LongSePlayState.UN_CONNECT)
                        basePlayerView.setCenterText(basePlayerView.context.getString(R.string.hs_common_no_permission))
                        return
                    }
                }
                mPlayer?.also { player ->
                    if (device.isOnLine()) {
                        // A player already playing keeps its stream. The cell is reattached, and
                        // an active recording restarts its countdown from the time recorded so
                        // far.
                        if (player.isPlaying()) {
                            basePlayerView.setStatus(LongSePlayState.ON_READY)
                            if (player.mRecording) {
                                basePlayerView.startRecordingCountDown(player.getRecordedTimeInMs())
                            }
                            player.setPlayViewContainer(basePlayerView)
                        } else if (player.isBuffering()) {
                            basePlayerView.setStatus(LongSePlayState.BUFFERING)
                            player.setPlayViewContainer(basePlayerView)
                        } else {
                            // An idle player starts fresh. Live calls startPlay with no time, and
                            // playback resumes from the player's current playback time.
                            if (playType == 1) {
                                startPlay()
                            } else {
                                startPlay(player.getCurrentPlaybackTime())
                            }
                        }
                    } else {
                        LogUtils.d("${device.getDeviceNickName()} offline")
                        // Detaches the callback and container so an offline player no longer
                        // drives this cell.
                        player.setLongSeLiveCallback(null)
                        player.setPlayViewContainer(null)
                        basePlayerView.setRealRenderView(null)
                        // Status value 2 is shown as not connected. Any other offline state shows
                        // the offline screen with a help button.
                        if (
                            device.getDeviceStatus() == 2
                        ) {
                            LogUtils.d("${device.getDeviceNickName()} 未接入")
                            basePlayerView.setStatus(LongSePlayState.UN_CONNECT) //未接入
                        } else {
                            LogUtils.d("${device.getDeviceNickName()} 已离线")
                            basePlayerView.setStatus(LongSePlayState.OFFLINE) //offline
                            basePlayerView.setOnHelpBtnClickListener {
                                val languageId =
                                    HsStringCache.getInstance().queryCache("save_language", "0")
                                // The stored language id defaults to "0" and is mapped to a short
                                // language code. "zh" is rewritten to "cn" for the help page
                                // query.
                                var languageKey =
                                    MultiLanguageUtil.getLanguageSimple(languageId.toInt())
                                languageKey = if (languageKey.equals("zh")) "cn" else languageKey
                                WebActivity.startUrl(
                                    mActivity,
                                    "https://help.example/common/agreement/device-offline-help?language=$languageKey"
                                )
                            }
                        }
                    }
                }
            }
        }

        fun resumePlayback() {
            LogUtils.d("${this.javaClass.simpleName} resumePlayback")
            mPlayer?.resumePlayback()
        }

        /**
         * Does nothing without a bound device, a player, or online status.
         */
        fun startPlay(playbackTime: Long? = null) {
            mCurrentBindDeviceBean?.let { device ->
                mPlayer?.also { player ->
                    if (device.isOnLine()) {
                        // A player that is already playing or buffering is not restarted. Only its
                        // render view is shown again, so rebinds do not interrupt the stream.
                        if (player.isPlaying() || player.isBuffering()) {
                            basePlayerView.setRealRenderView(player.renderView) //显示画面
                            LogUtils.d("player.isPlaying() return")
                            return
                        }
                        player.setPlayViewContainer(basePlayerView)
                        if (playType == 2) {
                            // An explicit time wins, otherwise the player's current playback time
                            // is used. The chosen time is also stored on the device before
                            // playback starts.
                            var playStartTime: Long = playbackTime ?: player.getCurrentPlaybackTime()
                            device.setHSPlaybackPlayTime(playStartTime)
                            player.startPlayBack(playStartTime)
                        } else {
                            player.startLive()
                        }

                        LogUtils.d("${mCurrentBindDeviceBean?.getDeviceNickName()} startPlay($playbackTime: Long) mPlayer:${mPlayer?.hashCode() ?: 0}")
                    }
                }
            }
        }

        /**
         * A playing stream is stopped first, through stopPlay, so recording and talk are closed
         * before the player is released.
         */
        fun release() {
            mPlayer?.also {
                if (it.isPlaying()) {
                    stopPlay()
                }
                it.release()
            }
        }

        @SuppressLint("CheckResult")
        fun stopPlay() {
            // The device is read from the active list at the holder's bindPosition. The recording
            // callback captures it to build the media record.
            val device = mDeviceList[bindPosition]
            LogUtils.d("${device.getDeviceNickName()} ${mCurrentBindDeviceBean?.getDeviceNickName()} stopPlay")
            mPlayer?.also {
                if (it.mRecording) {
                    // Stopping the recording is asynchronous. The countdown stops on success and
                    // on error. Only a non-empty file that exists is inserted into the media
                    // table.
                    it.stopRecording(object : IRecordingCallback {
                        override fun onSuccess(currentRecordingFilePath: String) {
                            LogUtils.d("结束录制成功 -> $currentRecordingFilePath")
                            basePlayerView.stopRecordingCountDown()
                            if (!TextUtils.isEmpty(currentRecordingFilePath)) {
                                val file = File(currentRecordingFilePath)
                                if (file.exists() && file.length() > 0) {
                                    val identityId = OwnServerHttpUtils.getIdentityID()
                                    val parentDeviceId =
                                        if (device.isNvrIPC()) {
                                            DeviceCaches.getInstance()
                                                .getParentDevice(device).getDeviceId()
                                        } else {
                                            device.getDeviceId()
                                        }
                                    val deviceMedia =
                                        DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(
                                            identityId,
                                            parentDeviceId,
                                            file
                                        )
                                    DeviceMediaDBTable.insert(deviceMedia)
                                }
                            }
                        }

                        override fun onError() {
                            LogUtils.d("结束录制异常")
                            basePlayerView.stopRecordingCountDown()
                        }
                    })
                }
                // Open talk is closed before the stream so nothing is left running without a
                // stream.
                if (it.mTalking) {
                    it.stopIntercom()
                }
                if (it.isPlaying() || it.isBuffering()) {
                    it.stopLive()
                } else {
                    LogUtils.d("${mCurrentBindDeviceBean?.getDeviceNickName()} ${device.getDeviceNickName()}.${it.hashCode()}未在播放中")
                }
                // The container is detached in every case, even when the player was not playing.
                it.setPlayViewContainer(null)
            }
        }
    }
}
