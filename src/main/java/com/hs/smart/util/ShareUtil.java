package com.hs.smart.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a picture, video or other file with another app through the system chooser. Files are
 * handed out through the app's FileProvider (authority: package name + ".fileProvider"). The
 * context may be the application, so the chooser is started as a new task.
 */
public class ShareUtil {

    public static void shareImage(Context context, File file, String title) {
        shareFile(context, file, "image/*", title);
    }

    public static void shareVideo(Context context, File file, String title) {
        shareFile(context, file, "video/*", title);
    }

    public static void shareFile(Context context, File file, String mimeType, String title) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        shareFileByUri(context, uri, mimeType, title);
    }

    /**
     * title is the chooser's title; null leaves the system default.
     */
    public static void shareFileByUri(Context context, Uri uri, String mimeType, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
