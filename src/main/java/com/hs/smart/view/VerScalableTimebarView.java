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
import android.view.ViewGroup;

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
 * Vertical playback time bar beside the cloud video list, which shows the newest video first: later
 * times are at the top. The time at the middle line is the current time; ticks with time labels run
 * along the left and recorded segments are drawn as coloured blocks. Dragging moves the time,
 * pinching zooms between 36 hours and 10 minutes per view height.
 */
public class VerScalableTimebarView extends View {

    /** Times in milliseconds: the earliest and latest time in view, and the time at the middle. */
    public interface OnBarScaledListener {
        void onBarScaled(long screenLeftTime, long screenRightTime, long currentTime);

        void onBarScaleFinish(long screenLeftTime, long screenRightTime, long currentTime);
    }

    public interface OnBarMoveListener {
        void onBarMove(long screenLeftTime, long screenRightTime, long currentTime);

        void OnBarMoveFinish(long screenLeftTime, long screenRightTime, long currentTime);

        /** The finger left the bar without dragging it. */
        void OnFingerLeave();
    }

    /** Receives the new zoom height (pixels the whole range takes) after a pinch. */
    public interface ScalChangeListener {
        void moveHeightChange(int currentHeight);
    }

    /** Per zoom level: seconds shown in the view's height, key tick step, small tick step. */
    private static final int[][] LEVELS = {
            {600, 60, 6},
            {3600, 600, 60},
            {21600, 3600, 300},
            {129600, 21600, 1800},
    };

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mLabelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final float mDensity;
    private final ScaleGestureDetector mScaleDetector;

    private int mViewHeight;
    private long mMostLeftTime;
    private long mMostRightTime;
    private long mCurrentTime;
    /** Zoom: pixels the whole range takes, so pixels per second = height / range seconds. */
    private float mTimelineHeight;
    private List<RecordDataExistTimeSegment> mClips = new ArrayList<>();

    private boolean mTouching;
    private boolean mMoved;
    private float mLastY;

    private OnBarMoveListener mOnBarMoveListener;
    private OnBarScaledListener mOnBarScaledListener;
    private ScalChangeListener mScalChangeListener;

    public VerScalableTimebarView(Context context) {
        this(context, null);
    }

