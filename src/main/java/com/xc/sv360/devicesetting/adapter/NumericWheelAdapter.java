package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xc.sv360.devicesetting.R;

import java.util.ArrayList;

/**
 * Items of a WheelView for the numbers minValue..maxValue, each shown with format (for example
 * "%02d") followed by the label. The item at the current position is drawn one size larger in
 * the text colour; the others use the lighter wheel colour.
 */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";
    private int textColor = 0xFF000000;
    private int textSize = 18;
    private int position = -1;
    private final ArrayList<View> testViews = new ArrayList<>();

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Marks the current item, which is then styled as selected.
     */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < testViews.size(); i++) {
            View view = testViews.get(i);
            styleItem((TextView) view, (Integer) view.getTag() == position);
        }
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return text + label;
    }

    /**
     * The view of one item. Views are made once per index and kept, so getTestViews() holds every
     * item view the wheel has shown.
     */
    public View getItem(int index, ViewGroup parent) {
        for (int i = 0; i < testViews.size(); i++) {
            View view = testViews.get(i);
            if ((Integer) view.getTag() == index) {
                return view;
            }
        }
        TextView textView = new TextView(context);
        textView.setTag(index);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        textView.setText(getItemText(index));
        styleItem(textView, index == position);
        testViews.add(textView);
        return textView;
    }

    public ArrayList<View> getTestViews() {
        return testViews;
    }

    private void styleItem(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 1);
            textView.setTextColor(textColor);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_wheel_choose_text));
        }
    }
}
