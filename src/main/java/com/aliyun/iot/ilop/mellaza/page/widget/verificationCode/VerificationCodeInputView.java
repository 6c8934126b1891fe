/*
 * Shows six digit boxes under a number field of the same height that has no background, no cursor
 * and transparent text, so typing goes into the field and showCode copies its text into the boxes.
 * The field's text is the only state: getCode reads it, and after each change the watcher redraws
 * the boxes and then tells the listener. A click that reaches the frame focuses the field and asks
 * for the soft keyboard. The box just after the last digit gets the focus stroke, marking where
 * the next digit will go.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.verificationCode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xc.lvision.R;

/**
 * The input of a 6-digit verification code: one box per digit, filled from an invisible number
 * field over them. Every change is reported (onInput); the full code once all boxes are filled
 * (onComplete).
 */
public class VerificationCodeInputView extends FrameLayout {

    /**
     * Sets the number of boxes, the field's length limit and the length that triggers onComplete,
     * so all three change together.
     */
    private static final int CODE_LENGTH = 6;
    private static final int COLOR_BOX = Color.parseColor("#E3E4E7");

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private final int mFocusColor;
    private OnInputListener mOnInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFocusColor = ContextCompat.getColor(context, R.color.app_main_color);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = DensityUtils.dp2px(context, 44);
        int margin = DensityUtils.dp2px(context, 4);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 splits the row equally among the boxes; the 44dp height is
            // also given to the field so that it covers the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1f);
            lp.leftMargin = lp.rightMargin = margin;
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH characters, so a full code is reached exactly and input can
        // never run past it.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are redrawn before the listener runs. onInput fires on every change,
                // deletions included, and onComplete follows whenever the text is six long, so
                // deleting and retyping the last digit reports completion again. Without a
                // listener only the boxes update.
                showCode();
                if (mOnInputListener != null) {
                    mOnInputListener.onInput();
                    if (s.length() == CODE_LENGTH) {
                        mOnInputListener.onComplete(s.toString());
                    }
                }
            }
        });
        setOnClickListener(v -> showKeyboard());
        // Draws the empty state: every box is blank and box 0 gets the focus stroke, because 0
        // equals the empty code's length.
        showCode();
    }

    public void setOnInputListener(OnInputListener listener) {
        this.mOnInputListener = listener;
    }

    /**
     * The digits entered so far.
     */
    public String getCode() {
        return mEditText.getText().toString();
    }

    private void showCode() {
        String code = getCode();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // With code "12", boxes 0 and 1 show "1" and "2", box 2 gets the focus stroke (i ==
            // length), and boxes 3 to 5 stay blank; once six digits are in, no box matches the
            // length, so none is highlighted.
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
            bg.setStroke(DensityUtils.dp2px(getContext(), 1), i == code.length() ? mFocusColor : COLOR_BOX);
            mBoxes[i].setBackground(bg);
        }
    }

    private void showKeyboard() {
        mEditText.requestFocus();
        // The keyboard is only requested, and nothing happens when no input method service is
        // returned.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnInputListener {
        /** All digits are entered. */
        void onComplete(String code);

        /** The code changed. */
        void onInput();
    }
}
