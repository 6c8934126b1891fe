/*
 * Draws a progress ring as a stroked circle partly covered by a white pie wedge, and animates
 * progress from a Timer that ticks every 36 ms. Both setProgress and startProgressAnimation start
 * the timer through startTimer. startTimer first calls stopAnimation, so any running animation
 * ends, its end callback fires and progress returns to 0 before the new run. Each tick adds a
 * fixed step and redraws. It then either stops at a setProgress target or calls stopAnimation once
 * progress passes the maximum.
 */
package com.hs.smart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.fenlenia.lsapp.bitdogbro.common.R
import java.util.Timer
import java.util.TimerTask

class AnimationCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var mPaint: Paint = Paint()
    private var mArcPaint: Paint = Paint()
    private var mProgressColor: Int = context.resources.getColor(R.color.app_main_color)
    private var mStrokeWidth: Float = 50f
    private var mProgress: Float = 30f

    private var mMaxProgress: Float = 100f
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var mAnimationPeriodProgress: Float = 0f //每次动画更新的时候progress
    private var mTimeToEnd = 10L
    private var mCircleX = 0f
    private var mCircleY = 0f
    private var mRadius = 0f


    private var mCurrentProgressTimeInMs = 0L
    // The value a setProgress animation stops at and keeps; null for the countdown to max.
    private var mTargetProgress: Float? = null
    /**
     * Set only by startProgressAnimation; stopAnimation invokes and clears it, so it fires once
     * when the run finishes, is replaced or the view is detached.
     */
    private var mOnAnimationEnd: (() -> Unit)? = null
    private var mOnTick: ((Int) -> Unit)? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AnimationCircleProgressBar)
        mProgressColor = array.getColor(
            R.styleable.AnimationCircleProgressBar_progress_color,
            context.resources.getColor(R.color.app_main_color)
        )
        // Falls back to 4 px when the attribute is absent, so the initial 50f is always
        // overwritten here.
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.AnimationCircleProgressBar_stroke_width, 4)
            .toFloat()
        mProgress = array.getFloat(R.styleable.AnimationCircleProgressBar_android_progress, 0f)
        mMaxProgress =
            array.getFloat(R.styleable.AnimationCircleProgressBar_android_max, 100f)
        array.recycle()
        mPaint.color = mProgressColor
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mStrokeWidth
        mArcPaint.color = Color.WHITE
        mArcPaint.style = Paint.Style.FILL
    }


    /**
     * Only the width sets the radius: a 200 px wide view with a 4 px stroke gets centre x 100 and
     * radius 100 − 8 = 92, whatever its height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取控件中心的 X 坐标
        mCircleX = measuredWidth / 2f
        // 获取控件中心的 Y 坐标
        mCircleY = measuredHeight / 2f
        // 设置圆的半径为控件宽度的一半减去两倍路径宽度
        mRadius = mCircleX - 2 * mStrokeWidth
    }

    /**
     * The wedge spans the whole view and sweeps counterclockwise from the top over the part not
     * yet reached: with max 100 and progress 30 the sweep is −70/100 × 360 = −252°, and at
     * progress equal to max it is 0.
     */
    override fun onDraw(canvas: Canvas) {
        // 画圆
        canvas.drawCircle(mCircleX, mCircleY, mRadius, mPaint)
        // 画一个小扇形
        val sweepAngle = -(mMaxProgress - mProgress) / mMaxProgress * 360
        canvas.drawArc(
            0f, // 左边界
            0f, // 上边界
            width.toFloat(), // 右边界
            height.toFloat(), // 下边界
            270f, // 起始角度，从正上方开始
            sweepAngle, // 扇形的角度
            true, // 是否经过圆心
            mArcPaint // 自定义 Paint 对象，用于绘制扇形
        )
    }

    fun setProgress(progress: Int, timeToEndInSecond: Int) {
        // A zero duration sets the value at once and leaves any running timer alone.
        if (timeToEndInSecond == 0) {
            mProgress = progress.toFloat()
            invalidate()
            return
        }
        mTimeToEnd = timeToEndInSecond * 1000L
        // This is the progress added per 36 ms tick. For example, 10 s to 100 gives 10000/36 = 277
        // ticks (Long division), so each tick adds 100/277 ≈ 0.361.
        mAnimationPeriodProgress = progress.toFloat() / (mTimeToEnd / 36)
        startTimer()
        // startTimer clears mTargetProgress through stopAnimation, so the target has to be
        // assigned after that call.
        mTargetProgress = progress.toFloat()
    }

    fun startProgressAnimation(
        progress: Int, timeToEndInSecond: Int,
        onAnimationStart: () -> Unit,
        onTick: (restTime: Int) -> Unit,
        onAnimationEnd: () -> Unit,
    ) {
        // With zero duration both callbacks run synchronously and neither is stored.
        if (timeToEndInSecond == 0) {
            mProgress = progress.toFloat()
            onAnimationStart.invoke()
            invalidate()
            onAnimationEnd.invoke()
            return
        }
        mTimeToEnd = timeToEndInSecond * 1000L
        // The step comes from mMaxProgress, not progress, so this run goes from 0 to the maximum;
        // 3 s gives 3000/36 = 83 ticks of about 1.2 each.
        mAnimationPeriodProgress = mMaxProgress / (mTimeToEnd / 36)
        startTimer()
        onAnimationStart.invoke()
        mOnAnimationEnd = onAnimationEnd
        mOnTick = onTick
    }


    private fun startTimer() {
        stopAnimation()
        mTimerTask = object : TimerTask() {
            override fun run() {
                mProgress += mAnimationPeriodProgress
                // A setProgress animation ends at its target and keeps it.
                mTargetProgress?.let { if (mProgress >= it) { mProgress = it; mTimer?.cancel() } }
                invalidate()
                mCurrentProgressTimeInMs += 36
                // The value passed is elapsed whole seconds, for example 1 after 28 ticks (1008
                // ms).
                mOnTick?.invoke((mCurrentProgressTimeInMs / 1000).toInt())
                // Strictly greater, so a run landing exactly on max takes one more tick before
                // stopAnimation resets progress to 0 and fires the end callback.
                if (mProgress > mMaxProgress) {
                    stopAnimation()
                }
            }
        }
        Timer().also {
            it.schedule(mTimerTask, 0, 36)
            mTimer = it
        }
    }

    /**
     * The end callback is invoked before it is cleared, and the redraw at progress 0 makes the
     * wedge cover the full 360°.
     */
    fun stopAnimation() {
        mTimerTask?.cancel()
        mTimerTask = null
        mTimer?.cancel()
        mTimer = null
        mProgress = 0f
        mTargetProgress = null
        mOnAnimationEnd?.invoke()
        mOnAnimationEnd = null
        mOnTick = null
        mCurrentProgressTimeInMs = 0
        invalidate()
    }

    fun setProgress(progress: Int) {
        setProgress(progress, 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
