// Stand-in for the vendor VR/fisheye renderer com.android.opengles (no public artifact): only the members this app calls.
package com.android.opengles;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the 360 (device type 9) view. The projection settings are class-wide, as in the
 * vendor library, so they apply to whichever renderer was created last (getInstance). The
 * stand-in has no decoded frames; it clears the viewport it was given.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {

    public static float depth = 0f;
    public static int displayMode = 0;
    public static int eyeMode = 0;
    public static float hDegrees = 0f;
    public static float vDegrees = 0f;
    /**
     * Handle of the fisheye window the renderer projects into (see com.fh.lib.FHSDK).
     */
    public static long hwin = 1L;
    public static boolean isPlayer = false;
    public static int mScreenWidth = 0;
    public static int mScreenHeight = 0;

    private static volatile GLFrameRenderer instance;

    private final Context context;
    private final GLSurfaceView surfaceView;
    private final Handler handler;
    private final int viewWidth;
    private final int viewHeight;
    private volatile int frameWidth;
    private volatile int frameHeight;

    public GLFrameRenderer(Context context, GLSurfaceView surfaceView, int viewWidth, int viewHeight,
                           Handler handler, int frameWidth, int frameHeight) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.handler = handler;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        instance = this;
    }

    /**
     * The renderer created last, or null before any.
     */
    public static GLFrameRenderer getInstance() {
        return instance;
    }

    public void refreshFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, Math.min(width, viewWidth), Math.min(height, viewHeight));
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
