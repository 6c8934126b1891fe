/*
 * Adds a user or operator account to an NVR device. The caller passes the device under
 * "intent_device_bean" and the level under "userType"; initData uses the level to pick the title
 * and name hint, and submit validates the trimmed inputs before sending name, password and level
 * through the device's NVRSettingRequestManager controller. The callbacks return to the UI thread
 * to close the progress dialog and then either open the device user manager screen or show the
 * error. The two eye icons switch each password field's input type and are visible only while that
 * field has text.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.DeviceUserInfo;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import javax.annotation.Nullable;

import org.json.JSONException;

/**
 * 新增用户
 */
public class AddUserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Level sent as the user level for an operator; also the default when the intent carries no
     * "userType".
     */
    public static final int USER_OPERATE_TYPE = 1;
    /**
     * Level for an ordinary user; initData treats every value other than 1 like this one when
     * choosing texts.
     */
    public static final int USER_NOMAL_USER_TYPE = 2;
    private TitleView titleView;
    private EditText userUameEt, userPasswd, userPasswdComfirm;
    private int operateType = USER_OPERATE_TYPE;
    private LongSeDevice mDeviceBean;
    private AppCompatImageView pwdShow;
    private AppCompatImageView comfirmPwdShow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        // initView must run first, because initData writes the title and hint into the views it
        // looks up.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        operateType = intent.getIntExtra("userType", USER_OPERATE_TYPE);
        if (mDeviceBean == null) {
            // finish() only schedules the close; the title and hint setup below still runs.
            finish();
        }
        if (operateType == USER_OPERATE_TYPE) {
            titleView.setTitle(getString(com.hs.http.R.string.add_operator));
            userUameEt.setHint(getString(com.hs.http.R.string.operator_name));
        } else {
            titleView.setTitle(getString(com.hs.http.R.string.add_user));
            userUameEt.setHint(getString(com.hs.http.R.string.user_name_real));
        }
    }

    private void initView() {
        titleView = findViewById(R.id.add_user_title_view);
        titleView.setTitleVisibility(View.VISIBLE);
        titleView.setRightTextVisibility(View.VISIBLE);
        titleView.setTitleRightText(com.hs.http.R.string.save);
        titleView.setRightTextColor(com.hs.main.R.color.color_red);
        userUameEt = findViewById(R.id.user_name);
        userPasswd = findViewById(R.id.user_passwd);
        userPasswdComfirm = findViewById(R.id.user_passwd_comfirm);
        pwdShow = findViewById(R.id.pwdShow);
        comfirmPwdShow = findViewById(R.id.comfirmPwdShow);
        titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pwdShow.setOnClickListener(this);
        comfirmPwdShow.setOnClickListener(this);
        titleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        userPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the eye icon visible only while the field is non-empty; clearing the text
                // hides it again.
                if (userPasswd.getText().toString().length() > 0) {
                    pwdShow.setVisibility(View.VISIBLE);
                } else {
                    pwdShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        userPasswdComfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (userPasswdComfirm.getText().toString().length() > 0) {
                    comfirmPwdShow.setVisibility(View.VISIBLE);
                } else {
                    comfirmPwdShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submit() {
        String userName = userUameEt.getText().toString();
        String passwd = userPasswd.getText().toString();
        String passwdComfirm = userPasswdComfirm.getText().toString();
        DeviceUserInfo deviceUserInfoResponse = new DeviceUserInfo();

        // Validation and the request both use the trimmed text, so "  alice " is sent as "alice"
        // and spaces around a password are dropped.
        String username = userName.trim();
        String password = passwd.trim();
        String passwdComfirmTrim = passwdComfirm.trim();

        // Checks run in this order and the first failure wins: empty name, mismatched
        // confirmation, empty password, then length outside 8..32. For example, matching passwords
        // "abc" fail only the length check, while two empty passwords pass the match check and
        // stop at the empty-password message.
        if (username.equals("")) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.submit_add_user_not_empty), Toast.LENGTH_LONG);
            return;
        }
        if (!password.equals(passwdComfirmTrim)) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.submit_pwd_tips_not_same), Toast.LENGTH_LONG);
            return;
        }
        if (password.length() < 1) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.login_password_tips), Toast.LENGTH_LONG);
            return;
        }
        //检测密码长度
        if (password.length() < 8 || password.length() > 32) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.psw_short), Toast.LENGTH_LONG);
            return;
        }

        // The dialog stays up until one of the callbacks below dismisses it.
        showProgressDialog();
        deviceUserInfoResponse.setUserLevel(operateType);
        deviceUserInfoResponse.setUsername(username);
        deviceUserInfoResponse.setPassword(password);
        // The controller is looked up by device id, and the whole device object plus the filled
        // DeviceUserInfo go with the request.
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setAddNVRUser(mDeviceBean, deviceUserInfoResponse,
                new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String s) throws JSONException {
                // The UI work is posted with runOnUiThread so the dismiss, toast and navigation
                // run on the main thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.showToast(AddUserActivity.this, getString(com.hs.http.R.string.submit_add_success), Toast.LENGTH_LONG);
                        SkipActivityManage.startNVRDeviceUserManagerActivity(AddUserActivity.this,mDeviceBean);
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // A non-empty message from the request is shown as is; null or empty falls
                        // back to the generic add-failure text.
                        if (s == null || s.equals("")) {
                            ToastUtils.showToast(AddUserActivity.this, getString(com.hs.http.R.string.submit_add_error), Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showToast(AddUserActivity.this, s, Toast.LENGTH_LONG);
                        }
                    }
                });

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwdShow:
                // The input type alternates between the bare password variation and text class
                // plus password variation: when it equals the bare variation it becomes the
                // combined type with the hide icon, otherwise it becomes the bare variation with
                // the show icon. setSelection puts the cursor back at the end after the type
                // change.
                if (userPasswd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    pwdShow.setImageResource(com.hs.main.R.drawable.ic_password_hide);
                    userPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userPasswd.setSelection(userPasswd.getText().length());
                } else {
                    pwdShow.setImageResource(com.hs.main.R.drawable.ic_password_show);
                    userPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userPasswd.setSelection(userPasswd.getText().length());
                }
                break;
            case R.id.comfirmPwdShow:
                // Same alternation as above, applied to the confirmation field and its own icon.
                if (userPasswdComfirm.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    comfirmPwdShow.setImageResource(com.hs.main.R.drawable.ic_password_hide);
                    userPasswdComfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userPasswdComfirm.setSelection(userPasswdComfirm.getText().length());
                } else {
                    comfirmPwdShow.setImageResource(com.hs.main.R.drawable.ic_password_show);
                    userPasswdComfirm.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userPasswdComfirm.setSelection(userPasswdComfirm.getText().length());
                }
                break;
            default:
                break;
        }
    }
}
