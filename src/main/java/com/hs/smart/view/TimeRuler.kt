package com.hs.smart.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.smart.interfaces.ICloudVideo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Time ruler for one day of recordings: the time at the centre line is the selected time, ticks
 * with clock labels run along it and each video is drawn as a block in its own colour. Dragging
 * picks a time within the day (reported when the finger lifts), pinching zooms. The scale runs
 * from 0 (the whole day in view) to 1 (ten minutes in view). Horizontal unless the layout sets
 * android:orientation="vertical"; app:rulerReverse makes time run right to left or bottom to top.
 */
class TimeRuler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mVertical: Boolean
    private val mReverse: Boolean
    private val mDensity = resources.displayMetrics.density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mTimeZone: TimeZone = TimeZone.getDefault()
    private var mData: List<ICloudVideo> = emptyList()
    private var mDayStart = dayStart(System.currentTimeMillis())
    private var mCurrentTime = System.currentTimeMillis()
    private var mScale = 0f

    private var mOnTimeSelectListener: ((Long, TimeZone) -> Unit)? = null
    private var mOnScaleListener: ((Float) -> Unit)? = null

    private var mLastPos = 0f
    private var mMoved = false

    private val mScaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Spreading the fingers by a factor f shows 1/f as much time.
            val span = visibleSeconds() / detector.scaleFactor
            applyScale((Math.log(MAX_SPAN_SECONDS / span) / Math.log(MAX_SPAN_SECONDS / MIN_SPAN_SECONDS)).toFloat())
            mOnScaleListener?.invoke(mScale)
            return true
        }
    })

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimeRuler)
        mVertical = array.getInt(R.styleable.TimeRuler_android_orientation, LinearLayout.HORIZONTAL) == LinearLayout.VERTICAL
        mReverse = array.getBoolean(R.styleable.TimeRuler_rulerReverse, false)
        array.recycle()
        mTextPaint.textSize = 11 * mDensity
        mTextPaint.color = ContextCompat.getColor(context, R.color.timebar_text_bg)
    }

    /**
     * The time zone the ruler shows, as its offset from UTC in milliseconds; the day and the
     * labels follow it.
     */
    fun setTimeRawOffset(rawOffset: Int) {
        mTimeZone = SimpleTimeZone(rawOffset, "GMT")
        mDayStart = dayStart(mCurrentTime)
        invalidate()
    }

    /** Called with the picked time (ms) and the ruler's time zone when a drag ends. */
    fun setOnTimeSelectListener(listener: (Long, TimeZone) -> Unit) {
        mOnTimeSelectListener = listener
    }

    /** Called with the new scale when the user pinches. */
    fun setOnScaleListener(listener: (Float) -> Unit) {
        mOnScaleListener = listener
    }

    fun setScale(scale: Float) {
        applyScale(scale)
    }

    /**
     * Shows these videos; the centre line moves to the start of the first one and the ruler
     * covers that day.
     */
    fun setData(data: List<ICloudVideo>) {
        mData = data
        data.firstOrNull()?.let {
            mCurrentTime = it.getBeginTimeInMs()
            mDayStart = dayStart(mCurrentTime)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val length = (if (mVertical) height else width).toFloat()
        val thickness = (if (mVertical) width else height).toFloat()
        val pps = length / visibleSeconds()

        // Videos: a block across the far half of the ruler for each one.
        for (video in mData) {
            val a = timeToPos(video.getBeginTimeInMs(), length, pps)
            val b = timeToPos(video.getEndTimeInMs(), length, pps)
            if (max(a, b) < 0 || min(a, b) > length) continue
            mPaint.color = video.getColor()
            drawBlock(canvas, min(a, b), max(a, b), thickness / 2, thickness)
        }

        // Ticks on the day's clock boundaries; key ticks are longer and labelled.
        val seconds = visibleSeconds()
        val (keyStep, minStep) = when {
            seconds <= 1200 -> 60L to 10L
            seconds <= 7200 -> 600L to 60L
            seconds <= 43200 -> 3600L to 600L
            else -> 3 * 3600L to 1800L
        }
        val format = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = mTimeZone }
        mPaint.color = ContextCompat.getColor(context, R.color.timebar_text_bg)
        val stepMs = minStep * 1000
        val halfSpanMs = (seconds * 500).toLong()
        // First tick at or before the start of the view, on the day's step grid.
        var t = mDayStart + max(0L, Math.floorDiv(mCurrentTime - halfSpanMs - mDayStart, stepMs)) * stepMs
        val last = min(mDayStart + DAY_MS, mCurrentTime + halfSpanMs + stepMs)
        while (t <= last) {
            val pos = timeToPos(t, length, pps)
            if (pos in -1f..length + 1f) {
                val key = (t - mDayStart) / 1000 % keyStep == 0L
                val tick = (if (key) 12 else 6) * mDensity
                drawBlock(canvas, pos - mDensity / 2, pos + mDensity / 2, 0f, tick)
                if (key) {
                    val label = format.format(Date(t))
                    if (mVertical) {
                        canvas.drawText(label, 14 * mDensity, pos + mTextPaint.textSize / 3, mTextPaint)
                    } else {
                        canvas.drawText(label, pos - mTextPaint.measureText(label) / 2, tick + 2 * mDensity + mTextPaint.textSize, mTextPaint)
                    }
                }
            }
            t += stepMs
        }

        // The centre line.
        mPaint.color = ContextCompat.getColor(context, R.color.app_main_color)
        drawBlock(canvas, length / 2 - mDensity, length / 2 + mDensity, 0f, thickness)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mScaleDetector.onTouchEvent(event)
        val pos = if (mVertical) event.y else event.x
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastPos = pos
                mMoved = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (mScaleDetector.isInProgress || event.pointerCount > 1) {
                    mLastPos = pos
                } else if (pos != mLastPos) {
                    val length = (if (mVertical) height else width).toFloat()
                    val deltaMs = ((pos - mLastPos) / (length / visibleSeconds()) * 1000).toLong()
                    // Content follows the finger: dragging towards later times shows earlier ones.
                    mCurrentTime = clampToDay(if (mReverse) mCurrentTime + deltaMs else mCurrentTime - deltaMs)
                    mLastPos = pos
                    mMoved = true
                    invalidate()
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Carry on from the finger that stays, which becomes index 0 once this one lifts.
                val keep = if (event.actionIndex == 0) 1 else 0
                mLastPos = if (mVertical) event.getY(keep) else event.getX(keep)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mMoved) {
                    mOnTimeSelectListener?.invoke(mCurrentTime, mTimeZone)
                }
                mMoved = false
            }
        }
        return true
    }

    private fun applyScale(scale: Float) {
        mScale = max(0f, min(1f, scale))
        invalidate()
    }

    /** Seconds shown along the ruler: the whole day at scale 0, ten minutes at scale 1. */
    private fun visibleSeconds(): Double =
        MAX_SPAN_SECONDS * (MIN_SPAN_SECONDS / MAX_SPAN_SECONDS).pow(mScale.toDouble())

    private fun timeToPos(time: Long, length: Float, pps: Double): Float {
        val offset = ((time - mCurrentTime) / 1000.0 * pps).toFloat()
        return if (mReverse) length / 2 - offset else length / 2 + offset
    }

    /** Fills from start to end along the ruler and from across to acrossEnd across it. */
    private fun drawBlock(canvas: Canvas, start: Float, end: Float, across: Float, acrossEnd: Float) {
        if (mVertical) {
            canvas.drawRect(across, start, acrossEnd, end, mPaint)
        } else {
            canvas.drawRect(start, across, end, acrossEnd, mPaint)
        }
    }

    private fun clampToDay(time: Long) = max(mDayStart, min(mDayStart + DAY_MS - 1000, time))

    /** Midnight, in the ruler's time zone, of the day holding this time. */
    private fun dayStart(time: Long): Long {
        val local = time + mTimeZone.getOffset(time)
        return time - Math.floorMod(local, DAY_MS)
    }

    private companion object {
        const val DAY_MS = 24 * 3600 * 1000L
        const val MAX_SPAN_SECONDS = 24 * 3600.0
        const val MIN_SPAN_SECONDS = 600.0
    }
}
