/*
 * Shows short or caller-timed toast messages. An empty or null text is skipped by all three text
 * helpers, while the resource-id helper always shows. ToastMessage and ToastMessageRes show on the
 * calling thread. The showToast overloads hand the work off through MainHandler or
 * Activity.runOnUiThread.
 */
package com.hs.smart.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类
 *
 */
public class ToastUtils {
    /**
     * 方法描述：提示消息
     *
     * @param context 程序上下文
     * @param msg     提示文本
     */
    public static void ToastMessage(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示toast
     *
     * @param context  上下文
     * @param message  toast内容
     * @param duration 显示时间
     */
    public static void showToast(final Context context, final String message, final int duration) {
        if (!TextUtils.isEmpty(message)) {
            // Posts through MainHandler.getInstance(), so this overload can be called from a
            // thread other than the one showing the toast.
            MainHandler.getInstance().post(() -> Toast.makeText(context, message, duration).show());
        }
    }

    public static void showToast(final Activity context, final String msg, final int time) {
        if (!TextUtils.isEmpty(msg)) {
            // runOnUiThread runs the toast immediately when already on the UI thread and otherwise
            // queues it there.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, time).show();
                }
            });
        }
    }


    public static void ToastMessageRes(Context context, int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }
}
