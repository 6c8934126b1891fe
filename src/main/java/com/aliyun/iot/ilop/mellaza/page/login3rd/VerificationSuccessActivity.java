/*
 * Shows a success screen after verification, registration or password reset, picks its message
 * from the "lastActivity" extra, and sends the user to Login2Activity in a fresh task when the
 * login button is tapped.
 */
package com.aliyun.iot.ilop.mellaza.page.login3rd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.page.login3rd.nlogin.Login2Activity;
import com.hs.smart.base.BaseActivity;
import com.xc.lvision.R;

public class VerificationSuccessActivity extends BaseActivity {
   private FrameLayout mvLoginbtn;
   private TextView mTips;
   private String intentName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_verification_success);
        initView();
    }

    private void initView(){
        mvLoginbtn=findViewById(R.id.v_login_btn);
        mTips=findViewById(R.id.success_tips);
        // The extra is compared with the localized text of the success strings, not with a key, so
        // a caller must pass that exact text; a missing, empty or unmatched value falls through to
        // the generic verification message.
        intentName=getIntent().getStringExtra("lastActivity");
       if(!TextUtils.isEmpty(intentName)&&intentName.equals(getString(com.hs.http.R.string.reset_register_success))){
               mTips.setText(com.hs.http.R.string.reset_register_success);
       }else if(!TextUtils.isEmpty(intentName)&&intentName.equals(getString(com.hs.http.R.string.reset_password_success))){
           mTips.setText(com.hs.http.R.string.reset_password_success);
       }else {
           mTips.setText(com.hs.http.R.string.verification_success);
       }
        mvLoginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerificationSuccessActivity.this, Login2Activity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the task, so pressing back on
                // the login screen cannot return here or to the earlier flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

}
