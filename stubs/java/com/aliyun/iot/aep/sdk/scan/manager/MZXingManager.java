// Stand-in for the Aliyun IoT scan SDK (not served by any registry): only the members this app calls.
package com.aliyun.iot.aep.sdk.scan.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.iot.aep.sdk.scan.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans codes with the back camera shown on a SurfaceView, and reads codes from pictures, with
 * ZXing. wakeup() starts the camera (once the surface exists) and reports the first code read;
 * dormant() stops the camera; releaseSelf() ends everything. Results come to the
 * OnDecodeOverListener on the main thread.
 */
@SuppressWarnings("deprecation")
public class MZXingManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "MZXingManager";
    /** Pictures are decoded at most this large on the long side. */
    private static final int MAX_PICTURE_SIDE = 1600;

    private final SurfaceView mSurfaceView;
    private final CameraManager mCameraManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread mDecodeThread = new HandlerThread("MZXingDecode");
    private final Handler mDecodeHandler;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private OnDecodeOverListener mListener;
    private boolean mSurfaceReady;
    private boolean mAwake;
    private boolean mReleased;

    public MZXingManager(Activity activity, SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mCameraManager = new CameraManager(activity, surfaceView);
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        mSurfaceReady = holder.getSurface() != null && holder.getSurface().isValid();
    }

    public void setOnDecodeResultListener(OnDecodeOverListener listener) {
        mListener = listener;
    }

    /** Vertical centre of the scan area as a fraction of the view height (0.5 = middle). */
    public void scanAreaVerticalPosition(float position) {
        mCameraManager.setVerticalPosition(position);
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /** Starts the camera and scanning (when the surface exists, otherwise as soon as it does). */
    public void wakeup() {
        if (mReleased) {
            return;
        }
        mAwake = true;
        startCamera();
    }

    /** Stops scanning and the camera; wakeup() starts them again. */
    public void dormant() {
        mAwake = false;
        mCameraManager.close();
    }

    /** Stops everything for good. */
    public void releaseSelf() {
        dormant();
        mReleased = true;
        mSurfaceView.getHolder().removeCallback(this);
        mDecodeThread.quitSafely();
    }

    private void startCamera() {
        if (!mAwake || !mSurfaceReady || mCameraManager.isOpen()) {
            return;
        }
        try {
            mCameraManager.open(mSurfaceView.getHolder());
            mCameraManager.requestPreviewFrame(this);
        } catch (IOException e) {
            Log.w(TAG, "camera: " + e);
            mAwake = false;
            if (mListener != null) {
                mListener.onDecodeFail();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        mCameraManager.close();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = mCameraManager.getPreviewSize();
        if (!mAwake || data == null || size == null) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        mDecodeHandler.post(() -> {
            // The preview frames are NV21: their first width x height bytes are the luminance.
            String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), false);
            mMainHandler.post(() -> {
                if (!mAwake) {
                    return;
                }
                if (text != null) {
                    // One code per wakeup: the camera stays on but no more frames are read.
                    if (mListener != null) {
                        mListener.onDecodeSucess(text);
                    }
                } else {
                    mCameraManager.requestPreviewFrame(this);
                }
            });
        });
    }

    /** Reads a code from the picture file (on a background thread); the result comes to the listener. */
    public void decodefrompic(final String path) {
        if (mReleased) {
            return;
        }
        mDecodeHandler.post(() -> {
            String text = null;
            Bitmap bitmap = loadPicture(path);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                text = decode(new RGBLuminanceSource(width, height, pixels), true);
            }
            final String result = text;
            mMainHandler.post(() -> {
                if (mListener == null) {
                    return;
                }
                if (result != null) {
                    mListener.onDecodeSucessFormPic(result);
                } else {
                    mListener.onDecodeFailFromPic();
                }
            });
        });
    }

    private static Bitmap loadPicture(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_PICTURE_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /** Runs on the decode thread. Tries the hybrid binarizer, then the global one; null when nothing is read. */
    private String decode(LuminanceSource source, boolean tryHarder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        mReader.setHints(hints);
        try {
            return read(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                return read(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException e2) {
                return null;
            }
        } finally {
            mReader.reset();
        }
    }

    private String read(BinaryBitmap bitmap) throws ReaderException {
        Result result = mReader.decodeWithState(bitmap);
        if (result == null || result.getText() == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result.getText();
    }
}
