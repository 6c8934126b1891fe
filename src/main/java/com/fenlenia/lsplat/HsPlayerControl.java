/*
 * Holds process-wide SDK settings and the application Context in a lazily created singleton.
 * Either init or initNotModule has to run first: both keep the application Context and initialise
 * StringCache, and init then builds com.fenlenia.lsplat.BtvInit by reflection and calls its init.
 * Later calls such as getAppVersion, getAppRootPath and getFileProviderName read the stored
 * Context. The setters only keep values for other code to read.
 */
package com.fenlenia.lsplat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import com.fenlenia.lsplat.core.interf.ThreadWrapper;
import com.fenlenia.lsplat.core.sapi.log.HSLog;
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;

/**
 * @description: 初始化管理
 */
public class HsPlayerControl {

    private HsPlayerControl(){

    }

    private static HsPlayerControl instance = null;

    /**
     * 加锁获取单例
     */
    public static HsPlayerControl getInstance() {
        // The lock is taken on every call, not just the first, so concurrent first calls still
        // create exactly one instance.
        synchronized (HsPlayerControl.class){
            if (instance == null){
                instance = new HsPlayerControl();
            }
        }
        return instance;
    }

    /**
     * 设备名字
     */
    private String deviceName = "";

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    private static final String TAG = "LSDKCore";
    private Context ctx;
    private String rootPath;
    private String aiPath = "ai";
    private boolean isSupportP2pStatus = true;
    /** 当前SDK版本号 **/
    public static final int SDK_VERSION_CODE = 10001;
    private static final String SDK_VERSION = "21.1.1";


    public boolean isSupportP2pStatus() {
        return isSupportP2pStatus;
    }

    public void setSupportP2pStatus(boolean isSupportP2pStatus) {
        this.isSupportP2pStatus = isSupportP2pStatus;
    }
    /**
     * 设置存储路径
     * @param rootPath
     */
    public void setRootPath(String rootPath){
        this.rootPath = rootPath;
    }

    public String getAiPath() {
        return aiPath;
    }

    public void setAiPath(String aiPath) {
        this.aiPath = aiPath;
    }

    /**
     * Signed minute offsets meant for setSummerTime. SOURCE retention means the annotation is
     * dropped at compile time, but the constants stay usable as SummerTimeValue.THIRTY and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface  SummerTimeValue {
        String ZERO         = "0";
        String THIRTY       = "+30";
        String SIXTY        = "+60";
        String NINETY       = "+90";
        String ONE_HUNDRED_TWENTY = "+120";
    }

    /**
     * 设置夏令时分钟
     * @param summerTime
     */
    public void setSummerTime(String summerTime){
        // Stored exactly as given under the "summer_time_v" key; nothing checks it against
        // SummerTimeValue.
        StringCache.getInstance().addCache("summer_time_v",summerTime);
    }

    public void init(Context context) {
        // A null Context logs and returns early, leaving ctx and StringCache as they were.
        if (context != null) {
            ctx = context.getApplicationContext();
        } else {
            HSLog.e("HsPlayerControl init Context is null,init failure.");
            return;
        }
        // StringCache is initialised before initModule, so the cache is ready by the time the
        // reflected module starts.
        StringCache.getInstance().init(context.getApplicationContext());
        initModule();
    }

    /**
     * Does the same as init but skips the reflective BtvInit step.
     */
    public void initNotModule(Context context){
        if (context != null) {
            ctx = context.getApplicationContext();
        } else {
            HSLog.e("HsPlayerControl init Context is null,init failure.");
            return;
        }
        StringCache.getInstance().init(context.getApplicationContext());
    }

    /**
     * 反射调用BtvInit的init方法
     */
    private void initModule() {

        // The class is looked up by name, its no-argument constructor is opened with setAccessible
        // even if it is private, and the instance is cast to Iinit. Any failure, such as the class
        // being absent or not implementing Iinit, is caught and ignored, so init still returns
        // normally.
        try {
            //..btv
            Class<?> btvInitClaz = Class.forName("com.fenlenia.lsplat.BtvInit");
            Constructor<?> btvInitConstructor = btvInitClaz.getDeclaredConstructor();
            btvInitConstructor.setAccessible(true);
            Iinit btvInit = (Iinit) btvInitConstructor.newInstance();
            btvInit.init();
        } catch (Exception e){}
    }

    /**
     * 获取FileProvider的authorities的值
     */
    private String getFileProviderName() {
        String fileProviderName = "";
        // Returns an empty string when no Context has been stored, or when neither FileProvider
        // class is declared in the manifest.
        if (ctx == null) {
            return fileProviderName;
        }
        try {
            //获取所要用到的manifest中的FileProvider的名字
            ComponentName comp = new ComponentName(ctx, "androidx.core.content.FileProvider");
            PackageManager packageManager = ctx.getPackageManager();
            ProviderInfo providerInfo = packageManager.getProviderInfo(comp, PackageManager.GET_META_DATA);
            fileProviderName = providerInfo.authority;
            HSLog.d("debug getFileProviderName value = " + providerInfo.authority);
        } catch (PackageManager.NameNotFoundException e) {
            // The androidx provider was not found, so the support-library FileProvider is tried
            // next.
            try {
                //获取所要用到的manifest中的FileProvider的名字
                ComponentName comp = new ComponentName(ctx, "android.support.v4.content.FileProvider");
                PackageManager packageManager = ctx.getPackageManager();
                ProviderInfo providerInfo = packageManager.getProviderInfo(comp, PackageManager.GET_META_DATA);
                fileProviderName = providerInfo.authority;
                HSLog.d("debug getFileProviderName value = " + providerInfo.authority);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return fileProviderName;
    }

    public Context getApplicationContext() {
        // Returns null when no Context has been stored.
        return ctx != null ? ctx.getApplicationContext() : ctx;
    }

    public String getAppVersion() {
        String version = SDK_VERSION;
        try {
            version += getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 16384).versionName;
        } catch (Exception ex) {
        }
        return version;
    }

    public void post(Runnable task, int threadType) {
        if (task == null) {
            return;
        }
        ThreadWrapper wrapper = ThreadWrapper.Default_Thread;
        // A threadType of 1 selects the IO thread, 2 a background thread and 3 the Android main
        // thread; any other value keeps Default_Thread.
        switch (threadType) {
            case 1:
                wrapper = ThreadWrapper.IO_Thread;
                break;
            case 2:
                wrapper = ThreadWrapper.Background_Thread;
                break;
            case 3: //在主线程中运行
                wrapper = ThreadWrapper.AndroidMainThread;
                break;
        }
        wrapper.run(task);
    }

    public String getAppRootPath() {
        if (!TextUtils.isEmpty(this.rootPath)){
            return  this.rootPath;
        }
        try {
            // With no root path set, this uses the app's external files directory plus a trailing
            // separator. If that directory is unavailable, getExternalFilesDir returns null and
            // the call throws, so the internal files directory is returned instead, without a
            // trailing separator.
            return getInstance().getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        } catch (Exception ex) {
            return getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }

    protected int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

}
