// Stand-in for the vendor player view SDK com.xc.hdscreen (no public artifact): only the members this app calls.
package com.xc.hdscreen.view;

import android.os.Handler;
import android.view.SurfaceView;

import com.fenlenia.lsplat.btv.player.bean.AppContext;

import com.xc.p2pVideo.StandInMedia;
import com.xc.p2pVideo.StandInPlatform;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Renderer state of one live view: the player it draws and the area of the view the video fills.
 * Its snapshot hook is created from AppContext.BV_TAKE_PHOTO_CLASS (a TakeCutVideo subclass with
 * a Handler or no-argument constructor) and read by the app through reflection.
 *
 * <p>The GL thread: once a renderer has drawn (NativeMediaPlayer.drawFrame), a frame is drawn
 * every 40 ms while its player shows pictures, and the snapshot hook's video() runs after each
 * frame with a GL whose pixels are that frame (StandInMedia.frameGl).
 */
public class GLRenderer {

    private static final long FRAME_INTERVAL_MS = 40;
    private static final Set<GLRenderer> DRAWING = Collections.newSetFromMap(new WeakHashMap<>());
    private static ScheduledExecutorService glThread;

    private final SurfaceView surfaceView;
    private final TakeCutVideo takeCutVideo;
    private int playId;
    private int x;
    private int y;
    private int width;
    private int height;

    GLRenderer(SurfaceView surfaceView, Handler handler) {
        this.surfaceView = surfaceView;
        this.takeCutVideo = createTakeCutVideo(handler);
    }

    private static TakeCutVideo createTakeCutVideo(Handler handler) {
        String className = AppContext.BV_TAKE_PHOTO_CLASS;
        if (className != null && !className.isEmpty()) {
            try {
                Class<?> cls = Class.forName(className);
                try {
                    Constructor<?> constructor = cls.getDeclaredConstructor(Handler.class);
                    constructor.setAccessible(true);
                    return (TakeCutVideo) constructor.newInstance(handler);
                } catch (NoSuchMethodException e) {
                    Constructor<?> constructor = cls.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return (TakeCutVideo) constructor.newInstance();
                }
            } catch (Exception e) {
                // An unusable class name keeps the plain hook.
            }
        }
        return new TakeCutVideo();
    }

    /**
     * The player and the area (in view pixels, origin bottom-left as in GL) the video is drawn in.
     */
    public void renderVideo(int playId, int x, int y, int width, int height) {
        this.playId = playId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Starts drawing this renderer's frames on the GL thread.
     */
    public void draw() {
        synchronized (DRAWING) {
            DRAWING.add(this);
            if (glThread == null) {
                glThread = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "GLThread");
                    t.setDaemon(true);
                    return t;
                });
                glThread.scheduleAtFixedRate(GLRenderer::drawFrames, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    private static void drawFrames() {
        ArrayList<GLRenderer> renderers;
        synchronized (DRAWING) {
            renderers = new ArrayList<>(DRAWING);
        }
        for (GLRenderer renderer : renderers) {
            if (StandInPlatform.isShowingPictures(renderer.playId)) {
                try {
                    renderer.takeCutVideo.video(StandInMedia.frameGl(renderer.playId), renderer.surfaceView);
                } catch (RuntimeException e) {
                    // a failing hook must not stop the GL thread of the other views
                    e.printStackTrace();
                }
            }
        }
    }
}
