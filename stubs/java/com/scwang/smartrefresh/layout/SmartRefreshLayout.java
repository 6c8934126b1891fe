// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (the first child from the layout). Dragging the content down while it is
 * at its top, past a trigger distance, and letting go calls the refresh listener; dragging it up
 * while it is at its end calls the load-more listener. The content stays shifted, with a text
 * indicator in the gap, until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING_DOWN = 1;
    private static final int STATE_PULLING_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Drag distance is halved, so the content moves slower than the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private final int mMaxDistance;
    private final TextView mHeaderView;
    private final TextView mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private int mState = STATE_IDLE;
    private float mDownY;
    private float mLastY;
    private float mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (60 * density);
        mMaxDistance = (int) (150 * density);
        mHeaderView = makeIndicator(context, Gravity.TOP);
        mFooterView = makeIndicator(context, Gravity.BOTTOM);
    }

    /**
     * Each indicator is a plain gray 13sp TextView, as tall as the trigger distance, that shows
     * the static ClassicsHeader or ClassicsFooter texts. In the real library, ClassicsHeader and
     * ClassicsFooter are views in their own right, and they are set as the header and footer with
     * setRefreshHeader and setRefreshFooter.
     */
    private TextView makeIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setVisibility(INVISIBLE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance, gravity);
        addView(view, lp);
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    /** Ends a running refresh: the indicator shows the finish text and the content slides back. */
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mHeaderView.setText(ClassicsHeader.REFRESH_HEADER_FINISH);
            animateOffsetTo(0, true);
        }
    }

    /** Ends a running load-more: the indicator shows the finish text and the content slides back. */
    public void finishLoadmore() {
        if (mState == STATE_LOADING) {
            mFooterView.setText(ClassicsFooter.REFRESH_FOOTER_FINISH);
            animateOffsetTo(0, true);
        }
    }

    /** The content is the first child that is not one of the two indicators. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING || mState == STATE_LOADING || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                View content = getContentView();
                if (content == null) {
                    break;
                }
                if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
                    mState = STATE_PULLING_DOWN;
                    mLastY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && mLoadmoreListener != null && !content.canScrollVertically(1)) {
                    mState = STATE_PULLING_UP;
                    mLastY = ev.getY();
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != STATE_PULLING_DOWN && mState != STATE_PULLING_UP) {
            // A touch that starts on an empty area can still begin a pull.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getY();
                mLastY = mDownY;
                return mState == STATE_IDLE && isEnabled();
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == STATE_IDLE) {
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mRefreshListener != null) {
                    mState = STATE_PULLING_DOWN;
                } else if (dy < -mTouchSlop && mLoadmoreListener != null) {
                    mState = STATE_PULLING_UP;
                } else {
                    return true;
                }
                mLastY = ev.getY();
            }
            return mState == STATE_PULLING_DOWN || mState == STATE_PULLING_UP;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float offset = mOffset + (ev.getY() - mLastY) * DRAG_RATE;
                mLastY = ev.getY();
                if (mState == STATE_PULLING_DOWN) {
                    offset = Math.max(0, Math.min(offset, mMaxDistance));
                } else {
                    offset = Math.min(0, Math.max(offset, -mMaxDistance));
                }
                setOffset(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean fromUp) {
        if (fromUp && mState == STATE_PULLING_DOWN && mOffset >= mTriggerDistance) {
            mState = STATE_REFRESHING;
            mHeaderView.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
            animateOffsetTo(mTriggerDistance, false);
            mRefreshListener.onRefresh(this);
        } else if (fromUp && mState == STATE_PULLING_UP && -mOffset >= mTriggerDistance) {
            mState = STATE_LOADING;
            mFooterView.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
            animateOffsetTo(-mTriggerDistance, false);
            mLoadmoreListener.onLoadmore(this);
        } else {
            animateOffsetTo(0, true);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        int height = mTriggerDistance;
        if (offset > 0) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.setTranslationY(offset - height);
            if (mState == STATE_PULLING_DOWN) {
                mHeaderView.setText(offset >= height
                        ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
            }
        } else {
            mHeaderView.setVisibility(INVISIBLE);
        }
        if (offset < 0) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setTranslationY(offset + height);
            if (mState == STATE_PULLING_UP) {
                mFooterView.setText(-offset >= height
                        ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP);
            }
        } else {
            mFooterView.setVisibility(INVISIBLE);
        }
    }

    private void animateOffsetTo(float target, final boolean toIdle) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        if (toIdle) {
            // The state returns to idle at once, so a new pull is possible while the content slides back.
            mState = STATE_IDLE;
        }
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
