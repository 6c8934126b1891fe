/*
 * Wraps one HSMediaPlayer for a single device and drives it in live mode (mPlayType 1) or card
 * playback mode (mPlayType 2). init builds the player only once, registers its error, info, state
 * and first-frame listeners, and then binds the device through setDatasource. The player's state
 * listener is the hub: it stores the bit-flag state in mCurrentPlayState, updates the attached
 * BaseLongSePlayerView and reports changes to mILongSeLiveCallback. isPlaying, isBuffering,
 * isMute, isPause and mRecording are all read from mCurrentPlayState. Call init before start or
 * stop calls, because every player call goes through mRealPlayer and does nothing while it is
 * null, as it is again after release.
 */
package com.hs.smart.iotplayers.player

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.fenlenia.lsplat.HsPlayerControl
import com.fenlenia.lsplat.btv.player.BVZoomGLSurfaceView
import com.fenlenia.lsplat.btv.player.bean.ImageInfo
import com.fenlenia.lsplat.hsplayer.HSMediaPlayer
import com.fenlenia.lsplat.hsplayer.IPlayer
import com.fenlenia.lsplat.hsplayer.TVideoFile
import com.hs.smart.base.BaseApplication
import com.hs.smart.bean.EventResult
import com.hs.smart.bean.LongSeDevice
import com.hs.smart.iotplayers.HsSnapshotInfo
import com.hs.smart.iotplayers.db.DeviceMediaDBTable
import com.hs.smart.iotplayers.enums.ActionTypeEnum
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.action.HsSnapshotAction
import com.hs.smart.iotplayers.player.interfaces.ILongSeLiveCallback
import com.hs.smart.iotplayers.player.interfaces.ILongSeLivePlayer
import com.hs.smart.iotplayers.player.interfaces.IRecordingCallback
import com.hs.smart.iotplayers.player.interfaces.ISnapShotCallback
import com.hs.smart.iotplayers.view.BaseLongSePlayerView
import com.hs.smart.log.LogUtils
import com.hs.smart.util.FileUtils
import com.hs.smart.util.HsMediaTool
import com.hs.smart.util.SPUtils
import com.xc.hdscreen.view.GLPlayView
import com.xc.hdscreen.view.GLRenderer
import com.xc.hdscreen.view.VideoAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar

/**
 * Implements ILongSeLivePlayer for the device passed in; the device can be replaced later through
 * setDatasource.
 */
class BvLivePlayer(deviceBean: LongSeDevice) : ILongSeLivePlayer {
    /**
     * Passed to setDataSource and used by setResolution to choose between switching stream and
     * restarting playback; init overwrites it with its argument, or 1 when that is null.
     */
    var mPlayType: Int = 1//视频回放->2 直播->1
    private var mDeviceBean: LongSeDevice = deviceBean
    private var mRealPlayer: HSMediaPlayer? = null
    private var mBasePlayerView: BaseLongSePlayerView? = null
    private var mOuterInfoListener: IPlayer.OnInfoListener? = null
    private var mDisplayMode: Int = 1
    /**
     * Updated by the playbackProcess callback and by startPlayBack; resumePlayback only replays
     * while it is above 0.
     */
    private var mCurrentPlaybackTime: Long = 0L
    /**
     * Set by startRecording and handed to the stopRecording callback; it is not cleared after a
     * recording ends.
     */
    private var mCurrentRecordingFilePath: String? = null
    // bit flags reported by the player state listener
    private var mCurrentPlayState: Int = 0
    /**
     * Reads come from bit 0x40 of mCurrentPlayState, which only the player's state listener sets.
     */
    override var mRecording: Boolean = false
        get() = (mCurrentPlayState and 0x40) > 0
    /**
     * stopLive reads this to close the intercom before stopping.
     */
    override var mTalking: Boolean = false
    /**
     * These three flags are true only when the matching value from liveStreamInfo equals 1.
     */
    private var mFluencySupport = false
    private var mBDSupport = false
    private var mHDSupport = false
    /**
     * While true, resumePlayback and startPlayBack return without starting the player.
     */
    private var mManualPause = false
    /**
     * Makes the ready handling (attach view, dismiss loading, preview snapshot) run once per entry
     * into the ready state; stop, buffering and pause reset it.
     */
    private var mOnReady = false
    private var mLastReadyTime = 0L
    /**
     * The ready handling only takes a preview snapshot while this is 0.
     */
    private var mLastSnapshotPreviewTime = 0L