    public VerScalableTimebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mViewHeight = getResources().getDisplayMetrics().heightPixels;
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.timebar_text_bg));
        // Until initTimebarLengthAndPosition: the last 24 hours with the cursor in the middle, at
        // 6 hours per view height.
        mMostRightTime = System.currentTimeMillis();
        mMostLeftTime = mMostRightTime - 24 * 3600 * 1000L;
        mCurrentTime = (mMostLeftTime + mMostRightTime) / 2;
        mTimelineHeight = levelHeight(2);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                setTimelineHeight(mTimelineHeight * detector.getScaleFactor());
                if (mScalChangeListener != null) {
                    mScalChangeListener.moveHeightChange((int) mTimelineHeight);
                }
                if (mOnBarScaledListener != null) {
                    mOnBarScaledListener.onBarScaled(getEarliestTime(), getLatestTime(), mCurrentTime);
                }
                return true;
            }

            @Override
            public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
                if (mOnBarScaledListener != null) {
                    mOnBarScaledListener.onBarScaleFinish(getEarliestTime(), getLatestTime(), mCurrentTime);
                }
            }
        });
    }

    /** Gives the bar this height; the zoom levels are measured against it. */
    public void changeViewHeight(int height) {
        float secondsPerHeight = mViewHeight / pixelsPerSecond();
        mViewHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
        setTimelineHeight(height / secondsPerHeight * totalSeconds());
    }

    /**
     * Sets the time range and the time at the middle line; the zoom (pixels per second) is kept.
     * Ignored while a finger is on the bar.
     */
    public void initTimebarLengthAndPosition(long mostLeftTime, long mostRightTime, long currentTime) {
        if (mTouching) {
            return;
        }
        float pixelsPerSecond = pixelsPerSecond();
        mMostLeftTime = mostLeftTime;
        mMostRightTime = mostRightTime;
        mCurrentTime = clampTime(currentTime);
        setTimelineHeight(pixelsPerSecond * totalSeconds());
    }

    public void setRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> clips) {
        mClips = clips == null ? new ArrayList<>() : clips;
        invalidate();
    }

    /** Moves the middle line, for example as playback runs; ignored while a finger is on the bar. */
    public void setCurrentTimeInMillisecond(long currentTime) {
        if (mTouching) {
            return;
        }
        mCurrentTime = clampTime(currentTime);
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener onBarMoveListener) {
        mOnBarMoveListener = onBarMoveListener;
    }

    public void setOnBarScaledListener(OnBarScaledListener onBarScaledListener) {
        mOnBarScaledListener = onBarScaledListener;
    }

    public void setScalChangeListener(ScalChangeListener scalChangeListener) {
        mScalChangeListener = scalChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        long earliest = getEarliestTime();
        long latest = getLatestTime();

        // Recorded segments in a column right of the labels: alarm-type recordings (1, 4, 8),
        // type 16 and all others in their own colours.
        float barLeft = width / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (RecordDataExistTimeSegment clip : mClips) {
            if (clip.getEndTimeInMillisecond() < earliest || clip.getStartTimeInMillisecond() > latest) {
                continue;
            }
            int type = clip.getFileType();
            int colorRes = (type == 1 || type == 4 || type == 8) ? R.color.timebar_record_bg
                    : type == 16 ? R.color.timebar_yellow_bg : R.color.timebar_record_ordinary_bg;
            mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            canvas.drawRect(barLeft, timeToY(clip.getEndTimeInMillisecond()), width,
                    timeToY(clip.getStartTimeInMillisecond()), mPaint);
        }

        // Ticks on local clock boundaries along the left edge: key ticks are long and labelled.
        int[] level = LEVELS[levelIndex()];
        long keyStep = level[1] * 1000L;
        long minStep = level[2] * 1000L;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.timebar_text_bg));
        TimeZone zone = TimeZone.getDefault();
        long offset = zone.getOffset(earliest);
        long first = Math.floorDiv(earliest + offset, minStep) * minStep - offset;
        for (long t = first; t <= latest; t += minStep) {
            float y = timeToY(t);
            boolean key = Math.floorMod(t + zone.getOffset(t), keyStep) == 0;
            float tickLength = (key ? 12 : 6) * mDensity;
            canvas.drawRect(0, y - mDensity / 2, tickLength, y + mDensity / 2, mPaint);
            if (key) {
                canvas.drawText(mLabelFormat.format(new Date(t)), 14 * mDensity,
                        y + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }

        // Line along the left edge, and the cursor across the middle.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.timebar_line_bg));
        canvas.drawRect(0, 0, mDensity, height, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
        canvas.drawRect(0, height / 2f - mDensity, width, height / 2f + mDensity, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mMoved = false;
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    mLastY = event.getY();
                    break;
                }
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                if (dy != 0) {
                    // Later times are at the top, so dragging down brings later times to the line.
                    mCurrentTime = clampTime(mCurrentTime + (long) (dy / pixelsPerSecond() * 1000));
                    mMoved = true;
                    invalidate();
                    if (mOnBarMoveListener != null) {
                        mOnBarMoveListener.onBarMove(getEarliestTime(), getLatestTime(), mCurrentTime);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mOnBarMoveListener != null) {
                    if (mMoved) {
                        mOnBarMoveListener.OnBarMoveFinish(getEarliestTime(), getLatestTime(), mCurrentTime);
                    } else {
                        mOnBarMoveListener.OnFingerLeave();
                    }
                }
                mMoved = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void setTimelineHeight(float height) {
        mTimelineHeight = Math.max(levelHeight(LEVELS.length - 1), Math.min(levelHeight(0), height));
        invalidate();
    }

    /** The level whose standard height is closest to the current zoom. */
    private int levelIndex() {
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < LEVELS.length; i++) {
            float distance = Math.abs(levelHeight(i) - mTimelineHeight);
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    private float levelHeight(int index) {
        return (float) mViewHeight * totalSeconds() / LEVELS[index][0];
    }

    private long totalSeconds() {
        return Math.max(1, (mMostRightTime - mMostLeftTime) / 1000);
    }

    private float pixelsPerSecond() {
        return mTimelineHeight / totalSeconds();
    }

    private float timeToY(long time) {
        return getHeight() / 2f - (time - mCurrentTime) / 1000f * pixelsPerSecond();
    }

    private long getEarliestTime() {
        return mCurrentTime - (long) (getHeight() / 2f / pixelsPerSecond() * 1000);
    }

    private long getLatestTime() {
        return mCurrentTime + (long) (getHeight() / 2f / pixelsPerSecond() * 1000);
    }

    private long clampTime(long time) {
        return Math.max(mMostLeftTime, Math.min(mMostRightTime, time));
    }
}
