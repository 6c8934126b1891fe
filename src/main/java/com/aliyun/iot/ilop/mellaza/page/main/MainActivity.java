/*
 * Hosts the main navigation graph and routes incoming intents either to a tab or to a message
 * detail page. onPostCreate builds the graph starting at mainFragment, passes the requested tab
 * index as its argument, tags crash reports with the logged-in account and then looks for a pushed
 * message id. onNewIntent updates the tab through the view model instead of rebuilding the graph.
 * Push ids that arrive as intent extras or as an "am_id" EventBus event both end in a delayed
 * navigation to messageDetailFragment, and onCreate uploads the FCM token when one is held.
 */
package com.aliyun.iot.ilop.mellaza.page.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.utils.LongSeCrashReport;
import com.fenlenia.lsapp.bitdogbro.databinding.ActivityMainBinding;
import com.hs.smart.base.BaseMVVMActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.UserUtil;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVVMActivity<MainActivityViewModel, ActivityMainBinding> {
    public static final String KEY_PAGE_INDEX = "key_page_index";
    private NavController mNavController;
    private MainActivityViewModel mViewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    /**
     * The bundle's extras, including KEY_PAGE_INDEX and the "am_id" and "device_id" push keys, are
     * read later in onPostCreate.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到tab消息页
     * @param context
     */
    public static void startMessage(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Index 1 selects the message tab; when the extra is missing, onPostCreate uses tab 0.
        intent.putExtra(KEY_PAGE_INDEX, 1);
        context.startActivity(intent);
    }

    /**
     * 跳转到tab消息页并清空任务栈
     * @param context
     */
    public static void startMessageNone(Context context) {
        // Builds an action intent named after the class instead of naming an explicit component,
        // so it resolves only if an intent filter declares that action. NEW_TASK with CLEAR_TASK
        // replaces the whole task and also lets a context that is not an activity start it.
        Intent intent = new Intent(MainActivity.class.getName());
        intent.putExtra(KEY_PAGE_INDEX, 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The view model is fetched here because onNewIntent reads mViewModel; ViewModelProvider
        // returns the same instance across configuration changes.
        if(mViewModel==null){
            mViewModel=new ViewModelProvider(this).get(MainActivityViewModel.class);
        }

        Intent intent = getIntent();
        int indexPage = 0;
        if (intent != null) {
            if (intent.hasExtra(KEY_PAGE_INDEX)) {
                indexPage = intent.getIntExtra(KEY_PAGE_INDEX, 0);
            }
        }
        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavGraph inflate = mNavController.getNavInflater().inflate(R.navigation.nav_main_activity);
        // Setting the start destination in code overrides the one declared in the navigation
        // resource, and passing the bundle to setGraph makes KEY_PAGE_INDEX the start fragment's
        // argument.
        inflate.setStartDestination(R.id.mainFragment);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_INDEX, indexPage);
        mNavController.setGraph(inflate, bundle);

        // crashreport
        HsUserInfo userInfo = LoginHandler.INSTANCE.getMyUserInfo();
        // Only a non-empty account is used as the crash-report device id.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())) {
            LongSeCrashReport.INSTANCE.setDeviceId(userInfo.getAccount());
        }
        parseIncomeMessage(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFCMToken();
    }

    /**
     * Nothing is sent when the application holds no token; otherwise the token is sent together
     * with the device's Android id.
     */
    public void setFCMToken(){
        String fcmToken = HSApplication.getInstance().getFCMToken();
        if (!TextUtils.isEmpty(fcmToken)) {
            String onlyAndroidId = UserUtil.getOnlyAndroidId(this);
            OwnRequestControl.getInstance().requestSetFcmToken(fcmToken, onlyAndroidId);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult eventBusData) {
        super.onEventMainThread(eventBusData);
        // An "am_id" event carries the message id as its object; the device id is passed as empty,
        // so the detail page receives only am_id.
        if (eventBusData.getRequestUrl().equals("am_id")) {
            String id = eventBusData.getObject().toString();
            LogUtils.d("onEventMainThread:推送消息ID: " + id);
            toMessageDetail(id, "");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra(KEY_PAGE_INDEX)) {
                int indexPage = intent.getIntExtra(KEY_PAGE_INDEX, 0);
                // postValue hands the new index to the tab observers asynchronously, so the shown
                // tab changes without recreating the graph.
                mViewModel.getTabIndexMD().postValue(indexPage);
            }

            parseIncomeMessage(intent);
        }
    }

    /**
     * Runs for every launch and every new intent; when no "am_id" extra is present,
     * toMessageDetail does nothing after its delay.
     */
    private void parseIncomeMessage(Intent intent) {
        if (intent != null) {
            String amId = intent.getStringExtra("am_id");
            String deviceId = intent.getStringExtra("device_id");
            LogUtils.d("MainActivity:推送消息ID：" + amId);
            toMessageDetail(amId, deviceId);
        }
    }

    private void toMessageDetail(String amId, String deviceId) {
        // Navigation runs 500 ms later through MainHandler, after the current lifecycle call has
        // returned. The delayed code looks up the NavController again instead of using
        // mNavController, and it skips navigation entirely for an empty amId.
        MainHandler.getInstance().postDelayed(() -> {
            if (!TextUtils.isEmpty(amId)) {
                NavController navController = Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment);
                Bundle bundle = new Bundle();
                bundle.putString("am_id", amId);
                if (!TextUtils.isEmpty(deviceId)) {
                    bundle.putString("device_id", deviceId);
                }
                navController.navigate(R.id.messageDetailFragment, bundle);
            }
        }, 500);
    }
}
