package com.hs.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.hs.smart.interfaces.HsActionCallback;

/**
 * Press-and-hold PTZ button (zoom or focus): pressing reports the down action and shows the pressed
 * background, releasing reports the up action and restores the normal background.
 */
public class HsFocusButton extends AppCompatImageView {

    private int mDownAction;
    private int mUpAction;
    private Drawable mPressedDrawable;
    private Drawable mNormalDrawable;
    private HsActionCallback mActionCallback;

    public HsFocusButton(Context context) {
        super(context);
    }

    public HsFocusButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HsFocusButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconDrawable(Drawable icon) {
        setImageDrawable(icon);
    }

    /** The backgrounds for the pressed and released states; the released one is applied now. */
    public void setDrawableClick(Drawable pressed, Drawable normal) {
        mPressedDrawable = pressed;
        mNormalDrawable = normal;
        setBackground(isPressed() ? pressed : normal);
    }

    /** The action values reported when the button is pressed and when it is released. */
    public void setDownUpAction(int downAction, int upAction) {
        mDownAction = downAction;
        mUpAction = upAction;
    }

    public void setActionCallback(HsActionCallback actionCallback) {
        mActionCallback = actionCallback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                setBackground(mPressedDrawable);
                if (mActionCallback != null) {
                    mActionCallback.onAction(mDownAction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                setBackground(mNormalDrawable);
                if (mActionCallback != null) {
                    mActionCallback.onAction(mUpAction);
                }
                return true;
            default:
                return true;
        }
    }
}
