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
 * Horizontal playback time bar. The time under the centre cursor is the current time; ticks with
 * time labels run underneath and recorded segments are drawn as coloured blocks. Dragging moves
 * the time, pinching zooms. The zoom is kept as the length in pixels the whole time range would
 * take ("width"), between getMinWidth() (36 hours per screen) and getMaxWidth() (10 minutes per
 * screen); the view itself keeps its laid-out size.
 */
public class NewScalableTimebarView extends View {

    /** Times are in milliseconds: the view's left and right edges, and the time under the cursor. */
    public interface OnBarScaledListener {
        void onBarScaled(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                         long currentTimeInMillisecond);

        void onBarScaleFinish(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                              long currentTimeInMillisecond);
    }

    public interface OnBarMoveListener {
        void onBarMove(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                       long currentTimeInMillisecond);

        void OnBarMoveFinish(long screenLeftTimeInMillisecond, long screenRightTimeInMillisecond,
                             long currentTimeInMillisecond);
    }

    /** Receives the new zoom width after a pinch. */
    public interface ScalChangeListener {
        void moveWidthChange(int moveWidth);
    }

    private static final long SECONDS_PER_DAY = 24 * 3600;
    /** Per zoom level: seconds shown on one screen, key tick step, small tick step (seconds). */
    private static final int[][] LEVELS = {
            {600, 60, 6},
            {3600, 600, 60},
            {21600, 3600, 300},
            {129600, 21600, 1800},
    };

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mLabelFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final int mScreenWidth;
    private final float mDensity;
    private final ScaleGestureDetector mScaleDetector;

    private long mMostLeftTime;
    private long mMostRightTime;
    private long mCurrentTime;
    /** Zoom: pixels the whole range takes, so pixels per second = width / range seconds. */
    private float mTimelineWidth;
    private List<RecordDataExistTimeSegment> mClips = new ArrayList<>();

    private boolean mTouching;
    private boolean mMoved;
    private float mLastX;

    private OnBarMoveListener mOnBarMoveListener;
    private OnBarScaledListener mOnBarScaledListener;
    private ScalChangeListener mScalChangeListener;

    public NewScalableTimebarView(Context context) {
        this(context, null);
    }

