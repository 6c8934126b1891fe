/*
 * Runs the first step of changing an account's email, phone or password, or of closing the
 * account, with the step picked by the integer "settingType" extra (default 1). Types 0 and 1 take
 * an email or phone number from the input field and request a verification code for it. Type 2 and
 * Constants.LOGOUT_TYPE request a code without reading the input. A successful code request opens
 * UserChangeSecondActivity with the same type and the trimmed input, and this screen closes. Type
 * 3 is reached back from that second screen with the verified "code" extra: the input then holds a
 * new password, which is hashed and sent with that code, after which the user is logged out and
 * sent to Login2Activity. One shared NetCall routes every response through requestCallback by the
 * current type.
 */
package com.aliyun.iot.ilop.mellaza.page.my.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.ChooseCountryActivity;
import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.aliyun.iot.ilop.mellaza.pop.PasswordCheckPop;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.bean.response.LongSeCountry;
import com.hs.smart.constants.Constants;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MD5Util;
import com.hs.smart.util.SharePreferenceManager;
import com.hs.smart.util.SimpleTextWatcher;
import com.hs.smart.util.StringUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.util.UserUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.EventBus;

public class UserChangeFirstActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Dialling area code sent with phone code requests: taken from the stored user profile, "86"
	 * when the profile has none, and replaced by a country picked through request 205.
	 */
	private String mCountryCode;
	/**
	 * Counter for clearOrPswShow: an odd value shows the password as plain text, an even value
	 * masks it, and each call adds one.
	 */
	private int time = 1;
	private TextView mSettingTip;
	private TextView mAccount;
	private TextView mGetVerify;
	private EditText mEmailInput;
	private TitleView mTitleView;
	/**
	 * Verification code handed over by UserChangeSecondActivity; only type 3 reads it, sending it
	 * with the new password.
	 */
	private String mCode;
	/**
	 * Step selector read from the "settingType" extra; initTip, initToolBar, requestUserSetting
	 * and requestCallback all switch on it.
	 */
	private int mCurrentType;

	private PasswordCheckPop mPasswordCheckPop;
	private HsUserInfo mUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarTextColor(true);
		setContentView(R.layout.activity_user_change_first);
		// initPasswordCheckPop must run before initData, because initTip hands the input field to
		// the popup for type 3 and would otherwise call it on a null reference.
		initView();
		initPasswordCheckPop();
		initData();
	}

	private void initView() {
		mSettingTip = findViewById(R.id.user_change_tip);
		mAccount = findViewById(R.id.user_change_phone);
		mGetVerify = findViewById(R.id.user_change_verify);
		mEmailInput = findViewById(R.id.user_verify_ed);
		mTitleView = findViewById(R.id.user_set_toolbar);
		mGetVerify.setOnClickListener(this);

		// The action button is enabled only while the field holds at least one character,
		// including spaces that the request methods later trim away.
		mEmailInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				if(sequence == null || sequence.length() == 0){
					mGetVerify.setEnabled(false);
				}else {
					mGetVerify.setEnabled(true);
				}
			}
		});
	}

	private void initData() {
        initTip();
        initToolBar();
	}

	private void initTip() {
		mCountryCode = LoginHandler.INSTANCE.getMyUserInfo().getPhone_district();
		if(null == mCountryCode)mCountryCode = "86";
		mCode = getIntent().getStringExtra("code");
		mUserInfo = LoginHandler.INSTANCE.getMyUserInfo();
		// A missing extra falls back to 1, the phone-binding step.
		mCurrentType = getIntent().getIntExtra("settingType", 1);
		if (mCurrentType == 0){
			mSettingTip.setText(getResources().getString(com.hs.http.R.string.bind_tips));
		}else if (mCurrentType == 1){
			mSettingTip.setText(getResources().getString(com.hs.http.R.string.bind_tips));
			mEmailInput.setHint(getResources().getString(com.hs.http.R.string.bind_new_phone));
		}else if (mCurrentType == 2 || mCurrentType == Constants.LOGOUT_TYPE){
			mAccount.setVisibility(View.VISIBLE);
			mSettingTip.setText(getResources().getString(com.hs.http.R.string.bind_tips));
			if (TextUtils.isEmpty(mUserInfo.getPhoneNumber())) {
				if (UserUtil.isEmail(mUserInfo.getAccount())) {
					mAccount.setText(mUserInfo.getAccount());
				} else {
					mAccount.setText(UserUtil.getHidePhone(mUserInfo.getAccount()));
				}
			} else {
				mAccount.setText(UserUtil.getHidePhone(mUserInfo.getPhoneNumber()));
			}
		}else if (mCurrentType == 3){
			// Password step: the popup is attached to the field, the button text becomes the
			// completion label, and the text starts masked.
			mPasswordCheckPop.setListener(mEmailInput);
			mSettingTip.setText(getResources().getString(com.hs.http.R.string.bind_new_psw));
			mEmailInput.setHint(getResources().getString(com.hs.http.R.string.bind_new_psw));
			mGetVerify.setText(getResources().getString(com.hs.http.R.string.bind_complete));
			mEmailInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
    }

	private void initToolBar() {
        mTitleView.setLeftButtonOnClickListener(v -> finish());
		// Constants.LOGOUT_TYPE cannot equal any of 0 to 4, since the language rejects duplicate
		// case labels in one switch.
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
		if (v.getId() == R.id.user_change_verify){
			requestUserSetting();
		}
	}

	/**
	 * In types other than 3 this empties the input; in type 3 it flips between plain and masked
	 * text. Example: with time at 1 the first call shows the text and sets time to 2, and the next
	 * call masks it again and sets time to 3.
	 */
	private void clearOrPswShow(){
		if (mCurrentType != 3){
			mEmailInput.setText("");
		}else {
			if (time%2 == 1){
				mEmailInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				// The cursor is put back at the end of the text after each swap of the
				// transformation method.
				mEmailInput.setSelection(mEmailInput.getText().length());
			}else {
				mEmailInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mEmailInput.setSelection(mEmailInput.getText().length());
			}
			time++;
		}
	}

    private void selectCountry(){
	    // Request code 205 ties the picker's result to the check in onActivityResult.
	    ChooseCountryActivity.startLogin(this, 205);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 205){
            if(resultCode == RESULT_OK){
                // A cancelled picker or a result without data leaves mCountryCode unchanged;
                // otherwise the chosen country's code replaces it.
                if(null != data){
                    LongSeCountry country = (LongSeCountry) data.getSerializableExtra("COUNTRY");
                    LogUtils.d("UserChangeFirstActivity", "select country =>" + country.areaName + " Code=>" + country.code);
                    mCountryCode = country.code;
                }
            }
        }
    }

    private void requestUserSetting() {
		// A type with no case here sends nothing when the button is tapped.
		switch (mCurrentType){
			case 0:
				requestEmailCode();
				break;
			case 1:
				requestPhoneCode();
				break;
			case 2:
				requestChangeCode();
				break;
			case Constants.LOGOUT_TYPE:
			    requestLogoutCode();
			    break;
			case 3:
				requestChangePsw();
				break;
		}
    }

	private void requestPhoneCode() {
		LogUtils.d("requestPhoneCode----" + mCountryCode);
	    String phone = mEmailInput.getText().toString().trim();
	    // Validation comes before the progress dialog, so an invalid number only shows a toast and
	    // never leaves a dialog open.
	    if(UserUtil.isPhone(phone)){
            showProgressDialog();
            // mCountryCode goes along with the trimmed number.
            OwnRequestControl.getInstance().getPhoneVerifyCode(phone, mCountryCode, mNetCall);
        }else{
            ToastUtils.showToast(this, getResources().getString(com.hs.http.R.string.error_phone), Toast.LENGTH_SHORT);
        }
    }

    private void requestEmailCode() {
        LogUtils.d("requestEmailCode");
        String email = mEmailInput.getText().toString().trim();
        if(UserUtil.isEmail(email)){
            showProgressDialog();
            OwnRequestControl.getInstance().getEmailVerifyCode(email, mNetCall);
        }else{
            ToastUtils.showToast(this, getResources().getString(com.hs.http.R.string.error_email), Toast.LENGTH_SHORT);
        }
    }

    private void requestChangeCode() {
        LogUtils.d("requestChangeCode");
        // No input is read or passed; the request takes only the callback.
        showProgressDialog();
        OwnRequestControl.getInstance().getChangeVerifyCode(mNetCall);
    }

    private void requestLogoutCode() {
        LogUtils.d("requestLogoutCode");
        showProgressDialog();
        OwnRequestControl.getInstance().getLogoutVerifyCode(mNetCall);
    }

	private void requestChangePsw() {
		String pswStr = mEmailInput.getText().toString().trim();
		// Checks run in order, each with its own toast: a trimmed length of 8 to 64, then
		// UserUtil.isPassword, then StringUtils.checkPsw. Example: a 7-character or 65-character
		// entry stops at the first check and never reaches the others.
		if (pswStr.length() < 8 || pswStr.length() > 64){
			Toast.makeText(this,getString(com.hs.http.R.string.psw_short),Toast.LENGTH_SHORT).show();
		}else {
			if (!UserUtil.isPassword(pswStr)){
				ToastUtils.showToast(this, getResources().getString(com.hs.http.R.string.password_error), Toast.LENGTH_SHORT);
			}else if (!StringUtils.checkPsw(pswStr)){
				Toast.makeText(this,getString(com.hs.http.R.string.psw_check),Toast.LENGTH_SHORT).show();
			}else {
				showProgressDialog();
				// Only the MD5 digest of the new password is sent, together with the code verified
				// on the second screen.
				String pswMD5 = MD5Util.getMD5Encoding(pswStr);
				OwnRequestControl.getInstance().changePsw(mCode,pswMD5,mNetCall);
			}
		}
	}

	/**
	 * Shared by every request on this screen; success ignores the response body and branches on
	 * mCurrentType, while failure closes the dialog and shows the error text it was given.
	 */
	private NetCall mNetCall = new NetCall(){

		@Override
		public void success(String result) {
			requestCallback();
		}

		@Override
		public void failed(String error) {
			dismissProgressDialog();
			ToastUtils.showToast(UserChangeFirstActivity.this, error, Toast.LENGTH_SHORT);
			LogUtils.d("NetCall --- failed --- " + error);
		}
	};

	private void requestCallback() {
        switch (mCurrentType){
            case 0:
            case 1:
            case 2:
	        case Constants.LOGOUT_TYPE:
                dismissProgressDialog();
			    Intent intent = new Intent(UserChangeFirstActivity.this, UserChangeSecondActivity.class);
			    intent.putExtra("settingType", mCurrentType);
			    // The trimmed input goes along as the target to bind; for type 2 and LOGOUT_TYPE
			    // it is whatever the field holds.
			    intent.putExtra("bindTarget", mEmailInput.getText().toString().trim());
			    startActivity(intent);
			    finish();
			    break;
			case 3:
	            showProgressDialog();
				// The stored third-party login token is blanked before the logout call, so it is
				// gone whatever that call returns.
				SharePreferenceManager.getInstance().setThirdLoginToken("");
				dismissProgressDialog();
				// Both outcomes do the same: the local session is cleared, Google sign-in is ended
				// and the login screen opens, so a failed server logout still signs the user out
				// on this device.
				OwnRequestControl.getInstance().logOut(new NetCall() {
					@Override
					public void success(String s) {
						LoginHandler.INSTANCE.clearUserSession();
						googleLogout();
						Login2Activity.start(UserChangeFirstActivity.this);
						finish();
					}

					@Override
					public void failed(String s) {
						LoginHandler.INSTANCE.clearUserSession();
						googleLogout();
						Login2Activity.start(UserChangeFirstActivity.this);
						finish();
					}
				});
	            break;
        }
	}

    /**
     * Builds a Google sign-in client that requests an ID token and email, then signs it out
     * without waiting for the returned task.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the popup once; on a repeat call a showing popup is dismissed rather than recreated,
     * and in both cases its type is reset to LOW.
     */
    private void initPasswordCheckPop() {
		if(mPasswordCheckPop == null){
			mPasswordCheckPop = (PasswordCheckPop)new PasswordCheckPop(this).createPopup();
		}else if(mPasswordCheckPop.isShowing()){
			mPasswordCheckPop.dismiss();
		}
		mPasswordCheckPop.setType(PasswordCheckPop.LOW);
	}
}
