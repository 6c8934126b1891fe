/*
 * Builds storage paths and file names for device preview images, device snapshots, recorded videos
 * and QR code images, and measures and clears the app's cache folders. Path helpers resolve
 * app-specific external folders through the application singleton or a passed Context. Snapshot
 * and recording names join the last ten characters of the logged-in user id, a device id or file
 * name, and the current time in milliseconds. getMp4File goes through getSDPath, which uses
 * getAndroidRootPath, so a storage-state check and folder creation come before the file is
 * created. Cache size is summed recursively by getFolderSize and turned into text by
 * getFormatSize, and clearing goes through the recursive deleteDir.
 */
package com.hs.smart.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.hs.smart.base.BaseApplication;
import com.hs.smart.base.BaseCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * FileUtil工具类，提供一系列关于文件的操作（读取、写入、删除等）
 *
 */
public class FileUtils {

    /**
     * 设备预览图片(本地只保留一份,用于UI显示)
     * 成功则返回路径,否则异常
     *
     * @param deviceId 设备ID
     * @return 路径
     */
    public static String getDevicePreviewImageFileFullPath(String deviceId) {
        // Resolves the app-specific Pictures folder; wrapping it in File twice yields the same
        // path. The name is just the device id, so every caller gets the same path for a device,
        // and a later write there replaces the earlier image.
        File file = new File(new File(
                BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath())
                .getPath());
        deviceId += ".jpg";
        return file + "/" + deviceId;
    }

    /**
     * 设备抓拍图片(本地可保留多份,需要AI图片标记)
     * 成功则返回路径,否则异常
     *
     * @param deviceId 设备ID
     * @return 路径
     */
    public static String getDeviceSnapshotImageFileFullPath(String deviceId) {
        // Only the last ten characters of the user id are kept. A 15-character id gives begin 5
        // and keeps characters 5 to 14, while a 6-character id gives begin 0 and keeps all of it.
        String userId = LoginHandler.INSTANCE.getUserId();
        int len = userId.length();
        int begin = len - 10 < 0 ? 0 : len - 10;
        File file = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The result has the form "<last ten of user id>.<deviceId>.<millis>.jpg", so the
        // timestamp lets several snapshots of one device coexist.
        deviceId = userId.substring(begin, len) + "." + deviceId + "." + System.currentTimeMillis() + ".jpg";
        return file + "/" + deviceId;
    }


    /**
     * 获取应用的根目录，用于存储应用产生的数据
     *
     *
     * @return
     */
    public static String getAppRootPath() {
        String path = null;
        try {
            // getExternalFilesDir(null) can return null when shared storage is unavailable; the
            // resulting exception falls through to internal storage. Both branches end with a
            // separator, so callers can append a name directly.
            path = BaseCore.getInstance().getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        } catch (Exception e) {
            path = BaseCore.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
        }
        return path;
    }


