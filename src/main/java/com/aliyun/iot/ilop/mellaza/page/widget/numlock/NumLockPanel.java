/*
 * Builds a four-digit keypad lock in code: a DotsView on top and four rows of round keys under it.
 * Key taps go through onKey, which appends to mContent. DotsView draws only from mContent and
 * mError, so every change to either is followed by invalidate. While mError is set, both keys and
 * delete are ignored. The mClearError runnable runs ERROR_SHOW_TIME after showErrorStatus, lifts
 * the error and empties the code.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.numlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xc.lvision.R;

/**
 * The number lock: a row of dots for the digits entered and a keypad 1-9, 0. Once all digits
 * are in, the listener gets them; showErrorStatus() turns the dots red, shakes them and starts
 * over.
 */
public class NumLockPanel extends LinearLayout {

    /**
     * Sets both how many digits complete the code and how many dots DotsView draws.
     */
    private static final int CODE_LENGTH = 4;
    private static final long ERROR_SHOW_TIME = 800L;
    private static final int COLOR_ERROR = Color.parseColor("#F5564A");
    private static final int COLOR_IDLE = Color.parseColor("#C4C4C4");

    private final StringBuilder mContent = new StringBuilder();
    private final DotsView mDots;
    private final int mMainColor;
    /**
     * True from showErrorStatus until mClearError runs; in that time onKey and delete return
     * without changing the code.
     */
    private boolean mError;
    private InputListener mInputListener;

    /**
     * Clears the error flag and the digits together, so after a wrong code the user starts again
     * from an empty row.
     */
    private final Runnable mClearError = new Runnable() {
        @Override
        public void run() {
            mError = false;
            mContent.setLength(0);
            mDots.invalidate();
        }
    };

    public NumLockPanel(Context context) {
        this(context, null);
    }

    public NumLockPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumLockPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMainColor = ContextCompat.getColor(context, R.color.app_main_color);

        mDots = new DotsView(context);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        // The empty strings become invisible keys. They still take their 64 dp, so 0 stays under 8
        // in the middle column.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", ""}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (String key : row) {
                line.addView(makeKey(context, key));
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(12);
            addView(line, lp);
        }
    }

    public void setInputListener(InputListener listener) {
        this.mInputListener = listener;
    }

    /**
     * Removes the last digit entered.
     */
    public void delete() {
        if (mError || mContent.length() == 0) {
            return;
        }
        mContent.deleteCharAt(mContent.length() - 1);
        mDots.invalidate();
    }

    /**
     * The code entered was wrong: red dots that shake, then an empty code.
     */
    public void showErrorStatus() {
        mError = true;
        mDots.invalidate();
        // The dots slide to 8 dp and back with CycleInterpolator(3), which swings three times
        // within 400 ms. The end action puts them back at 0 in case the last frame stops off
        // centre.
        mDots.animate().translationX(dp(8)).setInterpolator(new CycleInterpolator(3))
                .setDuration(400L).withEndAction(() -> mDots.setTranslationX(0f)).start();
        // Removing the pending clear before posting it again means a second error within 800 ms
        // restarts the wait instead of clearing early.
        removeCallbacks(mClearError);
        postDelayed(mClearError, ERROR_SHOW_TIME);
    }

    private void onKey(String digit) {
        // Once four digits are in, further taps are dropped. The code stays full until delete
        // removes a digit or showErrorStatus empties it.
        if (mError || mContent.length() >= CODE_LENGTH) {
            return;
        }
        mContent.append(digit);
        mDots.invalidate();
        // The listener fires once, on the tap that reaches four digits. If no listener is set, the
        // full code just stays shown.
        if (mContent.length() == CODE_LENGTH && mInputListener != null) {
            mInputListener.inputFinish(mContent.toString());
        }
    }

    private TextView makeKey(Context context, String key) {
        TextView tv = new TextView(context);
        int size = dp(64);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = lp.rightMargin = dp(12);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        if (key.isEmpty()) {
            tv.setVisibility(INVISIBLE);
            return tv;
        }
        tv.setText(key);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setStroke(dp(1), COLOR_IDLE);
        tv.setBackground(bg);
        tv.setOnClickListener(v -> onKey(key));
        return tv;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel; for example, 12 dp at density 2.625 gives 31.5 + 0.5, which
        // truncates to 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending mClearError so it does not run once the view has left the window.
        removeCallbacks(mClearError);
        super.onDetachedFromWindow();
    }

    /**
     * One dot per digit of the code: filled once entered.
     */
    private class DotsView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DotsView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float radius = dp(7);
            float gap = dp(24);
            // The width of the whole dot row: with a radius of 7 dp and a gap of 24 dp it is 4 ×
            // 14 + 3 × 24 = 128 dp. x then starts at the centre of the first dot, so the row is
            // centred in the view.
            float total = CODE_LENGTH * radius * 2 + (CODE_LENGTH - 1) * gap;
            float x = (getWidth() - total) / 2f + radius;
            float y = getHeight() / 2f;
            mPaint.setStrokeWidth(dp(1));
            for (int i = 0; i < CODE_LENGTH; i++) {
                boolean filled = i < mContent.length();
                // In error every dot is red, filled or not. Otherwise entered dots are filled in
                // the main colour and the rest are grey outlines.
                mPaint.setColor(mError ? COLOR_ERROR : (filled ? mMainColor : COLOR_IDLE));
                mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(x, y, radius, mPaint);
                x += radius * 2 + gap;
            }
        }
    }

    public interface InputListener {
        /**
         * All digits are entered.
         */
        void inputFinish(String content);
    }
}
