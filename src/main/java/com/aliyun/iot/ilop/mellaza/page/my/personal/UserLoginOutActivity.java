/*
 * Shows the account-closing entry screen, whose button starts UserChangeFirstActivity with
 * Constants.LOGOUT_TYPE to begin the verification-code flow.
 */
package com.aliyun.iot.ilop.mellaza.page.my.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.constants.Constants;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class UserLoginOutActivity extends BaseActivity {
	private TextView mLogout;
	private TextView mLogoutStatus;
	private TextView mFailReason;
	private ImageView mLogoutImg;
	private TitleView mTitleView;
	private LinearLayout mloginOutTip;
	private LinearLayout mLoginOutFail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarTextColor(true);
		setContentView(R.layout.activity_loginout);

		mLogout = findViewById(R.id.user_logout);
		mLogoutStatus = findViewById(R.id.loginout_status);
		mFailReason = findViewById(R.id.fail_tv);
		mLogoutImg = findViewById(R.id.loginout_iv);
		mTitleView = findViewById(R.id.logout_toolbar);
		mloginOutTip = findViewById(R.id.loginout_tip_ll);
		mLoginOutFail = findViewById(R.id.loginout_tip_fail_ll);
		mTitleView.setTitle(com.hs.http.R.string.user_logout);
		// This screen is not finished here, so backing out of the first step returns to it.
		mLogout.setOnClickListener(v -> navigateToSetting());
		mTitleView.setLeftButtonOnClickListener(view -> finish());
	}

	/**
	 * 跳转设置页面
	 */
	private void navigateToSetting() {
		Intent intent = new Intent(UserLoginOutActivity.this, UserChangeFirstActivity.class);
		// LOGOUT_TYPE makes the first step request a code without reading its input, show the
		// account on file and use the logout title.
		intent.putExtra("settingType", Constants.LOGOUT_TYPE);
		startActivity(intent);
	}
}
