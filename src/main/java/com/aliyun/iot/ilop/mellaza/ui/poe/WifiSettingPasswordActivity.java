/*
 * Shows a screen where the user sets a new device password. On create, it fetches the device's
 * user list through the NVR controller and keeps the first user with level 0. The next-step button
 * checks the two new-password fields and submits the change for that user. On success it opens the
 * email step with that username and the new password, then finishes. All three password rows go
 * through one helper that wires a clear button, a show/hide toggle remembered in a view tag, and a
 * text watcher that enables next-step only when both new-password fields hold text.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.DevUserItem;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.xc.lvision.R;

import java.util.List;

import org.json.JSONException;

/**
 * 默认密码修改界面
 */
public class WifiSettingPasswordActivity extends BaseWifiConfigActivity {
    /**
     * Extra keys shared by start and onCreate; both sides must use the same constants or the
     * device and flag are lost.
     */
    private static final String DEVICE_ID_KEY = "dev_kk";
    private static final String CHECK_CODE_KEY = "cho_de";
    public static final int OPERATOR = 1;
    public static final int USER = 2;
    private LongSeDevice mDeviceBean;
    private String deviceId;
    /**
     * Not used on this screen; it is read from the intent and passed on unchanged to the email
     * step.
     */
    private boolean shouldShowBindCode = false;
    private EditText oldPasswordEditText;
    private ImageView oldPasswordClearImageView;
    private ImageView oldPasswordShowImageView;
    private EditText newPasswordFirstEditText;
    private ImageView newPasswordFirstClearImageView;
    private ImageView newPasswordFirstShowImageView;
    private EditText newPasswordAgainEditText;
    private ImageView newPasswordAgainClearImageView;
    private ImageView newPasswordAgainShowImageView;
    private View nextView;
    private boolean isRequesting = false;
    /**
     * Stays null until the user list arrives and contains a level-0 user; toChange does nothing
     * while it is null.
     */
    private DevUserItem devUserItem = null;
    private String devicePassword = "";

