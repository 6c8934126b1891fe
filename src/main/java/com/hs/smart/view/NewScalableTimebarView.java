package com.hs.smart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal playback time bar: the time under the centre cursor is the current time, later times
 * to the right, labels along the top. The zoom ("width", pixels the whole time range would take)
 * runs between getMinWidth() (36 hours per screen) and getMaxWidth() (10 minutes per screen); the
 * view itself keeps its laid-out size.
 */
public class NewScalableTimebarView extends BaseScalableTimebarView {

    /** Receives the new zoom width after a pinch. */
    public interface ScalChangeListener {
        void moveWidthChange(int moveWidth);
    }

    private ScalChangeListener mScalChangeListener;

    public NewScalableTimebarView(Context context) {
        this(context, null);
    }

    public NewScalableTimebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, false);
        // Until initTimebarLengthAndPosition: the cursor 3 hours back, and the coarsest zoom.
        mCurrentTime = mMostRightTime - 3 * 3600 * 1000L;
        mTimelineLength = getMinWidth();
    }

    /** Zoom width of the coarsest level: 36 hours per screen. */
    public int getMinWidth() {
        return (int) levelLength(LEVELS.length - 1);
    }

    /** Zoom width of the finest level: 10 minutes per screen. */
    public int getMaxWidth() {
        return (int) levelLength(0);
    }

    /** Zooms to the given width (clamped to min..max) and reports the result as a finished scale. */
    public void scaleTimebarByProgressBar(int width) {
        setTimelineLength(width);
        if (mOnBarScaledListener != null) {
            mOnBarScaledListener.onBarScaled(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
            mOnBarScaledListener.onBarScaleFinish(getScreenLeftTime(), getScreenRightTime(), mCurrentTime);
        }
    }

    public void setScalChangeListener(ScalChangeListener scalChangeListener) {
        mScalChangeListener = scalChangeListener;
    }

    @Override
    void onScaleChange(int length) {
        if (mScalChangeListener != null) {
            mScalChangeListener.moveWidthChange(length);
        }
    }

    /** The zoom widths are whole pixels. */
    @Override
    float levelLength(int index) {
        return (int) super.levelLength(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (80 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
