/*
 * Shows the account security screen: a gesture-lock switch, a terminal-bind switch, and rows that
 * open other screens or a popup. The gesture switch only launches GestureLockActivity in set or
 * cancel mode. Its checked state is re-read from the "gesture_lock" cache entry in onResume, so it
 * shows whatever that screen stored. The bind switch calls OwnRequestControl to bind or unbind
 * this phone and writes the result into the logged-in user's info held by LoginHandler. It then
 * redraws itself from that info, so the user info, not the switch, decides what is shown.
 */
package com.aliyun.iot.ilop.mellaza.page.my.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.pop.WhiteListPopup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.UserUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * 账户安全
 */
public class AccountSerurityActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mTitleView;
    private RelativeLayout mBackRunRl;
    private RelativeLayout mPermissRl;
    private RelativeLayout mOperateRl;

    private TextView mBtnDeleteAccount;
    private SwitchMaterial mGestureSwitch;
    private SwitchMaterial mTerminalBind;

    /**
     * Copy of the bind state last read from the user info by updateBindCheckStatus; the bind
     * listener compares the new switch value with it to skip requests that would change nothing.
     */
    private boolean isBind = false;
    /**
     * Built on the first successful bind and reused after that; onDestroy dismisses it if it is
     * still showing.
     */
    private TipPop tipPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_account_security);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.security_toolbar);
        mBackRunRl = findViewById(R.id.back_rl);
        mPermissRl = findViewById(R.id.permission_rl);
        mOperateRl = findViewById(R.id.logcat_rl);

        mBtnDeleteAccount = findViewById(R.id.btnDeleteAccount);
        mGestureSwitch = findViewById(R.id.gesture_switch);
        mTerminalBind = findViewById(R.id.bind_switch);

        mTitleView.setTitle(com.hs.http.R.string.user_security);
        mTitleView.setLeftButtonOnClickListener(v -> finish());
        mBackRunRl.setOnClickListener(this);
        mPermissRl.setOnClickListener(this);
        mOperateRl.setOnClickListener(this);
        mBtnDeleteAccount.setOnClickListener(this);

        // Sets the bind switch before its listener is attached, and the listener also ignores
        // changes that are not presses.
        updateBindCheckStatus();
        mGestureSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls from onResume are not presses, so only a real tap opens the lock
            // screen; without this check every resume would launch it again.
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                //打开手势锁
                SkipActivityManage.startGestureLockActivity(this, GestureLockActivity.SET_LOCK, false);
            } else {
                //清除手势锁
                SkipActivityManage.startGestureLockActivity(this, GestureLockActivity.CANCLE_LOCK, false);
            }
        });
        mTerminalBind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            // A tap that ends where the stored state already is sends no request, e.g. isBind true
            // and isChecked true.
            if (isChecked == isBind) return;

            showProgressDialog();
            if (isChecked) {
                //开启设备绑定
                OwnRequestControl.getInstance().bindPhoneTerminal(UserUtil.getOnlyAndroidId(getApplicationContext()), new NetCall() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        // On success the cached user info is marked bound (1) and LoginHandler
                        // updates the bind status; with no user info nothing is stored, and the
                        // redraw below turns the switch back off.
                        HsUserInfo info = LoginHandler.INSTANCE.getMyUserInfo();
                        if (info != null){
                            info.setTerminalBind(1);
                            LoginHandler.INSTANCE.updateBindStatus();
                        }
                        // View work is posted with runOnUiThread so it runs on the main thread
                        // whichever thread NetCall calls back on.
                        AccountSerurityActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateBindCheckStatus();
                                // Only binding shows the tip popup; unbinding shows none.
                                showTips();
                            }
                        });
                    }

                    @Override
                    public void failed(String error) {
                        dismissProgressDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Redrawing from the unchanged user info moves the switch back to
                                // where it was before the tap; an empty error falls back to the
                                // generic network error text.
                                updateBindCheckStatus();
                                if (TextUtils.isEmpty(error)) {
                                    Toast.makeText(AccountSerurityActivity.this, com.hs.main.R.string.network_error, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(AccountSerurityActivity.this, error, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
            } else {
                //取消设备绑定
                OwnRequestControl.getInstance().unbindPhoneTerminal(new NetCall() {
                    @Override
                    public void success(String s) {
                        dismissProgressDialog();
                        HsUserInfo info = LoginHandler.INSTANCE.getMyUserInfo();
                        if (info != null){
                            // Marks the cached user info unbound (0), the counterpart of the bind
                            // branch.
                            info.setTerminalBind(0);
                            LoginHandler.INSTANCE.updateBindStatus();
                        }
                        AccountSerurityActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateBindCheckStatus();
                            }
                        });
                    }

                    @Override
                    public void failed(String error) {
                        dismissProgressDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As in the bind branch, the switch is reset from the stored
                                // state, and the error, or the network text when it is empty, is
                                // toasted.
                                updateBindCheckStatus();
                                if (TextUtils.isEmpty(error)) {
                                    Toast.makeText(AccountSerurityActivity.this, com.hs.main.R.string.network_error, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(AccountSerurityActivity.this, error, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shows the other-device tip centred over the window. The popup is built once, with no cancel
     * button and a confirm button that only closes it.
     */
    private void showTips() {
        if (tipPop == null){
            tipPop = (TipPop) new TipPop(this).createPopup();
            tipPop.setContentText(getString(com.hs.http.R.string.other_device_tips));
            tipPop.setCancelGone();
            tipPop.sureTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipPop.dismiss();
                }
            });
        }

        // Avoids showing it a second time if another bind success arrives while it is still up.
        if (!tipPop.isShowing()){
            tipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sets the bind switch and isBind from the logged-in user's terminal-bind flag; no user info
     * counts as unbound. Because setChecked here is not a press, the switch listener returns
     * early.
     */
    private void updateBindCheckStatus() {
        HsUserInfo info = LoginHandler.INSTANCE.getMyUserInfo();
        if (info != null && info.isTerminalBind()){
            mTerminalBind.setChecked(true);
            isBind = true;
        } else{
            mTerminalBind.setChecked(false);
            isBind = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is stored as the text "true" or "false" by GestureLockActivity; a missing entry
        // defaults to "false" and leaves the switch off. Running on every resume makes the switch
        // show the outcome after returning from the lock screen.
        String lockOpen = HsStringCache.getInstance().queryCache("gesture_lock", "false");
        if ("true".equals(lockOpen)){
            mGestureSwitch.setChecked(true);
        }else{
            mGestureSwitch.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDeleteAccount:
                SkipActivityManage.startLogoutActivity(this);
                break;
            case R.id.back_rl:
                // This row opens a whitelist popup anchored to the tapped view instead of starting
                // a screen.
                WhiteListPopup.whiteListMatters(AccountSerurityActivity.this, v);
                break;
            case R.id.permission_rl:
                //隐私权限
                SkipActivityManage.startPermissListActivity(this);
                break;
            case R.id.logcat_rl:
                //操作日志
                SkipActivityManage.startOperateLogActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a tip popup that is still open before the activity goes away, so its window is
        // not left attached.
        if (tipPop != null && tipPop.isShowing()){
            tipPop.dismiss();
        }
        super.onDestroy();
    }
}
