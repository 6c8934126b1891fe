package com.hs.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Vertical playback time bar beside the cloud video list, which shows the newest video first: later
 * times are at the top, the time at the middle line is the current time, labels along the left.
 * Pinching zooms between 36 hours and 10 minutes per view height.
 */
public class VerScalableTimebarView extends BaseScalableTimebarView {

    /** Declared here too: Kotlin callers name it through this class. */
    public interface OnBarScaledListener extends BaseScalableTimebarView.OnBarScaledListener {
    }

    public interface OnBarMoveListener extends BaseScalableTimebarView.OnBarMoveListener {
        /** The finger left the bar without dragging it. */
        void OnFingerLeave();
    }

    /** Receives the new zoom height (pixels the whole range takes) after a pinch. */
    public interface ScalChangeListener {
        void moveHeightChange(int currentHeight);
    }

    private ScalChangeListener mScalChangeListener;

    public VerScalableTimebarView(Context context) {
        this(context, null);
    }

    public VerScalableTimebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerScalableTimebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, true);
        // Until initTimebarLengthAndPosition: the cursor in the middle, at 6 hours per view height.
        mCurrentTime = (mMostLeftTime + mMostRightTime) / 2;
        mTimelineLength = levelLength(2);
    }

    /** Gives the bar this height; the zoom levels are measured against it. */
    public void changeViewHeight(int height) {
        float secondsPerHeight = mScreenLength / pixelsPerSecond();
        mScreenLength = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
        setTimelineLength(height / secondsPerHeight * totalSeconds());
    }

    public void setScalChangeListener(ScalChangeListener scalChangeListener) {
        mScalChangeListener = scalChangeListener;
    }

    @Override
    void onScaleChange(int length) {
        if (mScalChangeListener != null) {
            mScalChangeListener.moveHeightChange(length);
        }
    }

    @Override
    void onFingerLeave() {
        if (mOnBarMoveListener instanceof OnBarMoveListener) {
            ((OnBarMoveListener) mOnBarMoveListener).OnFingerLeave();
        }
    }
}
