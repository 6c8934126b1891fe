/*
 * Draws a column of 27 labels, A to Z then "#", spread evenly over the height inside the padding.
 * The entry at chosen is drawn bold in blue and the others in gray. chosen is shared by choose(),
 * onDraw and onTouchEvent: choose() sets it from a label string, a touch sets it from the finger's
 * y position, and either one redraws only when the value changes. During a touch the listener gets
 * the label and a show signal on every down and move, and a hide signal on up or cancel.
 */
package com.xc.sv360.devicesetting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar with the letters A to Z and "#". Touching or dragging over it reports the
 * letter under the finger; choose() highlights the letter of the first visible list entry.
 */
public class LetterBar extends View {
    /**
     * Order matters: a touch maps its cell number straight into this array, so cell 26 is "#".
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterTouchingListener listener;
    /**
     * Index into LETTERS of the highlighted label, or -1 for none.
     */
    private int chosen = -1;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnLetterTouchingListener(OnLetterTouchingListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the given letter; an unknown letter clears the highlight.
     */
    public void choose(String letter) {
        // Stays -1 when letter matches nothing, including null, since String.equals returns false
        // for null.
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(letter)) {
                index = i;
                break;
            }
        }
        if (index != chosen) {
            chosen = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the space between top and bottom padding is used; a view with no usable height
        // draws nothing.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        float cell = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#2F7CF6") : Color.parseColor("#666666"));
            paint.setTypeface(i == chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Baseline that centers the text in its cell: ascent is negative, so subtracting the
            // mean of descent and ascent moves the baseline down by about half the text height.
            // With 20 px cells, row 0 is centered 10 px below the top padding.
            float y = getPaddingTop() + cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a cell: with a usable height of 540 px and no top padding, y = 100 gives 100 /
        // 540 * 27 = 5, the letter F. The cast truncates toward zero, so a y up to one cell above
        // the top still yields 0.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Positions outside the bar are ignored, but the event is still consumed, so later
                // move events keep arriving.
                if (index >= 0 && index < LETTERS.length) {
                    if (index != chosen) {
                        chosen = index;
                        invalidate();
                    }
                    if (listener != null) {
                        // Reported on every move, even when the letter has not changed.
                        listener.onTouchingLetter(LETTERS[index]);
                        listener.onHideShow(true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // chosen is left as it was, so the last touched letter stays highlighted after
                    // the finger lifts.
                    listener.onHideShow(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterTouchingListener {
        void onTouchingLetter(String s);

        void onHideShow(boolean status);
    }
}