    public NewScalableTimebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.timebar_text_bg));
        // Until initTimebarLengthAndPosition: the last 24 hours, the cursor 3 hours back, and the
        // coarsest zoom.
        mMostRightTime = System.currentTimeMillis();
        mMostLeftTime = mMostRightTime - SECONDS_PER_DAY * 1000;
        mCurrentTime = mMostRightTime - 3 * 3600 * 1000L;
        mTimelineWidth = getMinWidth();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                setTimelineWidth(mTimelineWidth * detector.getScaleFactor());
                if (mScalChangeListener != null) {
                    mScalChangeListener.moveWidthChange((int) mTimelineWidth);
                }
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

    /**
     * Sets the time range and the cursor time; the zoom (pixels per second) is kept. Ignored while
     * a finger is on the bar, so the bar does not jump under the drag.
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
        setTimelineWidth(pixelsPerSecond * totalSeconds());
    }

    public void setRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> clips) {
        mClips = clips == null ? new ArrayList<>() : clips;
        invalidate();
    }

    /** Moves the cursor, for example as playback runs; ignored while a finger is on the bar. */
    public void setCurrentTimeInMillisecond(long currentTimeInMillisecond) {
        if (mTouching) {
            return;
        }
        mCurrentTime = clampTime(currentTimeInMillisecond);
        invalidate();
    }

    /** Zoom width of the coarsest level: 36 hours per screen. */
    public int getMinWidth() {
        return levelWidth(LEVELS.length - 1);
    }

    /** Zoom width of the finest level: 10 minutes per screen. */
    public int getMaxWidth() {
        return levelWidth(0);
    }

    /** Zooms to the given width (clamped to min..max) and reports the result as a finished scale. */
    public void scaleTimebarByProgressBar(int width) {
        setTimelineWidth(width);
        if (mOnBarScaledListener != null) {
            mOnBarScaledListener.onBarScaled(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
            mOnBarScaledListener.onBarScaleFinish(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
        }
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (80 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        long leftTime = getScreenLeftTime();
        long rightTime = getScreenRightTime();

        // Recorded segments: alarm-type recordings (1, 4, 8), type 16, and all others in their own
        // colours, from below the labels down to the bottom.
        float barTop = 14 * mDensity + mTextPaint.getTextSize();
        mPaint.setStyle(Paint.Style.FILL);
        for (RecordDataExistTimeSegment clip : mClips) {
            if (clip.getEndTimeInMillisecond() < leftTime || clip.getStartTimeInMillisecond() > rightTime) {
                continue;
            }
            int type = clip.getFileType();
            int colorRes = (type == 1 || type == 4 || type == 8) ? R.color.timebar_record_bg
                    : type == 16 ? R.color.timebar_yellow_bg : R.color.timebar_record_ordinary_bg;
            mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            canvas.drawRect(timeToX(clip.getStartTimeInMillisecond()), barTop,
                    timeToX(clip.getEndTimeInMillisecond()), height, mPaint);
        }

        // Ticks on local clock boundaries: key ticks are tall and labelled.
        int[] level = LEVELS[levelIndex()];
        long keyStep = level[1] * 1000L;
        long minStep = level[2] * 1000L;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.timebar_text_bg));
        TimeZone zone = TimeZone.getDefault();
        long offset = zone.getOffset(leftTime);
        long first = Math.floorDiv(leftTime + offset, minStep) * minStep - offset;
        for (long t = first; t <= rightTime; t += minStep) {
            float x = timeToX(t);
            boolean key = Math.floorMod(t + zone.getOffset(t), keyStep) == 0;
            float tickHeight = (key ? 12 : 6) * mDensity;
            canvas.drawRect(x - mDensity / 2, height - tickHeight, x + mDensity / 2, height, mPaint);
            if (key) {
                String label = mLabelFormat.format(new Date(t));
                canvas.drawText(label, x - mTextPaint.measureText(label) / 2, 4 * mDensity + mTextPaint.getTextSize(), mTextPaint);
            }
        }

        // Thin line along the top, and the cursor in the middle.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.timebar_line_bg));
        canvas.drawRect(0, 0, width, mDensity, mPaint);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.app_main_color));
        canvas.drawRect(width / 2f - mDensity, 0, width / 2f + mDensity, height, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mMoved = false;
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaleDetector.isInProgress() || event.getPointerCount() > 1) {
                    mLastX = event.getX();
                    break;
                }
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                if (dx != 0) {
                    // Dragging right brings earlier times under the cursor.
                    mCurrentTime = clampTime(mCurrentTime - (long) (dx / pixelsPerSecond() * 1000));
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
                if (mMoved && mOnBarMoveListener != null) {
                    mOnBarMoveListener.OnBarMoveFinish(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
                }
                mMoved = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void setTimelineWidth(float width) {
        mTimelineWidth = Math.max(getMinWidth(), Math.min(getMaxWidth(), width));
        invalidate();
    }

    /** The level whose standard width is closest to the current zoom. */
    private int levelIndex() {
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < LEVELS.length; i++) {
            float distance = Math.abs(levelWidth(i) - mTimelineWidth);
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }

    private int levelWidth(int index) {
        return (int) ((float) mScreenWidth * totalSeconds() / LEVELS[index][0]);
    }

    private long totalSeconds() {
        return Math.max(1, (mMostRightTime - mMostLeftTime) / 1000);
    }

    private float pixelsPerSecond() {
        return mTimelineWidth / totalSeconds();
    }

    private float timeToX(long time) {
        return getWidth() / 2f + (time - mCurrentTime) / 1000f * pixelsPerSecond();
    }

    private long getScreenLeftTime() {
        return mCurrentTime - (long) (getWidth() / 2f / pixelsPerSecond() * 1000);
    }

    private long getScreenRightTime() {
        return mCurrentTime + (long) (getWidth() / 2f / pixelsPerSecond() * 1000);
    }

    private long clampTime(long time) {
        return Math.max(mMostLeftTime, Math.min(mMostRightTime, time));
    }
}
