/*
 * Abstract base for the app's activities: onCreate rescales the display metrics so the screen
 * width spans 360 density units, asks for portrait with no title bar, draws the window under the
 * system bars, records top and bottom safe distances, and registers with EventBus and a
 * connectivity receiver. onDestroy undoes those registrations, removes the density callback and
 * dismisses the dialogs tracked in mDialogs. For permissions, checkThePermisson either calls
 * doAction directly or starts a request whose result comes back through onRequestPermissionsResult
 * into doAction or the fragments. When a permission is denied permanently, a popup leading to the
 * settings screen is shown. Helpers for the progress dialog, TipPop popups, toasts and common
 * dialogs post their work to the main thread when called from elsewhere.
 */
package com.hs.smart.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.hs.smart.bean.EventResult;
import com.hs.smart.constants.Constants;
import com.hs.smart.interfaces.IHsMenuItem;
import com.hs.smart.log.LogUtils;
import com.hs.smart.net.NetBroadcastReceiver;
import com.hs.smart.net.NetUtil;
import com.hs.smart.util.JumpPermissionUtils;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.MultiLanguageUtil;
import com.hs.smart.util.MyPermissionUtils;
import com.hs.smart.util.SPUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.AppSettingPopup;
import com.hs.smart.view.HsBottomMenuDialog;
import com.hs.smart.view.HsCommonDialog;
import com.hs.smart.view.ProcessDialog;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the receiver's callback so that connectivity broadcasts reach onNetChange; subclasses
 * hook into doAction, onEventMainThread and the protected flags read during onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvevt {
    /**
     * Default display of the window manager, filled in by onCreate.
     */
    private Display display;
    /**
     * True between onResume and onPause, so callers can check whether this activity is in the
     * foreground.
     */
    public boolean isShowing;
    /**
     * Set to this activity in onCreate; the toast helpers build their toasts from it, so they need
     * onCreate to have run.
     */
    public Context mContext;
    /**
     * The TipPop currently tracked by the message helpers; dismissMessageTipTop clears it only
     * when it is showing.
     */
    protected TipPop mMessageTipTop;

    private List<Activity> activities = new ArrayList<Activity>();
    public boolean mDarkMode = false;

    /**
     * Dialogs opened through showDialog and showBottomMenuDialog; weak references keep them
     * collectable, and onDestroy dismisses the ones still showing. Nothing removes entries, so the
     * list grows with each dialog shown.
     */
    public List<WeakReference<DialogFragment>> mDialogs = new ArrayList<WeakReference<DialogFragment>>();
    //强制竖屏
    protected boolean mForceScreenOrientationPortrait = true;


    /**
     * Top safe distance in pixels, from the display cutout, the status-bar dimension or the
     * status-bar inset, whichever source set it first.
     */
    protected int mSafeTopDistance;
    /**
     * Bottom navigation-bar inset in pixels, updated on each inset pass of the listener in
     * autoFitNavBar.
     */
    protected int mSafeTopNavBarDistance;


    public BaseActivity() {
    }

    /**
     * Guards the settings dialog in the three-argument showToAppSettingPop; it is set when the
     * dialog opens and cleared only by that dialog's cancel button.
     */
    public boolean permissionDialogShowing = false;


    /**
     * Application density captured on the first setCustomDensity call of this instance; 0 means
     * nothing has been captured yet.
     */
    private float sNoncompatDensity;


    /**
     * Application scaledDensity captured with sNoncompatDensity; the ratio of the two keeps the
     * user's font scale when the density is replaced.
     */
    private float sNoncompatScaledDensity;

    /**
     * Font-scale listener registered on the application; kept so onDestroy can unregister it,
     * otherwise the application would hold this activity.
     */
    private ComponentCallbacks mDensityCallbacks;

    /**
     * Overwrites density, scaledDensity and densityDpi on both the application's and this
     * activity's DisplayMetrics, so dp and sp values resolve against a 360-unit-wide screen.
     */
    private void setCustomDensity(@NonNull Activity activity, @NonNull final Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // The field belongs to this instance, so each new activity captures the application
        // metrics as they stand at that moment, including values an earlier activity already wrote
        // into them.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;

            // Stores the application's current scaledDensity after a configuration change, so the
            // stored font-scale ratio follows changes the user makes to the font size.
            mDensityCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }
                @Override
                public void onLowMemory() {

                }
            };
            // Registered once per instance and removed in onDestroy.
            application.registerComponentCallbacks(mDensityCallbacks);
        }

        // 按360dp宽度适配（整数倍）
        final float targetDensity = (float) (appDisplayMetrics.widthPixels / 360);
        // widthPixels / 360 is integer division before the cast, so the density is a whole number:
        // 1080 px gives 3.0, and 1200 px also gives 3.0, not 3.33. If the captured density is 2.75
        // and the scaled density is 3.3 (font scale 1.2), the scaled density becomes 3.0 × 1.2 =
        // 3.6, and densityDpi becomes 160 × 3 = 480.
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);

        // The application metrics must be changed as well as the activity metrics, because
        // resources loaded through the application context read the application metrics.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * Density, orientation, window feature and the API 26 orientation workaround all run before
     * super.onCreate; requestWindowFeature must come before any content is added to the window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomDensity(this, getApplication());
        if (mForceScreenOrientationPortrait) {//强制竖屏
            // This goes through the override below, which ignores the call on API 26 for
            // translucent or floating themes, so portrait is not forced there.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        }
        // Subclasses that want a title bar set mRequestWindowFeature to false before this runs.
        if (mRequestWindowFeature) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Only on API 26 with a translucent or floating window theme is the manifest orientation
        // reset to unspecified by reflection.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            //修复 android  8 不能锁定屏幕 方向崩溃问题
            fixOrientation();
        }
        super.onCreate(savedInstanceState);

        // Inset handling needs the content view, so it runs after super.onCreate.
        autoFitNavBar();
        initSafeTopRect();
        this.mContext = this;
        // EventBus rejects objects that have no @Subscribe method; the empty onEventMainThread
        // below ensures every subclass has one.
        EventBus.getDefault().register(this);

        // This sets system UI flags again after autoFitNavBar has turned off decor fitting; both
        // lay content out under the status bar.
        setStatusBarFullTransparent();

        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
        // The receiver registered here is unregistered in onDestroy, so each onCreate must be
        // paired with an onDestroy.
        registerBroadcast();
        // Builds the single ProcessDialog that this activity reuses for every progress display.
        initDialog();


    }
    /**
     * Activities whose simple class name appears here keep the default window fitting and do not
     * get the inset listener.
     */
    protected String[] mAutoFitNavBarSimpleNameList={"HsFriendsManagerActivity","DeviceMessageListActivity","MainActivity"};

    /**
     * Subclasses set this to false to skip the inset handling entirely.
     */
    protected boolean mAutoFitNavBar=true;
    /**
     * 处理界面被底部导航条遮挡问题
     *
     */
    private void autoFitNavBar() {
        // The match uses getSimpleName, so two classes with the same simple name in different
        // packages are treated alike.
        String simpleName = getClass().getSimpleName();
        boolean isFit=false;
        for (String name : mAutoFitNavBarSimpleNameList) {
            if(name.equals(simpleName)){
                isFit=true;
                break;
            }
        }
        // The listener is installed only when the flag is on and the class is not in the exclusion
        // list.
        if (mAutoFitNavBar&&!isFit) {
            // Content now draws behind the system bars, so the listener must supply the bottom
            // spacing itself.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                    // The status-bar inset is used only if no cutout or earlier value has already
                    // set the top distance.
                    if (mSafeTopDistance == 0) {
                        mSafeTopDistance = insets.top;
                    }
                    Insets navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        if (group.getChildCount() > 0) {
                            View childAt = group.getChildAt(0);
                            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                            // Only a first child with FrameLayout parameters gets the margin;
                            // other parameter types are left unchanged. A 48 px navigation bar
                            // yields a 48 px bottom margin.
                            if (layoutParams instanceof FrameLayout.LayoutParams) {
                                // 如果是FrameLayout的子类，设置margin属性
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                                params.setMargins(0, 0, 0, navigationBarInsets.bottom);
                            }
                        }
                    }
                    // Refreshed on every inset pass, so it follows navigation-bar changes such as
                    // switching gesture mode.
                    mSafeTopNavBarDistance = navigationBarInsets.bottom;
                    // Returning CONSUMED stops the insets from reaching child views, so they never
                    // apply their own padding for the bars.
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        }
    }

    /**
     * Returns 0 until one of the sources has set it.
     */
    public int getSafeTopDistance() {
        return mSafeTopDistance;
    }

    public int getSafeNavBarDistance() {
        return mSafeTopNavBarDistance;
    }

    /**
     * 初始化安全距离
     */
    protected void initSafeTopRect() {
        // On API 30 and above the top distance is the bottom edge of the first cutout rectangle;
        // with no cutout, or an empty rectangle list, the earlier value stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics computeCurrentWindowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this);
            WindowInsetsCompat windowInsetsCompat = computeCurrentWindowMetrics.getWindowInsets();
            DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
            if (null != displayCutout) {
                List<Rect> boundingRects = displayCutout.getBoundingRects();
                if (!boundingRects.isEmpty()) {
                    Rect rect = boundingRects.get(0);
                    // For a notch whose first bounding rect spans y 0 to 90, the safe distance
                    // becomes 90 px.
                    mSafeTopDistance = rect.bottom;
                }
                LogUtils.d("安全距离：" + mSafeTopDistance);
            }
        } else {
            // Below API 30 the status-bar dimension resource is used, which is 0 if the resource
            // is absent.
            mSafeTopDistance = getStatusBarHeight(this);
        }
    }
    /**
     * Wraps the base context through MultiLanguageUtil so this activity's resources use the app's
     * chosen language.
     */
    @Override
    protected  void attachBaseContext( Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * statusColor is a color resource id that getColor resolves, not a packed ARGB value.
     */
    public static void setStatusBarColor(Activity activity, int statusColor){
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getColor(statusColor));
    }

    /**
     * Gives a transparent status bar with content laid out beneath it; this is the same set of
     * flags setStatusBarFullTransparent uses, minus the text-colour step.
     */
    public static void transparencyBar(Activity activity) {

        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * 8.0 修改屏幕方向崩溃（移除设置的屏幕方向的临时解决方案）
     *
     * @return 是否修改成功
     */
    private boolean fixOrientation() {

        try {
            // Reflection on the private ActivityInfo field of Activity; if the field is missing or
            // inaccessible, the exception is logged and false is returned.
            Field field = Activity.class.getDeclaredField("mActivityInfo");

            field.setAccessible(true);

            ActivityInfo activityInfo = (ActivityInfo) field.get(this);

            // UNSPECIFIED lets the system choose an orientation, so the theme's translucency no
            // longer conflicts with a fixed orientation.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            field.setAccessible(false);

            return true;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return false;

    }

    /**
     * 是否全屏 或者 透明 情况
     *
     * @return
     */
    private boolean isTranslucentOrFloating() {

        boolean isTranslucentOrFloating = false;

        try {

            // Reads the hidden Window styleable array and the hidden static
            // ActivityInfo.isTranslucentOrFloating through reflection; any exception along the way
            // leaves the result false.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");

            Field windowField = styleableClass.getField("Window");

            int[] styleableRes = (int[]) windowField.get(null);

            final TypedArray ta = obtainStyledAttributes(styleableRes);

            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, so it is invoked with a null receiver, and it decides from
            // this activity's theme attributes.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return isTranslucentOrFloating;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so the flag only turns true once the activity is actually
        // resumed.
        isShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    /**
     * 回到后台
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Constants.isActive is cleared only when no process of this package is in the foreground
        // and Constants.isPhotoOrCamera is false; nothing shown here sets it back to true.
        if (!isAppOnForeground() && !Constants.isPhotoOrCamera) {
            Constants.isActive = false;
            LogUtils.i("程序进入后台");
        }
    }

    /**
     * Scans running processes for one whose name equals the package name and whose importance is
     * IMPORTANCE_FOREGROUND; a null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> mAppProcessInfos = activityManager.getRunningAppProcesses();
        if (mAppProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo mAppProcessInfo : mAppProcessInfos) {
            if (mAppProcessInfo.processName.equals(packageName) && mAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;

    }

    /**
     * Read in onCreate before super.onCreate; when true, the title bar feature is removed.
     */
    protected boolean mRequestWindowFeature=true;

    /**
     * Subclasses set this to false to keep the theme's status bar unchanged.
     */
    protected boolean enableTransparentStatusBar=true;
    /**
     * 全屏透明状态栏
     */
    protected void setStatusBarFullTransparent() {
        if (!enableTransparentStatusBar) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();

        // These flags are replaced by setStatusBarTextColor a few lines below, so the final flags
        // depend on mDarkMode.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 根据上面设置是否对状态栏单独设置颜色
        window.setStatusBarColor(Color.TRANSPARENT);

        // mDarkMode must be set before onCreate to take effect here; afterwards, callers use
        // setStatusBarTextColor directly.
        setStatusBarTextColor(mDarkMode);

    }

    /**
     * Each branch replaces all system UI flags. The dark branch sets LIGHT_STATUS_BAR, which gives
     * dark icons on a light bar, and drops LAYOUT_STABLE; the other branch restores the pair used
     * by setStatusBarFullTransparent.
     */
    public void setStatusBarTextColor(boolean dark) {
        View decorView = getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    /**
     * 在view中添加状态栏高度
     * @param view
     */
    public void addStateBarHeight(View view) {
        // The view's layout parameters must be MarginLayoutParams, or the cast throws; the height
        // needs to be an exact pixel size for the addition to make sense.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A 56 px bar with a 24 px status bar becomes 80 px tall, with 24 px top padding that
        // keeps its contents below the status bar.
        params.height += getStatusBarHeight(mContext);
        view.setLayoutParams(params);
        // This replaces any existing left, right and bottom padding with 0.
        view.setPadding(0, getStatusBarHeight(mContext), 0, 0);
    }

    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the framework's status_bar_height dimension by name; identifier 0 means it does
        // not exist, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    private Dialog mProdialog;

    private void initDialog() {
        // Created once per activity and reused, so the show and dismiss helpers never stack
        // progress dialogs.
        mProdialog = new ProcessDialog(this);
        // Touching outside does not close the dialog; only dismissProgressDialog or a back press
        // can close it.
        mProdialog.setCanceledOnTouchOutside(false);


    }

    /**
     * Dismisses first, then shows. From a background thread both steps are posted to the UI thread
     * in that order, so the dismiss runs before the show.
     */
    public void showProgressDialog() {
        dismissProgressDialog();
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (null != mProdialog && !mProdialog.isShowing()) {
                mProdialog.show();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mProdialog && !mProdialog.isShowing()) {
                        mProdialog.show();
                    }

                }
            });

        }

    }

    /**
     * The dismiss listener stays on the reused dialog, so it also fires when later progress
     * displays close, including ones opened through the variant without a listener.
     */
    public void showProgressDialog(final DialogInterface.OnDismissListener dismissListener) {
        dismissProgressDialog();
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            if (null != mProdialog && !mProdialog.isShowing()) {
                mProdialog.setOnDismissListener(dismissListener);
                mProdialog.show();
            }
        } else {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (null != mProdialog && !mProdialog.isShowing()) {
                        mProdialog.setOnDismissListener(dismissListener);
                        mProdialog.show();
                    }

                }

            });

        }

    }

    /**
     * Only hides the dialog if it is showing; the dialog object is kept for the next show.
     */
    public void dismissProgressDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (null != mProdialog && mProdialog.isShowing()) {

                mProdialog.dismiss();


            }
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (null != mProdialog && mProdialog.isShowing()) {

                        mProdialog.dismiss();

                    }

                }

            });
        }

    }

    /**
     * Last state code from NetUtil or the receiver; isNetConnect treats 0 and 1 as connected and
     * any other value as not connected.
     */
    private int mNetworkState;

    /**
     * Asks NetUtil for the current state, stores it, then evaluates it through isNetConnect.
     */
    public boolean inspectNet() {
        this.mNetworkState = NetUtil.getNetWorkState(this);
        return isNetConnect();

    }

    private NetBroadcastReceiver mNetBroadcastReceiver;

    public void registerBroadcast() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        mNetBroadcastReceiver = new NetBroadcastReceiver(this);
        // Connectivity changes arrive in onNetChange through the receiver; the registration lasts
        // until onDestroy.
        registerReceiver(mNetBroadcastReceiver, filter);
    }

    /**
     * Request codes shared by checkThePermisson, doAction and onRequestPermissionsResult; only the
     * first four have their own case in the result switch, and the others fall through to the
     * fragments.
     */
    public static final int WRITE_EXTERNAL = 0X001;
    public static final int CAMERA_PERMISSION = 0X002;

    public static final int SCAN_WIFI = 0X003;

    public static final int LOCATION_PERMISSION = 0X004;

    public static final int IMAGE_PREW = 0X005;  //预览图片

    public static final int CAMERA_PREW = 0X006;

    /**
     * If all permissions are granted, doAction runs immediately; if they were denied before, a
     * toast is shown and the request is made again; if they were denied with "don't ask again",
     * the settings popup showing message appears instead.
     */
    public void checkThePermisson(final Context context, final String[] permissions, final int requestCode, final String message) {
        MyPermissionUtils.checkMorePermissions(context, permissions, new MyPermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                doAction(requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                ToastUtils.ToastMessage(context, getString(R.string.need_permission));
                MyPermissionUtils.requestMorePermissions(context, permissions, requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                ToastUtils.ToastMessage(context, getString(R.string.need_permission));
                showToAppSettingPop(context, message);
            }
        });
    }

    /**
     * Requests that come back with no results, such as interrupted ones, return before any
     * dispatch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length <= 0) {
            return;
        }
        // Assumes permissions and grantResults have the same length, which the framework supplies.
        for (int i = 0; i < permissions.length; i++) {
            LogUtils.d("请求权限返回：" + permissions[i] + " result:" + grantResults[i]);
        }
        switch (requestCode) {
            case LOCATION_PERMISSION:
                if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    doAction(LOCATION_PERMISSION);
                }
                break;
            case WRITE_EXTERNAL:
                if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    doAction(WRITE_EXTERNAL);
                }
                break;
            case CAMERA_PERMISSION:
                if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    doAction(CAMERA_PERMISSION);
                }
                break;
            case SCAN_WIFI:
                if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    doAction(SCAN_WIFI);
                }
                break;
            // Unknown codes are forwarded to every fragment in the support fragment manager, but
            // not to nested child fragments.
            default:
                List<Fragment> list = getSupportFragmentManager().getFragments();
                if (list.size() > 0) {
                    for (Fragment fragment : list) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;
        }
    }


    /**
     * Invoked by the connectivity receiver; only the stored state changes here, because the
     * evaluation result is not used.
     */
    @Override
    public void onNetChange(int networkState) {
        this.mNetworkState = networkState;
        isNetConnect();
    }

    private boolean isNetConnect() {
        if (mNetworkState == 1) {
            return true;
        } else if (mNetworkState == 0) {
            return true;

        } else {
            return false;
        }

    }

    /**
     * 跳转到系统的应用列表
     */
    protected void showToAppSettingPop(Context context, String permisson2Desc,int requestCode) {
        // The three-argument variant shows a common dialog whose text depends on the denied
        // permission; for any permission not listed in the switch, both texts are the app name.
        // permisson2Desc must not be null, since a switch on a null string throws.
        LogUtils.w("AAAAAAA","-------------"+permisson2Desc);
        // While an earlier settings dialog is still marked open, later calls return without
        // showing anything.
        if(permissionDialogShowing) {
            return;
        }
        // The context must be an Activity; the settings jump uses it.
        Activity act = (Activity) context;
        String title=getString(R.string.hs_app_name);
        String tipContent=title;
        // The strings are filled in with the app name. tipContent later becomes the dialog title
        // and title becomes its body, which matches the order of showDialog's parameters.
        switch (permisson2Desc) {
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
            case Manifest.permission.BLUETOOTH_CONNECT:
                tipContent=String.format(getString(R.string.hs_device_require_bluetooth_permission_title_android),title);
                title= String.format(getString(R.string.hs_device_require_bluetooth_permission_content_android),title);

                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Marks in SPUtils that location was refused, so other screens can read the flag.
                SPUtils.getInstance(this).put("hasRejectRequestLocationPermission",true);
                tipContent=String.format(getString(R.string.hs_device_require_location_permission_title_android),title);
                // A requestCode of 10087 selects the content string; any other code selects the
                // state string.
                if(requestCode==10087){
                    title=String.format(getString(R.string.hs_device_require_location_permission_content_android),title);
                }else{
                    title=String.format(getString(R.string.hs_device_require_location_permission_state_android),getString(R.string.hs_app_name));
                }

                break;


        }
        // For CAMERA no dialog is shown and the flag is left unset.
        if(!permisson2Desc.equals(Manifest.permission.CAMERA)) {
            // The flag is set just before showing; only the cancel handler clears it, so after the
            // settings button it stays true and blocks further dialogs from this method.
            permissionDialogShowing =true;
            showDialog(tipContent, title, getString(R.string.hs_common_cancel),
                    getString(R.string.hs_go_to_settings), (dialog, which) -> {
                        permissionDialogShowing = false;

                    }, (dialog, which) -> {
                        JumpPermissionUtils.GoToSetting(act);
                    });
        }


    }

    /**
     * The two-argument variant shows an AppSettingPopup that opens the app's settings screen;
     * here, unlike the three-argument form, no guard flag stops repeated popups.
     */
    protected void showToAppSettingPop(Context context, String permisson2Desc) {
        Activity act = (Activity) context;
        final AppSettingPopup setPopup = (AppSettingPopup) new AppSettingPopup(context).createPopup();

        setPopup.sureTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpPermissionUtils.GoToSetting(act);
                setPopup.dismiss();
            }
        });

        setPopup.cancelTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopup.dismiss();
            }
        });

        setPopup.setPermissText(permisson2Desc);
        //延迟显示
        Handler handler = new Handler();
        // The 100 ms delay gives the content view time to be attached before the popup is anchored
        // to it, because showAtLocation needs a window token.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Anchors to the first child of the activity's content frame, so the activity must
                // have a content view set.
                View root = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
                setPopup.showAtLocation(root, Gravity.CENTER, 0, 0);
            }
        }, 100);

    }

    /**
     * Hook that runs once a permission request identified by requestCode is granted; the base
     * version does nothing.
     */
    public void doAction(int requestCode) {

    }

    /**
     * 判断当前界面是否可操作
     */
    public boolean activityExist() {
        // True only while the activity is neither finishing nor destroyed; callers check it before
        // touching UI from callbacks.
        return !this.isDestroyed() && !this.isFinishing();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onDestroy() {
        // Each unregistration here matches a registration made in onCreate; unregistering a
        // receiver that was never registered throws, so both depend on onCreate having completed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetBroadcastReceiver);
        // Removes this instance's application callback, so the application no longer holds a
        // reference to the destroyed activity.
        if (mDensityCallbacks != null) {
            getApplication().unregisterComponentCallbacks(mDensityCallbacks);
            mDensityCallbacks = null;
        }
        // Collected references are skipped; only dialogs whose window is still showing are
        // dismissed.
        for (WeakReference<DialogFragment> ref : mDialogs) {
            DialogFragment dialog = ref.get();
            if (null != dialog && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Empty subscriber on the main thread; it ensures EventBus registration succeeds even when a
     * subclass declares no subscribers of its own, and subclasses can override it to handle
     * EventResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult event) {

    }



    /**
     * Passes the result to every top-level fragment and, through callActivityResult, to all of
     * their nested fragments; null entries in the list are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = getSupportFragmentManager();
        for (int index = 0; index < fm.getFragments().size(); index++) {
            Fragment fragment = fm.getFragments().get(index);
            if (null != fragment) {
                callActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Depth-first: the fragment receives the result before its children, and each child is handled
     * before the next sibling.
     */
    private void callActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {


        fragment.onActivityResult(requestCode, resultCode, data);

        List<Fragment> list = fragment.getChildFragmentManager().getFragments();
        if (list != null) {
            for (Fragment f : list) {
                if (null != f) {
                    //递归分发给子Fragment
                    callActivityResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

        // On API 26 with a translucent or floating theme, every orientation request is ignored,
        // including the portrait request in onCreate.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {

            return;

        }

        super.setRequestedOrientation(requestedOrientation);

    }

    /**
     * 消息提示  两个按钮
     *
     * @param msgRes
     * @param sureOnClickListener
     * @param cancelOnClickListener
     */
    protected void showMessageTips(final int msgRes, final OnClickListener sureOnClickListener, final OnClickListener cancelOnClickListener) {

        // Each call creates a new TipPop and replaces mMessageTipTop without dismissing a popup
        // that is already showing. Both buttons close the popup before calling the optional
        // listener, and any exception is only logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // BaseActivity.this is needed because, inside the Runnable, this refers to the
                    // anonymous class.
                    mMessageTipTop = (TipPop) new TipPop(BaseActivity.this).createPopup();
                    mMessageTipTop.setContentText(getString(msgRes));
                    mMessageTipTop.cancelTextOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissMessageTipTop();
                            if (null != cancelOnClickListener) {
                                cancelOnClickListener.onClick(v);
                            }
                        }
                    });
                    mMessageTipTop.sureTextOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dismissMessageTipTop();
                            if (null != sureOnClickListener) {
                                sureOnClickListener.onClick(v);
                            }

                        }
                    });
                    mMessageTipTop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }


    /**
     * Same as the three-argument form, with custom button labels; passing -1 for a label keeps
     * TipPop's default text.
     */
    protected void showMessageTips(final int msgRes, final int sureText, final int cancelText, final OnClickListener sureOnClickListener, final OnClickListener cancelOnClickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mMessageTipTop = (TipPop) new TipPop(BaseActivity.this).createPopup();
                    mMessageTipTop.setContentText(getString(msgRes));
                    if (sureText != -1) {
                        mMessageTipTop.setSureText(getString(sureText));
                    }
                    if (cancelText != -1) {
                        mMessageTipTop.setCancelText(getString(cancelText));
                    }
                    mMessageTipTop.cancelTextOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissMessageTipTop();
                            if (null != cancelOnClickListener) {
                                cancelOnClickListener.onClick(v);
                            }
                        }
                    });
                    mMessageTipTop.sureTextOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dismissMessageTipTop();
                            if (null != sureOnClickListener) {
                                sureOnClickListener.onClick(v);
                            }

                        }
                    });
                    mMessageTipTop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The reference is cleared only when the popup is showing, so a popup that is hidden keeps its
     * reference.
     */
    private void dismissMessageTipTop() {
        if (null != mMessageTipTop && mMessageTipTop.isShowing()) {
            mMessageTipTop.dismiss();
            mMessageTipTop = null;
        }
    }

    /**
     * 消息提示 一个按钮
     *
     * @param msgRes
     * @param onClickListener
     */
    protected void showNoCancleMessageTips(final int msgRes, final OnClickListener onClickListener) {
        // Dismisses any tracked popup before creating a single-button popup; the sure button
        // dismisses it and then calls the optional listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dismissMessageTipTop();
                    mMessageTipTop = (TipPop) new TipPop(BaseActivity.this).createPopup();
                    mMessageTipTop.setContentText(getString(msgRes));
                    // Hides the cancel button, leaving the sure button as the only way to close
                    // the popup.
                    mMessageTipTop.setCancelGone();
                    mMessageTipTop.sureTextOnClickListener((v) -> {
                        dismissMessageTipTop();
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                    });
                    mMessageTipTop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * String version of the single-button popup; the text is shown as given, without a resource
     * lookup.
     */
    protected void showNoCancleMessageTips(final String msgRes, final OnClickListener onClickListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dismissMessageTipTop();
                    mMessageTipTop = (TipPop) new TipPop(BaseActivity.this).createPopup();
                    mMessageTipTop.setContentText(msgRes);
                    mMessageTipTop.setCancelGone();
                    mMessageTipTop.sureTextOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dismissMessageTipTop();
                            if (onClickListener != null) {
                                onClickListener.onClick(v);
                            }
                        }
                    });
                    mMessageTipTop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 底部
     *
     * @param msgRes
     */
    protected void showMsgToast(final int msgRes) {
        // Posted through MainHandler, so it can be called from any thread; mContext must already
        // be set by onCreate.
        MainHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                try {
                    Toast.makeText(mContext, msgRes, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 中间
     *
     * @param msgRes
     */
    protected void showCenterMsgToast(final int msgRes) {
        // Same as showMsgToast, but the toast is centred on the screen.
        MainHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(mContext, msgRes, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 中间
     *
     * @param msg
     */
    protected void showCenterMsgToast(final String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        MainHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //---------------------- 自定义弹窗封装---------------

    /**
     * 通用弹窗封装
     */
    protected void showDialog(String title, String content, CharSequence cancelBtnText,
                              CharSequence confirmBtnText, DialogInterface.OnClickListener onConfirmListener) {
        // Both button texts are converted with toString, so neither may be null.
        HsCommonDialog commonDialog = HsCommonDialog.newInstance(title, content, cancelBtnText.toString(), confirmBtnText.toString());
        commonDialog.setOnConfirmListener(onConfirmListener);
        // The content also serves as the fragment tag.
        commonDialog.show(getSupportFragmentManager(), content);
        // Tracked so that onDestroy dismisses the dialog if it is still open.
        mDialogs.add(new WeakReference<DialogFragment>(commonDialog));
    }

    /**
     * Same as the previous overload, with an extra handler for the cancel button.
     */
    protected void showDialog(String title, String content, CharSequence cancelBtnText,
                              CharSequence confirmBtnText, DialogInterface.OnClickListener onCancelListener, DialogInterface.OnClickListener onConfirmListener) {

        HsCommonDialog commonDialog = HsCommonDialog.newInstance(title, content, cancelBtnText.toString(), confirmBtnText.toString());
        commonDialog.setOnConfirmListener(onConfirmListener);
        commonDialog.setOnCancelListener(onCancelListener);
        commonDialog.show(getSupportFragmentManager(), content);
        mDialogs.add(new WeakReference<DialogFragment>(commonDialog));
    }

    /**
     * 通用弹窗封装（可设置内容样式）
     */
    protected void showDialog(String title, String content, CharSequence cancelBtnText,
                              CharSequence confirmBtnText, boolean boldEnable, boolean contentCenter,
                              boolean smallFont, boolean matchParent, DialogInterface.OnClickListener onCancelListener, DialogInterface.OnClickListener onConfirmListener) {

        // Also passes four flags to HsCommonDialog.setContentStyle to change how the content text
        // is laid out.
        HsCommonDialog commonDialog = HsCommonDialog.newInstance(title, content, cancelBtnText.toString(), confirmBtnText.toString());
        commonDialog.setOnConfirmListener(onConfirmListener);
        commonDialog.setOnCancelListener(onCancelListener);
        // The flags are applied before show, so the dialog is created with the chosen style.
        commonDialog.setContentStyle(boldEnable, contentCenter, smallFont, matchParent);
        commonDialog.show(getSupportFragmentManager(), content);
        mDialogs.add(new WeakReference<DialogFragment>(commonDialog));
    }

    /**
     * Adapts the Kotlin callback for HsBottomMenuDialog's confirm listener; the null returned
     * stands in for Unit.
     */
    protected void showBottomMenuDialog(List<IHsMenuItem> menuItems, int defaultSelectId, Function2<Integer, String, Unit> callback) {
        HsBottomMenuDialog bottomMenuDialog = HsBottomMenuDialog.newInstance(null, true);
        bottomMenuDialog.setOnConfirmListener((index, content) -> {
            callback.invoke(index, content);
            return null;
        });
        // Every bottom menu uses the same fragment tag, so two open at once cannot be told apart
        // by tag.
        bottomMenuDialog.show(getSupportFragmentManager(), "HsBottomMenuDialog");
        // The menu list and the default selection are passed after show is called.
        bottomMenuDialog.setMenuList(menuItems, defaultSelectId);
        mDialogs.add(new WeakReference<DialogFragment>(bottomMenuDialog));
    }
    /**
     * Same as showBottomMenuDialog but with a title; the second argument to newInstance is false
     * here instead of true.
     */
    protected void showBottomMenuDialog2(String title, List<IHsMenuItem> menuItems, int defaultSelectId, Function2<Integer, String, Unit> callback) {
        HsBottomMenuDialog bottomMenuDialog = HsBottomMenuDialog.newInstance(title, false);
        bottomMenuDialog.setOnConfirmListener((index, content) -> {
            callback.invoke(index, content);
            return null;
        });
        bottomMenuDialog.show(getSupportFragmentManager(), "HsBottomMenuDialog");
        bottomMenuDialog.setMenuList(menuItems, defaultSelectId);
        mDialogs.add(new WeakReference<DialogFragment>(bottomMenuDialog));
    }
}
