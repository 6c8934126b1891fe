/*
 * Vertical index bar that draws a column of labels and turns a finger's height into a label
 * choice. dispatchTouchEvent maps the touch y to an index, stores it in choose, notifies the
 * letter listener and an optional preview TextView, and invalidates so onDraw highlights it.
 * Lifting the finger clears the choice, hides the preview and calls the release listener.
 * Subclasses change the look through choose, viewHeight, the protected paint setters and an
 * overridden onDraw.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LongSeSideBar extends View {

    //侧边栏显示的字条
    public static String[] letters = {"*", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};

    //选中的字条

    protected int choose = -1;

    /**
     * Shared by every label drawn in onDraw and reset after each one, so its color, size and bold
     * state hold for a single label only.
     */
    protected Paint paint = new Paint();

    protected TextView mTextDialog;
    private OnReleaseListener mOnReleaseListener;

    protected OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Filled from getHeight() the first time that height is non-zero and kept afterwards; drawing
     * and touch mapping both divide by it.
     */
    protected int viewHeight;

    protected Context mContext;

    public LongSeSideBar(Context context) {
        super(context);
        mContext = context;
    }

    public LongSeSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LongSeSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setOnReleaseListener(OnReleaseListener onReleaseListener) {
        mOnReleaseListener = onReleaseListener;
    }

    public void setTextView(TextView tv) {
        mTextDialog = tv;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        float singleHeight = getViewHeight() * 1f / letters.length;

        for (int i = 0; i < letters.length; i++) {
            float y = singleHeight + i * singleHeight;
            if (y > height)
                break;
            float x = width / 2 - paint.measureText(LongSeSideBar.letters[i]) / 2;
            // Color, bold typeface and size are set again for each label because the reset after
            // the previous label cleared them; the chosen index then switches to blue with fake
            // bold.
            setColor(Color.rgb(23, 122, 126));
            setTypeface(Typeface.DEFAULT_BOLD);
            setTextSize(20);

            if (i == choose) {
                setColor(Color.BLUE);
                setFakeBoldText(true);
            }

            canvas.drawText(LongSeSideBar.letters[i], x, y, paint);
            paint.reset();
        }
    }

    protected void setTextSize(float size) {
        paint.setTextSize(size);
    }

    protected void setFakeBoldText(boolean isBold) {
        paint.setFakeBoldText(isBold);
    }

    protected void setColor(int color) {
        paint.setColor(color);
    }

    protected void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /**
     * Returns 0 until the view has been laid out; once a height is cached it stays at that first
     * value.
     */
    protected int getViewHeight() {
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        return viewHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // 按触摸位置换算字条下标
        final int c = (int) (y / getViewHeight() * (letters.length + 2));

        // Every action other than ACTION_UP, including ACTION_DOWN, ACTION_MOVE and ACTION_CANCEL,
        // goes through the selection branch below.
        switch (action) {
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                if (mOnReleaseListener != null) {
                    mOnReleaseListener.onRelease();
                }
                break;

            default:
                // The listener and preview fire only when the index changes, so dragging within
                // one slot reports once; an index past either end, such as a touch above the top,
                // keeps the previous choice. With 28 labels in a 600px bar, y=100 gives (int)(100
                // / 600 * 30) = 5, which is "E".
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(letters[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true claims the whole gesture, so the bar keeps getting the move and up events
        // even when no label was hit.
        return true;
    }

    /**
     * 向外公开的方法
     *
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     *
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public interface OnReleaseListener {
        void onRelease();
    }
}