    /**
     * 0 means no recording is running; getRecordedTimeInMs relies on this.
     */
    private var mRecordStartTime: Long = 0L
    override var mRelease = false//是否已经释放资源

    override var mILongSeLiveCallback: ILongSeLiveCallback? = null

    override var mRenderView: View? = null

    fun isHDSupport(): Boolean {
        return this.mHDSupport
    }

    fun isBDSupport() = mBDSupport

    fun isFluencySupport() = mFluencySupport

    fun setManualPause(manualPause: Boolean) {
        this.mManualPause = manualPause
    }

    fun getManualPause() = this.mManualPause

    fun setPlayType(playType: Int) {
        this.mPlayType = playType
    }

    fun getRealPlayer(): HSMediaPlayer? {
        if (mRealPlayer == null) {
            LogUtils.d("mRealPlayer == null")
        }
        return mRealPlayer
    }

    fun setInfoListener(infoListener: IPlayer.OnInfoListener) {
        mOuterInfoListener = infoListener
    }

    fun getCurrentPlaybackTime(): Long {
        return mCurrentPlaybackTime
    }

    fun getPlayViewContainer(): BaseLongSePlayerView? {
        return mBasePlayerView
    }

    fun setCurrentPlaybackTime(currentPlaybackTime: Long) {
        mCurrentPlaybackTime = currentPlaybackTime
    }

    /**
     * The player view is attached right away only while the player is playing or buffering;
     * otherwise it gets attached later by setPlayViewToContainer when the state listener sees
     * ready.
     */
    fun setPlayViewContainer(baseLongSePlayerView: BaseLongSePlayerView?) {
        if (mBasePlayerView != baseLongSePlayerView) {
            LogUtils.d("== ${mDeviceBean.getDeviceNickName()} Switch playView, ${mBasePlayerView?.hashCode() ?: 0}:clear playerView")
            // The incoming container's render view is cleared first, so it stays empty until the
            // branch below or a later ready state attaches the player view.
            baseLongSePlayerView?.setRealRenderView(null)
        }
        mBasePlayerView = baseLongSePlayerView
        if (mBasePlayerView != null && (isPlaying() || isBuffering())) {
            when {
                isPlaying() -> {
                    mBasePlayerView?.setStatus(LongSePlayState.ON_READY)
                }

                isBuffering() -> {
                    mBasePlayerView?.setStatus(LongSePlayState.BUFFERING)
                }
            }
            LogUtils.d("==Player isPlaying:${isPlaying()} || isBuffering:${isBuffering()}")
            mBasePlayerView?.setRealRenderView(if (mRealPlayer != null) mRealPlayer?.getPlayView() else null)
        }
    }

    fun addOnInfoListener(onInfoListener: IPlayer.OnInfoListener?) {
        mRealPlayer?.addOnInfoListener(onInfoListener)
    }

    fun removeOnInfoListener(onInfoListener: IPlayer.OnInfoListener?) {
        mRealPlayer?.removeOnInfoListener(onInfoListener)
    }

    override val renderView: View? get() {
        return mRealPlayer?.getPlayView()
    }

