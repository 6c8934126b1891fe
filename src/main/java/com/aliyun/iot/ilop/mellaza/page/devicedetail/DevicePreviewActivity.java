/*
 * Shows one device's video: live, cloud playback or memory-card playback, each as a fragment in a
 * single container. onCreate resolves the device id from the cache and splits it into deviceBean
 * (the parent) and the current sub-device. Both go to DevicePreviewViewModel, whose playTypeMD
 * then drives fragment switching and whose current-device LiveData drives the title. EventBus
 * events trigger cloud-order checks, renames, full-screen toggles and closing. finish and
 * onDestroy release the players, the order handler and the cloud date cache.
 */
package com.aliyun.iot.ilop.mellaza.page.devicedetail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.ilop.mellaza.interfaces.PlayerComponent;
import com.aliyun.iot.ilop.mellaza.page.cloud.OrderHandler;
import com.aliyun.iot.ilop.mellaza.page.live.BvPlayerManager;
import com.aliyun.iot.ilop.mellaza.page.widget.cloud.FragmentBaseActivity;
import com.fenlenia.lsplat.btv.player.PlatformManager;
import com.mellaza.longsevideo.player.HsPlayerManager;
import com.mellaza.longsevideo.view.DisplayModePop;
import com.hs.http.OwnServerHttpUtils;
import com.hs.main.R;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.cloud.HsOrderSate;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.ScreenTools;
import com.hs.smart.view.TitleView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePreviewActivity extends FragmentBaseActivity {
    private static final String TAG = "DevicePreviewActivity";

    public static final String LIVE_CHANGE_FULL_SCREEN = "live_change_full_screen";
    public static final String LIVE_CHANGE_SMALL_SCREEN = "live_change_small_screen";
    public static final String LIVE_CONTROL = "live_control";
    public static final String LIVE_ROCKER = "live_rocker";

    public static final String CARD_STATUS = "card_status";

    public static final String TFCARD_NOT_FOUND = "tfcard_not_found";
    public static final String TFCARD_UN_FORMAT = "TFCARD_UN_FORMAT";
    public static final String TFCARD_NORMAL = "tfcard_normal";

    public static final String CLOUD_NOT_OPEN = "cloud_not_open";
    public static final String CLOUD_NORMAL = "cloud_normal";

    public static final String SMALL_SCREEN = "small_screen";
    public static final String FULL_SCREEN = "full_screen";

    private TitleView mTitleView;
    private DevicePreviewViewModel mViewModel;

    private String currentBottomSelect = "";

    public LongSeDevice deviceBean;

    public String mDeviceUniqueId;

    private int mCardStatus;

    private int currentFunction = 0;
    private boolean isLvSupportPtz = false;
    private boolean isCheckOrder = false;

    /**
     * Besides the id, this puts the whole device in as a serializable extra. onCreate still looks
     * the device up in DeviceCaches by its unique id, so it must be cached there.
     */
    public static void start(Activity context, LongSeDevice device, String identityID, boolean isLvSupportPtz) {
        Intent intent = new Intent(context, DevicePreviewActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("device_id", device.getUniqueId());
        intent.putExtra("key_identity_id", identityID);
        intent.putExtra("SUPPORT_PTR", isLvSupportPtz);
        context.startActivity(intent);
    }

    /**
     * Sends only the id and the identity. With no "key_function" extra, onCreate opens on the live
     * fragment.
     */
    public static void start(Activity context, LongSeDevice device, String identityID) {
        Intent intent = new Intent(context, DevicePreviewActivity.class);
        intent.putExtra("device_id", device.getUniqueId());
        intent.putExtra("key_identity_id", identityID);
        context.startActivity(intent);
    }

    /**
     * 云回放
     * @param context
     * @param device
     * @param identityID
     */
    public static void startCloudPlayback(Activity context, LongSeDevice device, String identityID) {
        // The "key_function" extra makes onCreate open straight on the cloud playback fragment
        // instead of live video.
        Intent intent = new Intent(context, DevicePreviewActivity.class);
        intent.putExtra("device_id", device.getUniqueId());
        intent.putExtra("key_identity_id", identityID);
        intent.putExtra("key_function", "cloud_player_fragment");
        context.startActivity(intent);
    }

    /**
     * Package-visible so the injector in this package can assign it. When it is empty,
     * showFragment falls back to OwnServerHttpUtils.getIdentityID().
     */
    String identityID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first: the intent fallbacks below fill mDeviceUniqueId and identityID
        // only when injection left them empty.
        ARouter.getInstance().inject(this);
        mForceScreenOrientationPortrait = false;
        mViewModel = new ViewModelProvider(this).get(DevicePreviewViewModel.class);
        String bottomSelect = null;
        Intent intent = getIntent();
        if (intent != null) {

            if (TextUtils.isEmpty(mDeviceUniqueId))
                mDeviceUniqueId = intent.getStringExtra("device_id");

            // A cache miss shows a toast and closes before any layout is set, so none of the view
            // code below runs.
            LongSeDevice device = DeviceCaches.getInstance().getDeviceByUniqueId(mDeviceUniqueId);
            if (device == null) {
                showCenterMsgToast(R.string.no_camera);

                // Calls the base finish directly, skipping this class's fragment-release loop,
                // since no fragment has been shown yet.
                super.finish();
                return;
            }
            // NVR devices and their cameras log into the player platform by user name; every other
            // device uses the user id.
            if (device.isNvrIPC() || device.isNvr()) {
                PlatformManager.getInstance().setUser(LoginHandler.INSTANCE.getUserName());
            } else {
                PlatformManager.getInstance().setUser(LoginHandler.INSTANCE.getUserId());
            }

            mViewModel.parseDevice(device);

            // For a channel, deviceBean becomes its parent and the current device is the channel. Otherwise
            // deviceBean is the device and the current device is its first child. A non-channel
            // device with no children closes the screen.
            LongSeDevice subDevice = null;
            if (device.isChannel()) {
                subDevice = device;
                deviceBean = device.getParentDevice();
            } else {
                deviceBean = device;
                if (!deviceBean.getDeviceList().isEmpty()) {
                    subDevice = deviceBean.getDeviceList().get(0);
                }
            }

            if (subDevice == null) {
                showCenterMsgToast(R.string.no_camera);
                finish();
                return;
            }

            // Setting the current device here, before the observer in initViewModel is registered,
            // means the title observer receives it as soon as it attaches.
            mViewModel.setCurrentDevice(subDevice);
            if (TextUtils.isEmpty(identityID))
                identityID = intent.getStringExtra("key_identity_id");

            // Any value other than the three fragment tags leaves the screen with no fragment,
            // because bottomOperateShowSelect matches none of them.
            bottomSelect = intent.getStringExtra("key_function");
            if (TextUtils.isEmpty(bottomSelect)) {
                bottomSelect = "live_video_fragment";
            }

        }
        // deviceBean is only null here when there was no intent or a channel had no parent.
        if (deviceBean == null) {
            finish();
            return;
        }
        // The layout is inflated only after every early return, so mTitleView stays null on those
        // paths.
        setContentView(com.xc.lvision.R.layout.activity_device_preview);
        mTitleView = findViewById(com.xc.lvision.R.id.live_toolbar);

        setTitleView();

        setTitleColor(true);
        mTitleView.setStatus(R.color.hs_serach_dark);

        // Runs before initViewModel so the first fragment is chosen from the intent. A later
        // playTypeMD value equal to it is then ignored by the repeat check in
        // bottomOperateShowSelect.
        bottomOperateShowSelect(bottomSelect);
        initViewModel();
        mViewModel.checkMyOrderState();
    }

    private void initViewModel() {
        // Every fragment switch requested through the view model goes through the same repeat
        // check and setup as the initial one.
        mViewModel.playTypeMD.observe(this, this::bottomOperateShowSelect);
        mViewModel.getMCurrentDeviceMD().observe(this, new Observer<LongSeDevice>() {
            @Override
            public void onChanged(LongSeDevice subDevice) {
                setActivityTitle(subDevice);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the lock that checkCloudOrderStatus set, releases both player managers and
        // empties the shared cloud-date cache. The next preview screen then starts with no cached
        // state.
        super.onDestroy();
        OrderHandler.getInstance().setLock(false);
        OrderHandler.getInstance().reset();
        BvPlayerManager.INSTANCE.releaseAllPlayer();
        HsPlayerManager.INSTANCE.releaseAll();
        LvCloudVideoDateManager.getInstance().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Stores the device's order parameters in the shared OrderHandler and locks it. For a device
     * the user owns, it answers at once with GET_ORDER_RESPONSE if the parameters are already
     * complete; otherwise it marks a check in progress and loads. Shared devices get no answer
     * from this method.
     */
    public void checkCloudOrderStatus(String iotId) {
        OrderHandler.getInstance().setLock(true);
        OrderHandler.getInstance().setIotId(iotId);
        OrderHandler.getInstance().setDeviceName(deviceBean.getDeviceNickName());
        if (!deviceBean.isShare()) {
            if (OrderHandler.getInstance().checkOrderParams()) {
                EventBus.getDefault().post(EventResult.getResult("GET_ORDER_RESPONSE", EventResult.RESULT_SUCCESS, null));
            } else {
                isCheckOrder = true;
                OrderHandler.getInstance().load();
            }
        }
    }

    @Override
    public void finish() {
        // The base finish runs first; the players are released afterwards. finish can be reached
        // from onCreate before any layout exists, which is why a missing manager or fragment is
        // skipped instead of failing.
        super.finish();

        log("释放资源");
        String[] tags = {"live_video_fragment", "cloud_player_fragment", "tfcard_player_fragment"};
        for (String tag : tags) {
            FragmentManager fm = getFragManager();
            if (fm == null) {
                continue;
            }
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment == null) {
                continue;
            }
            // Only fragments implementing PlayerComponent are released; other fragments with these
            // tags are left alone.
            if (fragment instanceof PlayerComponent) {
                ((PlayerComponent) fragment).release();
            }
        }

    }




    /**
     * 跳转云会员服务页面
     *
     * @param orderResponse
     */
    protected void startCloudServiceActivity(final HsOrderSate orderResponse) {
        // Both -1 and 0 take the not-subscribed branch. Any other value, such as 1, takes the
        // subscribed branch.
        if (orderResponse.getHave_effective_order() == -1 || orderResponse.getHave_effective_order() == 0) {
            // 未开通云服务
            if (DeviceCaches.getInstance().hasBindShelfDevice()) {
                ActivityJumpUtil.startCloudService(-1, null, "3", "0");
            } else {
                ActivityJumpUtil.startCloudService(-1, null, "1", "0");
            }
        } else {
            // 已开通云服务
            ActivityJumpUtil.startCloudService(-1, null, "2", "1");
        }
    }


    /**
     * 设置沉浸式状态栏，isBlack 为 false 时状态栏文字、图标为黑色
     *
     * @param isBlack
     */
    public void setTitleColor(boolean isBlack) {
        // Each call replaces the whole system-UI flag set rather than adding to it, so flags from
        // an earlier call are dropped.
        View decorView = getWindow().getDecorView();
        if (isBlack) {
            int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(options);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * Sets the main title slot, while the device overload writes the left-centre text. Before
     * setContentView both do nothing.
     */
    public void setActivityTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setTitle(title);
        }
    }

    public void setActivityTitle(LongSeDevice device) {
        if (mTitleView != null) {
            mTitleView.setLeftCenterText(device.getDeviceNickName());
        }
    }

    /**
     * Changing the view model's device also updates the title through the observer; the forced
     * reset then makes the next order check start over for this device.
     */
    public void setCurrentPlayingDevice(LongSeDevice subDevice) {
        mViewModel.setCurrentDevice(subDevice);
        OrderHandler.getInstance().resetForce();
    }

    private void setTitleView() {
        setActivityTitle(deviceBean);
        // The display-mode icon and its popup are wired only when the view model enables the
        // button.
        if (mViewModel.mShowDisplayModeBtn) {
            mTitleView.setRightIcon0(R.mipmap.iv_display_mode);
            mTitleView.setmRightIcon0ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDisplayModePopupwindow();
                }
            });
        }

        // -1 as a colour int is 0xFFFFFFFF, opaque white.
        mTitleView.setLeftCenterTextColor(-1);

        mTitleView.setRightImgVisibility(View.VISIBLE);
        mTitleView.setRightImg(R.drawable.hs_player_top_settingx);
        setShareVisible();
        mTitleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activityExist()) {
                    showProgressDialog();
                }
                onBackPressed();
            }
        });

        mTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LongSeDevice currentDevice = mViewModel.getCurrentDevice();
                // An offline NVR camera blocks settings with a toast. Other offline devices still
                // open the settings screen.
                if (currentDevice != null && currentDevice.isNvrIPC() && !currentDevice.isOnLine()) {
                    String msg = getString(com.hs.http.R.string.device_offline);
                    showCenterMsgToast(msg);
                    return;
                }
                ActivityJumpUtil.startDeviceSettingActivity(currentDevice.getUniqueId(), null);
            }
        });
    }

    //分辨率弹窗
    private void showDisplayModePopupwindow() {
        // The popup is built from the current display mode and the number of single modes the view
        // model holds.
        DisplayModePop pop = (DisplayModePop) new DisplayModePop(this,
                mViewModel.displayMode,
                mViewModel.mSingleModeList.size()).createPopup();
        pop.setOnSelectedListener(mode -> {
            long curTimestamp = System.currentTimeMillis();
            // Accepts at most one change every 1500 ms. If the last change was at 10,000 ms, a tap
            // at 11,200 (1,200 ms later) is only logged and the popup stays open. A tap at 11,600
            // posts the mode, records the time and dismisses the popup.
            if (curTimestamp - mViewModel.getLastOptTime() > 1500) {
                mViewModel.switchDisplayModeMD.postValue(mode);
                mViewModel.setLastOptTime(curTimestamp);
                pop.dismiss();
            } else {
                LogUtils.d("操作太频繁");
            }
        });
        pop.showAtAnchorView(findViewById(R.id.right_icon0), 2, 0, 0, (int) ScreenTools.convertDp2Px(this, 20.0F));
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the base handler; operateBack decides between leaving, switching
        // fragment and rotating.
        operateBack();
    }


    /**
     * 竖屏时直接返回，横屏屏幕变成竖屏
     */
    public void operateBack() {
        // The test is on the requested orientation. Any other value, including unspecified, takes
        // the else branch, so the first back press then only requests portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (Objects.equals(getContentFragmentKEY(), "live_video_fragment")) {
                if (!activityExist()) {
                    showProgressDialog();
                }
                // Posts -1 so observers release the player before the activity closes.
                mViewModel.playerReleaseMD.postValue(-1);
                finish();
            } else {
                bottomOperateShowSelect("live_video_fragment");
            }

        } else {
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void showFragment(String fragmentTag) {
        // With no current device nothing is shown and the bundle is never built.
        LongSeDevice subdevice = mViewModel.getCurrentDevice();
        if (subdevice != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_id", subdevice.getUniqueId());
            bundle.putString("key_identity_id", TextUtils.isEmpty(identityID) ? OwnServerHttpUtils.getIdentityID() : identityID);
            // currentFunction must already be set by bottomOperateShowSelect, since it is read
            // here when the fragment is opened.
            bundle.putInt("key_function", currentFunction);
            if (fragmentTag.equals("tfcard_player_fragment")) {
                bundle.putInt(CARD_STATUS, mCardStatus);
            }
            showFragment(fragmentTag, bundle);
        }
    }

    @Override
    public int getFragmentLayoutID(String Key) {
        // All three fragments share one container, whatever the key, so showing one replaces the
        // other.
        return com.xc.lvision.R.id.cloud_content_fg;
    }

    @Override
    public boolean hasFragment() {
        return true;
    }

    @Override
    public void addFragment() {
        super.addFragment();
        // These tags must match the strings used in onCreate, bottomOperateShowSelect, operateBack
        // and finish.
        addFragment("live_video_fragment", LvLiveFragment.class);
        addFragment("cloud_player_fragment", LvCloudPlayerFragment.class);
        addFragment("tfcard_player_fragment", LvCardPlayerFragment.class);
    }

    private void bottomOperateShowSelect(String type) {
        // Repeats of the current tag return at once, so observer re-deliveries don't rebuild the
        // fragment.
        if (Objects.equals(type, currentBottomSelect)) {
            return;
        }
        if (Objects.equals(type, "live_video_fragment")) {
            // 直播
            setShareVisible();
            showDisplayMode(true);

            currentFunction = 0;
            currentBottomSelect = "live_video_fragment";
            showFragment("live_video_fragment");
        } else if (Objects.equals(type, "cloud_player_fragment")) {
            // 云服务
            showDisplayMode(false);
            setShareVisible();
            currentBottomSelect = "cloud_player_fragment";

            // currentFunction is 1 only for a device the user owns without VIP. Shared devices and
            // VIP owners get 0.
            if (deviceBean.isShare()) {
                currentFunction = 0;
            } else if (!deviceBean.isOpenVip()) {
                currentFunction = 1;
            } else {
                currentFunction = 0;
            }
            showFragment("cloud_player_fragment");
        } else if (Objects.equals(type, "tfcard_player_fragment")) {
            // 内存卡
            showDisplayMode(true);
            setShareVisible();
            currentBottomSelect = "tfcard_player_fragment";
            // Both assignments give 0, so CARD_STATUS is 0 whatever the device type.
            mCardStatus = 0;
            LongSeDevice currentDevice = mViewModel.getCurrentDevice();
            if (currentDevice != null && currentDevice.isNvrIPC()) {
                mCardStatus = 0;
            }
            showFragment("tfcard_player_fragment");
        }
    }

    private void setShareVisible() {
    }

    private void showDisplayMode(boolean isShow) {
        // The display-mode icon is visible for live and memory-card playback but hidden for cloud
        // playback.
        mTitleView.setRightIcon0Visible(isShow);
    }


    public boolean isNotSupportPtz() {
        return !isLvSupportPtz;
    }

    private void log(String msg) {
        // An empty prefix is used when deviceBean is null, as when finish runs from an early
        // return in onCreate.
        LogUtils.i((deviceBean != null ? deviceBean.getDeviceNickName() : "") + msg);
    }

    /**
     * MAIN thread mode lets every branch touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventResult res) {
        String requestUrl = res.getRequestUrl();
        switch (requestUrl) {
            case "GET_ORDER":
                LongSeDevice currentDevice = mViewModel.getCurrentDevice();
                if (currentDevice != null) {
                    // Checks the order by the current sub-device's device id, not deviceBean's.
                    checkCloudOrderStatus(currentDevice.getDeviceId());
                }
                break;
            case "refresh_device_name":
                LongSeDevice curr = mViewModel.getCurrentDevice();
                LongSeDevice device = (LongSeDevice) res.getObject();
                if (curr != null) {
                    // Copies the posted device's nickname into the current device, then shows it
                    // through the main title slot.
                    curr.setDeviceName(device.getDeviceNickName());
                    mTitleView.setTitle(curr.getDeviceNickName());
                }
                break;
            case "refresh_home":
                String result = res.getObject().toString();
                // Closes only when the posted result text contains the deactivate-device path.
                if (!TextUtils.isEmpty(result) && result.contains("device/deactivatedevice")) {
                    finish();
                }
                break;
            case FULL_SCREEN:
                hideOtherView();
                break;
            case SMALL_SCREEN:
                showOtherView();
                break;
            case "DEVICE_OTA_FINISH":
                finish();
                break;

            default:
                break;
        }
    }

    private void hideOtherView() {
        mTitleView.setVisibility(View.GONE);
        fullScreen();
    }

    private void showOtherView() {
        mTitleView.setVisibility(View.VISIBLE);
        smallScreen();
    }

    private void fullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ORing sets only the full-screen bit and keeps every other window flag.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Tells the fragments over EventBus that the layout went full screen, after the window
        // flags change.
        EventBus.getDefault().post(EventResult.getResult(LIVE_CHANGE_FULL_SCREEN, EventResult.RESULT_SUCCESS, null));
    }

    /**
     * 退出全屏
     */
    private void smallScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // AND with the complement clears only the full-screen bit, reversing fullScreen.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        EventBus.getDefault().post(EventResult.getResult(LIVE_CHANGE_SMALL_SCREEN, EventResult.RESULT_SUCCESS, null));
    }

    public boolean isActivityFinished() {
        // Counts as finished while the activity is finishing and also after it has been destroyed.
        return this.isFinishing() || this.isDestroyed();
    }

    public boolean currentOrientation() {
        // 拿到当前屏幕方向，false 横屏 true 竖屏
        boolean currentOrientation = true;
        // Only an exact landscape request gives false. Unspecified, sensor or reverse landscape
        // requests all return true.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            currentOrientation = false;

        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            currentOrientation = true;
        }


        return currentOrientation;
    }

    public boolean isCheckOrder() {
        // Reports the flag that checkCloudOrderStatus sets before loading an order.
        log("检测订单中 " + isCheckOrder);
        return isCheckOrder;
    }

    public boolean isNoVip(int s) {
        log("获取结果 s " + s);
        // Only 0 counts as no VIP; -1 and every other value give false.
        return s == 0;
    }

    public LongSeDevice getDeviceBean() {
        return deviceBean;
    }
}
