/*
 * Shows a snapshot in a zoomable PhotoView dialog with a device title, a close button and a save
 * button. Static helpers write a bitmap as a 100-quality JPEG to a path built from the device id,
 * or to a timestamped or given name. After the write they record the file through
 * DeviceMediaDBTable. onCreate finds the views, so the setters that touch views work only after
 * the dialog has been created. Dialog calls onCreate on the first show. The save button passes the
 * stored bitmap and the stored ids and live flag to saveImageToPicture, then shows a toast and
 * dismisses the dialog.
 */
package com.hs.smart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.hs.main.R;
import com.hs.smart.iotplayers.db.DeviceMediaDBTable;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.FileUtils;
import com.hs.smart.util.GlideUtil;
import com.hs.smart.util.HsMediaTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SnapshotPreviewDialog extends Dialog implements View.OnClickListener{

    PhotoView photoView;
    AppCompatImageView closeBtn;
    TextView saveBtn;
    TextView deviceTitle;

    /**
     * Set only by setImageBitmap; setImageBitmapFile shows a file without storing a bitmap, so
     * save writes whatever setImageBitmap last stored, or null.
     */
    Bitmap bitmap;
    /**
     * Static, so every dialog instance shares it and the last setDeviceTitle call wins.
     */
    private static String saveDeviceName;
    private String deviceIotId;
    private String identityId;
    private boolean isLive;

    public SnapshotPreviewDialog(Context context) {
        super(context);
    }

    public SnapshotPreviewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SnapshotPreviewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.snapshot_preview_dialog);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        closeBtn = (AppCompatImageView) findViewById(R.id.close_btn);
        saveBtn = (TextView) findViewById(R.id.save_btn);
        deviceTitle = findViewById(R.id.deviceTitle);

        closeBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

    }

    public void setImageBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        photoView.setImageBitmap(bitmap);
    }

    /**
     * A null file leaves the view unchanged; the same default image serves as placeholder and
     * error image, and DiskCacheStrategy.NONE keeps Glide from writing the loaded file to its disk
     * cache.
     */
    public void setImageBitmapFile(Context context, File file){
        if (file != null) {
            GlideUtil.loadImage(
                context,
                file,
                com.xc.lvision.R.mipmap.image_device_preview_default,
                com.xc.lvision.R.mipmap.image_device_preview_default,
                DiskCacheStrategy.NONE,
                false,
                photoView
            );
        }
    }

    public void setDeviceTitle(String name) {
        saveDeviceName = name;
        // Appending an empty string turns a null name into the text "null" instead of throwing.
        deviceTitle.setText(name + "");
    }

    public void setDeviceIotId(String deviceIotId) {
        this.deviceIotId = deviceIotId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing the clicked view's identity with the stored fields.
        if(v == closeBtn){
            if(isShowing()){
                dismiss();
            }
        }else if(v == saveBtn){
            // The save runs on the click thread, then the toast and the dismiss follow in that
            // order.
            saveImageToPicture(getContext(), bitmap, deviceIotId, identityId, isLive);
            Toast.makeText(getContext(), v.getContext().getString(com.hs.smart.R.string.ipc_dialog_saved), Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    /**
     * Uses the same FileUtils path builder as saveImageToPicture, and saveDeviceImgToPicture
     * writes to this path.
     */
    public static String getImageSavePath(String iotId){
        return FileUtils.getDeviceSnapshotImageFileFullPath(iotId);
    }

    /**
     * 将图片保存到相册
     */
    public static void saveImageToPicture(Context context, Bitmap bitmap, String iotId, String identityId, boolean isLive){
    String deviceSnapshotImageFileFullPath =
    FileUtils.getDeviceSnapshotImageFileFullPath(iotId);
    LogUtils.d("截图路径：" + deviceSnapshotImageFileFullPath);
    File file = new File(deviceSnapshotImageFileFullPath);
    // The bitmap is written first, then insertImageToAlbum registers that same file with the
    // album.
    HsMediaTool.INSTANCE.saveBitmapToFile(bitmap, file);
    DeviceMediaDBTable.insertImageToAlbum(file);
    }

    public static void saveDeviceQrcodeImageToGallery(Context context, Bitmap bm, String iotId, String identityId) {
        //首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/LongVision");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp keeps each call's file name distinct, for example
        // device-qrcode-1700000000000.jpg.
        String fileName = "device-qrcode-"+System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        Log.d("ToGallery", "path=>" + file.getAbsolutePath());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The record is inserted only after the stream closes without an exception; a failed
            // write leaves no record.
            DeviceMediaDBTable.insert(
                    DeviceMediaDBTable.DeviceMedia.deviceQrcodeTakePhotoFile(identityId, iotId, file)
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveVideoImg(Context context, Bitmap bm, String fileImgName, String iotId, String identityId, boolean isLive) {
        File appDir = new File(FileUtils.getAndroidRootPath(), "/hsiot/deviceImg/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The caller picks the name, and FileOutputStream truncates an existing file, so reusing a
        // name replaces the earlier image.
        String fileName = fileImgName+".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            DeviceMediaDBTable.insert(
                    DeviceMediaDBTable.DeviceMedia.playDeviceVideoPageImgFile(identityId, iotId, file, isLive)
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存本地相册
     */
    public static void saveDeviceImgToGallery(Context context, Bitmap bm, String iotId, String identityId, boolean isLive) {
        //首先保存图片
        if (bm != null) {
            // Despite its name this is the target file itself, so only its parent directory is
            // created.
            File appDir = new File(FileUtils.getDevicePreviewImageFileFullPath(iotId));
            File fileDir = appDir.getParentFile();
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            try {
                FileOutputStream fos = new FileOutputStream(appDir);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Stored as a play-page image, with the live flag telling which page mode produced
                // it.
                DeviceMediaDBTable.insert(
                        DeviceMediaDBTable.DeviceMedia.playDevicePageImgFile(identityId, iotId, appDir, isLive)
                );
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage(), e);
            }
        }
    }

    /**
     * 保存相册
     */
    public static void saveDeviceImgToPicture(Context context, Bitmap bm, String iotId, String identityId, boolean isLive) {
        //首先保存图片
        if (bm != null) {
            // The save path names the file itself, so only its parent folder is created.
            File appDir = new File(getImageSavePath(iotId)).getParentFile();
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = iotId + ".jpg";
            Log.d("snapshot", "start create file");
            // The exists check only logs; FileOutputStream truncates an existing file, so the
            // snapshot at this path is replaced.
            File file = new File(getImageSavePath(iotId));
            if (file.exists()) {
                Log.d("snapshot", "file is exist");
            } else {
                Log.d("snapshot", "file not exist");
            }
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                DeviceMediaDBTable.insert(
                        DeviceMediaDBTable.DeviceMedia.playDevicePageImgFile(identityId, iotId, file, isLive)
                );
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage(), e);
            }

        }
    }
}
