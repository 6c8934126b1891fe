/*
 * Sets up the app process and keeps a list of live activities. At startup it initializes the
 * caches, Bluetooth, the database, the HTTP client and ARouter. Logging, crash reporting, device
 * request managers, FCM push and the activity lifecycle listener start only in init(), which
 * onCreate calls only when the agreement flag is "true". The lifecycle listener fills the
 * soft-reference activity list and removes entries from it. The close, destroy and lookup methods
 * work on that list, and every access holds the HSApplication.class lock. This application also
 * receives the push SDK's control callbacks, and it uses the registration-id callback to store the
 * FCM token and upload it.
 */
package com.aliyun.iot.ilop.mellaza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$HsDevicePair;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$hsDeviceSetting;
import com.alibaba.android.arouter.routes.ARouter$$Root$$hsMedia;
import com.alibaba.android.arouter.routes.ARouter$$Root$$hsvipservices;
import com.alibaba.android.arouter.routes.ARouter$$Root$$main;
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2;
import com.aliyun.iot.ilop.mellaza.page.my.security.GestureLockActivity;
import com.aliyun.iot.ilop.mellaza.push.FCMMessageHandler;
import com.aliyun.iot.ilop.mellaza.push.PushConfig;
import com.aliyun.iot.ilop.mellaza.utils.BluetoothManager;
import com.aliyun.iot.ilop.mellaza.utils.LongSeCrashReport;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenlenia.lsplat.basepush.BasePushLogger;
import com.fenlenia.lsplat.basepush.PushControlCallbackManager;
import com.fenlenia.lsplat.basepush.PushNotificationCallbackManager;
import com.fenlenia.lsplat.basepush.interfaces.IPushControlCallback;
import com.fenlenia.lsplat.basepush.utils.CommonDataManager;
import com.fenlenia.lsplat.thirdpush.ThirdFullPushClient;
import com.hs.http.LongSeHttp;
import com.hs.main.R;
import com.hs.smart.base.BaseApplication;
import com.hs.smart.base.BaseCore;
import com.hs.smart.constants.Constants;
import com.hs.smart.db.DBHelper;
import com.hs.smart.db.HsDBUtil;
import com.hs.smart.device.api.HsDeviceRequest;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.ScreenTools;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.util.StringCacheUtil;
import com.hs.smart.util.UserUtil;
import com.yalantis.ucrop.UCropActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 全局的APP上下文
 */
public class HSApplication extends BaseApplication implements IPushControlCallback {
    public static HSApplication ctx;
    /**
     * Holds soft references, so the collector may clear an entry's activity; every loop below
     * checks get() for null before using it.
     */
    private List<SoftReference<Activity>> activitys = new ArrayList<>();
    private boolean isKilled = true;

    private String mFCMToken = null;


    public static HSApplication getInstance() {
        return ctx;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any of the inits below, so code they reach that calls getInstance() gets
        // this object instead of null.
        ctx = this;
        // Forces light mode for the whole app, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        BaseCore.getInstance().init((BaseApplication) ctx);
        //util 工具初始化
        HsStringCache.getInstance().init(this);
        StringCacheUtil.getInstance().init(this);
        SharePreferenceManager.getInstance().init(this);
        MultiLanguageUtil.init(this);

        initBluetooth();

        //数据库初始化
        HsDBUtil.INSTANCE.init(this);

        //网络初始化
        LongSeHttp.INSTANCE.init(this,"https://www.api-host.example/");

        //arouter初始化
        initARouter();

        //判断是否同意服务协议 和 初始化日志收集
        String isInit = HsStringCache.getInstance().queryCache(Constant.IS_AGREES_SERVER, "false");
        // The cache is initialized above and defaults to "false", so a launch with no stored
        // agreement skips init(). Until init() runs, no lifecycle callbacks are registered and the
        // activity list stays empty.
        if ("true".equals(isInit)) {
            init();
        }
    }

