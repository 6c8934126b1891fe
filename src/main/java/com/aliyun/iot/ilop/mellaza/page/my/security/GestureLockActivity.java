/*
 * Draws and checks a gesture pattern in one of three modes chosen by the "lock_type" extra: set a
 * new pattern, unlock, or cancel the existing lock. The pattern and an on/off flag live in
 * HsStringCache under "gesture_lock_passward" and "gesture_lock". Setting writes both, cancelling
 * clears both, and unlock or cancel read the stored pattern in onResume. GestureLockView reports
 * each drawn pattern to one callback, which branches on the mode and marks the drawing right or
 * wrong. Too many wrong tries, or the forget link, log the user out, clear the session and Google
 * sign-in, and open the login screen.
 */
package com.aliyun.iot.ilop.mellaza.page.my.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.ui.view.GestureLockView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 手势锁界面
 */
public class GestureLockActivity extends BaseActivity {
    /**
     * Mode read from the "lock_type" extra; -1 means none was given, and initDate then finishes
     * the activity.
     */
    private int mActivityType = -1; //进入界面的类型
    /**
     * Mode values other screens pass as "lock_type"; they must stay distinct from each other and
     * from -1.
     */
    public static final int SET_LOCK = 910;
    public static final int UNLOCK = 911;
    public static final int CANCLE_LOCK = 912;
    //设置锁屏时，判断是否第一次设置
    private String first = "";
    /**
     * Stored pattern loaded in onResume for unlock and cancel; a draw must equal it exactly.
     */
    private String passwordString = "";
    /**
     * True between the first draw and the confirming draw in set mode; a short first draw or a
     * mismatch puts it back to false.
     */
    private boolean hasSetFirst = false;
    /**
     * From the "to_main" extra: in unlock mode, true opens the main screen, while false only posts
     * an unlock event and closes.
     */
    private boolean mToMain;
    /**
     * Wrong tries left before logout, shared by unlock and cancel. Wrong draws one to three show
     * 3, 2 and 1 and count down to 0; the fourth wrong draw finds it below 1 and logs out.
     */
    private int errorCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_gesture_lock);
        initDate();
        initView();
    }

    private void initDate() {
        Intent intent = getIntent();
        mActivityType = intent.getIntExtra("lock_type", -1);
        mToMain = intent.getBooleanExtra("to_main", false);
        if (mActivityType == -1) {
            // finish() returns normally, so onCreate still goes on to initView.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the stored pattern is read again every time the screen comes
        // back.
        switch (mActivityType) {
            case SET_LOCK:
                mGestureTitle.setTitle(com.hs.http.R.string.set_gesture_lock);
                mTextViewDesc.setText(com.hs.http.R.string.draw_unlock);
                mTextViewForget.setVisibility(View.INVISIBLE);
                break;
            case UNLOCK:
            case CANCLE_LOCK:
                mTextViewForget.setVisibility(View.VISIBLE);
                mGestureTitle.setTitle(com.hs.http.R.string.unlock);
                mTextViewDesc.setText(com.hs.http.R.string.draw_unlock);
                // Unlock and cancel need a saved pattern; with none there is nothing to match, so
                // the screen closes.
                passwordString = HsStringCache.getInstance().queryCache("gesture_lock_passward", "");
                if (TextUtils.isEmpty(passwordString)){
                    finish();
                    return;
                }
                break;
        }
    }

    private GestureLockView mLockView;
    private TextView mTextViewForget, mTextViewDesc;
    private TitleView mGestureTitle;

    /**
     * 初始化控件
     */
    private void initView() {
        mGestureTitle = findViewById(R.id.gesture_title);
        mLockView = findViewById(R.id.lock_view);
        mTextViewDesc = findViewById(R.id.textView_desc);
        mTextViewForget = findViewById(R.id.textView_forget);

        // The title shows no back button, and back presses are ignored below, so the user has to
        // draw or use the forget link.
        mGestureTitle.setLeftButtonVisibility(View.INVISIBLE);
        mTextViewForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A forgotten pattern is handled by logging out.
                loginout();
                finish();
            }
        });
        mLockView.setCallback(new GestureLockView.GestureLockCallback() {
            @Override
            public void onFinish(String password, GestureLockView.Result result) {
                switch (mActivityType) {
                    case SET_LOCK:
                        // A first pattern whose string is under four characters is rejected before
                        // it is kept; the confirming draw is not length-checked.
                        if (!hasSetFirst && password.length() < 4) {
                            ToastUtils.ToastMessage(GestureLockActivity.this, getString(com.hs.http.R.string.pwd_to_less));
                            hasSetFirst = false;
                            result.setRight(false);
                            break;
                        }
                        //设置手势锁屏
                        if (!hasSetFirst) {
                            //首次输入第一个密码
                            first = password;
                            hasSetFirst = true;
                            mTextViewDesc.setText(com.hs.http.R.string.draw_again);
                            result.setRight(true);
                        } else {
                            //判断是否一致
                            if (password.equals(first)) {
                                // A matching second draw saves the flag and the pattern together,
                                // so AccountSerurityActivity shows the switch on at its next
                                // resume.
                                HsStringCache.getInstance().addCache("gesture_lock", "true");
                                HsStringCache.getInstance().addCache("gesture_lock_passward", password);
                                ToastUtils.ToastMessage(GestureLockActivity.this, getString(com.hs.http.R.string.set_success));
                                finish();
                            } else {
                                // On a mismatch, set mode starts over from a fresh first draw.
                                mTextViewDesc.setText(com.hs.http.R.string.draw_picture_discord);
                                result.setRight(false);
                                hasSetFirst = false;
                            }
                        }
                        break;
                    case UNLOCK:
                        // With to_main the main screen is opened. Otherwise an Intent carrying
                        // "unlock" = true is posted on the default EventBus for its subscribers,
                        // and the screen closes.
                        if (password.equals(passwordString)) {
                            if (mToMain){
                                SkipActivityManage.startMainActivity(GestureLockActivity.this);
                                result.setRight(true);
                                finish();
                            }else{
                                LogUtils.d("GESTURE", "not to main");
                                result.setRight(true);
                                Intent intent = new Intent();
                                intent.putExtra("unlock", true);
                                EventBus.getDefault().post(intent);
                                finish();
                            }
                        } else {
                            result.setRight(false);
                            if (errorCount < 1){
                                mTextViewDesc.setText(com.hs.http.R.string.please_login_pwd);
                                loginout();
                                finish();
                            }else{
                                // Postfix decrement shows the count before it drops: with
                                // errorCount 3 the text shows 3 and the field becomes 2.
                                mTextViewDesc.setText(String.format(getString(com.hs.http.R.string.error_count_chance), errorCount--));
                            }
                        }
                        break;
                    case CANCLE_LOCK:
                        // On success the flag becomes "false" and the pattern is emptied, so later
                        // unlock or cancel screens find no pattern and finish at once.
                        if (password.equals(passwordString)) {
                            result.setRight(true);
                            HsStringCache.getInstance().addCache("gesture_lock", "false");
                            HsStringCache.getInstance().addCache("gesture_lock_passward", "");
                            finish();
                        } else {
                            result.setRight(false);
                            // Same try limit and logout as in unlock mode.
                            if (errorCount < 1){
                                mTextViewDesc.setText(com.hs.http.R.string.please_login_pwd);
                                loginout();
                                finish();
                            }else{
                                mTextViewDesc.setText(String.format(getString(com.hs.http.R.string.error_count_chance), errorCount--));
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Clears the third-party login token, then calls the server logout. Success and failure run
     * the same local clean-up, so the user is signed out here and sent to the login screen whether
     * or not the request succeeds.
     */
    private void loginout() {
        SharePreferenceManager.getInstance().setThirdLoginToken("");
        OwnRequestControl.getInstance().logOut(new NetCall() {
            @Override
            public void success(String data) {
                LoginHandler.INSTANCE.clearUserSession();
                googleLogout();
                SkipActivityManage.startLoginActivity(GestureLockActivity.this, 0);
                finish();
            }

            @Override
            public void failed(String error) {
                LoginHandler.INSTANCE.clearUserSession();
                googleLogout();
                SkipActivityManage.startLoginActivity(GestureLockActivity.this, 0);
                finish();
            }
        });
    }

    /**
     * Back presses are swallowed, so the lock screen cannot be dismissed without drawing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Google退出登录
     */
    private void googleLogout() {
        LogUtils.d("Google登录，调用Google退出登录接口");
        // Builds a Google sign-in client with the default sign-in options plus ID token and email
        // requests, then signs it out, dropping the Google account the app has signed in with.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build());
        mGoogleSignInClient.signOut();
    }
}
