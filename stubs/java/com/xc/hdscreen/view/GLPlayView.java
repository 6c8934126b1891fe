// Stand-in for the vendor player view SDK com.xc.hdscreen (no public artifact): only the members this app calls.
package com.xc.hdscreen.view;

import android.content.Context;
import android.os.Handler;

import com.fenlenia.lsplat.btv.player.BVZoomGLSurfaceView;
import com.fenlenia.lsplat.btv.player.bean.ImageInfo;
import com.xc.p2pVideo.StandInMedia;

import java.io.File;

/**
 * The live/playback video view of one native player. This stand-in starts no GL thread (there is
 * no decoder behind it); a snapshot is written as a small real PNG of the requested size and
 * reported to the native message handler like the real view does: 7524 with the ImageInfo on
 * success, 7525 on failure.
 */
public class GLPlayView extends BVZoomGLSurfaceView implements VideoAction {

    private static final int MSG_CAPTURE_OK = 7524;
    private static final int MSG_CAPTURE_FAILED = 7525;
    private static final int MAX_SNAPSHOT_SIDE = 1280;

    private final int playId;
    private final Handler handler;
    private final String deviceId;
    private final GLRenderer playGLRenderer;

    public GLPlayView(Context context, int playId, int width, int height, Handler handler, String deviceId) {
        super(context);
        this.playId = playId;
        this.handler = handler;
        this.deviceId = deviceId;
        this.playGLRenderer = new GLRenderer(this, handler);
        playGLRenderer.renderVideo(playId, 0, 0, width, height);
    }

    public GLRenderer getPlayGLRenderer() {
        return playGLRenderer;
    }

    @Override
    public boolean takePhoto(ImageInfo imageInfo) {
        if (imageInfo == null) {
            return false;
        }
        boolean written = false;
        if (imageInfo.getImgPath() != null) {
            int width = clamp(imageInfo.getWidth() > 0 ? imageInfo.getWidth() : getWidth());
            int height = clamp(imageInfo.getHeight() > 0 ? imageInfo.getHeight() : getHeight());
            written = StandInMedia.writeFramePng(new File(imageInfo.getImgPath()), width, height, playId);
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(written ? MSG_CAPTURE_OK : MSG_CAPTURE_FAILED, playId, 0, imageInfo));
        }
        return written;
    }

    private static int clamp(int side) {
        if (side <= 0) {
            return 320;
        }
        return Math.min(side, MAX_SNAPSHOT_SIDE);
    }

    @Override
    public String toString() {
        return "GLPlayView{playId=" + playId + ", deviceId='" + deviceId + "'}";
    }
}
