/*
 * Runs the screen where a user either registers a new account or resets a forgotten password; the
 * mode comes from the launching intent and decides the title, button text and which rows are
 * shown. During registration the country is filled from the launching intent, from the country
 * picker, or by loading the server's country list and locating the device against it, and it is
 * only set by location while still empty. Sending a code validates the account as email or phone,
 * calls the code request, stores any session cookie returned, and starts a 60-second countdown
 * driven by messages through a WorkTaskHandler. Submitting validates the code, both password
 * fields and the agreement, then sends the MD5 of the password with the code, and on success
 * closes the screen and posts an EventBus result carrying the account.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.ilop.mellaza.HSApplication;
import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity;
import com.aliyun.iot.ilop.mellaza.pop.PasswordCheckPop;
import com.aliyun.iot.ilop.mellaza.utils.LinkTextViewUtils;
import com.aliyun.iot.ilop.mellaza.utils.LongSeLocateTask;
import com.aliyun.iot.ilop.mellaza.utils.LongSeLocationUtil;
import com.hs.http.BVHttpResponse;
import com.hs.http.LongSeHttp;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.response.LongSeCountry;
import com.hs.smart.bean.response.LongSeCountryWrapper;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.AppLocaleUtil;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MD5Util;
import com.hs.smart.util.MyPermissionUtils;
import com.hs.smart.util.ResourceUtils;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.hs.smart.util.StringUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.util.WorkTaskHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 忘记密码和注册页面
 */
public class FastRegisterActivity extends BaseActivity implements LongSeLocateTask.LocateHandler.OnLocationListener, View.OnClickListener, WorkTaskHandler.IWorkReceiver{

    private static final String TAG =FastRegisterActivity.class.getSimpleName() ;
    private static final int START_REGISTER_CODE_REQUEST = 571;//获取注册验证码
    public static final String CAPTCHA_CODE_KEY = "captcha_kc";
    private static final String COUNTRY_CODE_KEY = "kcountry_code";

    /**
     * Register mode is bit 0x0002 and forget mode (declared near the end) is bit 0x0004; showMode,
     * verifyEmail and verifyPhone test the bit, while other checks compare for equality, so both
     * styles agree only while the field holds exactly one of the two values.
     */
    private static final int REGISTER_ACCOUNT_MODE = 0x0002;//账号注册
    private static final String FORGET_CODE_KEY = "kforget_code";


    /**
     * Starts in register mode and is changed only by getDatas when the intent carries
     * FORGET_CODE_KEY, so start() always opens the register form.
     */
    private int accountPasswordMode = REGISTER_ACCOUNT_MODE;

    /**
     * Four pieces of the agreement sentence in display order; setProtocolText attaches click spans
     * to indexes 1 and 3, the user agreement and privacy policy entries.
     */
    private static final int[] PROTOCOL_STRING_RESOURCE = {
            com.hs.http.R.string.register_textb,
            com.hs.http.R.string.user_agreement_show,
            com.hs.http.R.string.register_textc,
            com.hs.http.R.string.private_agreement_show
    };

    private AppCompatTextView titleNameTextView;
    private AppCompatTextView countryNameTextView;
    private LinearLayout countryLl;
    private View lineCountry;
    private ImageView countryIv;
    private EditText enterAccountEditText;//输入账号
    private TextView countryPhoneNumber;
    private ImageView deleteInputAccount;
    private TextView sendActionTextView;
    private EditText verfiedCodeEditText;//输入验证码
    private ImageView deleteInputVerCode;
    private EditText firstPswEditText; //设置密码
    private ImageView deleteInputFirstPsw;//清空设置的密码
    private ImageView showFirstPswBtn; //显示设置的密码
    private EditText secondPswEditText; //确认密码
    private ImageView deleteInputSecondPsw;
    private ImageView showSecondPswBtn;
    private TextView registerBtn;//注册提交
    private View protocolClickView;
    private ImageView protocolStatusImageView;
    private TextView protocolTitleTextView;


    /**
     * Message codes handled by receiveMessage to start, tick and stop the code countdown; they
     * only need to be distinct within messages tagged with TAG.
     */
    private final static int MSG_START_COUNT_DOWN = 33693729;//倒计时
    private final static int MSG_COUNTIUE_COUNT_DOWN = 33693730;
    private final static int MSG_STOP_COUNT_DOWN = 33693731;
    private final int totalCountDownSecond = 60;
    /**
     * Whether the agreement box is ticked; starts false, toggled by the protocol views and set
     * true by the confirm action of the reminder dialog in clickToRegister.
     */
    private boolean protocolStatus;

    /**
     * Seconds left before a new code may be sent; -1 means no countdown, and any positive value
     * makes sendCode refuse and the send button show the number.
     */
    private int currentCountDownSecond = -1;
    /**
     * True while the first password is shown as plain text; changePswShowMode flips it and
     * setPswShowView picks the eye icon from it.
     */
    private boolean passwordShowHide = false;
    private boolean verifyPasswordShowHide = false;

