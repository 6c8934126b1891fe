package com.aliyun.iot.ilop.mellaza.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.hs.smart.log.LogUtils;
import com.hs.smart.util.FileManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picking a picture for the feedback and the user head: the gallery (answers request code 5002),
 * the camera (5001) and the square crop of the head icon.
 */
public class MediaUtils {

    public static final int REQUEST_CODE_TAKE_PHOTO = 5001;
    public static final int REQUEST_CODE_LOCAL_IMAGE = 5002;

    private static final int HEAD_ICON_SIZE = 480;

    /**
     * A new name for a photo, from the time to the millisecond: IMG_20240131_142501_123.jpg.
     */
    public static String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_LOCAL_IMAGE);
    }

    /**
     * The camera writes the photo into file.
     */
    public static void takePhoto(File file, Activity activity) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImgUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * A content URI for a file of the app's cache, through the app's FileProvider.
     */
    public static Uri getImgUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /**
     * The file path of a picked image. Where the gallery gives no path (scoped storage), the image
     * is copied into the app's cache and that copy's path is returned; "" when it can't be read.
     * selected holds the images already chosen; the caller skips a path found in it.
     */
    public static String getRealPathFromURI(Context context, Uri uri, List<String> selected) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtils.e("query image path: " + e.getMessage());
        }
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        File dir = new File(FileManager.getCacheFileDir(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File copy = new File(dir, "pick_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("copy picked image: " + e.getMessage());
            return "";
        }
    }

    /**
     * Opens the square crop of src; the result (UCrop.REQUEST_CROP) is written into dir.
     */
    public static void initUCrop(Uri src, File dir, Activity activity) {
        Uri destination = Uri.fromFile(new File(dir, "crop_" + getPhotoFileName()));
        UCrop.of(src, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(HEAD_ICON_SIZE, HEAD_ICON_SIZE)
                .start(activity);
    }
}
