/*
 * A screen that attaches an email address to a device. Tapping the send button calls
 * sendEmailCode; a success result starts a countdown that blocks resending. Tapping next step
 * calls checkEmailCode; a success result calls setDeviceEmail, which writes the email through the
 * device's NVR controller and then opens ModyfyRoomAndNicknameActivity and finishes. The skip
 * button jumps straight to that nickname screen. isTimerRunAble, isCheckingCode and emailValue
 * carry state between the click handlers, the observers and the timer.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.ilop.mellaza.ui.ModyfyRoomAndNicknameActivity;
import com.hs.http.BVHttpResponse;
import com.hs.http.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.LongSeCookieBean;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;

import org.json.JSONException;

public class WifiSettingEmailActivity extends BaseWifiConfigActivity {
    private static final String DEVICE_ID_KEY = "dev_kk";
    private static final String CHECK_CODE_KEY = "cho_de";
    private static final String DEVICE_ACCOUNT_KEY = "acc_k";
    private static final String DEVICE_PASSWORD_KEY = "psw_k";

    private String deviceId;
    private boolean shouldShowBindCode = false;
    private String deviceAccount = "";
    private String devicePassword = "";
    private EditText accountEditText;
    private View accountClearView;
    private EditText codeEditText;
    private TextView codeSendTextView;

    /**
     * Countdown length in ticks of 1000 ms each, so the resend button stays locked for about 99
     * seconds.
     */
    private static final int MAX_TIME = 100;//最大计时时间
    private WifiBindViewModel wifiBindViewModel;
    private LongSeDevice mDeviceBean;
    private int startTimerValue = MAX_TIME;//计时开始时，从该值开始递减
    private boolean isTimerRunAble = false;
    private final StringBuilder stringBuilder = new StringBuilder();
    private String emailValue = "";
    private boolean isCheckingCode = false;



    public static void start(Context context, LongSeDevice bleDeviceInfo, boolean checkCode, String deviceAccount, String password) {
        Intent intent = new Intent(context, WifiSettingEmailActivity.class);
        // The whole device object goes under the device-id key; onCreate reads it back with
        // getSerializableExtra and casts it to LongSeDevice.
        intent.putExtra(DEVICE_ID_KEY, bleDeviceInfo);
        intent.putExtra(CHECK_CODE_KEY, checkCode);
        intent.putExtra(DEVICE_ACCOUNT_KEY, deviceAccount);
        intent.putExtra(DEVICE_PASSWORD_KEY, password);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xc.lvision.R.layout.activity_wifi_setting_email);
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra(DEVICE_ID_KEY);
        // The device extra must be present: starting this screen without it leaves mDeviceBean
        // null, and this call then throws.
        deviceId = mDeviceBean.getDeviceId();
        shouldShowBindCode = intent.getBooleanExtra(CHECK_CODE_KEY, false);
        deviceAccount = intent.getStringExtra(DEVICE_ACCOUNT_KEY);
        devicePassword = intent.getStringExtra(DEVICE_PASSWORD_KEY);
        // The password from the intent is copied onto the device object, which is later passed to
        // setDeviceEmail and to the nickname screen.
        mDeviceBean.setLocal_pwd(devicePassword);
        accountEditText = findViewById(com.xc.lvision.R.id.account_email);
        accountClearView = findViewById(com.xc.lvision.R.id.account_clear);
        codeEditText = findViewById(com.xc.lvision.R.id.code);
        codeSendTextView = findViewById(com.xc.lvision.R.id.send_code);
        findViewById(com.xc.lvision.R.id.skip_it).setOnClickListener(v -> {
            ModyfyRoomAndNicknameActivity.start2(this, mDeviceBean);
            finish();
        });
        // isCheckingCode is raised before the request so the check-result observer handles only
        // answers to this tap. An empty code is still sent.
        findViewById(com.xc.lvision.R.id.next_step).setOnClickListener(v -> {
            showProgressDialog();
            String checkCode = codeEditText.getText().toString().trim();
            isCheckingCode = true;
            wifiBindViewModel.checkEmailCode(checkCode);
        });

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
                accountClearView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
                // Only the look of the send button follows the email field; clicking stays
                // possible, and the click handler rejects empty input with a toast.
                codeSendTextView.setBackgroundResource(TextUtils.isEmpty(value) ? com.hs.main.R.drawable.register_btn_bg : com.hs.main.R.drawable.register_btn_bg2);
                codeSendTextView.setTextColor(TextUtils.isEmpty(value) ? getResources().getColor(com.hs.main.R.color.color_888DA0) : 0xFFFFFFFF);
            }
        });

        accountClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountEditText.setText("");
                accountEditText.requestFocus();
            }
        });

        codeSendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the countdown runs, taps are ignored, so no second code request can start.
                if (isTimerRunAble) {
                    return;
                }
                String email = accountEditText.getText().toString().trim();
                // The email is captured when the code is requested, so setDeviceEmail writes this
                // address even if the field is edited afterwards.
                emailValue = email;
                if (!TextUtils.isEmpty(email)) {
                    showProgressDialog();
                    wifiBindViewModel.sendEmailCode(email);
                } else {
                    showCenterMsgToast(R.string.enter_correct_email);
                }
            }
        });
        // Created after the click listeners are set, which works because those listeners touch the
        // ViewModel only when tapped, after onCreate has finished.
        wifiBindViewModel = new ViewModelProvider(this).get(WifiBindViewModel.class);
        wifiBindViewModel.getEmailResultLiveData().observe(this, new Observer<BVHttpResponse<LongSeCookieBean>>() {
            @Override
            public void onChanged(BVHttpResponse<LongSeCookieBean> longSeBaseBean) {
                dismissProgressDialog();
                if (longSeBaseBean != null) {
                    try {
                        // Code 0 starts a fresh countdown from MAX_TIME. The post runs the first
                        // tick right away, which shows "99s".
                        if (longSeBaseBean.getCode() == 0) {
                            isTimerRunAble = true;
                            startTimerValue = MAX_TIME;
                            codeSendTextView.post(timerRunnable);
                        } else {
                            String errorMsg = longSeBaseBean.getMsg();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                showCenterMsgToast(errorMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        wifiBindViewModel.getCheckEmailResultLiveData().observe(this, new Observer<BVHttpResponse<String>>() {
            @Override
            public void onChanged(BVHttpResponse<String> longSeBaseBean) {
                dismissProgressDialog();
                // LiveData delivers its last value to a new observer, so a recreated activity
                // would see an old result. Because the fresh instance has isCheckingCode false,
                // that old result is ignored, and the flag is cleared once a real result is
                // handled.
                if (longSeBaseBean != null && isCheckingCode) {
                    isCheckingCode = false;
                    try {
                        if (longSeBaseBean.getCode() == 0) {
                            setDeviceEmail();
                        } else {
                            showCenterMsgToast(R.string.email_code_error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置设备邮箱
     */
    private void setDeviceEmail() {
        // emailValue holds the address from the last successful send tap, not the current field
        // text.
        final String strEmail = emailValue;
        showProgressDialog();
        // On success the flow moves to the nickname screen and this screen closes. On failure the
        // dialog is dismissed and the user stays here to retry.
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setDeviceEmail(mDeviceBean, strEmail, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void result) throws JSONException {
                dismissProgressDialog();
                ModyfyRoomAndNicknameActivity.start2(WifiSettingEmailActivity.this, mDeviceBean);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 计时器任务
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing isTimerRunAble stops the loop at its next tick, because nothing is
            // reposted.
            if (!isTimerRunAble) {
                return;
            }
            // Trace from 100: the first tick shows "99s", and each later tick, 1000 ms apart,
            // shows one less. The 100th tick reaches 0, clears the flag and restores the send
            // label without reposting.
            --startTimerValue;
            if (startTimerValue == 0) {
                isTimerRunAble = false;
                codeSendTextView.setText(R.string.send_code);
            } else {
                // A single builder is reset and reused for the label on every tick instead of
                // concatenating a new string each second.
                stringBuilder.setLength(0);
                stringBuilder.append(startTimerValue);
                stringBuilder.append('s');
                codeSendTextView.setText(stringBuilder.toString());
                // Reposting happens only in this branch, so the loop ends by itself at 0.
                codeSendTextView.postDelayed(timerRunnable, 1000);
            }
        }
    };
}
