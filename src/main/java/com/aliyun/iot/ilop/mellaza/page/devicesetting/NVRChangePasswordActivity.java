/*
 * Lets the user change an NVR device user's password using three text fields: old, new and
 * confirmation. The device and the user record arrive as intent extras, and the screen closes at
 * once if either is missing. Each field has a clear icon and a show/hide icon, and both appear
 * only while the field has text. Tapping the title's right-hand text validates the fields and
 * sends the change through the device's NVR setting controller. On success the screen closes; on
 * failure it stays open and shows a message.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.DeviceUserInfo;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.util.SimpleTextWatcher;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.json.JSONException;

/**
 * Implements View.OnClickListener so that initView can register the activity itself on the six
 * icon buttons; onClick dispatches by view id.
 */
public class NVRChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mNvrUserEditTitle;


    /**
     * Old, new and confirmation password inputs, in the order SubmitPwdChange validates them.
     */
    private EditText changepwdOldEt;
    private EditText changepwdNewEt;
    private EditText changepwdComfirmEt;


    private String changepwdOrTxt = "";

    /**
     * Show/hide icon for the old-password field; inputListen pairs each field with one show icon
     * and one clear icon.
     */
    private ImageView pwdShow;

    private ImageView oldClear;
    private ImageView newShow;
    private ImageView newClear;

    private ImageView comfirmShow;
    private ImageView comfirmClear;

    /**
     * Trimmed copies of the three inputs, overwritten on each submit attempt.
     */
    private String oldPwdStr;
    private String newPwdStr;
    private String comfirmPwdStr;

    /**
     * Device and user record from the intent; SubmitPwdChange writes the old and new passwords
     * into deviceUserInfo, so that one object carries both to the request.
     */
    private LongSeDevice mDeviceBean;
    private DeviceUserInfo deviceUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_changepwd);
        // The views must be found before inputListen attaches watchers to them; intitData may call
        // finish, but onCreate still goes on to inputListen.
        initView();
        intitData();
        inputListen();
    }

    /**
     * Binds one password field to its clear and show icons. A watcher hides both icons whenever
     * the text is empty, the show icon flips between masked and plain display, and the clear icon
     * empties the field. Clearing fires afterTextChanged with length 0, so typing "ab" shows both
     * icons and tapping clear hides them again.
     */
    private void setEditTextHelper(EditText editText, View clearBtn, View showPwdBtn) {


        editText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null || s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    showPwdBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    showPwdBtn.setVisibility(View.VISIBLE);
                }
            }

        });

        showPwdBtn.setOnClickListener(v -> {
            // A PasswordTransformationMethod means the text is currently masked, so the field
            // switches to plain display and the icon is marked selected; otherwise masking is
            // restored and the icon is deselected.
            if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPwdBtn.setSelected(true);
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPwdBtn.setSelected(false);
            }
            // Keeps the caret after the last character once the display mode has changed.
            editText.setSelection(editText.getText().length());
        });

        // 清除
        clearBtn.setOnClickListener(v -> {
            editText.getText().clear();
        });
    }

    /**
     * Pairs each field with its own clear and show icons, using the views initView has already
     * found.
     */
    private void inputListen() {

        setEditTextHelper(changepwdOldEt, oldClear, pwdShow);
        setEditTextHelper(changepwdNewEt, newClear, newShow);
        setEditTextHelper(changepwdComfirmEt, comfirmClear, comfirmShow);


    }

    /**
     * Reads the device and the user record; a request cannot be built without both, so the screen
     * finishes if either is absent.
     */
    private void intitData() {
        Intent data = getIntent();
        mDeviceBean = (LongSeDevice) data.getSerializableExtra("intent_device_bean");
        deviceUserInfo = (DeviceUserInfo) data.getSerializableExtra("intent_device_user");
        if (mDeviceBean == null || deviceUserInfo == null) {
            finish();
            return;
        }

    }

    private void initView() {
        // The title shows a back button on the left and a red Save text on the right, which
        // triggers SubmitPwdChange.
        mNvrUserEditTitle = (TitleView) findViewById(R.id.nvr_changepwd_title);
        mNvrUserEditTitle.setTitle(getString(com.hs.http.R.string.setting_nvr_changeuser_pwd));
        mNvrUserEditTitle.setRightTextColor(com.hs.main.R.color.color_red);
        mNvrUserEditTitle.setTitleRightText(com.hs.http.R.string.save);

        changepwdOldEt = (EditText) findViewById(R.id.changepwd_old);
        changepwdNewEt = (EditText) findViewById(R.id.changepwd_new);
        changepwdComfirmEt = (EditText) findViewById(R.id.changepwd_comfirm);


        pwdShow = (ImageView) findViewById(R.id.pwd_show);
        oldClear = (ImageView) findViewById(R.id.old_clear);
        pwdShow.setOnClickListener(this);
        oldClear.setOnClickListener(this);


        newShow = (ImageView) findViewById(R.id.new_show);
        newClear = (ImageView) findViewById(R.id.new_clear);
        newShow.setOnClickListener(this);
        newClear.setOnClickListener(this);

        comfirmShow = (ImageView) findViewById(R.id.comfirm_show);
        comfirmClear = (ImageView) findViewById(R.id.comfirm_clear);
        comfirmShow.setOnClickListener(this);
        comfirmClear.setOnClickListener(this);


        mNvrUserEditTitle.setLeftButtonOnClickListener(v -> finish());

        setStatusBarTextColor(true);
        mNvrUserEditTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitPwdChange();
            }
        });
    }

    /***
     * 提交修改密码
     */
    private void SubmitPwdChange() {


        // Validation stops at the first failing check and shows a toast: old empty, new empty,
        // confirmation empty, then new and confirmation differing. Each value is trimmed first, so
        // an input of only spaces counts as empty and " pw " is sent as "pw".
        oldPwdStr = changepwdOldEt.getText().toString();
        newPwdStr = changepwdNewEt.getText().toString();
        comfirmPwdStr = changepwdComfirmEt.getText().toString();

        oldPwdStr = oldPwdStr.trim();
        if (TextUtils.isEmpty(oldPwdStr)) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.submit_pwd_tips_not_empty), Toast.LENGTH_LONG);
            return;
        }

        newPwdStr = newPwdStr.trim();
        if (TextUtils.isEmpty(newPwdStr)) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.login_password_tips), Toast.LENGTH_LONG);
            return;
        }
        comfirmPwdStr = comfirmPwdStr.trim();
        if (TextUtils.isEmpty(comfirmPwdStr)) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.pwd_confirm), Toast.LENGTH_LONG);
            return;
        }


        // The comparison uses the trimmed strings, so "abc " and "abc" match.
        if (!newPwdStr.equals(comfirmPwdStr)) {
            ToastUtils.showToast(this, getString(com.hs.http.R.string.submit_pwd_tips_not_same), Toast.LENGTH_SHORT);
            return;
        } else {
            if (newPwdStr.length() < 1) {

                ToastUtils.showToast(this, getString(com.hs.http.R.string.login_password_tips), Toast.LENGTH_LONG);
                return;
            }
        }

        // The dialog stays until one of the callbacks dismisses it on the UI thread.
        showProgressDialog();

        // Writes into the deviceUserInfo object from the intent; the object keeps these values
        // even if the request fails.
        deviceUserInfo.setOldPassword(oldPwdStr);
        deviceUserInfo.setPassword(newPwdStr);

        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId())
                .setChangeDeviceUserPwd(mDeviceBean, deviceUserInfo, new NVRSettingCallback<String>() {
                    @Override
                    public void onSuccess(String result) throws JSONException {

                        // Dismissing the dialog, showing the toast and calling finish all touch
                        // the UI, so they run through runOnUiThread from the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToast(NVRChangePasswordActivity.this, getString(com.hs.http.R.string.submit_pwd_submit_success), Toast.LENGTH_LONG);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                dismissProgressDialog();


                                // With no error text from the device, the failure is reported as a
                                // wrong old password; any non-empty text is shown as it is.
                                if (error == null || error.equals("")) {

                                    ToastUtils.showToast(NVRChangePasswordActivity.this, getString(com.hs.http.R.string.old_pwd_error), Toast.LENGTH_LONG);
                                } else {

                                    ToastUtils.showToast(NVRChangePasswordActivity.this, error, Toast.LENGTH_LONG);
                                }


                            }
                        });
                    }
                });




    }

    /**
     * 监听器
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Handles the icons registered in initView, by id: a clear icon empties its field, and a
        // show icon toggles its field's input type.
        switch (v.getId()) {

            case R.id.old_clear: {
                changepwdOldEt.setText("");
            }
            break;


            case R.id.new_clear: {
                changepwdNewEt.setText("");
            }
            break;
            case R.id.comfirm_clear: {
                changepwdComfirmEt.setText("");
            }
            break;

            case R.id.pwd_show: {
                // If the input type equals exactly TYPE_TEXT_VARIATION_PASSWORD, it becomes that
                // variation combined with TYPE_CLASS_TEXT. Any other value, including the combined
                // one, is set back to the bare variation. Either way the cursor then moves to the
                // end of the text.
                if (changepwdOldEt.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    changepwdOldEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    changepwdOldEt.setSelection(changepwdOldEt.getText().length());
                } else {
                    changepwdOldEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    changepwdOldEt.setSelection(changepwdOldEt.getText().length());
                }
            }
            break;


            case R.id.comfirm_show: {
                // Same toggle as in the old-password case, applied to the confirmation field.
                if (changepwdComfirmEt.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    changepwdComfirmEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    changepwdComfirmEt.setSelection(changepwdComfirmEt.getText().length());
                } else {
                    changepwdComfirmEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    changepwdComfirmEt.setSelection(changepwdComfirmEt.getText().length());
                }
            }
            break;
            case R.id.new_show: {
                // Same toggle, applied to the new-password field.
                if (changepwdNewEt.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    changepwdNewEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    changepwdNewEt.setSelection(changepwdNewEt.getText().length());
                } else {
                    changepwdNewEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    changepwdNewEt.setSelection(changepwdNewEt.getText().length());
                }
            }
            break;
        }
    }

}