    private boolean isDebugMode() {
        // Tests the FLAG_DEBUGGABLE bit in the application flags; any other flag bits do not
        // affect the result.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 蓝牙初始化
     */
    private void initBluetooth() {
        BluetoothManager.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化 日志收集和Google推送服务
     */
    public void init() {
        NVRSettingRequestManager.INSTANCE.init(this);
        HsDeviceRequest.Companion.getInstance().setApplication(HSApplication.ctx);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        initLog();
        LogUtils.i(HSApplication.this + " packageName:" + getPackageName() + " pid:" + android.os.Process.myPid() + " 初始化第三方SDK");
        PushConfig.getInstance().setInterceptSecond(5);
        PushConfig.getInstance().setIsInterceptMessage(true);
        PushConfig.getInstance().refreshPushTime();

        InitThirdPush();
        DBHelper.getInstance().init(this);
        activityListener();
    }

    private void initARouter() {
        // ARouter finds the route roots by scanning the APK's dex; where that scan finds none, no
        // route would resolve. The groups of every root, with the library's own (its interceptor
        // and autowired services, which init itself looks up), are registered before init; where
        // the scan does find them, they are only loaded early.
        IRouteRoot[] roots = {new ARouter$$Root$$arouterapi(), new ARouter$$Root$$app(), new ARouter$$Root$$main(),
                new ARouter$$Root$$HsDevicePair(), new ARouter$$Root$$hsDeviceSetting(), new ARouter$$Root$$hsMedia(),
                new ARouter$$Root$$hsvipservices()};
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (IRouteRoot root : roots) {
            root.loadInto(groups);
        }
        // Two roots that load the same group name share one map key, so the root loaded later in
        // the array wins. Each group class is created by reflection; if one fails, it is logged
        // and the rest are still added.
        for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
            try {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            } catch (Exception e) {
                LogUtils.e("ARouter group " + group.getKey() + ": " + e);
            }
        }
        ARouter.init(this);
    }

    // 初始化错误日记收集
    private void initLog() {
        LogUtils.init();
        LongSeCrashReport.INSTANCE.init();
    }


    /**
     * The control callback is registered before the push channel starts, so this object is already
     * in place to get onReceiverRegistrationId with the FCM token.
     */
    private void InitThirdPush() {

        PushControlCallbackManager.getInstance().registerCallback(this);
        CommonDataManager.getInstance().setAppContext(getApplicationContext(), R.mipmap.hs_logo);
        CommonDataManager.getInstance().setDisturb(true);

        //设置显示通知栏的图标
        CommonDataManager.getInstance().setNotificationIcon(R.mipmap.hs_logo);
        //三方通道点击消息回调
        PushNotificationCallbackManager.getInstance().registerCallback(new FCMMessageHandler());
        //打开FCM三方推送通道
        ThirdFullPushClient.getInstance().openFCMPush(1);
        //是否显示日志输出
        BasePushLogger.getInstance().setLogEnable(false);
        // The notification icon, the disturb setting and the click handler are set before
        // startPushPriortyMode, the last call, which opens the channel with FCM as the preferred
        // type.
        ThirdFullPushClient.getInstance().initOnlyAllSupperType(false);
        //开始推送sdk初始化，打开推送通道
        ThirdFullPushClient.getInstance().startPushPriortyMode("FCM");
    }

    private void activityListener() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.i("LifeCycle", activity.getClass().getName() + "->onCreated " + activitys.size());
                // The list is empty only when no tracked activity exists yet in this process. If
                // the first activity created is neither StartActivityV2 nor Login2Activity
                // (matched by simple name), the app treats it as a restart after being killed. It
                // replaces that activity with StartActivityV2 in a new, cleared task and shows no
                // transition.
                if (activitys.size() <= 0 && !activity.getClass().getSimpleName().equals("StartActivityV2") && !activity.getClass().getSimpleName().equals("Login2Activity")) {
                    LogUtils.d("ACTIVITY HAS BEEN KILLED");
                    Intent intent = new Intent(activity, StartActivityV2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.overridePendingTransition(0, 0);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    LogUtils.d("ACTIVITY HAS NOT BEEN KILLED" + " activitys.size():" + activitys.size());
                }
                // Runs on both branches, so an activity that was just redirected and finished is
                // still added; its destroy callback later removes it.
                addActivity(activity);

                // The uCrop screen is adjusted after layout: posting to the decor view defers the
                // work until the view is attached, so the status bar height and the toolbar can be
                // read then.
                if(activity instanceof UCropActivity) {
                    activity.getWindow().getDecorView().post(() -> {
                        int statusBarHeight = ScreenTools.getStatusBarHeight(activity);

                        activity.getWindow().getDecorView().setBackgroundColor(getResources().getColor(com.xc.lvision.R.color.app_main_color));

                        // The toolbar is looked up by the resource name "toolbar" in this package.
                        // If no such id exists, getIdentifier returns 0, findViewById returns
                        // null, and the guard below skips the margin change.
                        ViewGroup topbar = (ViewGroup) activity.findViewById(activity.getResources().getIdentifier(
                                "toolbar", "id", getPackageName()));
                        if(null != topbar) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topbar.getLayoutParams();
                            // Pushes the toolbar down by the status bar height, for example 24 px,
                            // so it does not sit under the status bar.
                            params.topMargin = statusBarHeight;
                            topbar.setLayoutParams(params);
                        }
                    });
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Constants.isPhotoOrCamera = false;
                // Only a resume that finds Constants.isActive false checks the gesture lock, and
                // that resume sets the flag, so later resumes skip the check until something
                // clears it.
                if(!Constants.isActive) {
                    Constants.isActive = true;
                    String isInit = HsStringCache.getInstance().queryCache("gesture_lock", "false");
                    boolean isLogin = LoginHandler.INSTANCE.getMyUserInfo() != null;
                    LogUtils.i("程序从后台唤醒 GESTURE_LOCK=>"+isInit+" login->"+isLogin+" size ->" + HSApplication.getInstance().getActivityCacheList().size());
                    // The lock is shown only when the cached "gesture_lock" is "true" and user
                    // info exists. The third argument is true only when at most one activity is
                    // cached: for example, size 1 gives true and size 3 gives false.
                    if ("true".equals(isInit) && isLogin) {
                        if (HSApplication.getInstance()
                            .getActivityCacheList().size() > 1) {
                            SkipActivityManage.startGestureLockActivity(activity, GestureLockActivity.UNLOCK, false);
                        } else {
                            SkipActivityManage.startGestureLockActivity(activity, GestureLockActivity.UNLOCK, true);
                        }
                    }

                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtils.d("ActivityLifecycleCallbacks onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.i("LifeCycle", activity.getClass().getName() + "->onDestroyed");
                // Keeps the list matched to live activities; without this, destroyed activities
                // would pile up as entries.
                removeActivityFromCache(activity);
            }
        });
    }

