/*
 * Replaces the side bar's labels with "#" plus A–Z, sizes itself from text metrics, and draws the
 * labels bold and centered in evenly spaced slots. Touch handling, the chosen index and the cached
 * height come from LongSeSideBar, and onDraw splits the height into letters.length + 2 slots, the
 * same scale dispatchTouchEvent uses to turn a touch into an index.
 */
package com.hs.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

public class LongSeCountrySideBar extends LongSeSideBar {

    /**
     * Holds a color resource id, not a color value: onDraw resolves it through
     * getResources().getColor, so setTextColor must be given an id such as android.R.color.black.
     */
    private int textColor = android.R.color.black;

    public LongSeCountrySideBar(Context context) {
        this(context, null);
    }

    public LongSeCountrySideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongSeCountrySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // letters is a static field of LongSeSideBar, so this assignment replaces the label array
        // for every side bar instance, not just this one.
        letters = new String[]{
                "#", "A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
                "S", "T", "U", "V", "W", "X", "Y", "Z"};
    }

    public void setTextColor(int mTextColor) {
        textColor = mTextColor;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        setTextSize(12);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the bar asks for one text line plus interval per label, e.g. 27
        // labels at a 40px line and zero interval give 1080px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = (int) ((paint.descent() - paint.ascent() + interval) * letters.length);
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }

    protected void setTextSize(float sp) {
        sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        super.setTextSize(sp);
    }

    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Two spare slots are added to the label count, so 27 labels in a 580px view give 20px
        // slots; label i has its baseline at (i + 1) * 20, the last at 540, and any label below
        // the bottom edge is skipped.
        float singleHeight = (getViewHeight() * 1f) / (letters.length + 2f);

        for (int i = 0; i < letters.length; i++) {
            float y = singleHeight + i * singleHeight;
            if (y > getHeight())
                break;

            float x = width / 2;

            paint.setColor(getResources().getColor(textColor));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(spToPx(getContext(), 10));

            // The chosen label overrides the resolved color with white and fake bold; the typeface
            // and alignment calls after it leave that color in place until the reset.
            if (i == choose) {
                setColor(getResources().getColor(android.R.color.white));
                setFakeBoldText(true);
            }

            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letters[i], x, y, paint);
            paint.reset();
        }
    }

    protected int getViewHeight() {
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        return viewHeight;
    }

    private float interval;

    public void setInterval(float interval) {
        this.interval = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, getResources().getDisplayMetrics());
        requestLayout();
    }

    private static int spToPx(Context context, float sp) {
        final float scaledDensity = getScaledDensity(context);
        final float result = sp * scaledDensity;
        return (int) (result + 0.5f);
    }

    private static float getScaledDensity(Context context) {
        return roundDensity(context.getResources().getDisplayMetrics().scaledDensity);
    }

    private static float roundDensity(float density) {
        if (density <= 1f) return 1f;
        if (density <= 1.5) return 1.5f;
        if (density <= 2) return 2f;
        if (density <= 3) return 3f;
        return density;
    }

}
