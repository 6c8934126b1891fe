// Stand-in for the haibin CalendarView library (not served by any registry): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shared part of MonthView and WeekView: the paints and cell sizes the app's subclasses draw with,
 * the per-day drawing order (selected background, scheme mark, text) and the click on a day.
 */
public abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();

    /** The CalendarView that shows this view; it holds the selection, the marks and the listeners. */
    CalendarView mHost;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        setupText(mSelectTextPaint, Color.WHITE, textSize);
        setupText(mSchemeTextPaint, 0xFF333333, textSize);
        setupText(mCurDayTextPaint, 0xFFE64A19, textSize);
        setupText(mCurMonthTextPaint, 0xFF333333, textSize);
        setupText(mOtherMonthTextPaint, 0xFFB0B0B0, textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF2F80ED);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF2F80ED);
        mSchemePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    private static void setupText(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    /** Called once the cell size is known, before drawing, so subclasses can size their shapes. */
    protected void onPreviewHook() {
    }

    /** The app sets no selectable range on the calendar, so every day is in range. */
    protected boolean isInRange(Calendar calendar) {
        return true;
    }

    /** Number of cell rows this view shows. */
    abstract int getRowCount();

    /** The day shown in the given row and column. */
    abstract Calendar getDay(int row, int column);

    /** Draws one day at the cell whose top-left corner is (x, y). */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    int defaultItemHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = defaultItemHeight() * getRowCount();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / Math.max(1, getRowCount());
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mHost == null || mItemWidth == 0) {
            return;
        }
        for (int row = 0; row < getRowCount(); row++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = getDay(row, column);
                Calendar scheme = mHost.getScheme(day);
                if (scheme != null && scheme.getSchemeColor() != 0) {
                    mSchemePaint.setColor(scheme.getSchemeColor());
                }
                drawDay(canvas, day, column * mItemWidth, row * mItemHeight, scheme != null,
                        day.equals(mHost.getSelected()));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop
                        && mHost != null && mItemWidth > 0 && mItemHeight > 0) {
                    int column = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = Math.min(getRowCount() - 1, (int) (event.getY() / mItemHeight));
                    if (column >= 0 && row >= 0) {
                        mHost.onDayClick(getDay(row, column));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
