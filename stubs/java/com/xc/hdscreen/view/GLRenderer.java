// Stand-in for the vendor player view SDK com.xc.hdscreen (no public artifact): only the members this app calls.
package com.xc.hdscreen.view;

import android.os.Handler;
import android.view.SurfaceView;

import com.fenlenia.lsplat.btv.player.bean.AppContext;

import java.lang.reflect.Constructor;

/**
 * Renderer state of one live view: the player it draws and the area of the view the video fills.
 * Its snapshot hook is created from AppContext.BV_TAKE_PHOTO_CLASS (a TakeCutVideo subclass with
 * a Handler or no-argument constructor) and read by the app through reflection.
 */
public class GLRenderer {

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
}
