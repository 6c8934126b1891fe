package com.aliyun.iot.ilop.mellaza.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.hs.smart.log.LogUtils;

import java.io.File;

/**
 * Showing a saved picture or video of the album with the app's FileProvider.
 */
public class MediaUtil {

    /**
     * A content URI for a saved file (picture or video).
     */
    public static Uri getImgUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /**
     * Plays a saved video in the phone's video player; nothing happens when the file is gone.
     */
    public static void playVideo(Context context, String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            LogUtils.d("playVideo: no file " + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(getImgUri(context, file), "video/*");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("no video player: " + e.getMessage());
        }
    }
}
