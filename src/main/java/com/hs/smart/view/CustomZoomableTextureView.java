/*
 * Touch events go first to a pinch detector and, while no pinch is in progress, to a gesture
 * detector. Both update the shared fields mScale, mTranslateX and mTranslateY, and then call
 * applyTransform. That method clamps the offsets and sets the resulting matrix on the TextureView.
 * The listener is optional: every callback checks it for null first.
 */
package com.hs.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Video surface that can be zoomed by pinching (1x to 4x) and panned while zoomed; a double tap
 * returns to 1x unless the listener consumes it. Taps, long presses and scale changes go to the
 * OnZoomableTextureListener.
 */
public class CustomZoomableTextureView extends TextureView {

    /**
     * Upper bound of the pinch zoom; the lower bound is fixed at 1 in onScale.
     */
    private static final float MAX_SCALE = 4f;

    public interface OnZoomableTextureListener {
        void onScaleChanged(CustomZoomableTextureView zoomableTextureView, float scale);

        /** Returning true keeps the view from resetting its zoom. */
        boolean onDoubleTap(CustomZoomableTextureView zoomableTextureView, MotionEvent e);

        void onLongPress(CustomZoomableTextureView zoomableTextureView, MotionEvent e);

        boolean onSingleTapConfirmed(CustomZoomableTextureView zoomableTextureView, MotionEvent e);
    }

    private final Matrix mMatrix = new Matrix();
    /**
     * Kept within 1..MAX_SCALE. The offsets are in view pixels, and applyTransform holds them
     * between size - size * mScale and 0.
     */
    private float mScale = 1f;
    private float mTranslateX;
    private float mTranslateY;
    private OnZoomableTextureListener mListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public CustomZoomableTextureView(Context context) {
        super(context);
        init(context);
    }

    public CustomZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // The factor is taken from the clamped scale, so the translation follows the real
                // change: at mScale 3 with a scale factor of 2, newScale is 4 and factor is 4/3.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = newScale / mScale;
                // Zoom about the focus point: the content under the fingers stays put.
                mTranslateX = detector.getFocusX() - (detector.getFocusX() - mTranslateX) * factor;
                // With focus 100, translate 0 and factor 2, the new translate is 100 - 100 * 2 =
                // -100, so the content point at 100 still maps to 100.
                mTranslateY = detector.getFocusY() - (detector.getFocusY() - mTranslateY) * factor;
                mScale = newScale;
                applyTransform();
                if (mListener != null) {
                    mListener.onScaleChanged(CustomZoomableTextureView.this, mScale);
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan, and the offsets stay at 0.
                if (mScale <= 1f) {
                    return false;
                }
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the content with the finger; applyTransform then clamps the result.
                mTranslateX -= distanceX;
                mTranslateY -= distanceY;
                applyTransform();
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (mListener != null && mListener.onDoubleTap(CustomZoomableTextureView.this, e)) {
                    return true;
                }
                // Resetting only when zoomed means onScaleChanged fires only on a real change; the
                // tap is consumed in both cases.
                if (mScale != 1f) {
                    mScale = 1f;
                    mTranslateX = 0;
                    mTranslateY = 0;
                    applyTransform();
                    if (mListener != null) {
                        mListener.onScaleChanged(CustomZoomableTextureView.this, mScale);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                if (mListener != null) {
                    mListener.onLongPress(CustomZoomableTextureView.this, e);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                // Without a listener the tap is reported as not handled.
                return mListener != null && mListener.onSingleTapConfirmed(CustomZoomableTextureView.this, e);
            }
        });
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. The gesture detector is skipped during a pinch, so
        // two-finger moves neither pan nor count as taps. Returning true keeps the event stream
        // coming.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Keeps the zoomed picture covering the view, then applies scale and offset. */
    private void applyTransform() {
        // Width 1000 at scale 2 gives minX -1000, so the content always covers the view. At scale
        // 1 both bounds are 0, which forces the offset to 0.
        float minX = getWidth() - getWidth() * mScale;
        float minY = getHeight() - getHeight() * mScale;
        mTranslateX = Math.max(minX, Math.min(0f, mTranslateX));
        mTranslateY = Math.max(minY, Math.min(0f, mTranslateY));
        mMatrix.reset();
        // Scaling first, about the origin, and translating afterwards keeps the offsets in
        // unscaled view pixels.
        mMatrix.postScale(mScale, mScale);
        mMatrix.postTranslate(mTranslateX, mTranslateY);
        setTransform(mMatrix);
    }
}
