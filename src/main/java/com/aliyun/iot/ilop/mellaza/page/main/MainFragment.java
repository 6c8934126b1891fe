/*
 * Hosts the app's three bottom-tab pages (camera, messages, user settings) in a pager that cannot
 * be swiped, driven by a TabLayout whose tabs have custom icon and text views. An activity-scoped
 * ViewModel supplies the page index to show and the device list's scroll status. That status
 * switches the first tab between its normal look and a back-to-top look, and reselecting any tab
 * posts status 1 back to it. At start it selects the page named by the "key_page_index" argument
 * after 100 ms, may ask the server for a newer app version, and passes the account to crash
 * reporting. EventBus events can force a fresh login or switch pages, and two back presses within
 * two seconds exit the platform and close all activities.
 */
package com.aliyun.iot.ilop.mellaza.page.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.home.HomeFragmentV2;
import com.aliyun.iot.ilop.mellaza.page.home.HomeMessageFragment;
import com.aliyun.iot.ilop.mellaza.page.my.UserSettingFragment;
import com.aliyun.iot.ilop.mellaza.pop.AppUpdatePop;
import com.aliyun.iot.ilop.mellaza.ui.adapter.MyFragmentPagerAdapter;
import com.aliyun.iot.ilop.mellaza.utils.LongSeCrashReport;
import com.google.android.material.tabs.TabLayout;
import com.fenlenia.lsplat.btv.player.PlatformManager;
import com.hs.http.NetCall;
import com.hs.main.R;
import com.hs.smart.base.BaseFragment;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.PackageManagerUtil;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.util.ToastUtils;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.hs.smart.view.viewpager.HsViewPager;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {

    /**
     * Titles in tab order; index i here matches mFragments, mIconSelectIds and mIconUnselectIds,
     * and the loop in initTablayout runs over this array's length.
     */
    private int[] mTitleId = {R.string.camera, com.hs.http.R.string.home_item_message, R.string.mine};
    /**
     * Page fragments in tab order, built with this fragment and handed to the pager adapter;
     * getmFragments exposes these same instances.
     */
    private Fragment[] mFragments = {
            new HomeFragmentV2(),
            new HomeMessageFragment(),
            new UserSettingFragment()};

    public Fragment[] getmFragments() {
        return mFragments;
    }

    /**
     * Selected-state icons, used in each tab's StateListDrawable and again by updateBottomTab when
     * it restores the first tab.
     */
    private int[] mIconSelectIds = new int[]{
            R.drawable.bottom_home_selected,
            R.drawable.bottom_message_selected,
            R.drawable.bottom_me_selected
    };
    private int[] mIconUnselectIds = new int[]{
            R.drawable.bottom_home_unselected,
            R.drawable.bottom_message_unselected,
            R.drawable.bottom_me_unselected
    };

    private HsViewPager mViewpager;
    private TabLayout tabLayout;

    /**
     * Image and text of the first tab, captured in initTablayout so updateBottomTab can rewrite
     * them; they stay null until initTablayout has run.
     */
    private ImageView mBottomDeviceImg;
    private TextView mBottomDeviceTv;
    private MainActivityViewModel mViewModel;
    // Scroll status of the device list; 2 switches the first tab to "back to top"
    private int mDeviceRecyclerViewScrollStatus;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private static final long CHECK_VERSION_TIME_INTERVAL = 24 * 60 * 60 * 1000;

    @Override
    public int getLayoutId() {
        return com.xc.lvision.R.layout.fragment_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not per view, so onEventMainThread keeps
        // receiving events while the view is rebuilt; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The ViewModel and both observers are set up only once, so a second initView call does
        // not add the observers again.
        if (mViewModel == null) {
            // Scoped to the activity, so other fragments of the same activity share this instance
            // and its LiveData.
            mViewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);

            mViewModel.getTabIndexMD().observe(this, (Observer<Integer>) status -> {
                LogUtils.d("MainFragment.TabIndexMD().observe status:" + status);
                // A value of -1 means no page change, and the null check covers a value delivered
                // before the pager is looked up below.
                if (-1 != status && mViewpager != null) {
                    mViewpager.setCurrentItem(status);
                }
            });

            mViewModel.getMScrollStatusMD().observe(this, (Observer<Integer>) status -> {
                LogUtils.d("MainFragment.ScrollStatusMD().observe status:" + status);
                // Only a changed status redraws; onTabSelected reuses the stored value when the
                // tab changes.
                if (mDeviceRecyclerViewScrollStatus != status) {
                    mDeviceRecyclerViewScrollStatus = status;
                    updateBottomTab(status);
                }
            });
        }

        mViewpager = (HsViewPager) findViewById(com.xc.lvision.R.id.view_pager);
        tabLayout = (TabLayout) findViewById(com.xc.lvision.R.id.tab_layout);

        // With swiping off, pages change only through tab taps, the ViewModel index or an EventBus
        // event.
        mViewpager.setScrollEnable(false);
        FragmentManager fm = getChildFragmentManager();
        // Pages are nested in this fragment, so the child fragment manager owns them.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(mContext, fm, mFragments, mTitleId);
        mViewpager.setAdapter(adapter);
        initTablayout();

        // Without arguments or without the key, the start page is 0.
        int position = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("key_page_index", 0);
        }
        int finalPosition = position;
        // Runs 100 ms after the tabs are built; onTabSelected is called directly so the chosen tab
        // gets its highlight and first-tab state even when it is already selected and
        // setCurrentItem changes nothing.
        MainHandler.getInstance().postDelayed(() -> {
            TabLayout.Tab tab = tabLayout.getTabAt(finalPosition);
            if (tab != null) {
                onTabSelected(tab);
            }
            mViewpager.setCurrentItem(finalPosition);
        }, 100);

        // 检查app新版本信息
        checkNewAppVersion();

        // 传递deviceId给崩溃上报接口
        HsUserInfo userInfo = LoginHandler.INSTANCE.getMyUserInfo();
        // Crash reporting gets the account only when user info exists and its account is
        // non-empty.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAccount())) {
                LongSeCrashReport.INSTANCE.setDeviceId(userInfo.getAccount());
            }
        }
    }

    // Updates the first bottom tab icon/text and the page background for the selected tab
    private void updateBottomTab(int scrollStatus) {
        // The decisions below use the tab that is selected now, not the one that triggered the
        // call.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        LogUtils.d("updateBottomTab", "selectedTabPosition =>" + selectedTabPosition);
        // Traced: tab 0 selected with status 2 shows the up icon and back-to-top text; tab 0 with
        // any other status gets its selected icon back; any other tab shows the first tab's
        // unselected icon. setImageResource replaces the StateListDrawable set in initTablayout.
        if (0 == selectedTabPosition) {
            if (scrollStatus == 2) {
                int img = R.mipmap.bottom_home_up_selected;
                mBottomDeviceImg.setImageResource(img);
                mBottomDeviceTv.setText(com.hs.http.R.string.back_to_top);
            } else {
                // 底部Tab恢复 mBottomDeviceImg/mBottomDeviceTv
                int img = mIconSelectIds[0];
                mBottomDeviceImg.setImageResource(img);
                mBottomDeviceTv.setText(mTitleId[0]);
            }
        } else {
            int img = mIconUnselectIds[0];
            mBottomDeviceImg.setImageResource(img);
            mBottomDeviceTv.setText(mTitleId[0]);
        }

        // The messages page at index 1 gets a white background, and every other page gets the gray
        // one.
        if (1 == selectedTabPosition) {
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.hs_common_bg_color_gray));
        }

    }

    private void initTablayout() {
        // setupWithViewPager creates the tabs from the adapter's pages, and getTabAt(i) in the
        // loop below relies on them.
        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                MainFragment.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                // Resets the text of the tab being left to the normal content color; onTabSelected
                // paints the new one.
                View tv = tab.view.findViewById(com.xc.lvision.R.id.tab_tv);
                if (tv instanceof TextView) {
                    ((TextView) tv).setTextColor(getResources().getColor(R.color.hs_common_content_text));
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                LogUtils.d("onTabReselected(TabLayout.Tab tab)" + tab.getText());
                // Reselecting a tab posts status 1; the observer in initView then stores it and
                // redraws the first tab.
                mViewModel.getMScrollStatusMD().postValue(1);
            }
        });
        // A zero-height indicator hides the underline, so only the custom views show which tab is
        // selected.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < mTitleId.length; i++) {
            // Inflated without a parent, because setCustomView attaches the view to the tab.
            View inflate = LayoutInflater.from(requireActivity()).inflate(com.xc.lvision.R.layout.item_menu, null);
            ImageView mImageView = inflate.findViewById(com.xc.lvision.R.id.tv_img);
            TextView mTextView = inflate.findViewById(com.xc.lvision.R.id.tab_tv);
            if (i == 0) {
                mBottomDeviceImg = mImageView;
                mBottomDeviceTv = mTextView;
            }

            mTextView.setText(mTitleId[i]);
            // The first matching state wins: the selected icon is used while the tab view is
            // selected, and the empty state set matches anything, so it must come last as the
            // fallback.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected},
                    ContextCompat.getDrawable(requireActivity(),
                            mIconSelectIds[i]));
            drawable.addState(new int[]{},
                    ContextCompat.getDrawable(requireActivity(),
                            mIconUnselectIds[i]));
            mImageView.setImageDrawable(drawable);
            tabLayout.getTabAt(i).setCustomView(inflate);
        }
    }

    /**
     * Shared by the tab listener and the delayed start selection: it redraws the first tab with
     * the last scroll status, then paints this tab's text in the main color.
     */
    private void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("onTabSelected(TabLayout.Tab tab)" + tab.getText());
        updateBottomTab(mDeviceRecyclerViewScrollStatus);
        View tv = tab.view.findViewById(com.xc.lvision.R.id.tab_tv);
        if (tv instanceof TextView) {
            ((TextView) tv).setTextColor(getResources().getColor(com.xc.lvision.R.color.app_main_color));
        }
    }

    // 检查app新版本信息
    private void checkNewAppVersion() {
        long checkTime = SharePreferenceManager.getInstance().getCheckAppVersionTime();
        // Example: if the stored time is 10 hours old, 36,000,000 is not greater than 86,400,000
        // and no request is made.
        if (System.currentTimeMillis() - checkTime > CHECK_VERSION_TIME_INTERVAL) {
            OwnRequestControl.getInstance().requestAppVersion(new NetCall() {
                @Override
                public void success(String data) {
                    JSONObject versionJson;
                    try {
                        // Any parse failure is caught below, and no popup appears.
                        versionJson = new JSONObject(data);
                        String version_name = versionJson.optString("version_name");
                        String version_code = versionJson.optString("version_code");
                        int is_auditing = versionJson.optInt("is_auditing");
                        String message = versionJson.optString("message");
                        LogUtils.d("获取版本success: " + version_code + " - " + version_name
                                + " - " + message + " " + is_auditing);
                        // Posting to the main handler puts the saved time and the popup on the
                        // main thread.
                        if (hasNewAppVersion(version_name,version_code,is_auditing)){
                            LogUtils.d("获取版本 有新版本");
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    // 显示提示弹框
                                    SharePreferenceManager.getInstance().setCheckAppVersionTime(System.currentTimeMillis());
                                    // The check time is saved only when a newer version is
                                    // offered, so launches that find none keep asking the server.
                                    showAppVersionTipPop(version_code, version_name,message,is_auditing);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(String errorMessage) {
                    LogUtils.d("获取版本error: " + errorMessage);
                }
            });
        }
    }

    // 检查app新版本
    private boolean hasNewAppVersion(String version_name, String version_code, int is_auditing) {
        boolean hasNew = false;
        // While is_auditing is 1, no update is offered.
        if (is_auditing == 1) return hasNew;

        long newVersionCode, currentVersionCode;
        try {
            // Example: "105" against an installed 104 gives true. A code such as "1.0.5", or ""
            // from a missing field, fails parseInt, and the catch then compares names instead.
            newVersionCode = Integer.parseInt(version_code);
            currentVersionCode = PackageManagerUtil.getVersionCode(HSApplication.getInstance().getApplicationContext());

            // 线上版本大于当前版本，则有新版本
            hasNew = newVersionCode > currentVersionCode;
        } catch (Exception e) {
            // In the fallback, a non-empty name that differs from getNotShowVVersion counts as a
            // new version.
            hasNew = !TextUtils.isEmpty(version_name) && !version_name.equals(PackageManagerUtil.getNotShowVVersion(HSApplication.getInstance().getApplicationContext()));
        }
        return hasNew;
    }

    private AppUpdatePop mTipPop;

    // 显示   app新版本升级提示弹框
    private void showAppVersionTipPop(String version_code, String version_name, String message, int is_auditing) {
        // A new popup is built on each call, and the click lambdas dismiss it through this field.
        mTipPop = (AppUpdatePop) new AppUpdatePop(mContext).createPopup();
        mTipPop
                .setIsAuditing(is_auditing)
                .setMessage(message)
                .setVersion_code(version_code)
                .setVersion_name(version_name)
                .sureTextOnClickListener(view -> {
                    try {
                        mTipPop.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens the store page for this app's package; if no activity handles the
                        // market URI, startActivity throws and the catch below only logs it.
                        intent.setData(Uri.parse("market://details?id=" + HSApplication.getInstance().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .cancelTextOnClickListener(view -> mTipPop.dismiss());
        mTipPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Time of the last back press; starting at 0 makes the first press always show the toast.
     */
    private long mExist = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Added to the activity's dispatcher without a lifecycle owner, so onResume and onStop
        // switch it on and off by hand.
        requireActivity().getOnBackPressedDispatcher().addCallback(mOnBackPressCallback);
    }

    private OnBackPressedCallback mOnBackPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            long sinceLastPress = System.currentTimeMillis() - mExist;
            // Example: a press at t and another at t+1500 exits; a second press at t+2500 shows
            // the toast again and restarts the two seconds.
            if (sinceLastPress > 2000) {
                //如果2秒内没有重新计时
                ToastUtils.showToast(requireActivity(), getString(com.hs.http.R.string.twopress), Toast.LENGTH_SHORT);
                //更新最后一次点击时间
                mExist = System.currentTimeMillis();

            } else {
                LogUtils.d("MainActivity onDestroy::退出登录bv");
                // Exits the player platform first, then closes every activity through the
                // application.
                PlatformManager.getInstance().exitPlatform();
                HSApplication.getInstance().closeAllActivity();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult e) {
        // A 401 on the app server address clears the third-party login token, opens the login
        // screen and finishes this activity.
        if ("https://www.app-server.example/".equals(e.getRequestUrl()) && "401".equals(e.getObject())) {
            SharePreferenceManager.getInstance().setThirdLoginToken("");
            SkipActivityManage.startLoginActivity(mContext);
            requireActivity().finish();
        } else if ("key_page_index".equals(e.getRequestUrl())) {
            if (mViewpager != null) {
                mViewpager.setCurrentItem((Integer) e.getObject());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disabled while stopped, so back presses on a screen that covers this one are not caught
        // here.
        mOnBackPressCallback.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mOnBackPressCallback.setEnabled(true);
        //清除角标
        ShortcutBadger.removeCount(requireActivity());
    }

    private TipPop mMessageTipPop;

    private void showTipPop(final int res) {
        // Returns early unless isShowing is set; the popup is then built on the main handler.
        if (!isShowing) {
            return;
        }
        LogUtils.d("showTipPop: ");
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A new TipPop on each call, with the cancel button hidden and the confirm button
                // only dismissing it.
                mMessageTipPop = (TipPop) new TipPop(requireActivity()).createPopup();
                String content = getString(res);
                mMessageTipPop.setCancelGone();
                mMessageTipPop.setContentText(content).sureTextOnClickListener(view -> mMessageTipPop.dismiss());
                mMessageTipPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        });
    }

}
