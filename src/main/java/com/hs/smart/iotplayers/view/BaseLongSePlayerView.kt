/*
 * A ConstraintLayout overlay for a video player that hosts a render view supplied from outside and
 * switches its play, wake-up, error, loading and recording indicators to match a LongSePlayState.
 * Callers push states through setStatus, which stores the state and, when the context is an
 * Activity, rewrites the overlay on the UI thread. The BUFFERING state starts a simulated loading
 * progress through showLoading, and dismissLoading cancels and resets it; the two share
 * mLoadingTask, mLoadingAnimation and the two progress fields. Touches go through a
 * GestureDetector to single- and double-tap callbacks, and the sizing methods fit the root or the
 * render container to the screen width and an aspect ratio. Window attach and detach fire optional
 * callbacks, and detaching also cancels the loading coroutine.
 */
package com.hs.smart.iotplayers.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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
import kotlinx.coroutines.runBlocking

open class BaseLongSePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Target percentage that the simulated loading progress climbs toward, where 0 means no
     * target; showLoading ignores requests below it.
     */
    private var mDestinationProgress: Int = 0
    /**
     * Percentage currently shown in mLoadingProgressTv; dismissLoading sets it back to 0, so each
     * showLoading counts up from zero.
     */
    private var mCurrentProgress: Int = 0
    /**
     * Captured once at construction and used only as a log prefix in showLoading.
     */
    private var mLogTag: Int = hashCode()
    private var mOnHelpBtnClickListener: (() -> Unit)? = null
    private var mOnWakeUpBtnClickListener: (() -> Unit)? = null
    private var mOnPlayBtnClick: (() -> Unit)? = null
    private var mOnAttachCallback: (() -> Unit)? = null
    private var mOnDetachCallback: (() -> Unit)? = null

    private var mRandom = Random()
    /**
     * Last state passed to setStatus; it is stored even when the context is not an Activity and
     * the views are therefore left unchanged.
     */
    private var mStatus: LongSePlayState = LongSePlayState.ON_STOP
    private var mLoadingAnimation: RotateAnimation? = null
    /**
     * Coroutine that drives the simulated progress; it is non-null only between showLoading and
     * the next dismissLoading.
     */
    private var mLoadingTask: Job? = null


    private val mRenderViewContainer: FrameLayout
    private val mPlayBtn: ImageButton
    private val mDeviceStatusTv: TextView
    private val mWakeUpBtn: Button
    private val mVideoBufferingBar: ImageView
    private val mRecordTimeTv: Chronometer
    private val mRecordTagIv: ImageView
    private val mLoadingProgressTv: TextView
    val mErrorTv: TextView
    private var mBitRateTv: TextView
    private var mBackgroundView: View
    private val mGestureDetector: GestureDetector

    /**
     * Inflating with this as root and attach set to true returns this view, so every findViewById
     * below searches the inflated layout.
     */
    init {
        val contentView = LayoutInflater.from(context).inflate(
            R.layout.base_longse_playerview,
            this,
            true
        )
        mRenderViewContainer = contentView.findViewById(R.id.renderViewContainer)

        mPlayBtn = contentView.findViewById(R.id.video_play_btn)
        mDeviceStatusTv = contentView.findViewById(R.id.device_status_tv)
        mWakeUpBtn = contentView.findViewById(R.id.wakeup_btn)
        mVideoBufferingBar = contentView.findViewById(R.id.video_buffering_bar)
        mLoadingProgressTv = contentView.findViewById(R.id.tv_loading_progress)
        mRecordTimeTv = contentView.findViewById(R.id.record_time_tv)
        mRecordTagIv = contentView.findViewById(R.id.record_tag_iv)
        mErrorTv = contentView.findViewById(R.id.tv_error_tips)
        mBitRateTv = contentView.findViewById(R.id.bit_rate_tv)
        mBackgroundView = contentView.findViewById(R.id.backgroundRect)
        mPlayBtn.setOnClickListener {
            mOnPlayBtnClick?.invoke()
        }
        // Applies the initial ON_STOP state, so a new view shows only the play button with all
        // other overlays hidden.
        setStatus(mStatus)
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                LogUtils.d("BaseLongSePlayerView:onSingleTapConfirmed")
                mSingleTap?.invoke()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                LogUtils.d("BaseLongSePlayerView:onDoubleTap")
                mOnDoubleTap?.invoke()
                return true
            }

            // Returning true on down keeps this view receiving the rest of the gesture, which the
            // detector needs in order to recognise single and double taps.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })
    }

    /**
     * Declared after init, so these null initialisers run after the init block; the gesture
     * listener reads them only when a tap arrives.
     */
    private var mSingleTap: (() -> Unit)? = null
    private var mOnDoubleTap: (() -> Unit)? = null

    /**
     * Every touch goes to the detector; the play button and wake button still receive their own
     * clicks because they are child views.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }

    fun setCenterText(msg: String) {
        mErrorTv.text = msg
    }

    fun getSingleTap(): (() -> Unit)? {
        return mSingleTap
    }

    fun getDoubleTap(): (() -> Unit)? {
        return mOnDoubleTap
    }

    fun setSingleTap(singleTap: () -> Unit) {
        mSingleTap = singleTap
    }

    fun setDoubleTap(doubleTap: () -> Unit) {
        mOnDoubleTap = doubleTap
    }

    /**
     * Selection draws a red-bordered background on the background view; resource 0 removes it.
     */
    fun setSelect(select: Boolean) {
        if (select) {
            mBackgroundView.setBackgroundResource(R.drawable.rect_red_border)
        } else {
            mBackgroundView.setBackgroundResource(0)
        }
    }

    fun setTextSize(textSize: Float) {
        mErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setOnHelpBtnClickListener(onHelpBtnClickListener: () -> Unit) {
        mOnHelpBtnClickListener = onHelpBtnClickListener
    }

    fun setOnWakeUpBtnClickListener(onWakeUpBtnClickListener: () -> Unit) {
        mOnWakeUpBtnClickListener = onWakeUpBtnClickListener
    }

    fun setOnPlayBtnClickListener(onPlayBtnClickListener: () -> Unit) {
        mOnPlayBtnClick = onPlayBtnClickListener
    }

    fun setDetachCallback(onDetachCallback: () -> Unit) {
        mOnDetachCallback = onDetachCallback
    }

    fun setAttachCallback(onAttachCallback: () -> Unit) {
        mOnAttachCallback = onAttachCallback
    }

    fun setBitRate(bitRate: String) {
        mBitRateTv.text = bitRate
    }

    /**
     * A null render view just empties the container. The same view already in slot 0 is left
     * alone, which avoids detaching and re-adding a live render surface.
     */
    fun setRealRenderView(renderView: View?) {
        try {
            if (mRenderViewContainer.childCount != 0
                && renderView == mRenderViewContainer.getChildAt(0)
            ) {
                LogUtils.d("PlayerView hashCode:" + hashCode() + " 相同渲染View" + renderView.hashCode() + " " + mRenderViewContainer.getChildAt(
                    0
                ).hashCode() + "，Return")
                return
            }
            // Any previous render view is dropped before the new one is added, so the container
            // holds at most one child.
            mRenderViewContainer.removeAllViews()
            renderView?.also {
                val nowParent = it.parent
                // Android refuses to add a view that still has a parent, so the view is first
                // removed from wherever it currently sits, which may be another player view.
                if (nowParent is ViewGroup) {
                    nowParent.removeView(it)
                }
                LogUtils.d("RenderView  ${it.hashCode()} 添加到mRenderViewContainer(${mRenderViewContainer.hashCode()}) PlayerView hashCode:${hashCode()}")
                mRenderViewContainer.addView(
                    it,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }
        } catch (e: Exception) {
            // Any failure while swapping is logged and swallowed, so the container may be left
            // empty.
            LogUtils.e(e.message, e)
        }
    }

    /**
     * Returns null when the container is empty, because getChildAt returns null for an index out
     * of range.
     */
    fun getRealRenderView(): View? {
        return mRenderViewContainer.getChildAt(0)
    }

    /**
     * Compact layout: 10sp text and a 20dp-square loading spinner; setBigWindow uses 14sp and
     * 40dp.
     */
    fun setSmallWindow() {
        LogUtils.d("${hashCode()} setSmallWindow")
        val padding: Int = ScreenUtil.convertDp2Px(context, 2f)
        val paddingTop: Int = ScreenUtil.convertDp2Px(context, 1f)
        mWakeUpBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        mDeviceStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        mErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        mLoadingProgressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
        val lp = mVideoBufferingBar.layoutParams
        val height = ScreenUtil.convertDp2Px(context, 20f)
        lp.width = height
        lp.height = height
        mVideoBufferingBar.layoutParams = lp
    }

    /**
     * Besides the larger text and spinner, also gives the wake button 10dp horizontal and 5dp
     * vertical padding.
     */
    fun setBigWindow() {
        LogUtils.d("${hashCode()} setBigWindow")
        val padding: Int = ScreenUtil.convertDp2Px(context, 10f)
        val paddingTop: Int = ScreenUtil.convertDp2Px(context, 5f)
        mWakeUpBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        mWakeUpBtn.setPadding(padding, paddingTop, padding, paddingTop)
        mDeviceStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        mErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        mLoadingProgressTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        val lp = mVideoBufferingBar.layoutParams
        val height = ScreenUtil.convertDp2Px(context, 40f)
        lp.width = height
        lp.height = height
        mVideoBufferingBar.layoutParams = lp
    }

    fun setStatus(status: LongSePlayState) {
        setStatus(status, null)
    }

    /**
     * 设置播放状态
     */
    fun setStatus(
        status: LongSePlayState,
        msg: String?
    ) {
        // The state is saved before the UI work is posted, so a read of mStatus right after this
        // call already sees the new value.
        mStatus = status
        val currentContext = context
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it, so setStatus may be called from the loading coroutine's threads.
        if (currentContext is Activity) {
            currentContext.runOnUiThread {
                when (status) {
                    // Shows the wake button as a 25dp-high pill anchored below the device status
                    // text, with clicks going to the wake-up listener.
                    LongSePlayState.SLEEPING -> {
                        dismissLoading(null)
                        // Every branch except ON_READY stops the recording timer, so the recording
                        // indicator does not outlive a change to any other state.
                        stopRecordingCountDown()
                        LogUtils.d("${hashCode()} ->SLEEPING")
                        mDestinationProgress = 0

                        mPlayBtn.visibility = GONE
                        mWakeUpBtn.visibility = VISIBLE
                        mWakeUpBtn.text = context.getString(R.string.addx_camera_wakeup)
                        mWakeUpBtn.setBackgroundResource(R.drawable.bg_wakeup_btn)
                        mWakeUpBtn.height = ScreenUtil.convertDp2Px(context, 25f)
                        val layoutParams = mWakeUpBtn.layoutParams
                        if (layoutParams is LayoutParams) {
                            layoutParams.topToBottom = R.id.device_status_tv
                        }
                        mWakeUpBtn.layoutParams = layoutParams
                        // OFFLINE rewires this button to the help listener; here it wakes the device.
                        mWakeUpBtn.setOnClickListener {
                            mOnWakeUpBtnClickListener?.invoke()
                        }
                        mDeviceStatusTv.visibility = VISIBLE

                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE

                        mErrorTv.visibility = GONE
                    }

                    // Same visible result as ON_STOP, but it also cancels the loading coroutine
                    // and resets progress through dismissLoading.
                    LongSePlayState.ON_PAUSE -> {
                        this.dismissLoading(null)
                        stopRecordingCountDown()
                        LogUtils.d("PlayerView(${hashCode()})->ON_STOP")
                        mPlayBtn.visibility = VISIBLE
                        mWakeUpBtn.visibility = GONE
                        mDeviceStatusTv.visibility = GONE
                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE
                        mErrorTv.visibility = GONE
                    }
                    LongSePlayState.ON_STOP -> {
                        // Only the spinner animation is stopped here; when ON_STOP comes from
                        // dismissLoading, that caller cancels the coroutine right after this.
                        stopLoadingAnimation()
                        stopRecordingCountDown()
                        LogUtils.d("PlayerView(${hashCode()})->ON_STOP")
                        mDestinationProgress = 0
                        mPlayBtn.visibility = VISIBLE
                        mWakeUpBtn.visibility = GONE
                        mDeviceStatusTv.visibility = GONE
                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE

                        mErrorTv.visibility = GONE
                    }

                    // The only branch that makes the render container visible, and it hides every
                    // overlay so the video is unobstructed.
                    LongSePlayState.ON_READY -> {
                        dismissLoading(null)
                        mRenderViewContainer.visibility = VISIBLE
                        LogUtils.d("${hashCode()} ->ON_READY")
                        mPlayBtn.visibility = GONE
                        mWakeUpBtn.visibility = GONE
                        mDeviceStatusTv.visibility = GONE
                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE
                        mErrorTv.visibility = GONE
                        mDestinationProgress = 0
                    }

                    // Loading views are left to showLoading, which targets 90%, so the simulated
                    // progress stops short of 100 until a real state replaces it.
                    LongSePlayState.BUFFERING -> {
                        stopRecordingCountDown()
                        LogUtils.d("${hashCode()} STATE_BUFFERING")
                        mPlayBtn.visibility = GONE
                        mWakeUpBtn.visibility = GONE
                        mDeviceStatusTv.visibility = GONE

                        mErrorTv.visibility = GONE
                        showLoading(90)
                    }

                    LongSePlayState.UN_CONNECT -> {
                        //无画面（未连接）
                        dismissLoading(null)
                        LogUtils.d("${hashCode()} ->UN_CONNECT")
                        mDestinationProgress = 0
                        stopRecordingCountDown()
                        mPlayBtn.visibility = GONE
                        mWakeUpBtn.visibility = GONE
                        mDeviceStatusTv.visibility = GONE
                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE

                        // The error text takes this view's own visibility, so a hidden player does
                        // not force the message visible.
                        mErrorTv.visibility = this.visibility
                        mErrorTv.text = "NO VIDEO"
                        mErrorTv.setTextColor(Color.parseColor("#999999"))
                        mErrorTv.setTypeface(mErrorTv.typeface, Typeface.BOLD)
                    }

                    LongSePlayState.OFFLINE -> {
                        mDestinationProgress = 0
                        dismissLoading(null)
                        stopRecordingCountDown()
                        LogUtils.d("${hashCode()} ->OFFLINE")
                        mPlayBtn.visibility = GONE
                        // INVISIBLE rather than GONE keeps the status text's space in the layout.
                        mDeviceStatusTv.visibility = INVISIBLE
                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE

                        mErrorTv.visibility = VISIBLE
                        mErrorTv.text =
                            context.getString(R.string.hs_home_device_offline)

                        // The wake button is hidden, but its background, anchor and click target
                        // are still switched to the help variant below the error text.
                        mWakeUpBtn.visibility = GONE
                        mWakeUpBtn.setBackgroundResource(R.drawable.data_unclick_bg)
                        val layoutParams = mWakeUpBtn.layoutParams
                        if (layoutParams is LayoutParams) {
                            layoutParams.topToBottom = R.id.tv_error_tips
                        }
                        mWakeUpBtn.setOnClickListener {
                            mOnHelpBtnClickListener?.invoke()
                        }
                        mWakeUpBtn.layoutParams = layoutParams
                    }
                    else -> {
                        dismissLoading(null)
                        stopRecordingCountDown()
                        LogUtils.d("${hashCode()} ->STATUS:$status")
                        mDestinationProgress = 0
                        mPlayBtn.visibility = GONE
                        mWakeUpBtn.visibility = GONE
                        mDeviceStatusTv.visibility = GONE
                        mLoadingProgressTv.visibility = GONE
                        mVideoBufferingBar.visibility = INVISIBLE

                        mErrorTv.visibility = VISIBLE
                        mErrorTv.text = msg ?: ""
                    }
                }
            }
        }
    }

    /**
     * Cancels any previous rotation before building a new one that turns 360° about its centre
     * every 1500 ms without end, so repeated calls never stack animations.
     */
    fun startLoadingAnimation() {
        LogUtils.d("==startLoadingAnimation start")
        mLoadingProgressTv.visibility = VISIBLE
        mVideoBufferingBar.visibility = VISIBLE
        mLoadingAnimation?.cancel()
        mVideoBufferingBar.clearAnimation()
        mLoadingAnimation = null
        mLoadingAnimation = RotateAnimation(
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
        LogUtils.d("== startLoadingAnimation end")

    }

    /**
     * True only while the progress coroutine is active and a spinner animation exists; after a
     * detach the task is cancelled, so this turns false.
     */
    val isLoading: Boolean
        get() = mLoadingTask != null && mLoadingTask?.isActive == true && mLoadingAnimation != null

    fun showLoading(destinationProgress: Int) {
        // A lower target than the current one is ignored, for example 50 while 90 is pending;
        // ON_STOP, ON_READY and the other branches reset the target to 0, so any request is
        // accepted after them.
        if (destinationProgress >= mDestinationProgress) {
            // dismissLoading nulls mLoadingTask and zeroes both progress fields, so the check
            // below always passes and each accepted call starts a fresh coroutine counting from 0.
            dismissLoading(null)
            LogUtils.d("$mLogTag: ${hashCode()} showLoading($destinationProgress)")
            mDestinationProgress = destinationProgress
            if (mLoadingTask == null) {
                mLoadingTask = GlobalScope.launch {
                    // Blocks the background coroutine until the main thread has cleared the text
                    // and started the spinner, so no percentage is posted before the animation is
                    // up.
                    runBlocking(Dispatchers.Main) {
                        mErrorTv.text = ""
                        startLoadingAnimation()
                    }
                    // The loop runs at most 100 times.
                    repeat(100) {
                        LogUtils.d("==start repeat")
                        if (mLoadingTask?.isActive == true) {
                            if (mCurrentProgress < mDestinationProgress) {
                                // nextInt(3) adds 0, 1 or 2 per second, so reaching 90 takes about
                                // 90 seconds on average, and the shown value can pass the target
                                // by one, for example 89 to 91.
                                mCurrentProgress += mRandom.nextInt(3)
                                launch(Dispatchers.Main) {
                                    mLoadingProgressTv.text = "$mCurrentProgress%"
                                }
                                delay(1000)
                            } else {
                                //进度完成时并没有取消时间定时器或动画，这里强制重置一下界面
                                launch(Dispatchers.Main) {
                                    // On reaching the target, the overlay returns to ON_STOP on
                                    // the main thread, and that dismissal cancels this coroutine.
                                    dismissLoading(LongSePlayState.ON_STOP)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing hadRecordTimeInMs resumes a recording that is already under way, so the timer
     * continues rather than starting from zero.
     */
    fun startRecordingCountDown(hadRecordTimeInMs: Long = 0) {
        stopRecordingCountDown()
        LogUtils.d("PlayerView->startRecordingCountDown")
        mRecordTimeTv.visibility = VISIBLE
        mRecordTagIv.visibility = VISIBLE

        // Loads the looping alpha animation that makes the recording tag blink.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_loop)
        mRecordTagIv.setAnimation(animation)
        animation.start()
        // Backdates the base so the chronometer shows the time already recorded. For example,
        // 90000 ms shows 01:30, and the value computed next is 0, giving the format "00:%s".
        mRecordTimeTv.base = SystemClock.elapsedRealtime() - hadRecordTimeInMs
        val hour = ((SystemClock.elapsedRealtime() - mRecordTimeTv.base) / 1000 / 60 / 60).toInt()
        mRecordTimeTv.format = "${hour.toString().padStart(2, '0')}:%s"
        //开始录像的录制时间
        mRecordTimeTv.start()
    }

    /**
     * A call with no arguments resolves to this overload rather than the defaulted one above; its
     * base is now, so the timer starts at 00:00 with the prefix "00:".
     */
    fun startRecordingCountDown() {
        stopRecordingCountDown()
        LogUtils.d("PlayerView->startRecordingCountDown")
        mRecordTimeTv.visibility = VISIBLE
        mRecordTagIv.visibility = VISIBLE

        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.alpha_loop)
        mRecordTagIv.setAnimation(animation)
        animation.start()
        mRecordTimeTv.base = SystemClock.elapsedRealtime()
        val hour = ((SystemClock.elapsedRealtime() - mRecordTimeTv.base) / 1000 / 60).toInt()
        mRecordTimeTv.format = "0$hour:%s"
        mRecordTimeTv.start()
    }

    /**
     * Resets the base, stops the timer, stops the blink, and hides both recording views; setStatus
     * calls this for most states.
     */
    fun stopRecordingCountDown() {
        LogUtils.d("PlayerView->stopRecordingCountDown")
        mRecordTimeTv.base = SystemClock.elapsedRealtime()
        mRecordTimeTv.stop()
        val animation = mRecordTagIv.animation
        animation?.cancel()
        mRecordTagIv.clearAnimation()
        mRecordTimeTv.visibility = GONE
        mRecordTagIv.visibility = GONE
    }

    /**
     * A non-null state is applied through setStatus first. The setStatus branches themselves pass
     * null here, so the two methods do not call each other in a loop.
     */
    fun dismissLoading(playerState: LongSePlayState?) {
        playerState?.also {
            setStatus(it)
        }
        // Cancelling and nulling the task lets the next showLoading start a new coroutine;
        // resetting both progress fields makes that next run accept any target and count from 0.
        mLoadingTask?.cancel()
        mLoadingTask = null
        mLoadingAnimation?.also {
            it.cancel()
            mVideoBufferingBar.clearAnimation()
            mLoadingAnimation = null
        }
        mDestinationProgress = 0
        mCurrentProgress = 0

    }

    /**
     * Stops only the spinner; the coroutine, the progress fields and the views' visibility are
     * left unchanged.
     */
    fun stopLoadingAnimation() {
        mLoadingAnimation?.cancel()
        mVideoBufferingBar.clearAnimation()
        mLoadingAnimation = null
    }

    /**
     * 全屏：根布局占满屏幕，渲染容器按给定的宽高比根据屏幕尺寸设置宽高
     */
    fun enableFullScreenMode(widthRatio: Int, heightRatio: Int) {
        // The root must already have layout params, for example from being added to a parent; they
        // are switched to MATCH_PARENT before the container is sized.
        val rootLp = layoutParams
        //根布局占满全屏
        rootLp.width = LayoutParams.MATCH_PARENT
        rootLp.height = LayoutParams.MATCH_PARENT
        setLayoutParams(rootLp)
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context)
        // Ratios are compared by cross-multiplying. On a 2400x1080 screen at 16:9 this gives
        // 1920x1080; on 1080x2400 it gives 1080x607. Both ratios must be nonzero.
        val realWidth = if (screenWidth * heightRatio > widthRatio * screenHeight) {
            screenHeight * widthRatio / heightRatio
        } else {
            screenWidth
        }
        val realHeight = if (screenWidth * heightRatio > widthRatio * screenHeight) {
            screenHeight
        } else {
            screenWidth * heightRatio / widthRatio
        }
        //用于放置渲染View的容器宽高比和视频一致
        val renderLp = mRenderViewContainer.layoutParams
        renderLp.width = realWidth
        renderLp.height = realHeight
        mRenderViewContainer.layoutParams = renderLp
        LogUtils.d("全屏，渲染控件宽高：$realWidth:$realHeight")
    }

    //1:容器宽高设置为绑定视频的真实宽高比
    //2:渲染View设置为全屏
    fun disableFullScreenMode(widthRatio: Int, heightRatio: Int) {
        // Root width becomes the screen width and height follows the ratio: 1080 at 16:9 gives
        // 1080*9/16 = 607. widthRatio must be nonzero, and the render container then fills the
        // root.
        val rootLp = layoutParams
        val screenWidth = ScreenUtil.getScreenWidth(context)
        rootLp.width = screenWidth
        rootLp.height = screenWidth * heightRatio / widthRatio
        layoutParams = rootLp
        val renderLp = mRenderViewContainer.layoutParams
        renderLp.width = LayoutParams.MATCH_PARENT
        renderLp.height = LayoutParams.MATCH_PARENT
        mRenderViewContainer.layoutParams = renderLp
        LogUtils.d("竖屏，渲染控件宽高：$screenWidth:${rootLp.height}")
    }

    //通过16：9 or 4:3的比例给布局赋值
    fun changeRootViewRatio(width: Int = 16, height: Int = 9) {
        //设置好radio, 然后设置宽，根据宽和radio计算出高度
        val rootLp = layoutParams
        val screenWidth = ScreenUtil.getScreenWidth(context)
        rootLp.width = screenWidth
        // Divides before multiplying in integer arithmetic: a 1080-pixel width at 16:9 gives
        // 1080/16 = 67, then 67*9 = 603.
        rootLp.height = screenWidth / width * height
        layoutParams = rootLp
    }

    //通过16：9 or 4:3的比例给渲染View赋值
    fun changeRenderRatio(width: Int = 16, height: Int = 9) {
        //设置好radio, 然后设置宽，根据宽和radio计算出高度
        val rootLp = mRenderViewContainer.layoutParams
        val screenWidth = ScreenUtil.getScreenWidth(context)
        rootLp.width = screenWidth
        // Same integer arithmetic as changeRootViewRatio, but it resizes the render container
        // instead of the root, so the two can hold different ratios.
        rootLp.height = screenWidth / width * height
        mRenderViewContainer.layoutParams = rootLp
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the progress coroutine without nulling it, so isLoading reads false afterwards,
        // and the next showLoading clears the reference through dismissLoading.
        mLoadingTask?.cancel()
        mOnDetachCallback?.invoke()
    }

    /**
     * The attach callback fires after the superclass has attached the view, so the callback runs
     * with the view already in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mOnAttachCallback?.invoke()
    }
}
