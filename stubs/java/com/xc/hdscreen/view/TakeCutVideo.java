// Stand-in for the vendor player view SDK com.xc.hdscreen (no public artifact): only the members this app calls.
package com.xc.hdscreen.view;

import android.opengl.GLES20;
import android.view.SurfaceView;

import com.fenlenia.lsplat.btv.player.bean.ImageInfo;
import com.xc.p2pVideo.StandInMedia;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/**
 * Snapshot hook of the GL render loop: takePhoto keeps one request and the next video() call,
 * made by the renderer after a frame is drawn, reads that frame's pixels and writes them as a PNG
 * to the request's path. Subclasses (set through AppContext.BV_TAKE_PHOTO_CLASS) replace video().
 */
public class TakeCutVideo implements VideoAction {

    private volatile ImageInfo pending;

    public TakeCutVideo() {
    }

    @Override
    public boolean takePhoto(ImageInfo imageInfo) {
        if (imageInfo == null || pending != null) {
            return false;
        }
        pending = imageInfo;
        return true;
    }

    /**
     * Called on the GL thread after each frame.
     */
    public void video(GL10 gl10, SurfaceView surfaceView) {
        ImageInfo request = pending;
        if (request == null || gl10 == null) {
            return;
        }
        pending = null;
        int width = request.getWidth();
        int height = request.getHeight();
        if (width <= 0 || height <= 0 || request.getImgPath() == null) {
            return;
        }
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        gl10.glReadPixels(request.getX(), request.getY(), width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        byte[] rgba = new byte[width * height * 4];
        // GL rows start at the bottom; PNG rows at the top.
        for (int row = 0; row < height; row++) {
            pixels.position((height - 1 - row) * width * 4);
            pixels.get(rgba, row * width * 4, width * 4);
        }
        StandInMedia.writeRgbaPng(new File(request.getImgPath()), width, height, rgba);
    }
}
