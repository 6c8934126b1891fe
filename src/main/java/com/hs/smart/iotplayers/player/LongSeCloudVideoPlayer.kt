/*
 * Wraps one of three playback engines behind a single API: Android MediaPlayer, IjkMediaPlayer or
 * Media3 ExoPlayer. Each engine draws into a caller-supplied TextureView and reports state, video
 * size and errors through an ILongSeCloudPlayerListener. init builds the engine chosen by
 * mPlayerType, and play then loads a URL into whichever engine that type selects, so init has to
 * come before play. The class is also the TextureView's surface listener: it wraps the texture in
 * a Surface when it becomes available, hands it to whichever engines exist and fires any deferred
 * init callback. When mAutoFit is on, an ExoPlayer or MediaPlayer error releases that engine,
 * flags it and builds another, unflagged engine that replays the stored URL.
 */
package com.hs.smart.iotplayers.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer

import com.hs.smart.base.BaseApplication
import com.hs.smart.iotplayers.R
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.iotplayers.player.interfaces.ILongSeCloudPlayerListener
import com.hs.smart.log.LogUtils
import com.hs.smart.view.CustomZoomableTextureView

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class LongSeCloudVideoPlayer : TextureView.SurfaceTextureListener {
    /**
     * play, getCurrentPosition and getDuration read this to pick the engine. The error fallback
     * rewrites it after building a replacement, so later calls reach the new engine.
     */
    private var mPlayerType = 2//0:MediaPlayer 1:IjkPlayer 2:ExoPlayer
    /**
     * In the shown code this only appears in play's log line. init sets it from videoType, falling
     * back to 3 when that is null.
     */
    private var mVideoType = 4
    /**
     * When false, ExoPlayer and MediaPlayer errors go straight to the listener's onError instead
     * of switching engines.
     */
    private var mAutoFit = true//是否自动，播放出现问题自动切换播放器

    //各播放器是否发生过异常
    private var mExoPlayerException = false
    /**
     * These flags are only ever set to true, so the auto-fit fallback skips every engine that has
     * already failed for the rest of this instance's life.
     */
    private var mMediaPlayerException = false
    private var mIJKPlayerException = false

    private var mMediaPlayer: MediaPlayer? = null//播放专用类
    private var mIJKPlayer: IjkMediaPlayer? = null
    /**
     * pause, resume, seekTo, mute, stop and release forward to each of these engines that is
     * non-null. isPlaying and isMute instead answer from the first non-null one.
     */
    private var mExoPlayer: ExoPlayer? = null
    /**
     * Parked here when MediaPlayer or IjkPlayer is created before the texture is available, then
     * invoked with true from onSurfaceTextureAvailable. It is not cleared afterwards, so a later
     * re-creation of the texture invokes it again.
     */
    private var mInitCallback: ((Boolean) -> Unit)? = null

    private var mPlayerListener: ILongSeCloudPlayerListener? = null

    /**
     * Holds the last URL passed to play, even an empty one. The fallback replays it on the new
     * engine; if it is null, the failed engine is still released but no replacement is built.
     */
    private var mVideoUrl: String? = null
    private var mRecording = false
    private var mRecordingFilePath: String? = null

    /**
     * Set by pause and cleared by resume, by play for ExoPlayer and by ExoPlayer's STATE_ENDED.
     * ExoPlayer's READY handler reads it to decide whether to start playback by itself.
     */
    private var mPause = false
    /**
     * Built either in setTextTureView or in onSurfaceTextureAvailable, and released when the
     * texture is destroyed. createMediaPlayer gives MediaPlayer its own separate Surface, which is
     * not stored here.
     */
    private var mSurface: Surface? = null
    /**
     * mute sets this together with mMute. isMute reads it for IjkPlayer only, so before the first
     * mute call IjkPlayer reports muted (0f) while the other engines report unmuted.
     */
    private var mVolume = 0f
    private var mMute = false

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    fun setAutoFit(autoFit: Boolean) {
        this.mAutoFit = autoFit
    }

    /**
     * Returning true follows the TextureView contract and lets the view release the SurfaceTexture
     * itself once the Surface wrapper is gone.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mSurface?.release()
        mSurface = null
        mRenderView?.refreshDrawableState()
        return true
    }

    /**
     * A Surface is built only when none exists. It goes to each existing engine (ExoPlayer through
     * setVideoSurface) before the parked init callback fires. If mSurface is already set, nothing
     * happens, not even the callback.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        if (mSurface == null) {
            mSurface = Surface(surfaceTexture)
            mMediaPlayer?.setSurface(mSurface)
            mIJKPlayer?.setSurface(mSurface)
            mExoPlayer?.setVideoSurface(mSurface)
            mInitCallback?.invoke(true)
            LogUtils.d(javaClass.simpleName + ":onSurfaceTextureAvailable. surfaceTexture:$surfaceTexture")
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Engines are checked in the fixed order MediaPlayer, IjkPlayer, ExoPlayer, and the answer
     * comes from the first non-null one.
     */
    fun isPlaying(): Boolean {
        if (mMediaPlayer != null) {
            return mMediaPlayer?.isPlaying ?: false
        } else if (mIJKPlayer != null) {
            return mIJKPlayer?.isPlaying ?: false
        } else if (mExoPlayer != null) {
            return mExoPlayer?.isPlaying ?: false
        }
        return false
    }

    /**
     * The view the engines draw into. snapShot reads it, and the fallback reuses it. MediaPlayer's
     * fallback may swap it for a newly created CustomZoomableTextureView.
     */
    private var mRenderView: TextureView? = null

    /**
     * Releases any previous Surface first. If the texture is already available, it wraps the
     * texture and passes it to MediaPlayer and IjkPlayer; otherwise, because this object becomes
     * the listener, onSurfaceTextureAvailable supplies the Surface later.
     */
    @SuppressLint("Recycle")
    private fun setTextTureView(renderView: TextureView) {
        if (mSurface != null) {
            mSurface!!.release()
            mSurface = null
        }
        if (renderView.isAvailable) {
            mSurface = Surface(renderView.surfaceTexture)
            mMediaPlayer?.setSurface(mSurface)
            mIJKPlayer?.setSurface(mSurface)
        }
        renderView.surfaceTextureListener = this
        mRenderView = renderView
    }

    /**
     * A null playerType falls back to 2 (ExoPlayer). A type other than 0, 1 or 2 builds no engine
     * and never calls initCallback, although the listener is still stored.
     */
    fun init(
        context: Context,
        textureView: TextureView,
        videoType: Int?,
        playerType: Int?,
        playerListener: ILongSeCloudPlayerListener,
        initCallback: ((Boolean) -> Unit)?
    ) {
        mPlayerType = playerType ?: 2
        mVideoType = videoType ?: 3
        mPlayerListener = playerListener
        when (mPlayerType) {
            0 -> {
                LogUtils.d("初始化播放器 -> MediaPlayer")
                mRenderView = textureView
                createMediaPlayer(playerListener, textureView, initCallback)
            }

            1 -> {
                LogUtils.d("初始化播放器 -> IjkPlayer")
                mRenderView = textureView
                createIjkPlayer(context, playerListener, textureView, initCallback)
            }

            2 -> {
                LogUtils.d("初始化播放器 -> ExoPlayer")
                mRenderView = textureView
                createExoPlayer(playerListener, textureView, initCallback)
            }
        }
    }


    /**
     * ExoPlayer binds straight to the TextureView through setVideoTextureView, so it does not
     * depend on mSurface, and initCallback fires at once without waiting for the texture.
     */
    private fun createExoPlayer(
        playerListener: ILongSeCloudPlayerListener,
        renderView: TextureView,
        initCallback: ((Boolean) -> Unit)?
    ) {
        // Any previous ExoPlayer is released before a new one is built.
        mExoPlayer?.release()
        // Decoder fallback lets ExoPlayer try another decoder when the first one fails to
        // initialize.
        val renderersFactory = DefaultRenderersFactory(renderView.context)
            .setEnableDecoderFallback(true)
        mExoPlayer = ExoPlayer.Builder(renderView.context)
            .setRenderersFactory(renderersFactory)
            .build().also { exoPlayer ->
                exoPlayer.setVideoTextureView(renderView)

                exoPlayer.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            //播放结束
                            Player.STATE_ENDED -> {
                                // mPause is cleared on end, so a later READY after replay starts
                                // playback again.
                                playerListener.onPlayerStateChange(LongSePlayState.ON_STOP)
                                mPause = false
                            }
                            //播放器就绪可持续播放
                            Player.STATE_READY -> {
                                playerListener.onPlayerStateChange(LongSePlayState.ON_READY)
                                // Playback is started on every transition to READY unless
                                // mPause is set. This includes after a seek or a rebuffer.
                                if (!mPause) {
                                    exoPlayer.play()
                                }
                            }
                            //播放器正在缓冲
                            Player.STATE_BUFFERING -> {
                                playerListener.onPlayerStateChange(LongSePlayState.BUFFERING)
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        LogUtils.d("onPlayerError-> errorCode:${error.errorCode} message:${error.message} errorCodeName:${error.errorCodeName}")
                        super.onPlayerError(error)
                        // The failed ExoPlayer is detached and released and its field nulled
                        // before anything else, so no later call reaches it. MediaPlayer is
                        // preferred, then IjkPlayer. mPlayerType is set before play so the URL
                        // goes to the new engine. Example: a first ExoPlayer error with no other
                        // flag set builds MediaPlayer, sets the type to 0 and plays the same URL.
                        if (mAutoFit) {
                            mExoPlayer?.clearVideoTextureView(mRenderView)
                            mExoPlayer?.release()
                            mExoPlayerException = true
                            mExoPlayer = null
                            mVideoUrl?.let { url ->
                                if (!mMediaPlayerException) {
                                    LogUtils.e("播放出错，切换Android MediaPlayer")
                                    // A null init callback means nothing is told when the new
                                    // engine is ready. State and size events still reach the same
                                    // listener.
                                    createMediaPlayer(mPlayerListener!!, mRenderView!!, null)
                                    mPlayerType = 0
                                    play(url)
                                    return@let
                                }
                                if (!mIJKPlayerException) {
                                    LogUtils.e("播放出错，切换IjkPlayer")
                                    createIjkPlayer(mRenderView?.context, mPlayerListener!!, mRenderView!!, null)
                                    mPlayerType = 1
                                    play(url)
                                }
                            }
                        } else {
                            // onError is reached only when auto-fit is off.
                            playerListener.onError(error)
                        }
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        super.onVideoSizeChanged(videoSize)
                        playerListener.onWidthHeight(videoSize.width, videoSize.height)
                    }
                })
            }
        initCallback?.invoke(true)
    }

    /**
     * Listeners are attached first. If the texture is available, MediaPlayer gets a fresh Surface
     * and initCallback fires at once; otherwise the callback is parked and
     * onSurfaceTextureAvailable provides the Surface later.
     */
    fun createMediaPlayer(
        playerListener: ILongSeCloudPlayerListener,
        textureView: TextureView,
        initCallback: ((Boolean) -> Unit)?
    ) {
        mMediaPlayer = MediaPlayer().apply {
            setOnErrorListener { _, what, extra ->
                LogUtils.d("MediaPlayer OnError -> what:$what extra:$extra")
                // After releasing and flagging MediaPlayer, this path rebuilds the TextureView
                // before choosing a new engine, but only when there is a URL to replay.
                if (mAutoFit) {
                    mMediaPlayer?.setSurface(null)
                    mMediaPlayer?.release()
                    mMediaPlayer = null
                    mMediaPlayerException = true
                    mVideoUrl?.let { url ->
                        mRenderView?.let { tv ->
                            (tv.parent as? ViewGroup)?.let { parent ->
                                parent.removeView(mRenderView)
                                mRenderView = null
                                //重新创建TextureView并添加到原父布局中
                                mRenderView = CustomZoomableTextureView(parent.context)
                                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the new view fills
                                // the parent in both directions.
                                parent.addView(mRenderView!!, ViewGroup.LayoutParams(-1, -1))
                            }
                        }
                        // The fallback order here is ExoPlayer first, then IjkPlayer.
                        if (!mExoPlayerException) {
                            LogUtils.e("播放出错，切换ExoPlayer")
                            createExoPlayer(mPlayerListener!!, mRenderView!!, null)
                            mPlayerType = 2
                            play(url)
                            return@let
                        }
                        if (!mIJKPlayerException) {
                            LogUtils.e("播放出错，切换IjkPlayer")
                            createIjkPlayer(mRenderView?.context, mPlayerListener!!, mRenderView!!, null)
                            mPlayerType = 1
                            play(url)
                        }
                    }
                } else {
                    // The message is the localized text followed by ":what,extra"; for example,
                    // what 1 and extra 2 give "<text>:1,2".
                    playerListener.onError(
                        RuntimeException(
                            "${BaseApplication.getInstance().getString(R.string.hs_network_data_exception)}:${what},${extra}"
                        )
                    )
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return@setOnErrorListener true
            }

            setOnInfoListener { _, what, extra ->
                LogUtils.d("MediaPlayer OnInfoListener what:$what extra:$extra")
                // Rendering start and buffering end both map to ON_READY, and buffering start maps
                // to BUFFERING; other codes are only logged.
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START,
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        playerListener.onPlayerStateChange(LongSePlayState.ON_READY)
                        return@setOnInfoListener true
                    }

                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        playerListener.onPlayerStateChange(LongSePlayState.BUFFERING)
                        return@setOnInfoListener true
                    }
                    else -> {}
                }
                return@setOnInfoListener false
            }

            //播放完成回调
            setOnCompletionListener {
                LogUtils.d("MediaPlayer onComplete")
                // Unlike the ExoPlayer path, this does not reset mPause.
                playerListener.onPlayerStateChange(LongSePlayState.ON_STOP)
            }

            //当前缓冲的百分比
            setOnBufferingUpdateListener { _, percent ->
                LogUtils.d("MediaPlayer BufferingUpdate $percent")
            }

            //媒体资源已经准备足够
            setOnPreparedListener { mp: MediaPlayer ->
                LogUtils.d("MediaPlayer OnPrepared")
                // Playback starts as soon as preparation finishes, whatever mPause holds, and the
                // video size is reported after that.
                this.start()
                playerListener.onWidthHeight(mp.videoWidth, mp.videoHeight)
            }
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
            )
            if (textureView.isAvailable) {
                setSurface(Surface(textureView.surfaceTexture))
                LogUtils.d("初始化播放器MediaPlayer成功")
                initCallback?.invoke(true)
            } else {
                mInitCallback = initCallback
            }
        }
        // This object becomes the view's listener even when the texture was already available, so
        // later texture events reach it.
        textureView.surfaceTextureListener = this
    }


    private fun createIjkPlayer(
        context: Context?,
        playerListener: ILongSeCloudPlayerListener,
        renderView: TextureView,
        initCallback: ((Boolean) -> Unit)?
    ) {
        // The old instance is released and its listeners removed before a replacement is built.
        mIJKPlayer?.let {
            it.release()
            it.resetListeners()
            it.reset()
        }

        mIJKPlayer = null
        mIJKPlayer = IjkMediaPlayer().apply {
            // Codes map the same way as for MediaPlayer, but this listener always returns false.
            setOnInfoListener { _, what, extra ->
                LogUtils.d("IjkPlayer IjkPlayerr -> what:${what} extra:${extra}")
                when (what) {
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START,
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        playerListener.onPlayerStateChange(LongSePlayState.ON_READY)
                        return@setOnInfoListener false
                    }

                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        playerListener.onPlayerStateChange(LongSePlayState.BUFFERING)
                        return@setOnInfoListener false
                    }
                    else -> {}
                }
                return@setOnInfoListener false
            }

            setOnBufferingUpdateListener { _, _ ->
                //网络缓冲
            }

            // IjkPlayer errors always go to onError, with an empty RuntimeException. This engine
            // takes no part in the auto-fit fallback.
            setOnErrorListener { _, what, extra ->
                LogUtils.d("IjkPlayer OnError -> what:$what extra:$extra")
                playerListener.onError(RuntimeException())
                return@setOnErrorListener false
            }

            // Because "start-on-prepared" is set to 0 below, this start() call is what begins
            // playback.
            setOnPreparedListener {
                start()
                val width = videoWidth
                val height = videoHeight
                playerListener.onWidthHeight(width, height)
            }

            setOnCompletionListener {
                //播放完成
                playerListener.onPlayerStateChange(LongSePlayState.ON_STOP)
            }

            setSpeed(1.0f)

            //硬解 0 关闭  1 打开
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1)
            //硬解自动旋转
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1)
            //硬解处理分辨率变化
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1)
            //OpenSLES
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0)
            //像素格式
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
            // Disables IjkPlayer's own start after preparing, which leaves starting to the
            // prepared listener.
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0)
            //跳过环路滤波(搜索、解码帧) 0 全部开启 48 全部关闭
            setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48)
            // 5L * 1024 * 1024 gives a 5,242,880-byte buffer limit.
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 5L * 1024 * 1024)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch_enable", 1)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1)

        }

        // Attaches the Surface to the new instance and registers this object as the view's
        // listener.
        setTextTureView(renderView)

        // If the texture is not yet available, the callback waits for onSurfaceTextureAvailable.
        if (renderView.isAvailable) {
            initCallback?.invoke(true)
        } else {
            mInitCallback = initCallback
        }
    }


    fun isPause(): Boolean {
        return mPause
    }

    fun pause() {
        LogUtils.d("${javaClass.simpleName}:pause")
        mIJKPlayer?.pause()
        mMediaPlayer?.pause()
        mExoPlayer?.pause()
        // The flag is set after the engines pause, and it also stops ExoPlayer's READY handler
        // from restarting playback.
        mPause = true
    }


    fun resume() {
        // Clearing the flag first lets ExoPlayer's later READY events resume playback by
        // themselves.
        mPause = false
        LogUtils.d("${javaClass.simpleName}:resume")
        mIJKPlayer?.start()
        mMediaPlayer?.start()
        mExoPlayer?.play()
    }

    /**
     * The position is in milliseconds. MediaPlayer takes an Int, so toInt keeps only the low 32
     * bits of positions above Int.MAX_VALUE.
     */
    fun seekTo(position: Long) {
        LogUtils.d("seekTo:$position")
        mIJKPlayer?.seekTo(position)
        mMediaPlayer?.seekTo(position.toInt())
        mExoPlayer?.seekTo(position)
    }

    /**
     * With an ExoPlayer, the speed goes through PlaybackParameters and the method returns at once,
     * playing or not. Other engines change speed only while isPlaying is true, and MediaPlayer's
     * params are rewritten only when the speed differs.
     */
    fun setSpeed(speed: Float) {
        mExoPlayer?.let {
            val parameters = PlaybackParameters(speed)
            mExoPlayer?.playbackParameters = parameters
            return
        }

        if (!isPlaying()) {
            LogUtils.d("setSpeed , but player " + this.hashCode() + ": not playing");
            return
        }
        LogUtils.d(this.hashCode().toString() + ":setSpeed(" + speed + ": Float)")
        mMediaPlayer?.let {
            val params = it.playbackParams
            if (params.speed != speed) {
                it.playbackParams = params.setSpeed(speed)
            }
        }
        mIJKPlayer?.setSpeed(speed)
        mExoPlayer?.setPlaybackSpeed(speed)
    }

    /**
     * IjkPlayer's state is read from mVolume, while MediaPlayer and ExoPlayer use mMute; with no
     * engine this gives false.
     */
    fun isMute(): Boolean {
        when {
            mIJKPlayer != null -> {
                return mVolume == 0f
            }
            mMediaPlayer != null -> {
                return mMute
            }

            mExoPlayer != null -> {
                return mMute
            }
            else -> {
                return false
            }
        }

    }

    /**
     * true:静音
     */
    fun mute(mute: Boolean) {
        // Unmuting always restores full volume: mute(true) sets 0f on both channels, and
        // mute(false) sets 1f.
        mVolume = if (mute) 0f else 1F
        LogUtils.d("云回放volum: $mVolume")
        mIJKPlayer?.setVolume(mVolume, mVolume)
        mMediaPlayer?.setVolume(mVolume, mVolume)
        mExoPlayer?.setVolume(mVolume)
        mMute = mute
    }

    /**
     * Copies the view's current frame into a new Bitmap and returns null when there is no view.
     */
    fun snapShot(): Bitmap? {
        val tv = mRenderView
        if (tv != null)
            return tv!!.bitmap
        return null
    }

    fun play(url: String) {
        // The URL is stored before the empty check, so an empty URL still replaces the one the
        // fallback would replay.
        mVideoUrl = url
        LogUtils.d("开始播放 类型 -> $mVideoType url -> $url")
        if (TextUtils.isEmpty(url)) {
            return
        }

        when (mPlayerType) {
            0 -> {
                mMediaPlayer?.let {
                    // reset returns MediaPlayer to its Idle state, the only state where
                    // setDataSource is valid.
                    it.reset()
                    it.setDataSource(BaseApplication.getInstance(), Uri.parse(url))
                    it.prepareAsync()
                }
            }

            1 -> {
                mIJKPlayer?.let {
                    it.dataSource = mVideoUrl
                    it.prepareAsync()
                }
            }

            2 -> {
                mExoPlayer?.let {
                    // stop clears any earlier playback before the new item is set.
                    it.stop()
                    // Clearing mPause matters because this path never calls play itself: playback
                    // begins when the READY handler sees the flag cleared.
                    mPause = false
                    val mediaItem = MediaItem.Builder()
                        .setUri(Uri.parse(mVideoUrl))
                        .build()
                    it.setMediaItem(mediaItem)
                    it.prepare()
                }
            }
        }
    }

    /**
     * Milliseconds from the engine chosen by mPlayerType. MediaPlayer's Int is widened to Long,
     * and a missing engine or an unknown type gives 0.
     */
    fun getCurrentPosition(): Long {
        when (mPlayerType) {
            0 -> {
                return mMediaPlayer?.let { it.currentPosition.toLong() } ?: run { 0 }
            }
            1 -> {
                return mIJKPlayer?.let { it.currentPosition } ?: run { 0 }
            }
            2 -> {
                return mExoPlayer?.let { it.currentPosition } ?: run { 0 }

            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Releases each existing engine; the Surface, the view and the listener are left as they are.
     */
    fun release() {
        mMediaPlayer?.release()
        mIJKPlayer?.release()
        mExoPlayer?.release()
    }

    /**
     * Only engines that are currently playing are stopped, so a paused engine is left alone. With
     * triggerTimer true, ExoPlayer keeps running while the other engines still stop.
     */
    fun stop(triggerTimer: Boolean = false) {
        mMediaPlayer?.let {
            if (it.isPlaying) {
                LogUtils.d("----mMediaPlayer stop play----")
                it.stop()
            }
        }

        mIJKPlayer?.let {
            if (it.isPlaying) {
                LogUtils.d("----mHlsPlayer stop play----")
                it.stop()
            }
        }

        mExoPlayer?.let {
            if (it.isPlaying) {
                LogUtils.d("----mExoPlayer stop play----")
                if (!triggerTimer) {
                    it.stop()
                }
            }
        }
    }

    fun getDuration(): Long {
        // Duration is chosen by mPlayerType: 1 reads IjkPlayer, 0
        // MediaPlayer, 2 ExoPlayer, and anything else gives 0.
        when (mPlayerType) {
            1 -> {
                return mIJKPlayer?.let { it.duration } ?: run { 0 }
            }
            0 -> {
                return mMediaPlayer?.let { it.duration.toLong() } ?: run { 0 }
            }
            2 -> {
                // ExoPlayer's value passes through unchanged, including its unset marker when the
                // duration is not yet known.
                return mExoPlayer?.let { it.duration } ?: run { 0 }
            }
            else -> {
                return 0
            }
        }
    }

    fun stopRecord(callback: (String) -> Unit) {
        // Only the stored recording path is cleared here.
        mRecordingFilePath = null
    }


    fun startRecord(filePath: String): Boolean {
        return true
    }

    fun isRecording(): Boolean {
        return mRecording
    }
}
