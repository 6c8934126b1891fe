/*
 * Forwards every touch on the video surface to a GestureDetector, which relays taps, scrolls and
 * flings to an optional SimpleOnGestureListener. While zoom is enabled, the touches also go to a
 * pinch detector that scales the whole view about its centre. The zoom level is kept in scale,
 * clamped by setScale and applied through setScaleX/Y. Panning uses the view's translation,
 * clamped by moveBy so the enlarged picture's edges never move inside the view. A drag pans the
 * picture instead of reaching the listener only when zoom is on and scale is above 1.
 */
package com.fenlenia.lsplat.btv.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Video surface that passes taps to a gesture listener and, while zoom is enabled, lets the user
 * pinch between 1x and 4x and drag the enlarged picture. Zooming back to 1x re-centres it.
 */
public class BVZoomGLSurfaceView extends GLSurfaceView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private boolean zoomEnable = false;
    private float scale = MIN_SCALE;
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public BVZoomGLSurfaceView(Context context) {
        this(context, null);
    }

    public BVZoomGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return simpleOnGestureListener != null && simpleOnGestureListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return simpleOnGestureListener != null && simpleOnGestureListener.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (simpleOnGestureListener != null) {
                    simpleOnGestureListener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distance is the old position minus the new one, so it is negated to
                // make the picture follow the finger.
                if (zoomEnable && scale > MIN_SCALE) {
                    moveBy(-distanceX, -distanceY);
                    return true;
                }
                return simpleOnGestureListener != null && simpleOnGestureListener.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return simpleOnGestureListener != null && simpleOnGestureListener.onFling(e1, e2, velocityX, velocityY);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so it multiplies the
                // current scale: at 2x a factor of 1.1 gives 2.2, and at 3.8x it gives 4.18, which
                // setScale clamps to 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Turning zoom off returns the picture to 1x.
     */
    public void setZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
        if (!zoomEnable) {
            setScale(MIN_SCALE);
        }
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        this.simpleOnGestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnable) {
            scaleGestureDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // The event is always consumed, so the view keeps receiving the rest of the gesture
        // whatever the detectors report.
        return true;
    }

    private void setScale(float newScale) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // Keeps the edges of the enlarged picture inside the view.
        moveBy(0, 0);
    }

    private void moveBy(float dx, float dy) {
        // Scaling about the centre pushes (scale - 1) / 2 of the size past each side: a width of
        // 1000 at 2x gives maxX 500, so the translation stays within -500..500, and at 1x the
        // limit is 0, which re-centres the picture.
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
