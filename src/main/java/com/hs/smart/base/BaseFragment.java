/*
 * Base fragment that reuses its inflated root view across onCreateView calls and tracks whether it
 * is visible to the user. setUserVisibleHint, onHiddenChanged, onResume and onPause all feed
 * onVisibleToUser, which drops repeated values, updates isShowing and passes each change on to
 * child BaseFragments that were last visible. checkThePermisson runs a runtime permission check
 * through MyPermissionUtils. It ends in doAction(requestCode), an empty hook here, called either
 * directly or from onRequestPermissionsResult. The progress, dialog, tip and menu helpers forward
 * to the host only when it is a BaseActivity, and onCreate sets the shared pull-to-refresh
 * strings.
 */
package com.hs.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlenia.lsapp.bitdogbro.common.R;
import com.fenlenia.lsplat.core.sapi.sharedPreferences.StringCache;
import com.hs.smart.interfaces.IHsMenuItem;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.JumpPermissionUtils;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.MyPermissionUtils;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.AppSettingPopup;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements BaseInterface {
    /**
     * Both fields are set to getActivity() in onCreateView, so they stay null until the view is
     * first created. The status bar helpers and the toasts read mContext.
     */
    protected Context mContext;
    protected Activity mActivity;
    public View rootView;
    /**
     * Set true on each onCreateView and cleared by the first onVisibleToUser, so onResume can send
     * the first visible notice after a view is created.
     */
    protected boolean isFirstCreate;
    public boolean isShowing = false;
    /**
     * 是否已显示给用户
     */
    private boolean isVisibleToUser;
    /**
     * 上一次是否已显示给用户
     */
    private boolean isLastVisibleToUser;

    /**
     * 是否复用已创建的根View
     */
    private boolean mCacheView = true;


    /**
     * Request codes for checkThePermisson. onRequestPermissionsResult acts only on CAMERA_HOME and
     * LOCATION_HOME.
     */
    public static final int STORAGE_PERMISSION = 2;
    public static final int CAMERA_HOME = 1;
    public static final int LOCATION_HOME = 546;


    /**
     * Holds the most recent settings popup so that its button listeners and the delayed show can
     * reach it. Each showToAppSettingPop call replaces it.
     */
    private AppSettingPopup mSetPopup;
    /**
     * This is an instance field, so each new fragment instance assigns the static refresh strings
     * again. It only stops repeats within one instance.
     */
    private boolean refreshStringIsSetting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefreshingHeader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.w("LifeCycle", getClass().getSimpleName() + "->onCreateView");
        StringCache.getInstance().init(requireActivity().getApplication());
        mContext = getActivity();
        mActivity = getActivity();
        isFirstCreate = true;
        // A cached root is reused unless mCacheView is false. initView runs only on a fresh
        // inflate, so its setup is not repeated for a reused view.
        if (rootView == null || !mCacheView) {
            rootView = inflateView(inflater, getLayoutId(), container, false);
            initView();
            LogUtils.d(getClass().getSimpleName() + " initView ");
        } else {
            // A reused view may still sit in the container it was attached to before, and a view
            // that has a parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Passes false for attachment because the fragment framework adds the returned view to the
     * container itself. Subclasses can override how the root is built.
     */
    protected View inflateView(LayoutInflater inflater, int layoutId, ViewGroup viewGroup, boolean isAttachedToRoot) {
        return inflater.inflate(layoutId, viewGroup, false);
    }

    /**
     * Searches rootView, so it may only be called after onCreateView has set it.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: when another activity covers this one, onPause sends false but leaves
        // isLastVisibleToUser true. When the activity returns, the second test passes, provided a
        // parent BaseFragment was visible too, and true is sent again.
        if ((isFirstCreate && getUserVisibleHint()) || (isLastVisibleToUser && getParentFragmentLastVisibleToUser())) {
            onVisibleToUser(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment last known to be visible reports being hidden; onVisibleToUser would
        // ignore a repeated false anyway.
        if (isLastVisibleToUser) {
            onVisibleToUser(false);
        }
    }

    /**
     * 获取顶部安全距离
     */
    public int getSafeTopPadding() {
        // requireActivity throws if the fragment is not attached, and a host that is not a
        // BaseActivity yields zero.
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity safeActivity = (BaseActivity) activity;
            return safeActivity.getSafeTopDistance();
        }
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is recorded before notifying, so onResume and the parent's walk over its
        // children see the latest hint.
        this.isLastVisibleToUser = isVisibleToUser;
        onVisibleToUser(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isLastVisibleToUser = !hidden;
        onVisibleToUser(!hidden);
    }

    public void showProgressDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    public void showProgressDialog(DialogInterface.OnDismissListener dismissListener) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(dismissListener);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity && isAdded()) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * 获取是否在父fragment中已显示给用户
     */
    private boolean getParentFragmentLastVisibleToUser() {
        // Returns true when there is no parent or the parent is not a BaseFragment, so top-level
        // fragments depend only on their own state.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof BaseFragment) {
            return ((BaseFragment) parentFragment).isLastVisibleToUser;
        }
        return true;
    }

    /**
     * 通知子fragment是否已显示给用户
     */
    private void setChildVisibleToUser(boolean isVisibleToUser) {
        List<Fragment> fragments;
        try {
            // getChildFragmentManager throws IllegalStateException when the fragment has no host;
            // the list from getFragmentManager is then used instead.
            fragments = getChildFragmentManager().getFragments();
        } catch (Exception e) {
            e.printStackTrace();
            fragments = getFragmentManager().getFragments();
        }
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    // Only children that were last visible are told, so a hidden child stays
                    // hidden when its parent becomes visible again.
                    if (baseFragment.isLastVisibleToUser) {
                        baseFragment.onVisibleToUser(isVisibleToUser);
                    }
                }
            }
        }
    }

    public void onVisibleToUser(boolean visibleToUser) {
        // Duplicate signals, such as onResume and setUserVisibleHint both sending true, change
        // nothing and reach no child.
        if (this.isVisibleToUser == visibleToUser) {
            return;
        }
        this.isVisibleToUser = visibleToUser;
        isFirstCreate = false;
        if (visibleToUser) {
            // isLastVisibleToUser is raised here and never lowered, so a false from onPause keeps
            // the memory that onResume uses to restore visibility. An override that skips super
            // leaves this state and the children untouched.
            isLastVisibleToUser = true;
        }
        isShowing = visibleToUser;
        if (isAdded()) {
            setChildVisibleToUser(visibleToUser);
        }
    }

    /**
     * @param context     context
     * @param permissions 权限
     * @param requestCode 请求时候的requestcode
     * @param permission  对话框中提示的权限文案
     */
    public void checkThePermisson(Context context, String[] permissions, int requestCode, String permission) {
        // There are three outcomes. If the permissions are already granted, doAction runs at once.
        // If they were denied before, a toast is shown and they are requested again. If they were
        // denied with no further asking, a toast is shown along with a popup that leads to the app
        // settings.
        MyPermissionUtils.checkMorePermissions(context, permissions, new MyPermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                doAction(requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... deniedPermissions) {
                ToastUtils.showToast(context, getString(R.string.need_permission), Toast.LENGTH_SHORT);
                MyPermissionUtils.requestMorePermissions(context, permissions, requestCode);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... deniedPermissions) {
                ToastUtils.showToast(context, getString(R.string.need_permission), Toast.LENGTH_SHORT);
                showToAppSettingPop(context, permission);
            }
        });
        // After the check call returns, each non-empty permission name is stored in
        // SharePreferenceManager with itself as both key and value.
        if (permissions != null) {
            for (String per : permissions) {
                if (!TextUtils.isEmpty(per)) {
                    SharePreferenceManager.getInstance().setStringCache(per, per);
                }
            }
        }
    }

    private void showToAppSettingPop(Context context, String permission) {
        // A new popup is built on every call. Its confirm button opens the system settings through
        // JumpPermissionUtils, and both buttons dismiss it.
        mSetPopup = (AppSettingPopup) (new AppSettingPopup(context)).createPopup();
        mSetPopup.sureTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpPermissionUtils.GoToSetting(getActivity());
                mSetPopup.dismiss();
            }
        });
        mSetPopup.cancelTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSetPopup.dismiss();
            }
        });

        mSetPopup.setPermissText(permission);

        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                mSetPopup.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }

        };
        // 延迟100毫秒显示弹窗
        handler.postDelayed(runnable, 100);
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 返回状态
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other codes, STORAGE_PERMISSION included, do nothing. A denied camera request is silent,
        // while the location request logs both results.
        switch (requestCode) {
            case CAMERA_HOME:
                if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    doAction(CAMERA_HOME);
                }
                break;
            case LOCATION_HOME:
                if (MyPermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    LogUtils.d("用户已授权定位");
                    doAction(LOCATION_HOME);
                } else {
                    LogUtils.d("用户已拒绝定位");
                }
                break;
        }

    }

    /**
     * 请求权限成功处理
     *
     * @param requestCode
     */
    public void doAction(int requestCode) {
    }

    /**
     * 添加状态栏高度
     *
     * @param view
     */
    public void addStateBarHeight(View view) {
        // The cast needs MarginLayoutParams. Example: a 48px view with a 24px status bar becomes
        // 72px tall with 24px top padding, so its content keeps 48px below the bar. Any padding on
        // the other sides is replaced by zero.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.height += getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);
        view.setPadding(0, getStatusBarHeight(mContext), 0, 0);
    }

    /**
     * 设置为状态栏高度
     *
     * @param view
     */
    public void setStateBarHeight(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Height and top padding both equal the status bar height, which leaves no room for
        // content, so the view only reserves the space under the status bar.
        layoutParams.height = getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);
        view.setPadding(0, getStatusBarHeight(mContext), 0, 0);
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks the system dimension up by name. getIdentifier returns 0 when the name is absent,
        // and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置下拉刷新字符串
     */
    public void initRefreshingHeader() {
        if (refreshStringIsSetting) {
            return;
        }
        refreshStringIsSetting = true;
        //header
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.pull_down_refresh);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_to_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_complete);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_failed);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.last_update);
        //footer
        ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(R.string.pull_up_load);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.realse_load);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.load_complete);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.load_failed);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.load_all);
    }

    public BaseActivity getBaseActivity() {
        // Returns null when the fragment is detached or the host is not a BaseActivity, so callers
        // must check.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    protected void showMessageTips(int messageId, View.OnClickListener sureOnClickListener, View.OnClickListener cancelOnClickListener) {
        // Tips appear only while the activity's isShowing flag is set; otherwise the request is
        // dropped.
        if (getBaseActivity() != null && getBaseActivity().isShowing) {
            getBaseActivity().showMessageTips(messageId, sureOnClickListener, cancelOnClickListener);
        }
    }

    protected void showNoCancleMessageTips(int messageId, View.OnClickListener sureOnClickListener) {
        if (getBaseActivity() != null && getBaseActivity().isShowing) {
            getBaseActivity().showNoCancleMessageTips(messageId, sureOnClickListener);
        }
    }

    public void showMsgToast(int resId) {
        // The toast is posted through MainHandler and built when the runnable runs, using whatever
        // mContext holds at that moment. Any exception from Toast is caught and printed.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void showMsgToast(String msg) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void showCenterMsgToast(int resId) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(mContext, resId, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.w("LifeCycle", getClass().getName() + "->onDestroy ");
    }


    protected void showDialog(String title, String content, CharSequence leftMsg, CharSequence rightMsg, DialogInterface.OnClickListener listener) {
        // requireActivity throws IllegalStateException when the fragment is detached, and a host
        // other than a BaseActivity ignores the request. The dialog and menu overloads below
        // follow the same rule.
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showDialog(title, content, leftMsg, rightMsg, listener);
        }
    }

    protected void showDialog(String title, String content, CharSequence leftMsg, CharSequence rightMsg, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showDialog(title, content, leftMsg, rightMsg, leftListener, rightListener);
        }
    }

    protected void showDialog(String title, String content, CharSequence leftMsg, CharSequence rightMsg, boolean boldEnable, boolean contentCenter, boolean smallFont, boolean matchParent, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showDialog(title, content, leftMsg, rightMsg, boldEnable, contentCenter, smallFont, matchParent, leftListener, rightListener);
        }
    }

    protected void showBottomMenuDialog(List<IHsMenuItem> menuItems, int selectedIndex, Function2<Integer, String, Unit> onConfirmButtonClick) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showBottomMenuDialog(menuItems, selectedIndex, onConfirmButtonClick);
        }
    }

    protected void showBottomMenuDialog2(String title, List<IHsMenuItem> menuItems, int selectedIndex, Function2<Integer, String, Unit> onConfirmButtonClick) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showBottomMenuDialog2(title, menuItems, selectedIndex, onConfirmButtonClick);
        }
    }

}
