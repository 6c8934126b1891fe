/*
 * A screen for naming a device while binding it. The start method packs a device id, a flag for
 * whether a bind code is needed, and an account and password into the launch intent, and onCreate
 * unpacks them. The flag decides whether the device-code row is shown. Both text inputs get a
 * clear button that is visible only while the input has text. The bind button checks the text in
 * the account field as a nickname, stores it in deviceNameValue and then calls
 * setDeviceName2Device. setGroupName looks up currentGroupId in groupList to show a group name.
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
import android.widget.TextView;

import com.hs.smart.bean.response.DeviceGroup;
import com.xc.lvision.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WifiBindDeviceInfoActivity extends BaseWifiConfigActivity {
    /**
     * These four extra keys use the same strings as WifiSettingEmailActivity, so both screens read
     * the same extras from the intents built by their start methods.
     */
    private static final String DEVICE_ID_KEY = "dev_kk";
    private static final String CHECK_CODE_KEY = "cho_de";
    private static final String DEVICE_ACCOUNT_KEY = "acc_k";
    private static final String DEVICE_PASSWORD_KEY = "psw_k";
    private static final int REQUEST_CODE = 926;

    private String deviceId;
    private boolean shouldShowBindCode = false;
    private String deviceAccount = "";
    private String devicePassword = "";
    private EditText accountEditText;
    private View accountClearView;
    private View deviceCodeLayoutView;
    private EditText deviceCodeEditText;
    private View deviceCodeDeleteView;
    private TextView currentGroupNameTextView;
    /**
     * "0" is the id setGroupName falls back to when no entry in groupList matches, paired with the
     * default group name string.
     */
    private String currentGroupId = "0";
    private final List<DeviceGroup> groupList = new ArrayList<>();

    /**
     * Set in onCreate to mirror shouldShowBindCode, so it is true only when the launch intent
     * asked for the code row.
     */
    private boolean isNeedDeviceCode = true;//当前设备是否需要验证码激活
    private String lastCheckData = "";//记录查询数据的内容
    private String deviceNameValue = "";//设备昵称
    private boolean waitBindResult = false;//等待绑定设备结果

    /**
     * Callers should launch through this method so every key onCreate reads is present in the
     * intent.
     */
    public static void start(Context context, String deviceId, boolean checkCode, String deviceAccount, String password) {
        Intent intent = new Intent(context, WifiBindDeviceInfoActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(CHECK_CODE_KEY, checkCode);
        intent.putExtra(DEVICE_ACCOUNT_KEY, deviceAccount);
        intent.putExtra(DEVICE_PASSWORD_KEY, password);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_bind_device_info);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra(DEVICE_ID_KEY);
        // A missing extra reads as false, which hides the device-code row. The account and
        // password fields below become null if their extras are missing, replacing the ""
        // defaults.
        shouldShowBindCode = intent.getBooleanExtra(CHECK_CODE_KEY, false);
        deviceAccount = intent.getStringExtra(DEVICE_ACCOUNT_KEY);
        devicePassword = intent.getStringExtra(DEVICE_PASSWORD_KEY);
        accountEditText = findViewById(R.id.account_email);
        accountClearView = findViewById(R.id.account_clear);
        deviceCodeLayoutView = findViewById(R.id.device_code_layout);
        deviceCodeEditText = findViewById(R.id.device_code);
        deviceCodeDeleteView = findViewById(R.id.device_code_delete);
        currentGroupNameTextView = findViewById(R.id.current_group_name);
        // shouldShowBindCode is a primitive, so it is autoboxed here and this test is the same as
        // !shouldShowBindCode.
        if (Boolean.FALSE.equals(shouldShowBindCode)) {
            isNeedDeviceCode = false;
            deviceCodeLayoutView.setVisibility(View.GONE);
        } else {
            isNeedDeviceCode = true;
            deviceCodeLayoutView.setVisibility(View.VISIBLE);
        }
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // The clear button shows only while the field has text, so it never appears over
                // an empty field.
                accountClearView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
            }
        });
        accountClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountEditText.setText("");
                // Focus returns to the emptied field so the user can type a new value at once.
                accountEditText.requestFocus();
            }
        });
        // A null eye icon means only the text watcher and the clear button are wired for the code
        // field; the show-password branch is skipped.
        setInputView(deviceCodeEditText, deviceCodeDeleteView, null);
        findViewById(R.id.to_choose_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.to_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = accountEditText.getText().toString();
                // The limit is 31 on the larger of the UTF-8 byte count and the char count. For
                // example, 31 ASCII letters give 31 bytes and pass, while 11 CJK characters give
                // 33 bytes and are rejected with a toast.
                if (Math.max(nickname.getBytes(StandardCharsets.UTF_8).length, nickname.length()) > 31) {
                    showCenterMsgToast(com.hs.http.R.string.input_device_name);
                    return;
                }
                deviceNameValue = nickname;
                setDeviceName2Device();
            }
        });
    }

    /**
     * Walks groupList for an entry whose category id equals currentGroupId and shows its name. If
     * nothing matches, which includes an empty list, it resets the id to "0" and shows the default
     * group name.
     */
    private void setGroupName() {
        for (DeviceGroup one : groupList) {
            if (TextUtils.equals(currentGroupId, one.getCate_id())) {
                currentGroupNameTextView.setText(one.getCate_name());
                return;
            }
        }
        currentGroupId = "0";
        currentGroupNameTextView.setText(com.hs.http.R.string.hs_group_name);
    }


    /**
     * Wires shared input behaviour onto any field: a clear button that follows whether the field
     * is empty, and, when showPasswordImageView is non-null, an eye icon that toggles masking.
     */
    private void setInputView(final EditText editText, final View clearView, ImageView showPasswordImageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                clearView.setVisibility(value.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                editText.requestFocus();
            }
        });
        if (showPasswordImageView != null) {
            showPasswordImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int viewId = view.getId();
                    // The shown state is kept as a Boolean tag stored on the icon under its own
                    // view id, so each icon keeps its own state. isShow treats a missing tag as
                    // hidden.
                    boolean showIt = isShow(view);
                    view.setTag(viewId, !showIt);
                    // If the text is currently shown, mask it again and show the closed eye;
                    // otherwise reveal it and show the open eye.
                    if (showIt) {
                        ((ImageView) view).setImageResource(com.hs.main.R.mipmap.eye_close);
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        ((ImageView) view).setImageResource(com.hs.main.R.mipmap.eye_open);
                        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // Moves the cursor to the end after the transformation changes, so typing
                    // continues after the existing text.
                    editText.setSelection(editText.getText().length());
                }
            });
        }
    }


    /**
     * Returns true only when the tag is a Boolean set to true; a null tag or a tag of another type
     * reads as false.
     */
    private boolean isShow(View view) {
        Object tag = view.getTag(view.getId());
        return tag instanceof Boolean && ((Boolean) tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled here; results go straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 给设备设置昵称
     */
    private void setDeviceName2Device() {
    }
}
