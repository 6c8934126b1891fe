package com.aliyun.iot.ilop.mellaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A wheel of numbers (hours or minutes of the POE time dialogs), shown with two digits. Its
 * listener gets this view.
 */
public class NumberPickerView extends NumberPicker {

    private OnValueChangeListener mOnValueChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(value -> String.format(Locale.US, "%02d", value));
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.mOnValueChangeListener = listener;
    }

    /**
     * Turns the wheel to value; the listener hears of the change as from a turn by hand.
     */
    public void smoothScrollToValue(int value) {
        int old = getValue();
        setValue(value);
        int now = getValue();
        if (old != now && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, old, now);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
