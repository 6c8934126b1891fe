/*
 * Both touch entry points return false while swiping is disabled, skipping the ViewPager handling
 * entirely, so no drag can begin.
 */
package com.hs.smart.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off, so pages then change only through setCurrentItem
 * (for example from tabs).
 */
public class HsViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setScrollEnable(false).
     */
    private boolean mScrollEnable = true;

    public HsViewPager(Context context) {
        super(context);
    }

    public HsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        mScrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips super when disabled, so the pager never tracks the gesture and children
        // still receive the events.
        return mScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also leaves a touch that reached the pager unconsumed.
        return mScrollEnable && super.onTouchEvent(ev);
    }
}