    /**
     * The device is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Context context, LongSeDevice deviceBean, boolean shouldShowBindCode) {
        Intent intent = new Intent(context, WifiSettingPasswordActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceBean);
        intent.putExtra(CHECK_CODE_KEY, shouldShowBindCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting_password);
        Intent intent = getIntent();
        // The device id is read right away, so starting this screen without the device extra
        // throws a NullPointerException here.
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra(DEVICE_ID_KEY);
        deviceId = mDeviceBean.getDeviceId();
        shouldShowBindCode = intent.getBooleanExtra(CHECK_CODE_KEY, false);
        initView();
        // The dialog is dismissed in both callbacks, so the screen is blocked until the user list
        // request ends either way.
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getUserList(mDeviceBean, new NVRSettingCallback<List<DevUserItem>>() {
            @Override
            public void onSuccess(List<DevUserItem> list) throws JSONException {
                // A null list, or one with no level-0 user, leaves devUserItem null, which makes
                // later submits silently do nothing.
                if (list!=null)
                for (DevUserItem user:list){
                    // take the first user with level 0
                    if (user.getUserLevel()==0){
                        devUserItem = user;
                        break;
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String s) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 校验密码是否符合规则并提交修改
     */
    private void toChange() {
        // A tap while this flag is true returns at once.
        if (isRequesting) return;
        String pass = newPasswordFirstEditText.getText().toString().trim();
        String passAgain = newPasswordAgainEditText.getText().toString().trim();
        // Empty fields are checked first and reuse the "too short" message; with both fields
        // empty, the user sees psw_short.
        if (TextUtils.isEmpty(passAgain) || TextUtils.isEmpty(pass)) {
            showCenterMsgToast(com.hs.http.R.string.psw_short);
            return;
        }
        // The mismatch check comes before the length check, so "abc" against "abcd" shows the
        // not-same message, not psw_short.
        if (!pass.equals(passAgain)) {
            showCenterMsgToast(com.hs.http.R.string.submit_pwd_tips_not_same);
            return;
        }
        // This gives its own message for short input. A 40-character password passes here but
        // fails validatePassword with psw_check.
        if (pass.length() < 8) {
            showCenterMsgToast(com.hs.http.R.string.psw_short);
            return;
        }
        if (!validatePassword(pass)) {
            showCenterMsgToast(com.hs.http.R.string.psw_check);
            return;
        }

        if (devUserItem == null) return;
        devicePassword = newPasswordFirstEditText.getText().toString().trim();
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setDevicePassword(mDeviceBean, devUserItem, devicePassword, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) throws JSONException {
                dismissProgressDialog();
                // Forwards the chosen user's name and the new password. finish removes this
                // screen, so back does not return to it.
                WifiSettingEmailActivity.start(WifiSettingPasswordActivity.this, mDeviceBean, shouldShowBindCode, devUserItem.getUsername(), devicePassword);
                finish();
            }

            @Override
            public void onFailed(String s) {
                // On failure only the dialog closes; the fields keep their text so the user can
                // tap next again.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Accepts 8 to 32 characters with at least two of three classes: digit, letter, listed symbol.
     * For example, "abcd1234" gives 2 and passes, "abcdefgh" gives 1 and fails, and "abcdefg!"
     * passes. Characters outside all three classes, such as a space, count toward length only.
     * isDigit and isLetter also accept non-Latin Unicode digits and letters.
     */
    public static boolean validatePassword(String password) {
        if (password.length() < 8 || password.length() > 32) {
            return false;
        }
        char[] chars = password.toCharArray();
        boolean number = false, letter = false, special = false;
        for (char c : chars) {
            if (Character.isDigit(c)) {
                number = true;
            } else if (Character.isLetter(c)) {
                letter = true;
            } else if ("`~!@#$%^&*()_+-={}[]|\\:\";\'<>,.?/".indexOf(c) != -1) {
                special = true;
            }
        }
        int counter = 0;
        if (number) {
            counter++;
        }
        if (letter) {
            counter++;
        }
        if (special) {
            counter++;
        }
        // Only whether each class appears matters, not how often, so the counter can reach at most
        // 3.
        return counter >= 2;
    }

    private void initView() {
        oldPasswordEditText = findViewById(R.id.old_password);
        oldPasswordClearImageView = findViewById(R.id.old_password_clear);
        oldPasswordShowImageView = findViewById(R.id.old_password_show);

        newPasswordFirstEditText = findViewById(R.id.new_password_first);
        newPasswordFirstClearImageView = findViewById(R.id.new_password_first_clear);
        newPasswordFirstShowImageView = findViewById(R.id.new_password_first_show);

        newPasswordAgainEditText = findViewById(R.id.new_password_again);
        newPasswordAgainClearImageView = findViewById(R.id.new_password_again_clear);
        newPasswordAgainShowImageView = findViewById(R.id.new_password_again_show);

        configView(oldPasswordEditText, oldPasswordClearImageView, oldPasswordShowImageView);
        configView(newPasswordFirstEditText, newPasswordFirstClearImageView, newPasswordFirstShowImageView);
        configView(newPasswordAgainEditText, newPasswordAgainClearImageView, newPasswordAgainShowImageView);

        nextView = findViewById(R.id.next_step);
        // Every tap goes through toChange, which repeats all checks even when the button is
        // enabled.
        nextView.setOnClickListener(v -> toChange());
    }

    private void configView(final EditText editText, final View clearView, final View showView) {
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides this clear button again.
                editText.setText("");
                editText.requestFocus();
            }
        });
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap finds no tag, treats the field as hidden, and switches it to plain
                // text.
                boolean show = isShow(v);
                // The layout resource id serves as the tag key, keeping this flag apart from any
                // plain tag on the view.
                v.setTag(R.layout.activity_wifi_setting_password, !show);
                if (show) {
                    ((ImageView) v).setImageResource(com.hs.main.R.drawable.ic_password_hide);
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ((ImageView) v).setImageResource(com.hs.main.R.drawable.ic_password_show);
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after switching between masked and
                // plain display.
                editText.setSelection(editText.getText().length());
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // The clear button shows only while this field has text.
                clearView.setVisibility(string.length() > 0 ? View.VISIBLE : View.GONE);
                // Every row's watcher, including the old-password row, re-checks only the two
                // new-password fields. The button state is not set until the first edit.
                String newFirstPassword = newPasswordFirstEditText.getText().toString();
                String newAgainPassword = newPasswordAgainEditText.getText().toString();
                if (!TextUtils.isEmpty(newFirstPassword) && !TextUtils.isEmpty(newAgainPassword)) {
                    nextView.setEnabled(true);
                } else {
                    nextView.setEnabled(false);
                }
            }
        });
    }

    /**
     * Any tag that is missing or not a Boolean counts as hidden.
     */
    private boolean isShow(View v) {
        Object tag = v.getTag(R.layout.activity_wifi_setting_password);
        if (tag instanceof Boolean) {
            return (boolean) tag;
        }
        return false;
    }

}
