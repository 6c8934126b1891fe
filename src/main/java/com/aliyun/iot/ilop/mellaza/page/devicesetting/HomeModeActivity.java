/*
 * Screen with a title bar and one text field; tapping save trims the entered text and shows a
 * short toast when it is empty.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class HomeModeActivity extends BaseActivity {

    private TitleView mHomeModeTitle;
    private EditText mMacAddressEt;
    private TextView mSaveTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_mode);

        initView();
        initData();
    }


    private void initView() {
        mHomeModeTitle = (TitleView) findViewById(R.id.home_mode_title);
        mMacAddressEt = (EditText) findViewById(R.id.mac_address_et);
        mSaveTx = (TextView) findViewById(R.id.save_tx);
    }

    private void initData() {
        mHomeModeTitle.setTitle(getString(com.hs.http.R.string.owner_out_shut_down));
        mHomeModeTitle.setLeftButtonOnClickListener(v -> {
            finish();
        });

        // Dark status-bar text is turned off and the title's status area is coloured black.
        setStatusBarTextColor(false);
        mHomeModeTitle.setStatus(com.hs.main.R.color.black);


        mSaveTx.setOnClickListener(v -> {
            submit();

        });


    }

    /**
     * 需要提交
     */
    private void submit() {
        // The value is trimmed first, so input of only spaces counts as empty.
        String toString = mMacAddressEt.getText().toString().trim();
        if (TextUtils.isEmpty(toString)) {
            Toast.makeText(this, "et不能为空", Toast.LENGTH_SHORT).show();
        }


    }
}