    /**
     * Example for playback mode: if this is called at 14:30 while mCurrentPlaybackTime is 0, the
     * time becomes today at 00:00:00.001; a non-zero time is kept. The player and its listeners
     * are created only on the first call or after release, but the render view, click listener and
     * data source are set on every call.
     */
    override fun init(renderView: View?, playType: Int?) {
        LogUtils.d("BVLivePlayer init : ${hashCode()}")
        mPlayType = playType ?: 1
        if (mPlayType == 2) {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0)
            currentCalendar.set(Calendar.MINUTE, 0)
            currentCalendar.set(Calendar.SECOND, 0)
            currentCalendar.set(Calendar.MILLISECOND, 1)
            if (mCurrentPlaybackTime == 0L) {
                mCurrentPlaybackTime = currentCalendar.timeInMillis
            }
        }

        // Runs on every init call, before the player is created.
        HsPlayerControl.getInstance().initNotModule(BaseApplication.getInstance())
        if (mRealPlayer == null) {
            mRealPlayer = HSMediaPlayer()
            val realPlayer = mRealPlayer!!
            realPlayer.setVideoScalingMode(1)
            realPlayer.addOnErrorListener { mp, what, extra ->
                mILongSeLiveCallback?.onError(what)
            }
            // Each info event goes to mOuterInfoListener first, and is then stored on this object
            // or on the device bean.
            realPlayer.addOnInfoListener(object : IPlayer.OnInfoListener {
                override fun liveStreamInfo(
                    fluencySupport: Int,
                    bdSupport: Int,
                    hdSupport: Int,
                    hPPDCHsupport: Int
                ) {
                    mOuterInfoListener?.liveStreamInfo(
                        fluencySupport,
                        bdSupport,
                        hdSupport,
                        hPPDCHsupport
                    )
                    mFluencySupport = fluencySupport == 1
                    mBDSupport = bdSupport == 1
                    mHDSupport = hdSupport == 1
                }

                override fun liveCurrentStreamInfo(currentStream: Int) {
                    mOuterInfoListener?.liveCurrentStreamInfo(currentStream)
                    mDeviceBean.setCurrentStream(currentStream)
                }

                override fun playbackSearchRecordFiles(tVideoFileList: MutableList<TVideoFile>?) {
                    mOuterInfoListener?.playbackSearchRecordFiles(tVideoFileList)
                    mDeviceBean.setVideoFileList(tVideoFileList)
                    LogUtils.d("${mDeviceBean.getDeviceNickName()}卡录像->${tVideoFileList?.size}")
                }

                override fun playbackProcess(currentTime: Long) {
                    mOuterInfoListener?.playbackProcess(currentTime)
                    mCurrentPlaybackTime = currentTime
                }

                override fun rate(rate: Int) {
                    mOuterInfoListener?.rate(rate)
                    mDeviceBean.setRate(rate)
                    // Posts the updated device on EventBus under the "device" key so other screens
                    // can refresh its rate.
                    EventBus.getDefault().post(
                        EventResult.getResult(
                            "device",
                            EventResult.RESULT_SUCCESS,
                            mDeviceBean
                        )
                    )
                }
            })
            // Declared as a null var first so the lambda can refer to its own listener in the log
            // line.
            var stateListener: IPlayer.OnPlayerStateChangedListener? = null
            stateListener = IPlayer.OnPlayerStateChangedListener { state ->
                LogUtils.w("${mDeviceBean.getDeviceNickName()}:播放状态：$state Listener:${stateListener?.hashCode() ?: 0}")
                // The previous state is kept so the intercom bits below fire only on a change.
                val lastState = mCurrentPlayState
                mCurrentPlayState = state
                // stop or error
                if (state.and(1) > 0
                    || state.and(8) > 0
                ) {
                    LogUtils.d("${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId} player:${realPlayer.hashCode()} playerView:${mBasePlayerView?.tag} ${mBasePlayerView?.hashCode()}:播放状态->ON_STOP")
                    mILongSeLiveCallback?.onPlayStateChange(LongSePlayState.ON_STOP)
                    mOnReady = false
                    // The list is filled by playbackSearchRecordFiles; this check runs in both
                    // live and playback mode, and an empty or null list shows a grey bold "NO
                    // VIDEO" instead of dismissing loading.
                    if (mDeviceBean.getVideoFileList().isNullOrEmpty()) {
                        mBasePlayerView?.setStatus(LongSePlayState.NONE, "NO VIDEO")
                        mBasePlayerView?.mErrorTv?.setTextColor(Color.parseColor("#999999"))
                        mBasePlayerView?.mErrorTv
                            ?.setTypeface(mBasePlayerView?.mErrorTv?.getTypeface(), Typeface.BOLD)
                    } else {
                        mBasePlayerView?.dismissLoading(LongSePlayState.ON_STOP)
                    }
                }
                // buffering
                if (state.and(2) > 0) {
                    // Buffering wins over ready because of the else-if: a state of 0x6 (bits 2 and
                    // 4) is handled only as buffering.
                    mOnReady = false
                    LogUtils.d("${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId} player:${realPlayer.hashCode()} playerView:${mBasePlayerView?.tag} ${mBasePlayerView?.hashCode()}:播放状态->STATE_BUFFERING")
                    mILongSeLiveCallback?.onPlayStateChange(LongSePlayState.BUFFERING)
                    mBasePlayerView?.setStatus(LongSePlayState.BUFFERING)
                } else if (state.and(4) > 0) {
                    // ready, 0x100 marks pause
                    if (state.and(0x100) == 0) {
                        // Example: state 0x4 runs the ready handling once, a repeated 0x4 does
                        // nothing, and 0x104 takes the pause branch.
                        if (!mOnReady) {
                            mOnReady = true
                            LogUtils.d("${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId}:播放状态:$state ->STATE_READY  isMute:${isMute()}")
                            setPlayViewToContainer()
                            mBasePlayerView?.dismissLoading(LongSePlayState.ON_READY)
                            mILongSeLiveCallback?.onPlayStateChange(LongSePlayState.ON_READY)
                            // Uses the playType argument captured from init, not mPlayType, so
                            // only live mode requested as 1 takes a preview.
                            if (playType == 1 && mLastSnapshotPreviewTime == 0L) {
                                // Waits 500 ms on the main dispatcher before the snapshot, then
                                // saves the bitmap to the device's preview file and stores that
                                // path in SPUtils under a key built from the device ID.
                                GlobalScope.launch(Dispatchers.Main) {
                                    delay(500)
                                    val file =
                                        File(FileUtils.getDevicePreviewImageFileFullPath(mDeviceBean.uniqueId))
                                    snapShotSync {
                                        HsMediaTool.saveBitmapToFile(it, file)
                                        LogUtils.d("預覽圖KV /hsiot/deviceImg/${mDeviceBean.getDeviceId()} -> ${file.absolutePath}")
                                        SPUtils.getInstance(BaseApplication.getInstance())
                                            .put("/hsiot/deviceImg/${mDeviceBean.getDeviceId()}", file.absolutePath)
                                    }
                                }
                            }
                        }
                    } else {
                        mILongSeLiveCallback?.onPlayStateChange(LongSePlayState.ON_PAUSE)
                        mBasePlayerView?.setStatus(LongSePlayState.ON_PAUSE)
                        mOnReady = false
                    }
                }
                // voice
                if (state.and(0x10) > 0) {
                    // The voice state is reported on every state change, true when bit 0x10 is set
                    // and false otherwise; isMute reads the same bit.
                    mILongSeLiveCallback?.onVoiceStatusChange(true)
                }
                if (state.and(0x10) == 0) {
                    mILongSeLiveCallback?.onVoiceStatusChange(false)
                }
                // intercom
                if (state.and(0x20) > 0) {
                    // Fires only on the change from clear to set. Example: last 0x04 and new 0x24
                    // calls onIntercomStart, and a repeated 0x24 does nothing; the close branch
                    // mirrors this.
                    if (lastState.and(0x20) == 0) {
                        mILongSeLiveCallback?.onIntercomStart()
                    }
                }
                if (state.and(0x20) == 0) {
                    if (lastState.and(0x20) > 0) {
                        mILongSeLiveCallback?.onIntercomClose()
                    }
                }
            }
            realPlayer.addOnPlayerStateChangedListener(stateListener)
            realPlayer.addOnRenderedFirstFrameListener {
                LogUtils.d("==OnRenderedFirstFrame 设置renderView ${mDeviceBean.getDeviceNickName()} mBasePlayerView ${mBasePlayerView?.hashCode()}")
            }
        }
        // The same view is returned by renderView and attached to containers.
        mRenderView = mRealPlayer?.getPlayView()
        initClickListener()
        setDatasource(mDeviceBean)
    }

    /**
     * Only takes effect when the play view is a BVZoomGLSurfaceView. The container's tap handlers
     * are looked up at tap time, so taps reach whichever container is attached when the tap
     * happens.
     */
    fun initClickListener() {
        val playView = mRealPlayer?.getPlayView()
        if (playView is BVZoomGLSurfaceView) {
            LogUtils.d("${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId}:设置点击监听")
            playView.setZoomEnable(true)
            playView.setSimpleOnGestureListener(object :
                GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    mBasePlayerView?.getDoubleTap()?.invoke()
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    mBasePlayerView?.getSingleTap()?.invoke()
                    return true
                }
            })
        }
    }

    /**
     * Runs on the main dispatcher; the container is read when the coroutine runs, not when this is
     * called.
     */
    fun setPlayViewToContainer() {
        GlobalScope.launch(Dispatchers.Main) {
            initClickListener()
            mBasePlayerView?.setRealRenderView(mRealPlayer?.getPlayView())
        }
    }

    /**
     * Stores the mode and installs the same zoom and tap forwarding as initClickListener, with
     * logging, replacing the earlier gesture listener.
     */
    fun setDisplayMode(displayMode: Int) {
        this.mDisplayMode = displayMode
        getRealPlayer()?.let { realPlayer ->
            realPlayer.getPlayView()?.let { playView ->
                if (playView is BVZoomGLSurfaceView) {
                    playView.setZoomEnable(true)
                    playView.setSimpleOnGestureListener(object :
                        GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            LogUtils.d("BVLivePlayer:onSingleTapConfirmed")
                            mBasePlayerView?.getSingleTap()?.invoke()
                            return true
                        }

                        override fun onDoubleTap(e: MotionEvent): Boolean {
                            LogUtils.d("BVLivePlayer:onDoubleTap")
                            mBasePlayerView?.getDoubleTap()?.invoke()
                            return true
                        }
                    })
                }
            }
        }
    }

    override fun pause() {
        mRealPlayer?.pause()
    }

    /**
     * Replays only when the device has playback permission, is online, is not manually paused and
     * a playback time has been set.
     */
    override fun resumePlayback() {
        if (mDeviceBean.hasPlayBackPermission()) {
            mDeviceBean.apply {
                if (!isOnLine()) {
                    LogUtils.d("此通道已离线，return")
                    // Because apply is inline, this return leaves resumePlayback itself.
                    return
                }
                if (mManualPause) {
                    LogUtils.d("此通道已被用户手动暂停，return")
                    return
                }
                if (mCurrentPlaybackTime > 0) {
                    mRealPlayer?.rePlay()
                }
            }
        } else {
            LogUtils.d("${mDeviceBean.getDeviceNickName()} 无回放权限")
        }
    }

    /**
     * The time is stored on this object and on the bean before the manual pause check, so a paused
     * channel keeps the new time and still gets its render view attached, but the player is not
     * started.
     */
    override fun startPlayBack(playbackTime: Long) {
        if (mDeviceBean.hasPlayBackPermission()) {
            mCurrentPlaybackTime = playbackTime
            mDeviceBean.setHSPlaybackPlayTime(playbackTime)
            mDeviceBean.setHSPlaybackStartTime(playbackTime)
            if (mManualPause) {
                mBasePlayerView?.setRealRenderView(mRealPlayer?.getPlayView())
                LogUtils.d("此通道已被用户手动暂停，return")
                return
            }
            mRealPlayer?.let {
                it.start(playbackTime)
            }
            LogUtils.d("HSMediaPlayer.start(${playbackTime})")
        } else {
            LogUtils.d("${mDeviceBean.getDeviceNickName()} 无回放权限")
        }
    }

    /**
     * When idle, the stream is stored on the bean and playback starts; when already playing or
     * buffering, only switchStream is called, and the bean is updated later by
     * liveCurrentStreamInfo.
     */
    override fun startLive(stream: Int) {
        mRealPlayer?.let {
            if (!isPlaying() && !isBuffering()) {
                LogUtils.d("${mDeviceBean.getDeviceNickName()}:BvLivePlayer startLive()")
                mDeviceBean.setCurrentStream(stream)
                it.start()
            } else {
                it.switchStream(stream)
            }
        }
    }

    override fun startLive() {
        mRealPlayer?.let {
            if (!isPlaying() && !isBuffering()) {
                LogUtils.d("${mDeviceBean.getDeviceNickName()}:BvLivePlayer startLive()")
                it.start()
            } else if (mDeviceBean.getPendingStream() != -1) {
                LogUtils.d("切换码流:${mDeviceBean.getPendingStream()}")
                it.switchStream(mDeviceBean.getPendingStream())
                mDeviceBean.setPendingStream(-1)
            }
        }
    }

    /**
     * Does nothing unless the player is playing or buffering. The intercom is closed and the sound
     * muted first; while recording, the player is stopped only inside the stopRecording callback,
     * after the recording has been saved to the database.
     */
    override fun stopLive() {
        if (isPlaying() || isBuffering()) {
            LogUtils.d("BvLivePlayer ${mDeviceBean.getDeviceNickName()}:${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId}.stopLive()")
            if (mTalking) {
                stopIntercom()
            }
            if (!isMute()) {
                mute(true)
            }
            if (mRecording) {
                stopRecording(object : IRecordingCallback {
                    override fun onSuccess(recordingFilePath: String) {
                        val deviceId = mDeviceBean.getDeviceId()
                        // Records the file under the current identity ID and this device's ID.
                        DeviceMediaDBTable.insert(
                            DeviceMediaDBTable.DeviceMedia.livePlayRecordVideoFile(
                                BaseApplication.getInstance().getIdentityID(),
                                deviceId, File(recordingFilePath)
                            )
                        )
                        LogUtils.d("保存录像：$recordingFilePath")
                        mRealPlayer?.stop()
                    }

                    override fun onError() {
                        mRealPlayer?.stop()
                    }

                })
            } else {
                mRealPlayer?.stop()
            }
        }
    }

    /**
     * The mute state that isMute reports changes only after the player sends a new state with bit
     * 0x10 updated.
     */
    override fun mute(mute: Boolean) {
        LogUtils.d("${mDeviceBean.getDeviceNickName()}? audioQueue debug")
        if (mute) {
            mRealPlayer?.switchSoundOff()
            LogUtils.d("${mDeviceBean.getDeviceNickName()}?.switchSoundOff()")
        } else {
            mRealPlayer?.switchSoundOn()
            LogUtils.d("${mDeviceBean.getDeviceNickName()}?.switchSoundOn()")
        }
    }

    /**
     * Example: state 0x14 gives false (sound on) and 0x04 gives true.
     */
    override fun isMute(): Boolean {
        return ((mCurrentPlayState and 0x10) <= 0).apply {
            LogUtils.d("isMute:$this mCurrentPlayState:$mCurrentPlayState")
        }
    }

    /**
     * Example: a start at 10_000 ms and a current time of 25_500 ms give 15_500; when not
     * recording, it returns 0.
     */
    fun getRecordedTimeInMs(): Long {
        return if (mRecordStartTime == 0L) mRecordStartTime else System.currentTimeMillis() - mRecordStartTime
    }

    /**
     * Nothing happens, and no callback runs, when the player is null. onSuccess is called right
     * after recording starts, with the path passed in; if startRecord throws, onError is called.
     */
    override fun startRecording(recordingFilePath: String, callback: IRecordingCallback) {
        LogUtils.d("mPlayer(${getRealPlayer()}).startRecordingContent($recordingFilePath)")
        mRealPlayer?.let {
            try {
                mRecordStartTime = System.currentTimeMillis()
                it.startRecord(File(recordingFilePath))
                mCurrentRecordingFilePath = recordingFilePath
                mRecording = true
                mBasePlayerView?.startRecordingCountDown()
                mCurrentRecordingFilePath?.let { path -> callback.onSuccess(path) }
            } catch (e: Exception) {
                callback.onError()
                mRecording = false
            }
        }
    }

    /**
     * Playback is stopped first only when a different device is bound while playing or buffering.
     * The new bean goes to the player together with mPlayType before it replaces mDeviceBean, so
     * stopLive above still sees the old device.
     */
    override fun setDatasource(deviceBean: LongSeDevice) {
        if (mDeviceBean != deviceBean && (isPlaying() || isBuffering())) {
            LogUtils.d("BvLivePlayer.setDatasource(${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId}):playType:${mPlayType}:切换设备源")
            stopLive()
        } else {
            LogUtils.d("BvLivePlayer.setDatasource(${mDeviceBean.getDeviceNickName()}:${mDeviceBean.uniqueId}):playType:${mPlayType}")
        }
        mRealPlayer?.setDataSource(deviceBean, mPlayType)
        this.mDeviceBean = deviceBean
    }

    override val datasource: LongSeDevice get() {
        return mDeviceBean
    }

    /**
     * Acts only while the player reports bit 0x40; otherwise neither callback is called.
     */
    override fun stopRecording(callback: IRecordingCallback) {
        if ((mCurrentPlayState and 0x40) > 0) {
            try {
                mBasePlayerView?.stopRecordingCountDown()
                mRecordStartTime = 0L
                mRealPlayer?.stopRecord()
                mRecording = false
                LogUtils.d("  mRealPlayer(${mRealPlayer?.toString()}).stopRecord() ")
                mCurrentRecordingFilePath?.let {
                    callback.onSuccess(it)
                }
            } catch (e: Exception) {
                callback.onError()
            }
        }
    }

    /**
     * Reads the GLRenderer's private takeCutVideo field by reflection and proceeds only when it is
     * an HsSnapshotAction. It requests the full view area from (0, 0), and the callback receives
     * the bitmap from that action. When no player, no GLPlayView or another action type is
     * present, the callback is never called.
     */
    override fun snapShotSync(callback: (Bitmap) -> Unit) {
        val realPlayer = mRealPlayer
        if (realPlayer != null) {
            realPlayer.getPlayView()?.let {
                val takeCutVideo = if (it is GLPlayView) {
                    val glRender = it.getPlayGLRenderer()
                    // 通过反射获取具体实现
                    val field = GLRenderer::class.java.getDeclaredField("takeCutVideo")
                    field.setAccessible(true)
                    field.get(glRender)
                } else null
                // 转换为具体的实现类
                if (takeCutVideo is HsSnapshotAction) {
                    val imageInfo = ImageInfo()
                    imageInfo.setWidth(it.width)
                    imageInfo.setHeight(it.height)
                    imageInfo.setX(0)
                    imageInfo.setY(0)
                    imageInfo.setCurrUser("")
                    imageInfo.setTag(1)
                    takeCutVideo.takePhoto(HsSnapshotInfo(imageInfo, callback))
                }
            }
        }
    }

    /**
     * A null file returns without any callback. onSuccess is called right after takePhoto is
     * requested, with a null bitmap and the target file, without waiting for the file to be
     * written.
     */
    override fun snapShot(saveFile: File?, snapShotCallback: ISnapShotCallback) {
        if (saveFile == null) {
            return
        }
        val realPlayer = mRealPlayer
        if (realPlayer != null) {
            realPlayer.getPlayView()?.let {
                LogUtils.d("BvLivePlayer.snapShot(${saveFile.absolutePath}")
                val imageInfo = ImageInfo()
                imageInfo.setWidth(it.width)
                imageInfo.setHeight(it.height)
                imageInfo.setX(0)
                imageInfo.setY(0)
                imageInfo.setCurrUser("")
                imageInfo.setTag(1)
                imageInfo.setFileName(saveFile.name)
                imageInfo.setPath(saveFile.absolutePath)
                (it as VideoAction).takePhoto(imageInfo)
                snapShotCallback.onSuccess(null, saveFile)
            }
        }
    }

    fun seekTo(position: Long) {
        mRealPlayer?.seek(position)
    }

    /**
     * Bit 0x100 marks pause alongside the ready bit 0x4.
     */
    fun isPause() = mCurrentPlayState.and(0x100) > 0

    /**
     * Example: 0x4 gives true, and 0x104 (paused) or 0x2 (buffering) gives false.
     */
    override fun isPlaying(): Boolean {
        return (mCurrentPlayState and 4) > 0
                && (mCurrentPlayState and 0x100) == 0
    }

    override fun isBuffering() = (mCurrentPlayState and 2) > 0

    /**
     * The sample rate comes from the device capability, or 8000 when that is missing; the
     * audioSampleRate argument is not read.
     */
    override fun startIntercom(audioSampleRate: Int?) {
        mTalking = true
        val audioSamplingRate = mDeviceBean.capability?.audioSamplingRate ?: 8000
        mRealPlayer?.openTalk(1, audioSamplingRate)
    }

    override fun stopIntercom() {
        mTalking = false
        mRealPlayer?.stopTalk()
    }

    /**
     * After this, calls through mRealPlayer do nothing until init creates a new player.
     */
    override fun release() {
        mRenderView = null
        LogUtils.d("${hashCode()} ${mDeviceBean.getDeviceNickName()} release() ")
        mRealPlayer?.release()
        mRealPlayer = null
    }

    /**
     * 设置播放状态监听
     */
    override fun setLongSeLiveCallback(longSeLiveCallback: ILongSeLiveCallback?) {
        this.mILongSeLiveCallback = longSeLiveCallback
    }

    override fun setRenderView(renderView: View?) {
    }

    /**
     * A ratio that is not a number does nothing and never calls the callback. Live mode switches
     * the stream; playback restarts from the bean's playback start time at mCurrentPlaybackTime.
     * The callback reports true right after the request is made.
     */
    override fun setResolution(
        iotId: String,
        desResolutionRatio: String,
        operationCallback: (isSuccess: Boolean, desResolutionRatio: String) -> Unit
    ) {
        desResolutionRatio.toIntOrNull()?.let {
            LogUtils.d("切换码流：$desResolutionRatio")
            mDeviceBean.setCurrentStream(it)
            if (mPlayType == 1) {
                mRealPlayer?.switchStream(it)
            } else {
                mRealPlayer?.start(mDeviceBean.hsPlaybackStartTime(), mCurrentPlaybackTime)
            }
            operationCallback.invoke(true, desResolutionRatio)
        }
    }

    /**
     * Returns an empty string.
     */
    override val byteRate: String get() {
        return ""
    }

    override fun ptzActionControl(action: ActionTypeEnum) {
    }
}
