/*
 * Touch events drive the pattern. Down drops any earlier result and starts a new pattern, each
 * move adds the first unused point within mRadius of the finger, and up hands the indices, as
 * digits 1 to 9, to the callback with a new Result. onSizeChanged lays the grid into the square
 * set by onMeasure, and onDraw paints joining lines, a line to the finger while drawing, and the
 * points, coloured by mResult. A delayed mClear then wipes the pattern, sooner when right and
 * later when wrong; a new touch or detaching cancels it.
 */
package com.aliyun.iot.ilop.mellaza.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture lock pattern: a 3x3 grid of points numbered 1 to 9 row by row. The finger joins
 * points; each point counts once. When the finger lifts, the callback gets the points in the
 * order drawn ("1235") and says through Result whether it was right; the drawing then shows in
 * the main colour (right) or red (wrong) for a moment and is cleared.
 */
public class GestureLockView extends View {

    private static final int SIZE = 3;
    /**
     * Milliseconds a finished pattern stays on screen: 300 when right, 1000 when wrong so the red
     * drawing can be seen.
     */
    private static final long CLEAR_DELAY_RIGHT = 300L;
    private static final long CLEAR_DELAY_WRONG = 1000L;
    private static final int COLOR_WRONG = Color.parseColor("#F5564A");
    private static final int COLOR_IDLE = Color.parseColor("#C4C4C4");

    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRightColor;

    /**
     * Point centres by index, 0 top-left to 8 bottom-right; set in onSizeChanged and all zero
     * until the view has a size.
     */
    private final float[] mCenterX = new float[SIZE * SIZE];
    private final float[] mCenterY = new float[SIZE * SIZE];
    private float mRadius;

    /** Indices (0..8) of the points joined so far, in order. */
    private final List<Integer> mSelected = new ArrayList<>();
    private float mFingerX, mFingerY;
    /**
     * True from ACTION_DOWN until the finger lifts or the gesture is cancelled; moves and the line
     * to the finger only count while it is set.
     */
    private boolean mDrawing;
    /** Null while drawing; the answer of the callback once the finger is up. */
    private Result mResult;
    private GestureLockCallback mCallback;

    private final Runnable mClear = new Runnable() {
        @Override
        public void run() {
            mSelected.clear();
            mResult = null;
            invalidate();
        }
    };

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRightColor = ContextCompat.getColor(context, R.color.app_main_color);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setCallback(GestureLockCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square as wide as it may be.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an unspecified height, the width alone sets the side; otherwise the smaller size
        // wins, so 1080 wide by at most 900 high gives a 900 square.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a 900 side each cell is 300 and the radius 50; index i sits in column i % 3 and row
        // i / 3, so index 4 is centred at (450, 450).
        float cell = Math.min(w, h) / (float) SIZE;
        mRadius = cell / 6f;
        for (int i = 0; i < SIZE * SIZE; i++) {
            mCenterX[i] = cell * (i % SIZE) + cell / 2f;
            mCenterY[i] = cell * (i / SIZE) + cell / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Red appears only after the callback has set wrong; during drawing and after a right
        // answer the main colour is used.
        int activeColor = mResult != null && !mResult.isRight() ? COLOR_WRONG : mRightColor;
        mLinePaint.setColor(activeColor);
        for (int i = 1; i < mSelected.size(); i++) {
            int a = mSelected.get(i - 1), b = mSelected.get(i);
            canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mLinePaint);
        }
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mLinePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            boolean selected = mSelected.contains(i);
            mPointPaint.setStyle(Paint.Style.FILL);
            mPointPaint.setColor(selected ? activeColor : COLOR_IDLE);
            // A selected point is a larger filled dot plus a ring at mRadius; an idle point is a
            // small dot in the idle colour.
            canvas.drawCircle(mCenterX[i], mCenterY[i], selected ? mRadius / 2f : mRadius / 3f, mPointPaint);
            if (selected) {
                mPointPaint.setStyle(Paint.Style.STROKE);
                mPointPaint.setStrokeWidth(mLinePaint.getStrokeWidth() / 2f);
                canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mPointPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear and drops the old pattern and verdict at
                // once, so an old red drawing never mixes with the new one.
                removeCallbacks(mClear);
                mSelected.clear();
                mResult = null;
                mDrawing = true;
                // Stops scrolling parents from taking over the gesture while a pattern is drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                hitPoint(mFingerX, mFingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    hitPoint(mFingerX, mFingerY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrawing) {
                    mDrawing = false;
                    // A cancel counts as not lifted, so finishDrawing discards the pattern without
                    // calling the callback.
                    finishDrawing(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void hitPoint(float x, float y) {
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - mCenterX[i], dy = y - mCenterY[i];
            // Squared distances avoid a square root. At most one point is added per event, and a
            // point already joined is never added again, so crossing it adds nothing; points lying
            // between two joined points are not filled in.
            if (dx * dx + dy * dy <= mRadius * mRadius && !mSelected.contains(i)) {
                mSelected.add(i);
                return;
            }
        }
    }

    private void finishDrawing(boolean lifted) {
        // A cancelled gesture, or a lift that touched no point, clears silently with no callback
        // and no Result.
        if (!lifted || mSelected.isEmpty()) {
            mSelected.clear();
            invalidate();
            return;
        }
        StringBuilder password = new StringBuilder();
        for (int index : mSelected) {
            // Indices become digits 1 to 9: top-left, top-middle, top-right, then centre gives
            // indices 0, 1, 2, 4 and the password "1235".
            password.append(index + 1);
        }
        // The verdict is read as soon as onFinish returns, so the callback must call
        // setRight(false) before returning to get the red drawing and the longer delay.
        mResult = new Result();
        if (mCallback != null) {
            mCallback.onFinish(password.toString(), mResult);
        }
        invalidate();
        postDelayed(mClear, mResult.isRight() ? CLEAR_DELAY_RIGHT : CLEAR_DELAY_WRONG);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending clear so it does not run on a detached view.
        removeCallbacks(mClear);
        super.onDetachedFromWindow();
    }

    /**
     * The caller's verdict on a drawn pattern; right unless it says otherwise.
     */
    public static class Result {
        private boolean right = true;

        public void setRight(boolean right) {
            this.right = right;
        }

        public boolean isRight() {
            return right;
        }
    }

    public interface GestureLockCallback {
        void onFinish(String password, Result result);
    }
}