    /**
     * 添加activity到集合
     */
    private void addActivity(Activity activity) {
        synchronized (HSApplication.class) {
            activitys.add(new SoftReference<Activity>(activity));
        }
    }

    private void removeActivityFromCache(Activity activity) {
        synchronized (HSApplication.class) {
            int size = activitys.size();
            // The loop uses the size read at the start, which is safe because it returns right
            // after its one removal; entries whose activity was cleared are skipped and left in
            // place.
            for (int i = 0; i < size; i++) {
                SoftReference<Activity> reference = activitys.get(i);
                Activity act = reference.get();
                if (act == null) {
                    continue;
                }
                if (act == activity) {
                    activitys.remove(reference);
                    return;
                }
            }

        }
    }

    /**
     * 从全局的activity管理中销毁一个指定的activity
     */
    public synchronized void closeActivity(Class<? extends Activity> cls) {
        synchronized (HSApplication.class) {
            int size = activitys.size();
            for (int i = 0; i < size; i++) {
                SoftReference<Activity> reference = activitys.get(i);
                Activity act = reference.get();
                if (act == null) {
                    continue;
                }
                if (act.getClass() == cls) {
                    activitys.remove(reference);
                    act.finish();
                    return;
                }
            }

        }
    }

    /**
     * 销毁除指定类型外的所有activity
     */
    public void destoryOtherActivity(Class<? extends Activity> cls) {
        // Activities are finished but their entries are not removed here; each one leaves the list
        // when its onActivityDestroyed callback runs.
        synchronized (HSApplication.class) {
            int size = activitys.size();
            for (int i = 0; i < size; i++) {
                SoftReference<Activity> reference = activitys.get(i);
                Activity act = reference.get();
                if (act == null) {
                    continue;
                }

                if (act.getClass() != cls) {
                    act.finish();
                }
            }
        }
    }

