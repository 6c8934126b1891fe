/*
 * Adds a home-screen shortcut that launches a named activity class and checks whether a shortcut
 * with a given title exists. Below API 26 it sends the launcher install broadcast; from 26 on it
 * asks ShortcutManager to pin the shortcut. isShortCutExist queries the launcher3 favorites
 * provider from getAuthority by title and returns false on bad input or any query error.
 */
package com.hs.smart.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.hs.smart.log.LogUtils;

public class ShortcutTool {


    /**
     * 增加一个快捷方式
     */
    public static void addLauncher(Activity activity, int resTitle, int resDrawable, String startClsName) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resDrawable, null);
        // The shortcut label is the string resource with " 2" appended.
        String packageC = activity.getResources().getString(resTitle) + " 2";
        addShortcut(activity, packageC, bitmap, startClsName);
    }

    /**
     * 增加一个快捷方式
     */
    public static void addShortcut(Activity activity, String name, Bitmap bitmap, String startClsName) {

        Intent shortcut = new Intent(Intent.ACTION_MAIN);
        shortcut.addCategory(Intent.CATEGORY_LAUNCHER);
        Class cls = null;
        try {
            // startClsName must be a fully qualified class name; a missing class is rethrown
            // unchecked to the caller.
            cls = Class.forName(startClsName);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }

        shortcut.setClass(activity, cls);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            // The "duplicate" extra set to true allows the broadcast to add a second copy when one
            // already exists.
            addShortcutIntent.putExtra("duplicate", true);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
            activity.sendBroadcast(addShortcutIntent);
        } else {
            ShortcutManager shortcutManager = (ShortcutManager) activity.getSystemService(Context.SHORTCUT_SERVICE);//这里获取在Oreo使用特定构造对象的时候一定要用与android.content.pm同目录下的快捷方式的服务支持
            if (shortcutManager == null) {
                LogUtils.e("addShortcut --- Create shortcut failed.ShortcutManager is null.");
                return;
            }
            shortcut.setAction(Intent.ACTION_VIEW);
            // The name is also the shortcut ID, so two calls with the same name refer to the same
            // pinned shortcut.
            ShortcutInfo.Builder info = new ShortcutInfo.Builder(activity, name);
            ShortcutInfo shortcutInfo = info.setShortLabel(name).setIcon(Icon.createWithBitmap(bitmap)).setIntent(shortcut).setLongLabel(name).build();

            // The system fires this callback after pinning; FLAG_IMMUTABLE is required when
            // targeting API 31 and above.
            PendingIntent shortcutCallbackIntent = PendingIntent.getActivity(activity, 0, shortcut, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            IntentSender intentSender = shortcutCallbackIntent.getIntentSender();

            // This only sends the request, which the launcher may show to the user for
            // confirmation; the method returns without knowing the outcome.
            shortcutManager.requestPinShortcut(shortcutInfo, intentSender);
        }
    }

    public static boolean isShortCutExist(Context context, String title) {

        boolean result = false;
        // A null context or an empty title yields false without any query.
        if (context == null || TextUtils.isEmpty(title)) {
            return result;
        }
        String url = getAuthority();
        ContentResolver cr = context.getContentResolver();
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        try {
            // Matches the trimmed title against the favorites table; any provider or permission
            // error is logged and leaves the result false.
            Cursor c = cr.query(Uri.parse(url), new String[]{"title", "iconResource"}, "title=?", new String[]{title.trim()}, null);

            if (c != null && c.getCount() > 0) {
                result = true;
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            LogUtils.e("isShortCutExist:" + e.getMessage());
        }
        return result;
    }

    public static String getAuthority() {
        // Builds a fixed URI for the launcher3 favorites table, whatever launcher the device uses.
        StringBuilder url = new StringBuilder("content://");
        String authority = "com.android.launcher3.settings";
        url.append(authority).append("/").append("favorites").append("?notify=true");
        return url.toString();
    }
}
