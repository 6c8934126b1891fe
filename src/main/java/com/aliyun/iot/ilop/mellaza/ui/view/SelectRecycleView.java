/*
 * Passes every touch event to an optional listener and then lets RecyclerView handle it as usual.
 * The listener returns nothing, so it can watch events but cannot consume or stop them.
 */
package com.aliyun.iot.ilop.mellaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The alarm area grid: every touch on it is first handed to a listener, which selects the cells
 * the finger drags over.
 */
public class SelectRecycleView extends RecyclerView {

    private OnDispatchTouchListener mOnDispatchTouchListener;

    public SelectRecycleView(@NonNull Context context) {
        super(context);
    }

    public SelectRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmOnDispatchTouchListener(OnDispatchTouchListener listener) {
        this.mOnDispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event first, even one that a child or the list itself later
        // consumes; without a listener the view behaves as a plain RecyclerView.
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDispatchTouchListener {
        void onDispatchTouch(MotionEvent ev);
    }
}
