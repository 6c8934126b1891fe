package com.hs.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.entity.RecordDataExistTimeSegment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the horizontal and the vertical playback time bar share. The time at the middle of the view
 * is the current time; ticks with time labels run along the time axis and recorded segments are
 * drawn as coloured blocks. Dragging moves the time, pinching zooms. The zoom is kept as the length
 * in pixels the whole time range would take, between 36 hours and 10 minutes per screen length.
 * Horizontal: later times to the right; vertical: later times at the top.
 */
public abstract class BaseScalableTimebarView extends View {

    /** The callbacks of ScalableTimebarView (times in milliseconds), named through these bars by their callers. */
    public interface OnBarScaledListener extends ScalableTimebarView.OnBarScaledListener {
    }

    public interface OnBarMoveListener extends ScalableTimebarView.OnBarMoveListener {
    }

    /** Per zoom level: seconds shown on one screen length, key tick step, small tick step (seconds). */
    static final int[][] LEVELS = {
            {600, 60, 6},
            {3600, 600, 60},
            {21600, 3600, 300},
            {129600, 21600, 1800},
    };

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mLabelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final boolean mVertical;
    final float mDensity;
    private final ScaleGestureDetector mScaleDetector;

    /** The length the zoom levels are measured against: the screen's width or height. */
    int mScreenLength;
    long mMostLeftTime;
    long mMostRightTime;
    long mCurrentTime;
    /** Zoom: pixels the whole range takes, so pixels per second = length / range seconds. */
    float mTimelineLength;
    private List<RecordDataExistTimeSegment> mClips = new ArrayList<>();

    private boolean mTouching;
    private boolean mMoved;
    private float mLastPosition;

    OnBarMoveListener mOnBarMoveListener;
    OnBarScaledListener mOnBarScaledListener;

    BaseScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr, boolean vertical) {
        super(context, attrs, defStyleAttr);
        mVertical = vertical;
        mDensity = getResources().getDisplayMetrics().density;
        mScreenLength = vertical ? getResources().getDisplayMetrics().heightPixels
                : getResources().getDisplayMetrics().widthPixels;
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.timebar_text_bg));
        // Until initTimebarLengthAndPosition: the last 24 hours.
        mMostRightTime = System.currentTimeMillis();
        mMostLeftTime = mMostRightTime - 24 * 3600 * 1000L;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                setTimelineLength(mTimelineLength * detector.getScaleFactor());
                onScaleChange((int) mTimelineLength);
                if (mOnBarScaledListener != null) {
                    mOnBarScaledListener.onBarScaled(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
                }
                return true;
            }

            @Override
            public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
                if (mOnBarScaledListener != null) {
                    mOnBarScaledListener.onBarScaleFinish(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
                }
            }
        });
    }

    /** Tells the view's scale-change listener the new zoom length after a pinch. */
    abstract void onScaleChange(int length);

    /** The finger left the bar without dragging it. */
    void onFingerLeave() {
    }

    /**
     * Sets the time range and the time at the middle; the zoom (pixels per second) is kept. Ignored
     * while a finger is on the bar, so the bar does not jump under the drag.
     */
    public void initTimebarLengthAndPosition(long mostLeftTimeInMillisecond, long mostRightTimeInMillisecond,
                                             long currentTimeInMillisecond) {
        if (mTouching) {
            return;
        }
        float pixelsPerSecond = pixelsPerSecond();
        mMostLeftTime = mostLeftTimeInMillisecond;
        mMostRightTime = mostRightTimeInMillisecond;
        mCurrentTime = clampTime(currentTimeInMillisecond);
        setTimelineLength(pixelsPerSecond * totalSeconds());
    }

    public void setRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> clips) {
        mClips = clips == null ? new ArrayList<>() : clips;
        invalidate();
    }

    /** Moves the time at the middle, for example as playback runs; ignored while a finger is on the bar. */
    public void setCurrentTimeInMillisecond(long currentTimeInMillisecond) {
        if (mTouching) {
            return;
        }
        mCurrentTime = clampTime(currentTimeInMillisecond);
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener onBarMoveListener) {
        mOnBarMoveListener = onBarMoveListener;
    }

    public void setOnBarScaledListener(OnBarScaledListener onBarScaledListener) {
        mOnBarScaledListener = onBarScaledListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int length = viewLength();
        int across = mVertical ? getWidth() : getHeight();
        long leftTime = getScreenLeftTime();
        long rightTime = getScreenRightTime();

        // Recorded segments: alarm-type recordings (1, 4, 8), type 16, and all others in their own
        // colours; horizontal: from below the labels down to the bottom, vertical: the right half.
        float barStart = mVertical ? across / 2f : 14 * mDensity + mTextPaint.getTextSize();
        mPaint.setStyle(Paint.Style.FILL);
        for (RecordDataExistTimeSegment clip : mClips) {
            if (clip.getEndTimeInMillisecond() < leftTime || clip.getStartTimeInMillisecond() > rightTime) {
                continue;
            }
            int type = clip.getFileType();
            int colorRes = (type == 1 || type == 4 || type == 8) ? R.color.timebar_record_bg
                    : type == 16 ? R.color.timebar_yellow_bg : R.color.timebar_record_ordinary_bg;
            mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            drawAxisRect(canvas, timeToPosition(clip.getStartTimeInMillisecond()),
                    timeToPosition(clip.getEndTimeInMillisecond()), barStart, across);
        }

        // Ticks on local clock boundaries (horizontal: up from the bottom, vertical: along the left
        // edge): key ticks are long and labelled.
        int[] level = LEVELS[levelIndex()];
        long keyStep = level[1] * 1000L;
        long minStep = level[2] * 1000L;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.timebar_text_bg));
        TimeZone zone = TimeZone.getDefault();
        long offset = zone.getOffset(leftTime);
        long first = Math.floorDiv(leftTime + offset, minStep) * minStep - offset;
        for (long t = first; t <= rightTime; t += minStep) {
            float p = timeToPosition(t);
            boolean key = Math.floorMod(t + zone.getOffset(t), keyStep) == 0;
            float tickLength = (key ? 12 : 6) * mDensity;
            drawAxisRect(canvas, p - mDensity / 2, p + mDensity / 2,
                    mVertical ? 0 : across - tickLength, mVertical ? tickLength : across);
            if (key) {
                String label = mLabelFormat.format(new Date(t));
                if (mVertical) {
                    canvas.drawText(label, 14 * mDensity, p + mTextPaint.getTextSize() / 3, mTextPaint);
                } else {
                    canvas.drawText(label, p - mTextPaint.measureText(label) / 2, 4 * mDensity + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }

        // Thin line along the time axis (top or left edge), and the cursor across the middle.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.timebar_line_bg));
        drawAxisRect(canvas, 0, length, 0, mDensity);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
        drawAxisRect(canvas, length / 2f - mDensity, length / 2f + mDensity, 0, across);
    }

    /** Fills the rectangle from a to b along the time axis and from c to d across it. */
    private void drawAxisRect(Canvas canvas, float a, float b, float c, float d) {
        if (mVertical) {
            canvas.drawRect(c, Math.min(a, b), d, Math.max(a, b), mPaint);
        } else {
            canvas.drawRect(a, c, b, d, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        float position = mVertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mMoved = false;
                mLastPosition = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    mLastPosition = position;
                    break;
                }
                float delta = position - mLastPosition;
                mLastPosition = position;
                if (delta != 0) {
                    // Dragging towards later times brings earlier times to the middle.
                    long millis = (long) (delta / pixelsPerSecond() * 1000);
                    mCurrentTime = clampTime(mVertical ? mCurrentTime + millis : mCurrentTime - millis);
                    mMoved = true;
                    invalidate();
                    if (mOnBarMoveListener != null) {
                        mOnBarMoveListener.onBarMove(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mOnBarMoveListener != null) {
                    if (mMoved) {
                        mOnBarMoveListener.OnBarMoveFinish(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
                    } else {
                        onFingerLeave();
                    }
                }
                mMoved = false;
                break;
            default:
                break;
        }
        return true;
    }

    void setTimelineLength(float length) {
        mTimelineLength = Math.max(levelLength(LEVELS.length - 1), Math.min(levelLength(0), length));
        invalidate();
    }

    /** The level whose standard length is closest to the current zoom. */
    private int levelIndex() {
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < LEVELS.length; i++) {
            float distance = Math.abs(levelLength(i) - mTimelineLength);
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    float levelLength(int index) {
        return (float) mScreenLength * totalSeconds() / LEVELS[index][0];
    }

    long totalSeconds() {
        return Math.max(1, (mMostRightTime - mMostLeftTime) / 1000);
    }

    float pixelsPerSecond() {
        return mTimelineLength / totalSeconds();
    }

    private int viewLength() {
        return mVertical ? getHeight() : getWidth();
    }

    private float timeToPosition(long time) {
        float offset = (time - mCurrentTime) / 1000f * pixelsPerSecond();
        return viewLength() / 2f + (mVertical ? -offset : offset);
    }

    long getScreenLeftTime() {
        return mCurrentTime - (long) (viewLength() / 2f / pixelsPerSecond() * 1000);
    }

    long getScreenRightTime() {
        return mCurrentTime + (long) (viewLength() / 2f / pixelsPerSecond() * 1000);
    }

    private long clampTime(long time) {
        return Math.max(mMostLeftTime, Math.min(mMostRightTime, time));
    }
}