    private LongSeLocateTask locateTask;

    /**
     * Country list kept by initLoacation so onRequestPermissionsResult can start location with the
     * same list after the permission dialog returns.
     */
    private List<LongSeCountry> countryList = new ArrayList<>();

    /**
     * Delivers countdown messages back to receiveMessage; created in onCreate and released in
     * finish, so messages still queued after close are not handled here.
     */
    private WorkTaskHandler handler;
    /**
     * 验证码
     */
    private String captcha;
    /**
     * 账号
     */
    private String account;

    /**
     * 密码
     */
    private String password;
    private PasswordCheckPop mPasswordCheckPop;

    /**
     * Opens the screen in register mode; the country may be null, in which case onCreate loads the
     * country list and tries to locate the device.
     */
    public static void start(Context context, LongSeCountry locationCountry) {
        Intent intent = new Intent(context, FastRegisterActivity.class);
        intent.putExtra(COUNTRY_CODE_KEY, locationCountry);
        context.startActivity(intent);
    }
    /**
     * Selected country; register mode needs it to enable the buttons, to send a phone code with
     * its dialing code and to send its domain abbreviation with the register request.
     */
    private LongSeCountry country = null;

    /**
     * Shared by all send-code requests in both modes; on success it keeps the server session as a
     * temporary cookie and starts the countdown, on failure it shows the server message or a
     * generic network error.
     */
    private NetCall callback = new NetCall() {
        @Override
        public void success(String s) {
            dismissProgressDialog();
            try {
                JSONObject json = new JSONObject(s);
                // The cookie is stored only when both session fields are present, as "name=id";
                // forget-mode submit later refuses to continue while this cookie is empty, so a
                // failed parse here blocks the password reset.
                if (json.has("session_id") && json.has("session_name")) {
                    String id = json.optString("session_id");
                    String name = json.optString("session_name");
                    LoginHandler.INSTANCE.setTempCookie(name + "=" + id);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }
            // UI work is posted to the main thread because this callback may arrive on another
            // thread; the countdown start goes through the handler so receiveMessage owns the
            // counter.
            runOnUiThread(() -> {
                showMsgToast(com.hs.http.R.string.send_code_success);
                handler.sendEmptyMsg(MSG_START_COUNT_DOWN);
            });

        }

        @Override
        public void failed(String s) {
            dismissProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty failure string means no server message, so a fixed network error
                    // text is shown instead.
                    if (TextUtils.isEmpty(s)) {
                        showNoCancleMessageTips(com.hs.main.R.string.network_error, null);
                    } else {
                        showNoCancleMessageTips(s, null);
                    }
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xc.lvision.R.layout.activity_register_fast);
        addStateBarHeight(findViewById(com.xc.lvision.R.id.login_status));
        setStatusBarTextColor(true);
        // getDatas must run before initView, because initView reads country and
        // accountPasswordMode to fill the country row and choose the mode layout.
        getDatas();
        handler = new WorkTaskHandler(TAG, true, this);
        initView();
        // Only register mode without a country from the intent triggers the country list request
        // and location; forget mode never uses a country.
        if (country == null && accountPasswordMode == REGISTER_ACCOUNT_MODE) {
            //获取国家列表
            initCurrentCountry();
        }
        initPasswordCheckPop();
    }

    /**
     * Reads the optional country and mode extras; with neither extra present the fields keep null
     * and register mode.
     */
    private void getDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(COUNTRY_CODE_KEY)) {
                country = (LongSeCountry) intent.getSerializableExtra(COUNTRY_CODE_KEY);
            }
            if (intent.hasExtra(FORGET_CODE_KEY)) {
                // The default is used only if the extra exists but is not an int, and then yields
                // forget mode.
                accountPasswordMode = intent.getIntExtra(FORGET_CODE_KEY, FORGET_ACCOUNT_MODE);
            }
        }
    }

    /**
     * Binds every view, then applies the initial state in order: country row, listeners, both eye
     * icons, agreement box, agreement text and finally the mode-specific title, hints and
     * visibility.
     */
    private void initView() {
        titleNameTextView = findViewById(com.xc.lvision.R.id.title_mode);
        countryNameTextView = findViewById(com.xc.lvision.R.id.country_name);
        countryLl = findViewById(com.xc.lvision.R.id.country_ll);
        lineCountry = findViewById(com.xc.lvision.R.id.line_country);
        countryIv = findViewById(com.xc.lvision.R.id.country_iv);
        enterAccountEditText = findViewById(com.xc.lvision.R.id.account_et);
        countryPhoneNumber = findViewById(com.xc.lvision.R.id.country_phone_number);//国家编号
        deleteInputAccount = findViewById(com.xc.lvision.R.id.delete_input_account);
        sendActionTextView = findViewById(com.xc.lvision.R.id.send_code_btn);//发送验证码
        verfiedCodeEditText = findViewById(com.xc.lvision.R.id.verified_code_et);
        deleteInputVerCode = findViewById(com.xc.lvision.R.id.delete_input_verfied_code);
        firstPswEditText = findViewById(com.xc.lvision.R.id.first_password_et);
        deleteInputFirstPsw = findViewById(com.xc.lvision.R.id.delete_input_first_password);
        showFirstPswBtn = findViewById(com.xc.lvision.R.id.view_input_first_password);
        secondPswEditText = findViewById(com.xc.lvision.R.id.second_password_et);
        deleteInputSecondPsw = findViewById(com.xc.lvision.R.id.delete_input_second_password);
        showSecondPswBtn = findViewById(com.xc.lvision.R.id.view_input_second_password);
        registerBtn = findViewById(com.xc.lvision.R.id.submit_register);//注册提交
        protocolClickView = findViewById(com.xc.lvision.R.id.protocol_action);
        protocolStatusImageView = findViewById(com.xc.lvision.R.id.protocol_status);
        protocolTitleTextView = findViewById(com.xc.lvision.R.id.protocol_text);
        setCountryName(country);
        setListener();
        setPswShowView();
        setSecondPswShowView();
        changeProtocolStatus();
        setProtocolText();
        showMode();

    }

    /**
     * Creates the password strength popup once and reuses it on later calls, closing it first if
     * it is showing, then ties it to both password fields.
     */
    private void initPasswordCheckPop() {
        if (mPasswordCheckPop == null) {
            mPasswordCheckPop = (PasswordCheckPop) new PasswordCheckPop(this).createPopup();
        } else if (mPasswordCheckPop.isShowing()) {
            mPasswordCheckPop.dismiss();
        }
        mPasswordCheckPop.setType(PasswordCheckPop.LOW);
        mPasswordCheckPop.setListener(firstPswEditText);
        mPasswordCheckPop.setListener(secondPswEditText);
    }

    /**
     * The back button only finishes; all other clickable views go to onClick, and each text
     * watcher shows its clear icon when the field is non-empty and refreshes the submit button
     * state.
     */
    private void setListener() {
        findViewById(com.xc.lvision.R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countryNameTextView.setOnClickListener(this::onClick);//选择国家
        countryLl.setOnClickListener(this::onClick);
        sendActionTextView.setOnClickListener(this::onClick);
        deleteInputAccount.setOnClickListener(this::onClick);
        deleteInputVerCode.setOnClickListener(this::onClick);
        showFirstPswBtn.setOnClickListener(this::onClick);
        deleteInputFirstPsw.setOnClickListener(this::onClick);
        showSecondPswBtn.setOnClickListener(this::onClick);
        deleteInputSecondPsw.setOnClickListener(this::onClick);
        protocolClickView.setOnClickListener(this::onClick);
        protocolStatusImageView.setOnClickListener(this::onClick);
        registerBtn.setOnClickListener(this::onClick);
        // The account watcher also refreshes the dialing-code label and the send button, because
        // both depend on the typed account.
        enterAccountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    deleteInputAccount.setVisibility(View.VISIBLE);
                } else {
                    deleteInputAccount.setVisibility(View.GONE);
                }
                //设置电话的国家代码状态
                setAccountCountPhoneNumber(s.toString());
                changeBtnStatus();
                setSendVerCodeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码
        verfiedCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    deleteInputVerCode.setVisibility(View.VISIBLE);
                } else {
                    deleteInputVerCode.setVisibility(View.GONE);
                }
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //第一次密码
        firstPswEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    deleteInputFirstPsw.setVisibility(View.VISIBLE);
                } else {
                    deleteInputFirstPsw.setVisibility(View.GONE);
                }
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //第二次密码
        secondPswEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    deleteInputSecondPsw.setVisibility(View.VISIBLE);
                } else {
                    deleteInputSecondPsw.setVisibility(View.GONE);
                }
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Only styles the send button as active or inactive; sendCode itself runs on any tap and does
     * its own checks.
     */
    private void setSendVerCodeStatus() {
        String email = enterAccountEditText.getText().toString();
        // In register mode the button stays grey without a country even when an account is typed,
        // for example an email with no country chosen yet.
        if (TextUtils.isEmpty(email) || (accountPasswordMode == REGISTER_ACCOUNT_MODE && country == null)) {
            sendActionTextView.setBackgroundResource(com.hs.main.R.drawable.register_btn_bg);
            sendActionTextView.setTextColor(getResColor(com.hs.main.R.color.color_888DA0));
        } else {
            sendActionTextView.setBackgroundResource(com.hs.main.R.drawable.register_btn_bg2);
            sendActionTextView.setTextColor(getResColor(com.hs.main.R.color.white));
        }
    }

    /**
     * Styles the submit button active only when all four fields are non-empty and, in register
     * mode, a country is set; like the send button it is a visual hint and clickToRegister repeats
     * the checks.
     */
    private void changeBtnStatus() {
        String account = enterAccountEditText.getText().toString();
        String verifiedCode = verfiedCodeEditText.getText().toString();//验证码
        String firstPassword = firstPswEditText.getText().toString();
        String secondPassword = secondPswEditText.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(verifiedCode) || TextUtils.isEmpty(firstPassword) ||
                TextUtils.isEmpty(secondPassword) || (accountPasswordMode == REGISTER_ACCOUNT_MODE && country == null)) {
            registerBtn.setBackgroundResource(com.hs.main.R.drawable.register_btn_bg);
            registerBtn.setTextColor(getResColor(com.hs.main.R.color.color_888DA0));
        } else {
            registerBtn.setBackgroundResource(com.hs.main.R.drawable.register_btn_bg2);
            registerBtn.setTextColor(getResColor(com.hs.main.R.color.white));
        }


    }

    /**
     * Thin wrapper over Context.getColor, which resolves the color resource for the current theme.
     */
    private int getResColor(int res){
        return getColor(res);
    }

    /**
     * Builds the clickable agreement line; each span opens its document through WebActivity with
     * this screen as the context.
     */
    private void setProtocolText() {
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startServiceText(FastRegisterActivity.this);

            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startPrivateText(FastRegisterActivity.this);
            }
        };
        // Keys 1 and 3 are the indexes in PROTOCOL_STRING_RESOURCE of the user agreement and
        // privacy policy entries; the other two entries stay plain text.
        Map<Integer, ClickableSpan> spanMap = new HashMap<>();
        spanMap.put(1, protocolSpan);
        spanMap.put(3, privacySpan);
        LinkTextViewUtils.linkText(protocolTitleTextView, PROTOCOL_STRING_RESOURCE, spanMap);
    }

    /**
     * Register mode shows the country row, its divider and the agreement line with the email hint;
     * forget mode hides all three and uses the reset title, a completion label and its own hint.
     */
    private void showMode() {
        if ((accountPasswordMode & REGISTER_ACCOUNT_MODE) > 0) {
            titleNameTextView.setText(com.hs.http.R.string.register_texta);
            registerBtn.setText(com.hs.http.R.string.register_btn);
            countryLl.setVisibility(View.VISIBLE);
            lineCountry.setVisibility(View.VISIBLE);
            protocolClickView.setVisibility(View.VISIBLE);
            String hint = getString(com.hs.http.R.string.login_email_hint);
            enterAccountEditText.setHint(hint);
        } else if ((accountPasswordMode & FORGET_ACCOUNT_MODE) > 0) {
            titleNameTextView.setText(com.hs.http.R.string.forgetpassword_title);
            registerBtn.setText(com.hs.http.R.string.bind_complete);
            countryLl.setVisibility(View.GONE);
            lineCountry.setVisibility(View.GONE);
            protocolClickView.setVisibility(View.GONE);
            String hint = getString(com.hs.http.R.string.login_email_forgot_password_hint);
            enterAccountEditText.setHint(hint);
        }
    }

    /**
     * 获取国家列表
     */
    private void initCurrentCountry() {
        // Asynchronous request tied to this activity through the continuation wrapper; on success
        // the list goes on to location, otherwise the server message is shown as a toast.
        LongSeHttp.INSTANCE.requestCountryList().await(new SimpleJavaCancellableContinuationKt<BVHttpResponse<LongSeCountryWrapper>>(this) {
            @Override
            public void onComplete(BVHttpResponse<LongSeCountryWrapper> result) {
                // Both a success flag and non-null data are needed, so a success response with no
                // body is reported like a failure.
                if (result.success() && result.getData() != null) {
                    onCountryListLoaded(result.getData().getList());
                } else {
                    ToastUtils.showToast(FastRegisterActivity.this, result.getMsg(), 0);
                }
            }
        });
    }

    /**
     * 获取国家列表来定位国家码
     */
    private void onCountryListLoaded(List<LongSeCountry> result) {
        // Creates the locate task for the loaded list and then hands the list to initLoacation for
        // the permission check.
        locateTask = new LongSeLocateTask(this, result, this);
        initLoacation(result);
    }

    /**
     * Both location permissions are requested together under request code 0x01, which
     * onRequestPermissionsResult matches to resume location.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int ACCESS_COARSE_LOCATION1 = 0x01;

    /**
     * 初始化定位
     */
    private void initLoacation(List<LongSeCountry> result) {
        // Stored before the permission request so the result callback, which gets no list, can
        // reuse it.
        countryList = result;
        // When permissions are already held the callback starts location at once; otherwise the
        // system dialog is shown and work continues in onRequestPermissionsResult.
        MyPermissionUtils.checkAndRequestMorePermissions(FastRegisterActivity.this, permissions, ACCESS_COARSE_LOCATION1, new MyPermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                // If the device location service is off the user is reminded, but location is
                // still started either way.
                if (!LongSeLocationUtil.isLocationEnabled(FastRegisterActivity.this)) {
                    LongSeLocationUtil.remindStartLocateService(FastRegisterActivity.this);
                }
                startLocation(result);
            }
        });
    }

    /**
     * 定位更新城市信息
     */
    private void startLocation(List<LongSeCountry> result) {
        // Requests a location update first, then builds a fresh locate task for the list and
        // starts it; a null list only triggers the update request.
        LongSeLocationUtil.requestLocation(this);
        if (result != null) {
            locateTask = new LongSeLocateTask(this, result, this);
            locateTask.startLocation();
        }
    }

    /**
     * 持续获得
     */
    @Override
    public void onContinuedLocate(String address) {
        LogUtils.d("onContinuedLocate: " + address);

    }

    @Override
    public void onFailLocate() {
        LogUtils.d("onFailLocate: ");

    }

    @Override
    public void onSuccessLocate(LongSeCountry country) {
        LogUtils.d("onSuccessLocate: ");
        if (this.country == null) {
            this.country = country;
            setCountryName(country);
        }
    }


    /**
     * A number-like account is an empty string, one to two digits, or a match of the platform
     * phone pattern; for those the label gets "+code" or an unknown-code text. The last call hides
     * the label in every case, so the dialing code is seen only in the country row.
     */
    private void setAccountCountPhoneNumber(String number) {
        if (accountPasswordMode == REGISTER_ACCOUNT_MODE) {
            // The short-digit case keeps the label state steady while a phone number is still
            // being typed, for example "13" before the phone pattern would match.
            if (TextUtils.isEmpty(number) || (number.length() < 3 && Pattern.compile("[0-9]*").matcher(number).matches()) || Patterns.PHONE.matcher(number).matches()) {
                countryPhoneNumber.setVisibility(View.VISIBLE);
                if (country != null) {
                    countryPhoneNumber.setText("+" + country.code);
                } else {
                    countryPhoneNumber.setText(com.hs.http.R.string.unKnown_coutry_phone_number);
                }
            } else {
                countryPhoneNumber.setVisibility(View.GONE);
            }
        } else {
            countryPhoneNumber.setVisibility(View.GONE);
        }
        //默认隐藏电话，国家码显示在国家栏
        countryPhoneNumber.setVisibility(View.GONE);
    }

    /**
     * Shows "name(+code)" or the default prompt, loads the flag named "flag_" plus the lowercase
     * domain abbreviation, then refreshes the phone label and both buttons because they depend on
     * the country.
     */
    private void setCountryName(LongSeCountry country) {
        if (country != null) {
            countryNameTextView.setText(country.areaName + "(+" + country.code + ")");
        } else {
            String strSelectionCountry = getString(com.hs.http.R.string.register_location_default);
            countryNameTextView.setText(strSelectionCountry);
        }
        int resourceId = 0;
        if (country != null) {
            // The abbreviation must be non-null whenever a country is set, or toLowerCase throws;
            // "tw" uses the "cn" flag name, so "TW" loads "flag_cn".
            String countryCode = country.domainAbbreviation.toLowerCase();
            if ("tw".equals(countryCode)) {
                countryCode = "cn";
            }
            resourceId = ResourceUtils.getMipmapResourceIdByName(HSApplication.getInstance().getApplicationContext(), "flag_" + countryCode);
        }
        // A resource id of 0 means no flag resource with that name exists, so the unknown flag is
        // shown.
        if (resourceId == 0) {
            countryIv.setImageResource(com.hs.main.R.mipmap.flag_unkonw);
        } else {
            countryIv.setImageResource(resourceId);
        }
        setAccountCountPhoneNumber(enterAccountEditText.getText().toString().trim());
        changeBtnStatus();
        setSendVerCodeStatus();

    }

    /**
     * Reflects protocolStatus in the tick image; call it after every change to the flag.
     */
    private void changeProtocolStatus() {
        protocolStatusImageView.setImageResource(protocolStatus ? com.hs.main.R.mipmap.order_choosed : com.hs.main.R.drawable.order_unchoosed);
    }


    /**
     * Request code 205 must match the check in onActivityResult, which reads the picked country
     * from the "COUNTRY" extra.
     */
    private void toChooseCountry() {
        ChooseCountryActivity.startLogin(this, 205);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current country unchanged.
        if (requestCode == 205) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    country = (LongSeCountry) data.getSerializableExtra("COUNTRY");
                    setCountryName(country);
                }
            }
        }
    }

    /**
     * Runs after the location permission dialog; it repeats the steps of onHasPermission using the
     * list saved in countryList.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_COARSE_LOCATION1: {
                if (!LongSeLocationUtil.isLocationEnabled(FastRegisterActivity.this)) {
                    LongSeLocationUtil.remindStartLocateService(this);
                }
                startLocation(countryList);
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Cleanup is done in finish, so it runs on the back button and on success callbacks; the
     * handler is released so no countdown tick arrives afterwards, and stopping location is
     * wrapped because the locate task may throw.
     */
    @Override
    public void finish() {
        super.finish();
        if (handler!=null) {
            handler.release();
        }
        try {
            if (locateTask!=null){
                locateTask.stopLocation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes clicks by view id; country views open the picker, protocol views toggle the
     * agreement, clear icons empty their field and refocus it, and the remaining buttons send a
     * code, flip password visibility or submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xc.lvision.R.id.country_name:
            case com.xc.lvision.R.id.country_ll:
                toChooseCountry();
                break;
            case com.xc.lvision.R.id.protocol_action:
            case com.xc.lvision.R.id.protocol_status:
                // Both the agreement text and the tick image toggle the same flag.
                protocolStatus = !protocolStatus;
                changeProtocolStatus();
                break;
            case com.xc.lvision.R.id.delete_input_account:
                enterAccountEditText.setText("");
                enterAccountEditText.requestFocus();
                break;
            case com.xc.lvision.R.id.delete_input_verfied_code:
                verfiedCodeEditText.setText("");
                verfiedCodeEditText.requestFocus();
                break;
            case com.xc.lvision.R.id.delete_input_first_password:
                firstPswEditText.setText("");
                firstPswEditText.requestFocus();
                break;
            case com.xc.lvision.R.id.delete_input_second_password:
                secondPswEditText.setText("");
                secondPswEditText.requestFocus();
                break;
            case com.xc.lvision.R.id.send_code_btn:
                sendCode();
                break;
            case com.xc.lvision.R.id.view_input_first_password:
                changePswShowMode();
                break;
            case com.xc.lvision.R.id.view_input_second_password:
                changeSecondPswShowMode();
                break;
            case com.xc.lvision.R.id.submit_register:
                clickToRegister();
                break;
        }
    }

    /**
     * Flips the confirm password between plain and masked text, then flips the flag and refreshes
     * the eye icon; the cursor is put back at the end after each change of transformation.
     */
    private void changeSecondPswShowMode() {
        if (!verifyPasswordShowHide) {
            //显示密码
            deleteInputSecondPsw.setSelected(true);
            secondPswEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文本
            secondPswEditText.setSelection(secondPswEditText.getText().length());
        } else {
            //隐藏密码
            deleteInputSecondPsw.setSelected(false);
            secondPswEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码转化

            secondPswEditText.setSelection(secondPswEditText.getText().length());

        }
        verifyPasswordShowHide = !verifyPasswordShowHide;
        setSecondPswShowView();
    }

    /**
     * Same toggle as the confirm field, for the first password, driven by passwordShowHide.
     */
    private void changePswShowMode() {
        if (!passwordShowHide) {
            //显示密码
            deleteInputFirstPsw.setSelected(true);
            firstPswEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文本
            firstPswEditText.setSelection(firstPswEditText.getText().length());
        } else {
            //隐藏密码
            deleteInputFirstPsw.setSelected(false);
            firstPswEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码转化

            firstPswEditText.setSelection(firstPswEditText.getText().length());

        }
        passwordShowHide = !passwordShowHide;
        setPswShowView();
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a message: a six-character
     * code, a non-empty password, a non-empty confirmation, equal passwords, length from 8 to 64,
     * then StringUtils.checkPsw; an empty account does nothing at all.
     */
    private void clickToRegister() {

        //注册  忘记密码
        try {
            account = enterAccountEditText.getText().toString().trim();
        } catch (Exception e) {
            account = "";
        }
        if (!TextUtils.isEmpty(account)) {
            //是否输入验证码
            try {
                captcha = verfiedCodeEditText.getText().toString().trim();
            } catch (Exception e) {
                captcha = "";
            }
            // The code must be exactly six characters after trimming; "12345" or "1234567" both
            // show the reset tips message.
            if (TextUtils.isEmpty(captcha) || captcha.length() != 6) {
                showNoCancleMessageTips(com.hs.http.R.string.reset_password_tips, null);
                return;
            }
            //输入密码  确认密码
            try {
                password = firstPswEditText.getText().toString().trim();
            } catch (Exception e) {
                password = "";
            }

            if (TextUtils.isEmpty(password)) {
                showNoCancleMessageTips(com.hs.http.R.string.num_password, null);
                firstPswEditText.requestFocus();
                return;
            }
            String confirmPassword = secondPswEditText.getText().toString().trim();
            if (TextUtils.isEmpty(confirmPassword)) {
                showNoCancleMessageTips(com.hs.http.R.string.cf_login_password_hint, null);
                secondPswEditText.requestFocus();
                return;
            }
            if (!password.equals(confirmPassword)) {
                showNoCancleMessageTips(com.hs.http.R.string.cf_password_tips, null);
                return;
            }

            // Length is checked after trimming, so "  abcdefg  " counts as seven characters and is
            // rejected.
            if (password.length() < 8 || password.length() > 64) {
                showNoCancleMessageTips(com.hs.http.R.string.psw_short, null);
                return;
            }
            if (!StringUtils.checkPsw(password)) {
                showNoCancleMessageTips(com.hs.http.R.string.psw_check, null);
                return;
            }
            //数据验证完成  发起请求
            if (accountPasswordMode == REGISTER_ACCOUNT_MODE) {
                // Without agreement a dialog is shown whose confirm action ticks the box; the user
                // must tap submit again to register.
                if (!protocolStatus) {
                    showMessageTips(com.hs.http.R.string.login_textg, v -> {
                        protocolStatus = true;
                        changeProtocolStatus();
                    }, null);
                    return;
                }
                if (country != null) {
                    // The password is sent as its MD5 text with the account, code and country
                    // domain abbreviation; registerCallback handles the reply.
                    showProgressDialog();
                    //发起注册请求
                    OwnRequestControl.getInstance().requestRegister(account, MD5Util.getMD5Encoding(password), captcha, country.domainAbbreviation, registerCallback);
                } else {
                    showNoSelectCountry();
                }
            } else if (accountPasswordMode == FORGET_ACCOUNT_MODE) {
                // The reset request needs the session cookie stored by a successful send-code
                // reply, so a user who never got a code this session is told to request one first.
                if (TextUtils.isEmpty(LoginHandler.INSTANCE.getTempCookie())) {
                    showNoCancleMessageTips(com.hs.http.R.string.login_textj, null);
                    return;
                }
                showProgressDialog();
                // Uses the same MD5 password form as registration and reports through
                // forgetCallback.
                OwnRequestControl.getInstance().requestResetPwd(account, MD5Util.getMD5Encoding(password), captcha, forgetCallback);
            }
        }
    }

    /**
     * Message shown when a country is needed; its button opens the country picker.
     */
    private void showNoSelectCountry() {
        showNoCancleMessageTips(com.hs.http.R.string.location_password_tips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChooseCountry();
            }
        });
    }

    /**
     * Picks the eye icon from verifyPasswordShowHide, matching the confirm field's current
     * visibility.
     */
    private void setSecondPswShowView() {
        showSecondPswBtn.setImageResource(verifyPasswordShowHide ? com.hs.main.R.drawable.cilos : com.hs.main.R.drawable.cilos_no);
    }

    private void setPswShowView() {
        showFirstPswBtn.setImageResource(passwordShowHide ? com.hs.main.R.drawable.cilos : com.hs.main.R.drawable.cilos_no);
    }


    /**
     * Reply handler for the register request; on failure it shows the server message or a network
     * error.
     */
    private NetCall registerCallback = new NetCall() {
        @Override
        public void success(String s) {
           dismissProgressDialog();
            runOnUiThread(() -> {
                showMsgToast(com.hs.http.R.string.reset_register_success);
                finish();
                // The event is posted after finish; account still holds the value trimmed in
                // clickToRegister.
                EventBus.getDefault().post(EventResult.getResult("REGISTER_ACCOUNT", EventResult.RESULT_SUCCESS, account));
            });
        }

        @Override
        public void failed(String s) {
            dismissProgressDialog();
            // Unlike the send-code callback, failure messages here are shown without switching to
            // the main thread.
            if (TextUtils.isEmpty(s)) {
                showNoCancleMessageTips(com.hs.main.R.string.network_error, null);
            } else {
                showNoCancleMessageTips(s, null);
            }

        }
    };

    /**
     * Reply handler for the password reset; it posts the same "REGISTER_ACCOUNT" success event
     * with the account.
     */
    private NetCall forgetCallback = new NetCall() {
        @Override
        public void success(String s) {
            dismissProgressDialog();
            runOnUiThread(() -> {
                showMsgToast(com.hs.http.R.string.reset_password_success);
                finish();
                EventBus.getDefault().post(EventResult.getResult("REGISTER_ACCOUNT", EventResult.RESULT_SUCCESS, account));
            });
        }

        @Override
        public void failed(String s) {
           dismissProgressDialog();
            if (TextUtils.isEmpty(s)) {
                showNoCancleMessageTips(com.hs.main.R.string.network_error, null);
            } else {
                showNoCancleMessageTips(s, null);
            }
        }
    };




    /**
     * Refuses while the countdown is above zero and shows the cooldown text followed by the
     * account; otherwise it classifies the trimmed account and chooses the email or phone code
     * request.
     */
    private void sendCode() {
        if (currentCountDownSecond > 0) {
            showNoCancleMessageTips(getResources().getString(com.hs.http.R.string.cannot_send_code) + enterAccountEditText.getText().toString().trim(), null);
            return;
        }
        //email or phone number
        try {
            account = enterAccountEditText.getText().toString().trim();
        } catch (Exception e) {
            account = "";
        }
        if (!TextUtils.isEmpty(account)) {
            // An account matching both patterns is treated as email, since isEmail is checked
            // first.
            boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(account).matches();
            boolean isPhoneNumber = Patterns.PHONE.matcher(account).matches();
            //验证手机或者邮箱
            if (AppLocaleUtil.isChinaVersion() || accountPasswordMode == FORGET_ACCOUNT_MODE) {

                // The China build and forget mode accept email or phone; other builds in register
                // mode accept only email, so a phone number there gets the same invalid-account
                // message.
                if (isEmail || isPhoneNumber) {
                    if (isEmail) {
                        verifyEmail();
                    } else {
                        verifyPhone();
                    }
                } else {
                    showNoCancleMessageTips(com.hs.http.R.string.login_texte, null);
                }
            } else {

                if (isEmail) {
                    verifyEmail();
                } else {
                    showNoCancleMessageTips(com.hs.http.R.string.login_texte, null);
                }
            }
        }


    }

    /**
     * Shows progress and asks for a register or reset code by email depending on the register bit;
     * both use the shared callback.
     */
    private void verifyEmail() {
        showProgressDialog();
        if ((accountPasswordMode & REGISTER_ACCOUNT_MODE) > 0) {

            OwnRequestControl.getInstance().sendRegisterCode(account, callback);
        } else {
            OwnRequestControl.getInstance().sendForgetCode(account, callback);


        }
    }

    /**
     * Register mode needs a country, whose dialing code is sent with the number; forget mode sends
     * only the number.
     */
    private void verifyPhone() {

        if ((accountPasswordMode & REGISTER_ACCOUNT_MODE) > 0) {
            if (country != null) {
                showProgressDialog();
                OwnRequestControl.getInstance().sendRegisterCode(account, country.code, callback);
            } else {
                showNoSelectCountry();
            }
        } else {
            showProgressDialog();
            OwnRequestControl.getInstance().sendForgetPhoneNumberCode(account, callback);
        }

    }


    /**
     * Ignores messages not tagged with TAG; all countdown state changes happen here in response to
     * handler messages.
     */
    @Override
    public void receiveMessage(String tag, int msgWhat, Object data, Bundle bundle) {
        if (TAG.equals(tag)) {
            switch (msgWhat) {
                case MSG_START_COUNT_DOWN:
                    // The countdown restarts at 60 on every new start; the first tick is queued
                    // one second later unless one is already pending, so repeated starts do not
                    // add a second ticker.
                    currentCountDownSecond = 60;
                    if (!handler.hasMsg(MSG_COUNTIUE_COUNT_DOWN)) {
                        handler.sendEmptyMsg(MSG_COUNTIUE_COUNT_DOWN, 1000);
                    }
                    setVerCodeBtnText();
                    break;
                case MSG_COUNTIUE_COUNT_DOWN:
                    // Once the counter reaches 0 the next tick queues a stop instead of another
                    // tick; starting from 60 that happens on the tick after about 60 seconds.
                    if (currentCountDownSecond <= 0) {
                        if (!handler.hasMsg(MSG_STOP_COUNT_DOWN)) {
                            handler.sendEmptyMsg(MSG_STOP_COUNT_DOWN);
                        }
                        return;
                    }
                    // A tick decrements and schedules the next only when none is pending, keeping
                    // one tick per second; for example 60 becomes 59 on the first tick.
                    if (!handler.hasMsg(MSG_COUNTIUE_COUNT_DOWN)) {
                        currentCountDownSecond--;
                        handler.sendEmptyMsg(MSG_COUNTIUE_COUNT_DOWN, 1000);
                    }
                    setVerCodeBtnText();
                    break;
                case MSG_STOP_COUNT_DOWN:
                    currentCountDownSecond = -1;
                    setVerCodeBtnText();
                    break;
            }
        }
    }

    /**
     * Shows the remaining seconds with a unit text while positive; at 0 or -1 the button reads
     * send code again.
     */
    private void setVerCodeBtnText() {
        if (currentCountDownSecond > 0) {
            sendActionTextView.setText(currentCountDownSecond + getResources().getString(com.hs.http.R.string.show_seconds));
        } else {
            sendActionTextView.setText(com.hs.http.R.string.send_code);
        }
    }
    /**
     * Forget mode bit; getDatas falls back to it when the mode extra exists but cannot be read as
     * an int.
     */
    private static final int FORGET_ACCOUNT_MODE = 0x0004;//忘记密码
    /**
     * 忘记密码
     */
    public static void startForget(Activity activity) {
        // Navigates by route path with request code 10087 rather than by class; where that route
        // leads and how the result is used is decided by the routing setup and the caller.
        ARouter.getInstance().build("/main/account/resetpassword")
                .navigation(activity, 10087);
    }



}
