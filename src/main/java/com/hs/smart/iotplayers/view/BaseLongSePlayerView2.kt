/*
 * Builds a player tile: a ConstraintLayout that hosts an external render view in a frame container
 * and lays play, wake-up/help, status, error, buffering, bit-rate and recording widgets over it.
 * setStatus is the hub. Each LongSePlayState picks which overlays are visible, starts or stops the
 * spinning buffering image and mostly stops the recording timer. showLoading runs a coroutine that
 * raises a random-stepped percentage toward a requested target. dismissLoading then applies a
 * given state and resets the counters. Taps and clicks reach the caller through nullable callbacks
 * that are read at event time, so they can be set in any order; the remaining methods size the
 * root or render container from screen width and an aspect ratio.
 */
package com.hs.smart.iotplayers.view

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hs.smart.iotplayers.R
import com.hs.smart.iotplayers.enums.LongSePlayState
import com.hs.smart.log.LogUtils
import com.hs.smart.util.ScreenUtil

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Des : 处理控件播放类
 */
class BaseLongSePlayerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
    /**
     * Holds the external render view as its only child; realRenderView reads index 0 and
     * setRealRenderView replaces it.
     */
    private val mRenderViewContainer: FrameLayout
    private val mPlayBtn: ImageButton
    private val mDeviceStatusTv: TextView
    private val mWakeUpBtn: Button
    private val mVideoBufferingBar: ImageView
    /**
     * Shows mCurrentProgress as a percentage while buffering.
     */
    internal val mLoadingProgressTv: TextView
    private val mRecordTimeTv: Chronometer
    private val mRecordTagIv: ImageView
    val mErrorTv: TextView
    private var mBitRateTv: TextView

    /**
     * Percentage shown in mLoadingProgressTv; the showLoading ticker raises it from a background
     * thread and dismissLoading resets it to 0.
     */
    internal var mCurrentProgress = 0
    /**
     * Target percentage from showLoading; it only grows until dismissLoading resets it to 0.
     */
    private var mDestinationProgress = 0
    /**
     * Source of the 0 to 2 step that the ticker adds each second.
     */
    private var mRandom = Random()

    private val mGestureDetector: GestureDetector
    private var mOnPlayBtnClick: (() -> Unit)? = null
    private var mOnAttachCallback: (() -> Unit)? = null
    private var mOnDetachCallback: (() -> Unit)? = null
    private var mSingleTap: (() -> Unit)? = null
    private var mOnDoubleTap: (() -> Unit)? = null
    private var mOnHelpBtnClickListener: (() -> Unit)? = null
    private var mOnWakeUpBtnClickListener: (() -> Unit)? = null
    /**
     * Last state passed to setStatus; it is stored even when the context is not an Activity and no
     * view changes are made. The init block applies its starting value ON_STOP.
     */
    private var mStatus: LongSePlayState = LongSePlayState.ON_STOP
    /**
     * Spinner currently on mVideoBufferingBar, or null when none runs.
     */
    private var mLoadingAnimation: RotateAnimation? = null
    /**
     * Progress ticker launched by showLoading; only dismissLoading sets it back to null, so while
     * it is non-null showLoading starts no other ticker.
     */
    private var mLoadingTask: Job? = null
    var mDeviceName: String = ""

    init {
        // With attachToRoot true, inflate returns this view, so the findViewById calls inside
        // apply search the inflated children. setStatus runs last because its ON_STOP branch
        // touches the recording and buffering views, which must already be assigned.
        LayoutInflater.from(context).inflate(R.layout.base_longse_playerview, this, true).apply {
            mRenderViewContainer = findViewById(R.id.renderViewContainer)
            mPlayBtn = findViewById(R.id.video_play_btn)
            mDeviceStatusTv = findViewById(R.id.device_status_tv)
            mWakeUpBtn = findViewById(R.id.wakeup_btn)
            mVideoBufferingBar = findViewById(R.id.video_buffering_bar)
            mLoadingProgressTv = findViewById(R.id.tv_loading_progress)
            mRecordTimeTv = findViewById(R.id.record_time_tv)
            mRecordTagIv = findViewById(R.id.record_tag_iv)
            mErrorTv = findViewById(R.id.tv_error_tips)
            mBitRateTv = findViewById(R.id.bit_rate_tv)
            // The lambda reads mOnPlayBtnClick at click time, so setOnPlayBtnClickListener may be
            // called after init.
            mPlayBtn.setOnClickListener {
                mOnPlayBtnClick?.invoke()
            }
            setStatus(mStatus)
        }
        // Turns the raw touches passed on by onTouchEvent into single and double taps.
        mGestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Fires only after the double-tap timeout passes without a second tap, so a double
                // tap never also triggers mSingleTap.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    LogUtils.d("onSingleTapConfirmed")
                    mSingleTap?.invoke()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    LogUtils.d("onDoubleTap")
                    mOnDoubleTap?.invoke()
                    return true
                }

                // Returning true on down makes onTouchEvent return true for ACTION_DOWN, so this
                // view keeps receiving the rest of the gesture; without it no tap would be
                // detected.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }
            })
    }

    /**
     * 获取单击消息回调
     */
    fun getSingleTap(): (() -> Unit)? {
        // Null until setSingleTap is called.
        return mSingleTap
    }

    /**
     * 获取双击消息回调
     */
    fun getDoubleTap(): (() -> Unit)? {
        return mOnDoubleTap
    }

    /**
     * 设置单击消息回调
     */
    fun setSingleTap(singleTap: () -> Unit) {
        mSingleTap = singleTap
    }

    /**
     * 设置双击消息回调
     */
    fun setDoubleTap(doubleTap: () -> Unit) {
        mOnDoubleTap = doubleTap
    }

    /**
     * 获取渲染View
     */
    val realRenderView: View?
        get() {
            // Null when the container is empty.
            return mRenderViewContainer.getChildAt(0)
        }


    /**
     * 捕捉消息处理
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches reach here only when no child, such as the play button, has consumed them.
        return mGestureDetector.onTouchEvent(event)
    }

    /**
     * 设置是否具有焦点效果
     */
    fun setSelect(select: Boolean) {
        // Replaces the whole background drawable, so any background set elsewhere is lost.
        setBackgroundResource(if (select) R.drawable.rect_red_border else R.drawable.rect_white_border)
    }

    /**
     * 设置帮助按钮点击事件
     */
    fun setOnHelpBtnClickListener(onHelpBtnClickListener: () -> Unit) {
        mOnHelpBtnClickListener = onHelpBtnClickListener
    }

    /**
     * 设置唤醒按钮点击事件
     */
    fun setOnWakeUpBtnClickListener(onWakeUpBtnClickListener: () -> Unit) {
        mOnWakeUpBtnClickListener = onWakeUpBtnClickListener
    }

    /**
     * 播放按按钮点击事件
     */
    fun setOnPlayBtnClickListener(onPlayBtnClickListener: () -> Unit) {
        mOnPlayBtnClick = onPlayBtnClickListener
    }


    /**
     * 当View从Window上移除时回调
     */
    fun setDetachCallback(onDetachCallback: () -> Unit) {
        mOnDetachCallback = onDetachCallback
    }


    /**
     * 当View添加到Window上时回调
     */
    fun setAttachCallback(onAttachCallback: () -> Unit) {
        mOnAttachCallback = onAttachCallback
    }

    /**
     * 设置码率
     */
    fun setBitRate(bitRate: String) {
        mBitRateTv.text = bitRate
    }


    /**
     * Makes renderView the container's only child, filling it; passing null just empties the
     * container. Any exception is logged and swallowed, so a failed addView leaves the container
     * empty.
     */
    fun setRealRenderView(renderView: View?) {
        try {
            //相等则返回
            if (mRenderViewContainer.childCount != 0) {
                var realRenderView = mRenderViewContainer.getChildAt(0)
                // Same instance already shown: returning early avoids removing and re-adding it,
                // which would detach it from the window and attach it again.
                if (renderView == realRenderView) {
                    LogUtils.d(
                        "PlayerView hashCode:${this.hashCode()} 相同渲染View${renderView.hashCode()} ${
                            mRenderViewContainer.getChildAt(0).hashCode()}，Return"
                    )
                    return
                }
            }
            mRenderViewContainer.removeAllViews()
            renderView?.apply {
                //移除容器
                var renderParent = this.parent
                // A View can have only one parent, and addView throws IllegalStateException if
                // renderView is still held by another ViewGroup.
                if (renderParent != null && renderParent is ViewGroup) {
                    renderParent.removeView(renderView)
                }
                LogUtils.d(
                    "RenderView  ${renderView.hashCode()} 添加到mRenderViewContainer(${mRenderViewContainer.hashCode()}) PlayerView hashCode:${this@BaseLongSePlayerView2.hashCode()}"
                )
                //重新添加
                mRenderViewContainer.addView(this, -1, -1)
            }
        } catch (e: Exception) {
            LogUtils.e(e.message, e)
        }
    }


    /**
     * 小窗口
     */
    fun setSmallWindow() {
        ScreenUtil.convertDp2Px(context, 2f).apply {
        }
        ScreenUtil.convertDp2Px(context, 1f).apply {
        }
        // Only text sizes change; the wake-up button keeps whatever padding the layout or
        // setBigWindow gave it.
        mWakeUpBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        mDeviceStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        mErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        mLoadingProgressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
    }

    /**
     * 大窗口
     */
    fun setBigWindow() {
        // The label lets the inner block read both receivers: 10 dp as left and right padding, 5
        // dp as top and bottom.
        ScreenUtil.convertDp2Px(context, 10f).apply horizontal@{
            ScreenUtil.convertDp2Px(context, 5f).apply {
                mWakeUpBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                mWakeUpBtn.setPadding(this@horizontal, this, this@horizontal, this)
            }
        }
        mDeviceStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mLoadingProgressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * 更换当前设备状态
     */
    fun setStatus(status: LongSePlayState) {
        this.mStatus = status
        (context as? Activity)?.runOnUiThread {
            when (status) {
                // Only branch that makes the render container visible. It leaves the recording
                // timer alone, so an ongoing recording keeps counting.
                LongSePlayState.ON_READY -> { //准备好播放
                    //播放就则停止
                    stopLoadingAnimation()
                    mRenderViewContainer.visibility = View.VISIBLE
                    LogUtils.d("${hashCode()} ->ON_READY")
                    mPlayBtn.visibility = View.GONE
                    mWakeUpBtn.visibility = View.GONE
                    mDeviceStatusTv.visibility = View.GONE
                    mLoadingProgressTv.visibility = View.GONE
                    mVideoBufferingBar.visibility = View.GONE
                    mErrorTv.visibility = View.GONE
                }
                // The play button is left as the only visible overlay; the render container keeps
                // its current visibility.
                LongSePlayState.ON_STOP -> { // 已经停止播放状态
                    stopLoadingAnimation()
                    stopRecordingCountDown()
                    LogUtils.d("PlayerView(${this.hashCode()})->ON_STOP")
                    mPlayBtn.visibility = View.VISIBLE
                    mWakeUpBtn.visibility = View.GONE
                    mDeviceStatusTv.visibility = View.GONE
                    mLoadingProgressTv.visibility = View.GONE
                    mVideoBufferingBar.visibility = View.GONE
                    mErrorTv.visibility = View.GONE
                }
                // Shows the wake-up button with the device status text; that text itself is not
                // changed here.
                LongSePlayState.SLEEPING -> { //设备正在休眠状态
                    stopLoadingAnimation()
                    stopRecordingCountDown()
                    LogUtils.d("${hashCode()} ->SLEEPING")
                    mPlayBtn.visibility = View.GONE
                    mWakeUpBtn.visibility = View.VISIBLE
                    mWakeUpBtn.setText(context.getString(R.string.addx_camera_wakeup))
                    mWakeUpBtn.setBackgroundResource(R.drawable.bg_wakeup_btn)
                    // Height, anchor and click are reset here because OFFLINE reuses the same button
                    // as a help button anchored under the error text.
                    mWakeUpBtn.height = ScreenUtil.convertDp2Px(context, 25.0f)//重置唤醒按钮默认高度
                    // Reassigning layoutParams below requests a new layout, so the changed anchor
                    // takes effect.
                    var layoutParams = mWakeUpBtn.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.topToBottom = R.id.device_status_tv
                    }
                    mWakeUpBtn.layoutParams = layoutParams
                    mWakeUpBtn.setOnClickListener {
                        mOnWakeUpBtnClickListener?.invoke()
                    }

                    mDeviceStatusTv.visibility = View.VISIBLE
                    mLoadingProgressTv.visibility = View.GONE
                    mVideoBufferingBar.visibility = View.GONE
                    mErrorTv.visibility = View.GONE
                }
                LongSePlayState.UN_CONNECT -> { //未连接状态
                    stopLoadingAnimation()
                    LogUtils.d("${hashCode()} ->UN_CONNECT")
                    stopRecordingCountDown()
                    mPlayBtn.visibility = View.GONE
                    mWakeUpBtn.visibility = View.GONE
                    mDeviceStatusTv.visibility = View.GONE
                    mLoadingProgressTv.visibility = View.GONE
                    mVideoBufferingBar.visibility = View.GONE
                    // The error text copies this view's own visibility instead of being forced
                    // visible, so a hidden tile keeps it hidden.
                    mErrorTv.visibility = this.visibility
                    mErrorTv.text = context.getString(R.string.not_connected)
                }
                LongSePlayState.OFFLINE -> { //设备离线状态
                    stopLoadingAnimation()
                    stopRecordingCountDown()
                    LogUtils.d("${hashCode()} ->OFFLINE")
                    mPlayBtn.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the status text's space in the layout.
                    mDeviceStatusTv.visibility = View.INVISIBLE
                    mLoadingProgressTv.visibility = View.GONE
                    mVideoBufferingBar.visibility = View.GONE
                    mErrorTv.visibility = View.VISIBLE
                    mErrorTv.text = context.getString(R.string.hs_home_device_offline)
                    mWakeUpBtn.visibility = View.VISIBLE
                    mWakeUpBtn.text = context.getString(R.string.help)
                    mWakeUpBtn.setBackgroundResource(R.drawable.data_unclick_bg)
                    // Anchors the button under the error text; unlike SLEEPING, its height is left
                    // as it was.
                    var layoutParams = mWakeUpBtn.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.topToBottom = R.id.tv_error_tips
                    }
                    // The same button now routes clicks to the help listener until SLEEPING
                    // switches it back.
                    mWakeUpBtn.setOnClickListener {
                        mOnHelpBtnClickListener?.invoke()
                    }
                    mWakeUpBtn.layoutParams = layoutParams
                }
                // Only branch that leaves a spinner running: it restarts one through
                // startLoadingAnimation and does not touch the render container.
                LongSePlayState.BUFFERING -> { //视频缓冲中
                    stopRecordingCountDown()
                    LogUtils.d("${hashCode()} ->BUFFERING")
                    mPlayBtn.visibility = View.GONE
                    mWakeUpBtn.visibility = View.GONE
                    mDeviceStatusTv.visibility = View.GONE
                    mLoadingProgressTv.visibility = View.VISIBLE
                    mVideoBufferingBar.visibility = View.VISIBLE
                    mErrorTv.visibility = View.GONE
                    this.startLoadingAnimation()
                }
                else -> { //播放失败
                    // Every other state hides all overlays and also the render container, which
                    // only ON_READY shows again.
                    stopLoadingAnimation()
                    stopRecordingCountDown()
                    LogUtils.d("${hashCode()} ->STATUS:${status}")
                    mPlayBtn.visibility = View.GONE
                    mWakeUpBtn.visibility = View.GONE
                    mDeviceStatusTv.visibility = View.GONE
                    mLoadingProgressTv.visibility = View.GONE
                    mVideoBufferingBar.visibility = View.GONE
                    mErrorTv.visibility = View.GONE
                    mRenderViewContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 停止加载动画
     */
    fun stopLoadingAnimation() {
        // Works with nothing running: cancel is skipped on null and clearAnimation has nothing to
        // clear.
        mLoadingAnimation?.cancel()
        mVideoBufferingBar.clearAnimation()
        mLoadingAnimation = null
    }

    /**
     * 开始加载动画
     */
    fun startLoadingAnimation() {
        // Any earlier spinner is stopped first, so repeated calls never stack animations; each
        // call builds a new one that starts at 0°.
        if (mLoadingAnimation != null) {
            mLoadingAnimation?.cancel()
            mVideoBufferingBar.clearAnimation()
        }
        // One full turn around the image's center every 1500 ms, repeating until
        // stopLoadingAnimation.
        mLoadingAnimation =
            RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        mLoadingAnimation?.duration = 1500
        mLoadingAnimation?.repeatCount = Animation.INFINITE
        mVideoBufferingBar.animation = mLoadingAnimation
        mLoadingAnimation?.start()
    }

    /**
     * A target lower than the current one is ignored: after showLoading(60), a call with 40 does
     * nothing, while 60 again restarts the spinner. Only one ticker runs at a time.
     */
    fun showLoading(destinationProgress: Int) {
        if (destinationProgress >= mDestinationProgress) {
            mDestinationProgress = destinationProgress
            setStatus(LongSePlayState.BUFFERING)
            startLoadingAnimation()
            //开始进度提示
            if (mLoadingTask == null) {
                // GlobalScope is not bound to this view; onDetachedFromWindow and dismissLoading
                // cancel the job.
                mLoadingTask = GlobalScope.launch {
                    // At most 100 passes. While below target, each pass adds 0, 1 or 2 and waits 1
                    // s, about 1% per second, so 0 to 30 takes roughly 30 s. The last step can
                    // overshoot by 1: 29 + 2 shows 31%.
                    for (i in 0 until 100) {
                        if (mCurrentProgress < mDestinationProgress) {
                            mCurrentProgress += mRandom.nextInt(3)
                            // Text must change on the main thread; the value is read when that
                            // coroutine runs, not when it is launched.
                            launch(Dispatchers.Main) {
                                mLoadingProgressTv.text = "$mCurrentProgress%"
                            }
                            delay(1 * 1000)
                        } else {
                            // Reaching the target ends loading in ON_STOP; dismissLoading cancels
                            // this job and resets both counters.
                            launch(Dispatchers.Main) {
                                dismissLoading(LongSePlayState.ON_STOP)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始计时
     */
    fun startRecordingCountDown(hadRecordTimeInMs: Long = 0L) {
        //停止之前，避免滞留多份定时器
        stopRecordingCountDown()
        // Kotlin resolves a call with no arguments to the parameterless overload below, so this
        // version runs only when hadRecordTimeInMs is passed.
        LogUtils.d("PlayerView->startRecordingCountDown")
        mRecordTimeTv.visibility = View.VISIBLE
        mRecordTagIv.visibility = View.VISIBLE
        // Loops alpha_loop on the record tag until stopRecordingCountDown clears it.
        val anim = AnimationUtils.loadAnimation(context, R.anim.alpha_loop)
        mRecordTagIv.animation = anim
        anim.start()
        // Backdating base makes the display start at the time already recorded: 65000 ms shows
        // 00:01:05 at once.
        mRecordTimeTv.base = SystemClock.elapsedRealtime() - hadRecordTimeInMs
        // This is whole hours already elapsed, e.g. 90000 ms gives 0 and format "00:%s". The
        // prefix is fixed at start and does not update while running.
        val hour = ((SystemClock.elapsedRealtime() - mRecordTimeTv.base) / 1000 / 60 / 60).toInt()
        mRecordTimeTv.format = "0${hour}:%s"
        mRecordTimeTv.start()
    }

    /**
     * 开始计时
     */
    fun startRecordingCountDown() {
        //停止之前，避免滞留多份定时器
        stopRecordingCountDown()
        LogUtils.d("PlayerView->startRecordingCountDown")
        mRecordTimeTv.visibility = View.VISIBLE
        mRecordTagIv.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.alpha_loop)
        mRecordTagIv.animation = anim
        anim.start()
        // Counting starts from zero, so hour is 0 and the display reads "00:" followed by the
        // chronometer's own time.
        mRecordTimeTv.base = SystemClock.elapsedRealtime()
        val hour = ((SystemClock.elapsedRealtime() - mRecordTimeTv.base) / 1000 / 60).toInt()
        mRecordTimeTv.format = "0${hour}:%s"
        mRecordTimeTv.start()
    }

    /**
     * 停止录像计时器
     */
    fun stopRecordingCountDown() {
        LogUtils.d("PlayerView(${hashCode()})->stopRecordingCountDown")
        // Resetting base makes the chronometer read zero if it is shown again before the next
        // start.
        mRecordTimeTv.base = SystemClock.elapsedRealtime()
        mRecordTimeTv.stop()
        // Cancels and clears the blink so it does not keep running while hidden.
        mRecordTagIv.animation?.run {
            cancel()
        }
        mRecordTagIv.clearAnimation()
        mRecordTimeTv.visibility = View.GONE
        mRecordTagIv.visibility = View.GONE
    }


    /**
     * Ends a showLoading cycle: applies playerState, stops the ticker and spinner, and zeroes both
     * counters so the next showLoading accepts any target and counts from 0.
     */
    fun dismissLoading(playerState: LongSePlayState) {
        setStatus(playerState)
        mLoadingTask?.cancel()
        mLoadingTask = null

        stopLoadingAnimation()
        mDestinationProgress = 0
        mCurrentProgress = 0
    }

    /**
     * The root fills its parent, and the render container gets the largest widthRatio:heightRatio
     * size that fits the screen. Both ratios must be non-zero, and the root must already have
     * layout params.
     */
    fun enableFullScreenMode(widthRatio: Int, heightRatio: Int) {
        var rootViewLayoutParams = getLayoutParams()
        rootViewLayoutParams.width = LayoutParams.MATCH_PARENT
        rootViewLayoutParams.height = LayoutParams.MATCH_PARENT
        setLayoutParams(rootViewLayoutParams);
        var widthPixels = ScreenUtil.getScreenWidth(context)
        var heightPixels = ScreenUtil.getScreenHeight(context)
        //当前控件是否是宽大于高
        var isRootViewWHModel: Boolean = (widthPixels.toLong() * heightRatio > widthRatio.toLong() * heightPixels)
        var renderWidth = 0//渲染控件宽高
        var renderHeight = 0
        if (isRootViewWHModel) {//屏幕比例更宽，以高为准按比例计算宽
            // For 2400x1080 at 16:9 this gives width 1080*16/9 = 1920 and height 1080.
            renderWidth = heightPixels * widthRatio / heightRatio
            renderHeight = heightPixels
        } else {
            renderWidth = widthPixels
            // For 1080x2400 at 16:9 this gives height 1080*9/16 = 607, because integer division
            // drops the .5.
            renderHeight = widthPixels * heightRatio / widthRatio//以宽为准按比例计算高
        }
        var renderViewLayoutParams = mRenderViewContainer.getLayoutParams()
        renderViewLayoutParams.width = renderWidth
        renderViewLayoutParams.height = renderHeight
        mRenderViewContainer.layoutParams = renderViewLayoutParams
        LogUtils.d("全屏，渲染控件宽高：$renderWidth:$renderHeight")
    }

    /**
     * The root takes screen width and a proportional height (1080 at 16:9 gives 607), then the
     * render container fills the root; widthRatio must be non-zero.
     */
    fun disableFullScreenMode(widthRatio: Int, heightRatio: Int) {
        var rootViewLayoutParams = getLayoutParams()
        var widthPixels = ScreenUtil.getScreenWidth(context)
        rootViewLayoutParams.width = widthPixels
        rootViewLayoutParams.height = widthPixels * heightRatio / widthRatio//以宽为准按比例计算高
        setLayoutParams(rootViewLayoutParams)
        var renderViewLayoutParams = mRenderViewContainer.getLayoutParams()
        renderViewLayoutParams.width = LayoutParams.MATCH_PARENT
        renderViewLayoutParams.height = LayoutParams.MATCH_PARENT
        mRenderViewContainer.layoutParams = renderViewLayoutParams
        LogUtils.d("竖屏，渲染控件宽高：$widthPixels:${rootViewLayoutParams.height}")
    }

    /**
     * 设置此控件播放容器
     */
    fun changeRootViewRatio(width: Int = 16, height: Int = 9) {
        var rootViewLayoutParams = getLayoutParams()
        var widthPixels = ScreenUtil.getScreenWidth(context)
        rootViewLayoutParams.width = widthPixels
        // Divides before multiplying, so the result truncates more than in disableFullScreenMode:
        // 1080 at 16:9 gives 67*9 = 603, not 607. A width of 0 throws ArithmeticException.
        rootViewLayoutParams.height = widthPixels / width * height
        setLayoutParams(rootViewLayoutParams)
    }

    /**
     * Sizes only the render container by the same rule; the root keeps its size.
     */
    fun changeRenderRatio(width: Int = 16, height: Int = 9) {
        var rootViewLayoutParams = mRenderViewContainer.getLayoutParams()
        var widthPixels = ScreenUtil.getScreenWidth(context)
        rootViewLayoutParams.width = widthPixels
        rootViewLayoutParams.height = widthPixels / width * height
        mRenderViewContainer.setLayoutParams(rootViewLayoutParams)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the ticker but leaves mLoadingTask set, so showLoading starts no new ticker
        // until dismissLoading runs.
        mLoadingTask?.cancel()
        mOnDetachCallback?.invoke()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is read at this moment, so setAttachCallback must be called before
        // attaching for it to run on that attach.
        mOnAttachCallback?.invoke()
    }
}
