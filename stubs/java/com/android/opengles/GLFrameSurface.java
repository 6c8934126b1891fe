// Stand-in for the vendor VR/fisheye renderer com.android.opengles (no public artifact): only the members this app calls.
package com.android.opengles;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * The 360 (device type 9) video view. While isRun is set, runSmooth turns the picture slowly
 * (cruise mode) by stepping GLFrameRenderer.hDegrees; unRigisterListener stops it. The stand-in
 * keeps the renderer it is given without starting a GL thread, since nothing is decoded; a second
 * renderer is refused as GLSurfaceView does.
 */
public class GLFrameSurface extends GLSurfaceView {

    private static final long SMOOTH_STEP_MS = 40;
    private static final float SMOOTH_STEP_DEGREES = 0.5f;

    public boolean isRun = false;

    private GLFrameRenderer frameRender;
    private final Handler smoothHandler = new Handler(Looper.getMainLooper());
    private final Runnable smoothStep = new Runnable() {
        @Override
        public void run() {
            if (!isRun) {
                return;
            }
            GLFrameRenderer.hDegrees = (GLFrameRenderer.hDegrees + SMOOTH_STEP_DEGREES) % 360f;
            smoothHandler.postDelayed(this, SMOOTH_STEP_MS);
        }
    };

    public GLFrameSurface(Context context) {
        super(context);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        if (frameRender != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        if (renderer instanceof GLFrameRenderer) {
            frameRender = (GLFrameRenderer) renderer;
        }
    }

    /**
     * Null until a GLFrameRenderer was set.
     */
    public GLFrameRenderer getFrameRender() {
        return frameRender;
    }

    public void runSmooth() {
        smoothHandler.removeCallbacks(smoothStep);
        if (isRun) {
            smoothHandler.post(smoothStep);
        }
    }

    public void unRigisterListener() {
        smoothHandler.removeCallbacks(smoothStep);
    }
}
