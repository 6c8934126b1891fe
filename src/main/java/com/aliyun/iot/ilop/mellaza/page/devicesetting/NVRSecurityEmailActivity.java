/*
 * Lets the user see and change an NVR's security email. initView binds the views, reads the device
 * from the intent and asks the controller for that device id to fetch the current email. The
 * parsed NVREmailBean is kept in a field, and its current email fills the edit text. The save text
 * in the title bar acts only after that bean has loaded. submit then sets the new email on the
 * same bean and sends it back: success closes the screen, and failure shows a toast and leaves the
 * screen open.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.nvr.NVREmailBean;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.json.JSONException;

public class NVRSecurityEmailActivity extends BaseActivity {

    private TitleView mTitleView;
    private LinearLayout emailLl;
    private EditText emailEt;
    private ImageView removeEmail;
    private LongSeDevice mDeviceBean;
    /**
     * Set only by a successful fetch; it stays null if the fetch failed, and save then shows the
     * failure message instead of submitting.
     */
    private NVREmailBean nvrEmailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nvr_security_email);
        initView();
    }

    private void initView(){
        emailLl = findViewById(R.id.email_ll);
        emailEt = findViewById(R.id.email_et);
        removeEmail = findViewById(R.id.remove_email);
        // The clear icon starts hidden and the save text starts in the dimmed color until the
        // field has non-blank text.
        removeEmail.setVisibility(View.GONE);
        mTitleView = findViewById(R.id.title_view);
        mTitleView.setRightTextVisibility(View.VISIBLE);
        mTitleView.setTitleRightText(com.hs.http.R.string.save);
        mTitleView.setRightTextColor(R.color.app_main_color_33);
        mTitleView.setTitle(getString(com.hs.http.R.string.security_email));
        mTitleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        if (mDeviceBean == null) {
            finish();
            // Returning here keeps the fetch below from running without a device.
            return;
        }
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getNVRSecurityEmail(mDeviceBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                nvrEmailBean = new Gson().fromJson(response, NVREmailBean.class);
                if (nvrEmailBean != null) {
                    // View updates from the request callbacks are posted with runOnUiThread so
                    // that they run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emailEt.setText(nvrEmailBean.getCurrentEmail());
                        }
                    });


                }
            }

            @Override
            public void onFailed(String response) {
                // A failed fetch is only logged, which leaves the field empty and nvrEmailBean
                // null.
                Log.d("getQuestionError",response);
            }
        });

        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input made only of whitespace counts as empty: the clear
                // icon hides and save is dimmed.
                if (emailEt.getText().toString().trim().length()>0){
                    removeEmail.setVisibility(View.VISIBLE);
                    mTitleView.setRightTextColor(R.color.app_main_color);
                }else {
                    removeEmail.setVisibility(View.GONE);
                    mTitleView.setRightTextColor(R.color.app_main_color_33);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trimmedText = s.toString().trim();
                try {
                    // The limit is 63 bytes of trimmed text in the default charset, not 63
                    // characters. Deleting changes the Editable and calls this watcher again, so
                    // removal repeats until the text fits. For example, 22 three-byte characters
                    // make 66 bytes; one character is removed from the end, leaving 63. The last
                    // character is removed wherever the cursor is.
                    if (trimmedText.getBytes().length>63){
                        s.delete(s.length()-1,s.length());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        removeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher again, which hides this icon and dims save.
                if (!TextUtils.isEmpty(emailEt.getText().toString()))
                    emailEt.setText(null);
            }
        });
        mTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only format check is the presence of "@", so "a@" passes. It runs before the
                // bean check, so a bad address shows this message even when the fetch failed.
                if (!emailEt.getText().toString().trim().contains("@")){
                    Toast.makeText(NVRSecurityEmailActivity.this,getString(com.hs.http.R.string.enter_correct_email),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nvrEmailBean == null){
                    Toast.makeText(NVRSecurityEmailActivity.this,getString(com.hs.http.R.string.update_security_email_fail),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(emailEt.getText().toString().trim())) {
                    // The progress dialog shown here is dismissed in submit's callbacks, on both
                    // success and failure.
                    showProgressDialog();
                    submit();
                }
            }
        });
    }

    private void submit(){

        String emailEdit = emailEt.getText().toString().trim();
        if (TextUtils.isEmpty(emailEdit)){
            return;
        }
        // This changes the fetched bean, so any other values it carried from the device are sent
        // back together with the new email.
        nvrEmailBean.setNewEmail(emailEdit);
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setNVRSecurityEmail(mDeviceBean, nvrEmailBean, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before finish so that it does not outlive the
                        // screen.
                        dismissProgressDialog();
                        Toast.makeText(NVRSecurityEmailActivity.this,getString(com.hs.http.R.string.update_security_email_success),Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

            }

            @Override
            public void onFailed(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // On failure the screen stays open with the typed email, so the user can
                        // retry.
                        Toast.makeText(NVRSecurityEmailActivity.this,getString(com.hs.http.R.string.update_security_email_fail),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


}
