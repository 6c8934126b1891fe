/*
 * Collects a redeem code and its password in two text fields and sends them to
 * OwnRequestControl.useRedeemCode for the device named in the intent. Each field's watcher
 * restyles the submit button from the trimmed text of both fields, not only the one that changed.
 * A tap on the button repeats the same emptiness check before sending. On success the activity
 * hands RESULT_OK back to its caller and closes, and on failure it shows a centred toast and stays
 * open.
 */
package com.aliyun.iot.ilop.mellaza.page.my.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.cloud.CloudServiceActivity;
import com.hs.http.NetCall;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.util.MD5Util;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * 使用服务兑换码
 */
public class GetRedeemCodeActivity extends BaseActivity {
    /**
     * Exchanges a service redeem code and its password for the device given by the "iotId" extra.
     */
    private TitleView mTitleView;
    private EditText mCode;
    private EditText mPwd;
    private TextView mGetNow;
    /**
     * Boxed and null until the first tap on the button, which sets it to true just before the
     * request is sent.
     */
    private Boolean immediate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_redeem_code);
        // Runs after setContentView because initView looks up every view by id in that layout.
        initView();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.title_view);
        mTitleView.setTitle(com.hs.http.R.string.use_exchange_code);
        // Closing from the title bar sets no result, so the caller gets RESULT_CANCELED.
        mTitleView.setLeftButtonOnClickListener(view->finish());
        mCode = (EditText) findViewById(R.id.code);
        mPwd = (EditText) findViewById(R.id.pwd);
        mGetNow = (TextView) findViewById(R.id.get_now);

        //实时监听
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are trimmed, so whitespace-only input counts as empty. The button
                // looks active only when both are filled.
                String codeMsg = mCode.getText().toString().trim();
                String pwdMsg  = mPwd.getText().toString().trim();
                //改变图片、字体颜色
                if(!TextUtils.isEmpty(codeMsg) && !TextUtils.isEmpty(pwdMsg)){
                    // Example: code "ABC" with password "  " trims to an empty password, so this
                    // branch is skipped and the grey shape_submit style is used.
                    mGetNow.setBackgroundResource(com.hs.main.R.drawable.btn_bg_round_cloud_service_color);
                    mGetNow.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                }else {
                    mGetNow.setBackgroundResource(com.hs.main.R.drawable.shape_submit);
                    mGetNow.setTextColor(getResources().getColor(com.hs.main.R.color.text_grey_color));
                }
            }
        });
        //实时监听
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code field's watcher, so both watchers must change together if
                // the enable rule changes.
                String codeMsg = mCode.getText().toString().trim();
                String pwdMsg  = mPwd.getText().toString().trim();

                //改变图片、字体颜色
                if(!TextUtils.isEmpty(codeMsg) && !TextUtils.isEmpty(pwdMsg)){
                    mGetNow.setBackgroundResource(com.hs.main.R.drawable.btn_bg_round_cloud_service_color);
                    mGetNow.setTextColor(getResources().getColor(com.hs.main.R.color.black));
                }else {
                    mGetNow.setBackgroundResource(com.hs.main.R.drawable.shape_submit);
                    mGetNow.setTextColor(getResources().getColor(com.hs.main.R.color.text_grey_color));
                }
            }
        });

        //立即使用
        mGetNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only restyled, never disabled, so this check is what stops a
                // request. A tap with either field empty sends nothing and shows no message.
                String codeMsg = mCode.getText().toString().trim();
                String pwdMsg  = mPwd.getText().toString().trim();
                // The key here is "iotId". If the extra is absent, null is passed to the request.
                String iot_id = getIntent().getStringExtra("iotId");
                immediate = true;
                //获取数据
                if(!TextUtils.isEmpty(codeMsg) && !TextUtils.isEmpty(pwdMsg)){
                    // The password is sent as its MD5 hash, not as the typed text.
                    OwnRequestControl.getInstance().useRedeemCode(iot_id, codeMsg,
                            MD5Util.getMD5Encoding(pwdMsg),immediate,new NetCall() {
                        @Override
                        public void success(String result) {
                            // Toast, setResult and finish run inside runOnUiThread, so they reach
                            // the main thread whichever thread calls success.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(GetRedeemCodeActivity.this, com.hs.http.R.string.exchange_success,Toast.LENGTH_SHORT).show();
                                    // This intent is only returned as result data and does not
                                    // start CloudServiceActivity. The caller reads
                                    // use_exchange_code_result = 1 with RESULT_OK.
                                    Intent intent = new Intent(GetRedeemCodeActivity.this, CloudServiceActivity.class);
                                    intent.putExtra("use_exchange_code_result",1);
                                    setResult(RESULT_OK, intent);
                                    // setResult comes before finish so the result is in place when
                                    // the activity closes.
                                    finish();
                                }
                            });
                        }
                        @Override
                        public void failed(String errorCode) {
                            // A non-empty errorCode is shown as the message itself. Otherwise the
                            // generic exchange-failed text is shown.
                            String errorTips = TextUtils.isEmpty(errorCode) ? getString(com.hs.http.R.string.exchange_fail) : errorCode;
                            // The activity stays open, so the user can correct the code or
                            // password and tap again.
                            showCenterMsgToast(errorTips);
                        }
                    });
                }
            }
        });
    }
}
