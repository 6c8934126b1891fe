/*
 * Lets the user press on a RecyclerView item and slide across others, reporting the pressed item
 * and then each new item entered to onMoveToPosition, which subclasses override.
 * onInterceptTouchEvent always returns false, so RecyclerView never routes the gesture to
 * onTouchEvent. Instead the interception callback drives the gesture itself and forwards moves by
 * calling onTouchEvent directly. The fields mIsDown, mIsCanceled, mTimeDown, mDownPosition,
 * mLastPosition and canScroll hold the state of the current gesture. A down event arms them, a
 * posted task starts selection, moves report items, and up or cancel resets them.
 */
package com.xc.sv360.devicesetting.adapter;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollSelectListener implements RecyclerView.OnItemTouchListener {
    boolean mIsDown = false,mIsCanceled = false;
    long mTimeDown = 0;
    int mDownPosition = 0, mLastPosition = 0;
    boolean canScroll= true;
    float down_raw_x=0f,down_raw_y=0f;


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // An action index above 0 means the event is about a secondary pointer, so only the first
        // finger is tracked.
        if (e.getActionIndex()>0){
            /**
             * 超过一个触点时,返回false
             */
            return false;
        }
        switch (e.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second down while a gesture is active is ignored, so the first press keeps
                // ownership.
                if (mIsDown) return false;

                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child == null) return false;

                RecyclerView.ViewHolder viewHolder = rv.findContainingViewHolder(child);
                if (viewHolder == null) return false;

                Rect rect = new Rect();
                // The raw screen point must lie inside the item's visible on-screen rectangle.
                // This keeps a press on a clipped part of the item from starting selection.
                if (viewHolder.itemView.getGlobalVisibleRect(rect) && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    mIsDown = true;
                    mIsCanceled = false;
                    mDownPosition = mLastPosition = viewHolder.getBindingAdapterPosition();
                    down_raw_x=e.getRawX();
                    down_raw_y=e.getRawY();
                    // The posted task runs on a later pass of the main loop even with delay 0. It
                    // checks the captured downTime against mTimeDown so that a task left over from
                    // an older press does nothing once a newer gesture has replaced it. When it
                    // runs, it reports the down item and clears canScroll to enable move tracking.
                    final long downTime=  mTimeDown = e.getDownTime();
                    rv.postDelayed(() -> {
                        if (mIsDown && !mIsCanceled && downTime == mTimeDown){
                            canScroll=false;
                            onMoveToPosition(mDownPosition);
                        }
                    }, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // These are distances in raw screen pixels from the down point, compared against a
                // 10-pixel threshold.
                float dx= Math.abs(down_raw_x-e.getRawX());
                float dy= Math.abs(down_raw_y-e.getRawY());
                if (e.getEventTime()- e.getDownTime()<0 && (dx>10||dy>10)){//超过抖动,移动距离,撤销
                    mIsCanceled = true;
                    canScroll=true;
                }
                // Moves are forwarded by hand because returning false above means RecyclerView
                // never calls onTouchEvent for this gesture.
                onTouchEvent(rv, e);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the gesture on up, cancel or any pointer-up, and turns move tracking off
                // again.
                mIsDown = false;
                canScroll=true;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()){
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_POINTER_DOWN:

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_POINTER_UP:

            case MotionEvent.ACTION_CANCEL:

                break;
            case MotionEvent.ACTION_MOVE:
                // While canScroll is true, selection is not active: the posted task has not run
                // yet, or the gesture has ended. Moves are ignored.
                if (canScroll){
                    return;
                }


                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child == null) return ;

                RecyclerView.ViewHolder viewHolder = rv.findContainingViewHolder(child);
                if (viewHolder == null) return ;

                Rect rect = new Rect();
                if (viewHolder.itemView.getGlobalVisibleRect(rect) && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                    int position= viewHolder.getBindingAdapterPosition();
                    // A report happens only when the finger enters a different item, and never for
                    // the down item, which the posted task already reported. Example: down on 3,
                    // move onto 4 reports 4, back onto 3 reports nothing, then 4 again reports 4.
                    if (position!= mLastPosition){//移动一个新的item
                        if (position!= mDownPosition){
                            onMoveToPosition(position);
                        }
                        mLastPosition = position;
                    }
                }
                break;
        }
    }

    /**
     * An empty hook for subclasses. It is called on the main thread with a binding-adapter
     * position.
     */
    public void onMoveToPosition(int position){

    }
}
