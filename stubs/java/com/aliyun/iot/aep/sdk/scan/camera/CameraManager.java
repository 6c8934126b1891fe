// Stand-in for the Aliyun IoT scan SDK (not served by any registry): only the members this app calls.
package com.aliyun.iot.aep.sdk.scan.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The back camera behind MZXingManager: preview on the scan SurfaceView, single preview frames for
 * decoding, and the torch.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private Camera mCamera;
    private float mVerticalPosition = 0.5f;

    public CameraManager(Activity activity, SurfaceView surfaceView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
    }

    /** Vertical centre of the framing rect, as a fraction of the view height (0.5 = middle). */
    public void setVerticalPosition(float position) {
        mVerticalPosition = Math.max(0f, Math.min(1f, position));
    }

    public boolean isOpen() {
        return mCamera != null;
    }

    /** Opens the back camera and starts its preview on the holder's surface. */
    public void open(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            return;
        }
        int cameraId = findBackCamera();
        Camera camera;
        try {
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("Cannot open the camera", e);
        }
        if (camera == null) {
            throw new IOException("No camera");
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Math.max(0, cameraId), info);
            int rotation = displayDegrees();
            int orientation = (info.orientation - rotation + 360) % 360;
            camera.setDisplayOrientation(orientation);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes(), orientation % 180 != 0);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        mCamera = camera;
    }

    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    private int displayDegrees() {
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The supported size closest in shape to the view (at most 1920 wide), the largest on ties. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes, boolean rotated) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int viewW = Math.max(1, rotated ? mSurfaceView.getHeight() : mSurfaceView.getWidth());
        int viewH = Math.max(1, rotated ? mSurfaceView.getWidth() : mSurfaceView.getHeight());
        float target = (float) viewW / viewH;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > 1920) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - target);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    /** The size of the preview frames, or null when the camera is closed. */
    public Camera.Size getPreviewSize() {
        return mCamera == null ? null : mCamera.getParameters().getPreviewSize();
    }

    /** Asks for the next preview frame to go to the callback. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(callback);
        }
    }

    public void close() {
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
                // Already stopped.
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /** Switches the flash light on or off, when the camera is open and has one. */
    public void setTorch(boolean on) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // The camera refused the setting; the torch stays as it was.
        }
    }

    /**
     * The scan area in view coordinates: a centred square, 5/8 of the view's smaller side, whose
     * centre sits at the vertical position set by MZXingManager.scanAreaVerticalPosition.
     */
    public Rect getFramingRect() {
        int width = mSurfaceView.getWidth();
        int height = mSurfaceView.getHeight();
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = Math.round(height * mVerticalPosition - side / 2f);
        top = Math.max(0, Math.min(top, height - side));
        return new Rect(left, top, left + side, top + side);
    }
}
