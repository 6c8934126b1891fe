/*
 * An Activity base class that lets a subclass register fragment classes under string keys and then
 * switch the visible fragment by key. A subclass enables it by returning true from hasFragment(),
 * registers classes from addFragment() through addFragment(key, class), and gives container ids
 * through getFragmentLayoutID. showFragment moves the work to the main thread, reuses the fragment
 * tagged with the key or creates one from the registered class, then hides or replaces the
 * previous fragment depending on the switch mode. The shown key is kept in contentFragmentKEY,
 * which also serves as the fragment's tag.
 */
package com.aliyun.iot.ilop.mellaza.page.widget.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于Fragment 的 Activity
 */
public class FragmentBaseActivity extends BaseActivity {
    /**
     * Fragment切换模式: 隐藏当前 显示新的
     */
    public static final int ADD_MODE = 0;

    /**
     * Fragment切换模式: 替换当前
     */
    public static final int REPLACE_MODE = 1;

    /**
     * Key of the fragment currently shown; it stays null until the first switch succeeds.
     */
    private String contentFragmentKEY;

    private FragmentManager fragManager;

    //  当前是否存在Fragment
    public boolean hasFragment() {
        // With the default false, showFragment and addFragment(key, class) both return without
        // doing anything, so a subclass must return true.
        return false;
    }

    //保存各Fragment的key-value
    private Map<String, Class<? extends BaseFragment>> fragments = new HashMap<>();

    private int fragmentSwitchMode = REPLACE_MODE;

    //Fragment使用的ID
    public int getFragmentLayoutID(String key) {
        // A result of zero or less makes showFragment throw whenever it must add or replace a
        // fragment.
        return 0;
    }

    /**
     * Registration hook, called from onCreate only when hasFragment() is true.
     */
    public void addFragment() {
    }

    /**
     * Handler on the main looper, used to queue switches requested from other threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 设置 Fragment切换模式
     */
    public void setFragmentSwitchMode(int fragmentSwitchMode) {
        this.fragmentSwitchMode = fragmentSwitchMode;
    }

    /**
     * 显示对应的Fragment
     *
     * @param key Fragment唯一标识 用于Activity在fragments组件中查找
     */
    public void showFragment(String key) {
        showFragment(key, null);
    }

    /**
     * 显示对应的Fragment
     *
     * @param key  Fragment唯一标识 用于Activity在fragments组件中查找
     * @param data 视图Fragment 的 对应入参:Bundle
     */
    public void showFragment(final String key, final Bundle data) {
        // Fragment transactions must run on the main thread, so a call from another thread is
        // posted and the switch happens later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showFragmentIml(key, data);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showFragmentIml(key, data);
                }
            });
        }
    }


    private void showFragmentIml(final String key, final Bundle data) {
        if (!hasFragment()) return;
        if (TextUtils.isEmpty(key)) return;
        if (fragments == null || fragments.size() == 0) return;
        // A request for the key already shown is ignored, so any Bundle passed with it is dropped.
        if (key.equals(contentFragmentKEY)) {
            return;
        }

        if (fragManager == null) {
            fragManager = getSupportFragmentManager();
        }
        BaseFragment preFragment = null;
        if (!TextUtils.isEmpty(contentFragmentKEY)) {
            preFragment = (BaseFragment) fragManager.findFragmentByTag(contentFragmentKEY);
        }
        // An instance already in the manager under this tag is reused, and the Bundle is applied
        // only to a newly created fragment.
        BaseFragment currentFragment = (BaseFragment) fragManager.findFragmentByTag(key);
        if (currentFragment == null) {
            Class<? extends BaseFragment> baseFragmentClass = fragments.get(key);
            if (baseFragmentClass == null) return;
            try {
                // newInstance needs a public no-argument constructor. If it fails, the stack trace
                // is printed and the check below ends the switch.
                currentFragment = baseFragmentClass.newInstance();
                if (data != null && currentFragment != null) {
                    currentFragment.setArguments(data);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (currentFragment == null) return;

        FragmentTransaction transaction = fragManager.beginTransaction();
        if (fragmentSwitchMode == ADD_MODE) {
            if (currentFragment.isAdded()) {//  已经添加
                // The previous fragment is hidden only when it uses the same container. A fragment
                // in a different container stays visible.
                if (preFragment != null && getFragmentLayoutID(key) == getFragmentLayoutID(contentFragmentKEY)) {
                    transaction.hide(preFragment);
                }
                transaction.show(currentFragment);
                contentFragmentKEY = key;
                // A fragment that is already added is committed asynchronously, while a new one is
                // committed immediately, so its tag can be found right away.
                transaction.commitAllowingStateLoss();
            } else {// 未添加
                int fragmentID = getFragmentLayoutID(key);
                if (fragmentID <= 0) {
                    throw new IllegalArgumentException("you must override the function 'getFragmentLayoutID'.");
                }
                if (preFragment != null && getFragmentLayoutID(key) == getFragmentLayoutID(contentFragmentKEY)) {
                    transaction.hide(preFragment);
                }
                transaction.add(fragmentID, currentFragment, key);
                contentFragmentKEY = key;
                transaction.commitNowAllowingStateLoss();
            }
        } else {
            int fragmentID = getFragmentLayoutID(key);
            if (fragmentID <= 0) {
                throw new IllegalArgumentException("you must override the function 'getFragmentLayoutID'.");
            }
            if (preFragment != null) {
                // The previous fragment is removed explicitly because replace only clears
                // fragments in the target container.
                transaction.remove(preFragment);
            }
            contentFragmentKEY = key;
            transaction.replace(fragmentID, currentFragment, key).commitNowAllowingStateLoss();
        }
    }

    /**
     * 获取当前显示的 Fragment
     */
    public final Fragment getContentFragment() {
        // fragManager is null when hasFragment() returned false during onCreate, so it is fetched
        // here on demand.
        if (fragManager == null) {
            fragManager = getSupportFragmentManager();
        }
        return fragManager.findFragmentByTag(contentFragmentKEY);
    }

    /**
     * 获取当前显示的 Fragment对应的key
     */
    public final String getContentFragmentKEY() {
        return contentFragmentKEY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasFragment()) {
            fragManager = getSupportFragmentManager();
            //添加Fragment
            addFragment();
        }
    }


    /**
     * 添加Fragment
     */
    public final void addFragment(String key, Class<? extends BaseFragment> fragment) {
        if (!hasFragment()) return;
        if (TextUtils.isEmpty(key)) return;
        if (fragment == null) return;
        // Registering the same key again overwrites the class, but a fragment already added under
        // that tag is still reused.
        fragments.put(key, fragment);
    }

    public FragmentManager getFragManager() {
        return fragManager;
    }

    /**
     * Returns the live map, so changes made through it change the registrations.
     */
    public Map<String, Class<? extends BaseFragment>> getFragments() {
        return fragments;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to every fragment in the manager, not only the one shown, and null entries
        // are skipped.
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment == null) continue;
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