    /**
     * 获取Android系统的根目录
     *
     * @return
     */
    public static String getAndroidRootPath() {
        String path = null;
        // From Android 10, the public storage root is used only while the app still runs in legacy
        // storage mode; otherwise the app-specific external folder is used, then internal storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
            } else {
                try {
                    path = BaseCore.getInstance().getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
                } catch (Exception e) {
                    path = BaseCore.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
                }
            }
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        }
        return path;
    }



    /**
     * 获得mp4文件
     *
     * @return 返回处理结果
     */
    public static File getMp4File(String path, String fileName) {
        Context cont = BaseCore.getInstance().getApplicationContext();
        // The path argument is appended to the root from getAndroidRootPath. When storage is not
        // mounted getSDPath returns null, and File(null, name) then resolves the name on its own.
        String Sdpath = FileUtils.getSDPath(cont, path);
        File file = new File(Sdpath, fileName + ".mp4");
        // A failed createNewFile is only logged and the File is returned anyway, so callers cannot
        // assume it exists.
        if (!file.exists()) {
            try {
                file.createNewFile();
                Log.d("snapshot", "createNewFile");
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("snapshot", "file not exist");
            }
        }
        return file;
    }


    /**
     * 获得本地sd卡路径
     *
     * @param mContext
     * @param path
     * @return 返回处理结果
     */
    public static String getSDPath(Context mContext, String path) {
        // Only the exact MEDIA_MOUNTED state counts; read-only or removed storage shows a toast
        // and returns null.
        String sd = Environment.MEDIA_MOUNTED;
        String sdcardState = Environment.getExternalStorageState();
        if (!sd.equals(sdcardState)) {

            Toast.makeText(mContext, "请查看您的SD卡是否存在！", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            File sdPath = new File(getAndroidRootPath());
            // Passing the root through File drops its trailing separator, so path must begin with
            // one. For example, "/storage/emulated/0/" becomes "/storage/emulated/0", and a path
            // of "/video" gives "/storage/emulated/0/video". mkdir creates only the last level, so
            // its parent must already exist.
            File sdFile = new File(sdPath.toString() + path);
            if (!sdFile.exists()) {
                sdFile.mkdir();
            }
            return sdPath.toString() + path;
        }

    }

    // 把二维码的bitmap保存到sdcard
    public static File saveBitmap2file(String requestId, Bitmap bmp, Context context) {
        // The QR image is placed in the same Movies folder used for recordings and is named
        // "<requestId>_qrcode.JPEG". mkdirs creates any missing parent folders.
        String filename = requestId + "_qrcode" + ".JPEG";

        String recordVideoInternalDirPath = FileUtils.getRecordVideoInternalDirPath(context);
        File file = new File(recordVideoInternalDirPath, filename);

        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // The stream is opened without append, so an existing file is overwritten. Quality 100
            // is the highest JPEG setting, and any IOException returns null instead of a file.
            FileOutputStream stream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;

    }

    /***
     * 生成随机文件名，不带扩展名
     *
     * @return
     */
    private static String generateRandomFileName() {
        // Returns a random UUID in its 36-character hyphenated text form.
        return UUID.randomUUID().toString();
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Adds the internal cache to the external cache (counted only while storage is mounted),
        // then formats the byte total.
        long cacheSize = getFolderSize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // Each cache folder is removed together with its contents; the external one only while
        // storage is mounted.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete fails on a non-empty
     * folder. The first child that cannot be deleted stops the walk and returns false, leaving the
     * rest in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 递归求取目录大小
     *
     * @param f
     * @return
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable folder. The resulting
            // exception is caught and printed, and the size summed so far is returned, so such an
            // entry contributes 0.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Each unit is 1024 of the one below, and the first unit whose value is at least 1 is
        // shown with two decimals, rounded half up. For example, 1536 bytes is 1.5 KB and prints
        // "1.50KB", 3145728 bytes is 3 MB and prints "3.00MB", and anything under 1024 bytes
        // prints "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the short decimal form, so the BigDecimal rounds the printed
            // value rather than its full binary expansion.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1 TB and above all end here, so even 2048 TB is printed in TB.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 获取要下载的文件名称
     *
     * @param fileName
     * @param time
     * @return
     */
    public static String getDownloadFileName(String fileName, long time) {
        // For example, "clip" and 12345 give "clip-12345.mp4".
        return fileName + "-" + time + ".mp4";
    }

    /**
     * 获取视频缓存目录
     */
    public static String getTsVideoCacheFolderPath(Context context, String filePath) {

        // Each call names a fresh subfolder stamped with the current milliseconds under the
        // external cache, for example "<cache>/<filePath>/12345/". The folder is only named here,
        // not created.
        return context.getExternalCacheDir() + "/" + filePath + "/" + System.currentTimeMillis() + "/";
    }

    /**
     * 获取录制视频内部存储路径
     *
     * @return
     */
    public static String getRecordVideoInternalDirPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }

    /**
     * 获取录像内部存储全路径(包含了设备id加成)
     *
     * @return
     */
    public static String getRecordVideoInternalFullPathByDeviceId(String fileName, Context context) {
        // Uses the same naming as snapshots: the last ten characters of the user id, the given
        // name, milliseconds and ".mp4". This gives repeated recordings of one device distinct
        // paths.
        String userId = LoginHandler.INSTANCE.getUserId();
        int len = userId.length();
        int begin = len - 10 < 0 ? 0 : len - 10;
        String recordVideoInternalDirPath = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        fileName = userId.substring(begin, len) + "." + fileName + "." + System.currentTimeMillis()
                + ".mp4";
        return recordVideoInternalDirPath + File.separator + fileName;
    }


    /**
     * 获取录像内部存储全路径
     *
     * @return
     */
    public static String getRecordVideoInternalFullPath(String fileName, Context context) {
        // Unlike the device-id variant, the given name is used as it is, with no prefix, timestamp
        // or extension added.
        String recordVideoInternalDirPath = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        return recordVideoInternalDirPath + File.separator + fileName;
    }

}
