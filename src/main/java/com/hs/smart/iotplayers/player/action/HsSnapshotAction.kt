/*
 * Captures a region of the current GL frame as a Bitmap, handling one pending snapshot request at
 * a time. takePhoto(HsSnapshotInfo) stores a request only when mSnapStatus moves from 0 to 1, so
 * any request that arrives while one is pending is dropped. video is given the GL context; it runs
 * action on the stored request, then clears the request and resets the status. action reads RGBA
 * pixels, flips the rows, swaps red and blue in RGB565 form and passes the bitmap to the request's
 * callback.
 */
package com.hs.smart.iotplayers.player.action

import android.graphics.Bitmap
import android.os.Handler
import android.view.SurfaceView
import com.fenlenia.lsplat.btv.player.bean.ImageInfo
import com.hs.smart.iotplayers.HsSnapshotInfo
import com.xc.hdscreen.view.TakeCutVideo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import java.util.concurrent.atomic.AtomicInteger
import javax.microedition.khronos.opengles.GL10

class HsSnapshotAction() : TakeCutVideo() {
    /**
     * The pending request. Only takePhoto sets it, and only while idle; video clears it after the
     * capture.
     */
    private var mHsSnapshotInfo: HsSnapshotInfo? = null
    /**
     * 0 means idle and 1 means a request is pending.
     */
    private val mSnapStatus = AtomicInteger()

    constructor(handler: Handler) : this()

    /**
     * A dropped request's callback is never called.
     */
    fun takePhoto(hsSnapshotInfo: HsSnapshotInfo) {
        if (mSnapStatus.compareAndSet(0, 1))
            mHsSnapshotInfo = hsSnapshotInfo
    }

    override fun takePhoto(imageInfo: ImageInfo?): Boolean {
        return super.takePhoto(imageInfo)
    }


    override fun video(gl10: GL10?, surfaceView: SurfaceView?) {
        mHsSnapshotInfo?.run {
            action(gl10, this)
            // The request is cleared before the status is reset, so a request accepted right after
            // the reset is not wiped out.
            mHsSnapshotInfo = null
            mSnapStatus.set(0)
        }
    }


    @Throws(OutOfMemoryError::class)
    private fun action(gl10: GL10?, hsSnapshotInfo: HsSnapshotInfo) {
        val imageInfo = hsSnapshotInfo.imageInfo
        gl10?.run {
            val width = imageInfo.width
            val height = imageInfo.height
            if (width > 0 && height > 0) {
                val pixelCount = width * height
                // pixelCount stays positive only while width * height fits in an Int. An overflowing
                // product skips the capture.
                if (pixelCount > 0) {
                    // Each RGBA pixel takes four bytes, so 1920x1080 gives 8,294,400 bytes.
                    val allocateDirect = ByteBuffer.allocateDirect(pixelCount * 4)
                    allocateDirect.order(ByteOrder.nativeOrder())
                    // GL returns rows bottom-up, so the first row in the buffer is the bottom row
                    // of the image.
                    glReadPixels(imageInfo.x, imageInfo.y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, allocateDirect)
                    val pixels = IntArray(pixelCount)
                    val intBuffer = allocateDirect.asIntBuffer()
                    intBuffer[pixels]
                    allocateDirect.clear()
                    val bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    // Starting at offset pixelCount - width with stride -width writes the last buffer row
                    // first, flipping the image vertically.
                    bm.setPixels(pixels, pixelCount - width, -width, 0, 0, width, height)
                    val content = ShortArray(pixelCount)
                    val shortBuffer = ShortBuffer.wrap(content)
                    // An RGB_565 bitmap holds exactly pixelCount shorts, so content fits with no slack.
                    bm.copyPixelsToBuffer(shortBuffer)
                    // 交换 RGB565 中的红、蓝通道
                    var i = 0
                    // Example: pure red 0xF800 becomes 0x001F, while the green bits 0x07E0 (2016)
                    // stay where they are.
                    while (i < pixelCount) {
                        val v = content[i].toInt()
                        val blue = (v and 0x1f) shl 11
                        val green = v and 2016
                        val red = (v and 63488) shr 11
                        val dst = blue or green or red
                        content[i] = dst.toShort()
                        i++
                    }
                    // The loop edited content directly, and shortBuffer shares that array. rewind
                    // undoes the position that copyPixelsToBuffer advanced, so reading starts
                    // again at pixel 0.
                    shortBuffer.rewind()
                    bm.copyPixelsFromBuffer(shortBuffer)
                    bm.copy(Bitmap.Config.ARGB_8888, false)
                    hsSnapshotInfo.callback(bm)
                }
            }
        }
    }

}
