/*
 * Shows one centred popup asking the user to allow the app in a device's background or battery
 * settings. whiteListMatters walks ThirdIntentWrapper.getIntentWrapperList() in order and skips
 * wrappers whose target activity is missing. For the first wrapper whose type maps to both a title
 * and a content string, it shows a popup whose confirm button launches that wrapper's activity. If
 * no wrapper qualifies, a fallback popup opens the app's details settings page, or the general
 * settings screen if that launch throws.
 */
package com.aliyun.iot.ilop.mellaza.pop;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.hs.http.R;
import com.hs.smart.base.ThirdIntentWrapper;
import com.hs.smart.view.AppSettingPopup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * 设备白名单提示弹窗
 */
public class WhiteListPopup {


    public static void whiteListMatters(final Activity activity, View rootView) {

        // Both values are needed to build the popup and anchor it, so a null for either shows
        // nothing.
        if (activity == null || rootView == null) {
            return;
        }

        // List order sets the priority: the first wrapper that passes both checks wins, and later
        // wrappers are never examined.
        Iterator<ThirdIntentWrapper> iterator = ThirdIntentWrapper.getIntentWrapperList().iterator();
        while (iterator.hasNext()) {
            final ThirdIntentWrapper wrapper = iterator.next();
            if (!wrapper.doesActivityExists()) {
                continue;
            }
            final AppSettingPopup whiteSettingPopup = (AppSettingPopup) new AppSettingPopup(activity).createPopup();
            // 未单独指定的标题/内容使用默认文案
            int title = R.string.white_list_title_vivo_god;
            int content = R.string.white_list_content_define;
            // A 0 in title or content means "no prompt for this type"; the check after the switch
            // skips such wrappers.
            switch (wrapper.getType()) {
                case ThirdIntentWrapper.DOZE:
                    // If the app is already exempt from battery optimisation, both values become
                    // 0, so this wrapper is skipped and the loop moves on; otherwise the doze
                    // strings are used.
                    PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                    if (pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                        title = 0;
                        content = 0;
                    } else {
                        title = R.string.white_list_title_doze;
                        content = R.string.white_list_content_doze;
                    }
                    break;
                case ThirdIntentWrapper.HUAWEI:
                    title = R.string.white_list_title_huawei;
                    content = R.string.white_list_content_huawei;
                    break;
                case ThirdIntentWrapper.HUAWEI_GOD:
                case ThirdIntentWrapper.ZTE_GOD:
                    title = R.string.white_list_title_god;
                    content = R.string.white_list_content_god;
                    break;
                // Case labels stacked together share one set of strings, and several types reuse
                // one common title with their own content.
                case ThirdIntentWrapper.XIAOMI:
                case ThirdIntentWrapper.OPPO:
                case ThirdIntentWrapper.OPPO_OLD:
                case ThirdIntentWrapper.LETV:
                case ThirdIntentWrapper.ZTE:
                    title = R.string.white_list_title_huawei;
                    content = R.string.white_list_content_oppo;
                    break;
                case ThirdIntentWrapper.XIAOMI_GOD:
                    title = R.string.white_list_title_xiaomi_god;
                    content = R.string.white_list_content_xiaomi_god;
                    break;
                case ThirdIntentWrapper.SAMSUNG_L:
                    title = R.string.white_list_title_huawei;
                    content = R.string.white_list_content_samsung_l;
                    break;
                // Only the content changes here, and the title keeps the default set above. Types
                // VIVO_GOD and LENOVO work the same way.
                case ThirdIntentWrapper.MEIZU:
                    content = R.string.white_list_content_meizu;
                    break;
                case ThirdIntentWrapper.MEIZU_GOD:
                    title = R.string.white_list_title_meizu_god;
                    content = R.string.white_list_content_meizu_god;
                    break;
                case ThirdIntentWrapper.SAMSUNG_M:
                    title = R.string.white_list_title_huawei;
                    content = R.string.white_list_content_samsung_m;
                    break;
                case ThirdIntentWrapper.VIVO_GOD:
                    content = R.string.white_list_content_vivo_god;
                    break;
                case ThirdIntentWrapper.GIONEE:
                    title = R.string.white_list_title_gionee;
                    content = R.string.white_list_content_gionee;
                    break;
                case ThirdIntentWrapper.LETV_GOD:
                    title = R.string.white_list_title_letv;
                    content = R.string.white_list_content_letv;
                    break;
                case ThirdIntentWrapper.COOLPAD:
                    title = R.string.white_list_title_huawei;
                    content = R.string.white_list_content_coolpad;
                    break;
                case ThirdIntentWrapper.LENOVO:
                    content = R.string.white_list_content_lenovo;
                    break;
                case ThirdIntentWrapper.LENOVO_GOD:
                    title = R.string.white_list_title_lenovo_god;
                    content = R.string.white_list_content_lenovo_god;
                    break;
                case ThirdIntentWrapper.SAMSUNG_M2:
                    title = R.string.white_list_title_huawei;
                    content = R.string.white_list_content_samsung_m2;
                    break;
                // Keeps both defaults set before the switch, so this type shows the default title
                // and the generic content.
                case ThirdIntentWrapper.VIVO:
                    break;
                // An unlisted type gets 0s and is skipped, so a new wrapper type shows nothing
                // here until it has its own case.
                default:
                    title = 0;
                    content = 0;
                    break;
            }
            // Android resource ids are never 0, so 0 works as the "skip" marker.
            if (title == 0 || content == 0) {
                continue;
            }
            whiteSettingPopup.setTitleText(title);
            whiteSettingPopup.setContentText(content);
            whiteSettingPopup.setSureText(R.string.sure);
            // wrapper is final per iteration, so the click opens this wrapper's own activity.
            whiteSettingPopup.sureTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrapper.startActivitySafely(activity);
                    whiteSettingPopup.dismiss();
                }
            });
            // Only the per-wrapper popup clears the background dim; the fallback popup below does
            // not make this call.
            whiteSettingPopup.clearBackgroundDim();
            whiteSettingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            // Returning after one popup keeps to a single prompt per call, so the fallback is
            // reached only when the loop finds no usable wrapper.
            return;
        }

        // Reached when the list is empty or every wrapper was skipped.
        final AppSettingPopup whiteSettingPopupDefine = (AppSettingPopup) new AppSettingPopup(activity).createPopup();
        whiteSettingPopupDefine.setTitleText(R.string.white_list_title_vivo_god);
        whiteSettingPopupDefine.setContentText(R.string.white_list_content_define);
        whiteSettingPopupDefine.setSureText(R.string.sure);
        whiteSettingPopupDefine.sureTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                try {
                    // First tries this package's details page through a "package" URI. If
                    // startActivity throws, it tries the general settings screen, and if that also
                    // throws, the error is only printed.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Runs whether or not any settings screen opened, so the popup always closes after
                // a tap.
                whiteSettingPopupDefine.dismiss();
            }
        });
        whiteSettingPopupDefine.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取通知栏是否打开
     */
    private static boolean isNotificationEnabled(Context context) {
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }

            return false;
        }
    }

}