    /**
     * 销毁所有的activity
     */
    public void closeAllActivity() {
        // The iterator's remove() allows deletion while iterating, so every entry, including
        // cleared ones, is dropped. The list is empty afterwards even before the destroy callbacks
        // run.
        synchronized (HSApplication.class) {
            if (activitys != null) {
                for (Iterator<SoftReference<Activity>> it = activitys.iterator(); it.hasNext(); ) {
                    Activity aty = it.next().get();
                    if (aty != null) {
                        aty.finish();
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * 销毁除指定类型外的所有activity，并清空集合
     */
    public void closeAllActivityExcludeSelf(Class<?> cls) {
        synchronized (HSApplication.class) {
            if (activitys != null) {
                for (Iterator<SoftReference<Activity>> it = activitys.iterator(); it.hasNext(); ) {
                    Activity aty = it.next().get();
                    // Classes are compared by name, and activities that are already finishing are
                    // not finished again.
                    if (aty != null && !aty.getClass().getName().equals(cls.getName()) && !aty.isFinishing()) {
                        LogUtils.d("关闭activity:" + aty.getClass().getSimpleName());
                        aty.finish();
                    }
                    // The kept activity's entry stays, so the next activity created does not find
                    // an empty cache; its destroy callback removes it later.
                    if (aty != null && aty.getClass().getName().equals(cls.getName())) {
                        continue;
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * 判断指定的activity是否已存在于activity集合
     */
    public boolean activityAlreadyLaunched(Class<? extends Activity> cls) {
        // Matches by exact class, so a subclass of cls does not count, and entries whose activity
        // was cleared are ignored.
        synchronized (HSApplication.class) {
            if (activitys != null) {
                for (SoftReference<Activity> reference : activitys) {
                    Activity aty = reference.get();
                    if (aty != null && aty.getClass() == cls) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns the live list, not a copy. The resume check reads its size without taking the lock.
     */
    public List<SoftReference<Activity>> getActivityCacheList() {
        return activitys;
    }

    public String getFCMToken() {
        return mFCMToken;
    }

    public void setFCMToken(String token) {
        mFCMToken = token;
    }

    @Override
    public void onCheckCurrTagSuccess(int i, String s) {

    }

    @Override
    public void onCheckCurrTagError(int i, String s, Exception e) {

    }

    @Override
    public void onRemoveTagSuccess(int i, String s) {

    }

    @Override
    public void onRemoveTagError(int i, String s, Exception e) {

    }

    @Override
    public void onSetTagError(int i, String s, Exception e) {

    }

    @Override
    public void onSetTagSuccess(int i, String s) {

    }

    @Override
    public void onConnectStatusResult(int i, boolean b) {

    }

    @Override
    public void onCheckTagStatus(int i, String s, boolean b) {

    }

    @Override
    public void onReceiverRegistrationId(int i, String s) {
        // The token is always stored, even when it is null or no one is logged in. It is sent to
        // the server, together with the device's Android id, only when it is non-null and a user
        // is logged in; otherwise it stays readable through getFCMToken.
        mFCMToken = s;
        if(s != null && LoginHandler.INSTANCE.isLogin())
            OwnRequestControl.getInstance().requestSetFcmToken(s, UserUtil.getOnlyAndroidId(this));
        LogUtils.d("FCM", "regId token=>" + s + " LoginHandler.INSTANCE.isLogin():"+LoginHandler.INSTANCE.isLogin());
    }

    private void startLogService() {
    }


}
