/*
 * Second step of the account flow: collects a six-character verification code and acts on it
 * according to the "settingType" extra (default 1) passed by UserChangeFirstActivity. Types 0 and
 * 1 send the code to bind the email or phone held in the "bindTarget" extra and, on success,
 * record that binding locally. Type 2 passes the code back to UserChangeFirstActivity as its
 * password step, type 3. Constants.LOGOUT_TYPE sends the code to close the account, then logs out.
 * The code is captured when the input view reports completion, and the send button acts only once
 * that code has exactly six characters.
 */
package com.aliyun.iot.ilop.mellaza.page.my.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.aliyun.iot.ilop.mellaza.page.widget.verificationCode.VerificationCodeInputView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.constants.Constants;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class UserChangeSecondActivity extends BaseActivity implements View.OnClickListener {
	private TitleView mTitleView;
	private VerificationCodeInputView mInputView;
	private TextView mSettingTip;
	private TextView mVerifyNext;
	private String mBindingTarget;
	/**
	 * Set only by onComplete; stays null until the input view reports a finished code.
	 */
	private String mCurrentCode;
	private int mCurrentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarTextColor(true);
		setContentView(R.layout.activity_user_change_second);
		initView();
		initData();
	}

	private void initView() {
		mTitleView = findViewById(R.id.verify_next_toolbar);
		mInputView = findViewById(R.id.verify_code_input);
		mSettingTip = findViewById(R.id.user_verify_tip);
		mVerifyNext = findViewById(R.id.user_verify_send);
		mVerifyNext.setOnClickListener(this);
		// Starts grey; onInput recolours it as characters are typed.
		mVerifyNext.setBackgroundColor(getResources().getColor(com.hs.main.R.color.color_E3E4E7));
		mInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
			@Override
			public void onComplete(String verifyCode) {
                mCurrentCode = verifyCode;
			}

			@Override
			public void onInput() {
				String verify = mInputView.getCode();
				// Six or more characters turn the button to the app colour and fewer turn it grey
				// again; this only changes colours, since the tap check lives in onClick.
				if (!TextUtils.isEmpty(verify) && verify.length() >= 6) {
					mVerifyNext.setBackgroundColor(getResources().getColor(R.color.app_main_color));
					mVerifyNext.setTextColor(getResources().getColor(com.hs.main.R.color.white));
				} else {
					mVerifyNext.setBackgroundColor(getResources().getColor(com.hs.main.R.color.color_E3E4E7));
					mVerifyNext.setTextColor(getResources().getColor(com.hs.main.R.color.color_888DA0));
				}
			}
		});
	}

	private void initData() {
        initToolBar();
	}

	private void initToolBar() {
		// A missing settingType falls back to 1, the phone-binding step.
		mCurrentType = getIntent().getIntExtra("settingType", 1);
		mBindingTarget = getIntent().getStringExtra("bindTarget");
		mTitleView.setLeftButtonOnClickListener(v -> finish());
		switch (mCurrentType){
			case 0:
				mTitleView.setTitle(com.hs.http.R.string.user_email_title);
				break;
			case 1:
			case 4:
				mTitleView.setTitle(com.hs.http.R.string.user_phone_title);
				break;
			case 2:
			case 3:
				mTitleView.setTitle(com.hs.http.R.string.user_psw);
				break;
			case Constants.LOGOUT_TYPE:
		    	mTitleView.setTitle(com.hs.http.R.string.user_logout);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_verify_send){
			// Requires a code captured by onComplete with exactly six characters; otherwise the
			// tap does nothing and shows no message.
			if (!TextUtils.isEmpty(mCurrentCode) && mCurrentCode.length() == 6){
				requestUserSetting();
			}
		}
	}

	private void requestUserSetting() {
		switch (mCurrentType){
			case 0:
				requestBindEmail();
				break;
			case 1:
				requestBindPhone();
				break;
			case 2:
				// No server call is made here: the code is forwarded so that
				// UserChangeFirstActivity, as type 3, sends it with the new password.
				Intent intent = new Intent(this,UserChangeFirstActivity.class);
				intent.putExtra("settingType",3);
				intent.putExtra("code", mCurrentCode);
				startActivity(intent);
				finish();
				break;
			case Constants.LOGOUT_TYPE:
				requestLogout();
				break;
		}
	}

	private void requestBindPhone() {
	    LogUtils.d("requestBindPhone --- " + mCurrentCode);
		showProgressDialog();
	    OwnRequestControl.getInstance().bindPhone(mCurrentCode,mNetCall);
    }

    private void requestBindEmail() {
        LogUtils.d("requestBindEmail --- " + mCurrentCode);
		showProgressDialog();
        OwnRequestControl.getInstance().bindEmail(mCurrentCode,mNetCall);
    }

    private void requestLogout() {
        LogUtils.d("requestLogout --- " + mCurrentCode);
		showProgressDialog();
        OwnRequestControl.getInstance().logoutAccount(mCurrentCode,mNetCall);
    }


	/**
	 * Shared by all three server requests; success hands the response to requestCallback, failure
	 * closes the dialog and shows the error text.
	 */
	private NetCall mNetCall = new NetCall() {
		@Override
		public void success(String result) {
			requestCallback(result);
		}

		@Override
		public void failed(String error) {
			dismissProgressDialog();
			ToastUtils.showToast(UserChangeSecondActivity.this, error, Toast.LENGTH_SHORT);
			LogUtils.e("NetCall --- failed --- " + error);
		}
	};

	private void requestCallback(String result) {
		switch (mCurrentType){
			case 0:
				// The second argument is true on the email path and false on the phone path; the
				// screen then closes.
				LoginHandler.INSTANCE.updateBinding(mBindingTarget, true);
				finish();
				break;
			case 1:
				LoginHandler.INSTANCE.updateBinding(mBindingTarget, false);
				finish();
				break;
			case Constants.LOGOUT_TYPE:
				// As in UserChangeFirstActivity, the third-party token is blanked, and both
				// outcomes of logOut clear the session, sign out of Google and open the login
				// screen.
				SharePreferenceManager.getInstance().setThirdLoginToken("");
				dismissProgressDialog();
				OwnRequestControl.getInstance().logOut(new NetCall() {
					@Override
					public void success(String s) {
						LoginHandler.INSTANCE.clearUserSession();
						googleLogout();
						Login2Activity.start(UserChangeSecondActivity.this);
						finish();
					}

					@Override
					public void failed(String s) {
						LoginHandler.INSTANCE.clearUserSession();
						googleLogout();
						Login2Activity.start(UserChangeSecondActivity.this);
						finish();
					}
				});
				break;
		}
	}

	/**
	 * Builds a Google sign-in client that requests an ID token and email, then signs it out
	 * without waiting for the result.
	 */
	private void googleLogout(){
        LogUtils.d("Google登录，调用Google退出登录接口");
        GoogleSignInOptions googleConfig = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        GoogleSignInClient googleClient = GoogleSignIn.getClient(this, googleConfig);
        googleClient.signOut();
	}

}
