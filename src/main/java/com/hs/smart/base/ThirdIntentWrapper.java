package com.hs.smart.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings page of the phone (or of its maker's security app) where the user can keep this app
 * alive in the background: battery optimisation, auto start, protected apps. The type tells which
 * page it is; WhiteListPopup picks the texts by type.
 */
public class ThirdIntentWrapper {

    // 忽略电池优化
    public static final int DOZE = 98;
    // 华为 自启管理
    public static final int HUAWEI = 99;
    // 华为 锁屏清理
    public static final int HUAWEI_GOD = 100;
    // 小米 自启动管理
    public static final int XIAOMI = 101;
    // 小米 神隐模式
    public static final int XIAOMI_GOD = 102;
    // 三星 5.0/5.1 自启动应用程序管理
    public static final int SAMSUNG_L = 103;
    // 魅族 自启动管理
    public static final int MEIZU = 104;
    // 魅族 待机耗电管理
    public static final int MEIZU_GOD = 105;
    // Oppo 自启动管理
    public static final int OPPO = 106;
    // 三星 6.0+ 未监视的应用程序管理
    public static final int SAMSUNG_M = 107;
    // Oppo 自启动管理(旧版本系统)
    public static final int OPPO_OLD = 108;
    // Vivo 后台高耗电
    public static final int VIVO_GOD = 109;
    // 金立 应用自启
    public static final int GIONEE = 110;
    // 乐视 自启动管理
    public static final int LETV = 111;
    // 乐视 应用保护
    public static final int LETV_GOD = 112;
    // 酷派 自启动管理
    public static final int COOLPAD = 113;
    // 联想 后台管理
    public static final int LENOVO = 114;
    // 联想 后台耗电优化
    public static final int LENOVO_GOD = 115;
    // 中兴 自启管理
    public static final int ZTE = 116;
    // 中兴 锁屏加速受保护应用
    public static final int ZTE_GOD = 117;
    // 三星 电池(新版本系统)
    public static final int SAMSUNG_M2 = 118;
    // Vivo 后台启动管理
    public static final int VIVO = 119;

    private final Intent intent;
    private final int type;

    private ThirdIntentWrapper(Intent intent, int type) {
        this.intent = intent;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Every candidate page, in the order they are offered. Whether a page exists on this phone is
     * checked separately with doesActivityExists.
     */
    public static List<ThirdIntentWrapper> getIntentWrapperList() {
        Context context = BaseCore.getInstance().getApplicationContext();
        List<ThirdIntentWrapper> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent doze = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            doze.setData(Uri.parse("package:" + context.getPackageName()));
            list.add(new ThirdIntentWrapper(doze, DOZE));
        }
        list.add(component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", HUAWEI));
        list.add(component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity", HUAWEI_GOD));

        Intent xiaomiGod = componentIntent("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        xiaomiGod.putExtra("package_name", context.getPackageName());
        xiaomiGod.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));
        list.add(component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", XIAOMI));
        list.add(new ThirdIntentWrapper(xiaomiGod, XIAOMI_GOD));

        list.add(component("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity", SAMSUNG_L));
        list.add(component("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.battery.BatteryActivity", SAMSUNG_M));
        list.add(component("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity", SAMSUNG_M2));

        Intent meizu = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        meizu.addCategory(Intent.CATEGORY_DEFAULT);
        meizu.putExtra("packageName", context.getPackageName());
        list.add(new ThirdIntentWrapper(meizu, MEIZU));
        list.add(component("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity", MEIZU_GOD));

        list.add(component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", OPPO));
        list.add(component("com.color.safecenter", "com.color.safecenter.permission.startup.StartupAppListActivity", OPPO_OLD));

        list.add(component("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity", VIVO_GOD));
        list.add(component("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager", VIVO));

        list.add(component("com.gionee.softmanager", "com.gionee.softmanager.MainActivity", GIONEE));

        list.add(component("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity", LETV));
        list.add(component("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity", LETV_GOD));

        list.add(component("com.yulong.android.security", "com.yulong.android.seccenter.tabbarmain", COOLPAD));

        list.add(component("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity", LENOVO));
        list.add(component("com.lenovo.powersetting", "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity", LENOVO_GOD));

        list.add(component("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager", ZTE));
        list.add(component("com.zte.heartyservice", "com.zte.heartyservice.setting.ClearAppSettingsActivity", ZTE_GOD));
        return list;
    }

    private static ThirdIntentWrapper component(String packageName, String className, int type) {
        return new ThirdIntentWrapper(componentIntent(packageName, className), type);
    }

    private static Intent componentIntent(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    /**
     * True when some installed activity answers this page's intent.
     */
    public boolean doesActivityExists() {
        Context context = BaseCore.getInstance().getApplicationContext();
        PackageManager pm = context.getPackageManager();
        return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Opens the page. A page that refuses to start (not exported, missing permission) is ignored.
     */
    public void startActivitySafely(Activity activity) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
