/*
 * Lets the user type or scan an account and add it as a contact in two network steps. addContact
 * searches for the account, and the reply arrives later on the main thread in onEventMainThread.
 * That handler then sends a second request with the user id it got back, and closes the page once
 * that request completes. The progress dialog stays up across both requests. Any error result ends
 * the chain with a toast.
 */
package com.aliyun.iot.ilop.mellaza.page.my.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人添加页面
 */
public class ContactAddActivity extends BaseActivity {
    private TitleView mTitleView;
    private EditText mContactInput;
    private TextView mContactAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_contact_add);
        setStatusBarTextColor(true);
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.contact_add_toolbar);
        mContactInput = findViewById(R.id.contact_add_ed);
        mContactAdd = findViewById(R.id.contact_add_tv);
        mTitleView.setTitle(com.hs.http.R.string.contact_add_title);
        mTitleView.setRightImg(com.hs.main.R.drawable.contact_scan);
        mTitleView.setLeftButtonOnClickListener(view -> finish());
        mTitleView.setRightOnClickListener(view -> {
            //扫描二维码
            scanQrcode();
        });
        mContactAdd.setOnClickListener(view -> {
            addContact();
        });
    }

    private void scanQrcode() {
        Intent intent = new Intent(this, QRActivity.class);
        // Opens the scanner and expects the scanned text back as the "result" extra in
        // onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void addContact() {
        String account = mContactInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(this, getResources().getString(com.hs.http.R.string.contact_tip), Toast.LENGTH_SHORT);
            return;
        }
        showProgressDialog();
        // Nothing is returned here; the search reply comes back through onEventMainThread as an
        // EventResult keyed by request URL.
        OwnRequestControl.getInstance().requestSearchUser(account);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is acted on, and requestCode is not checked, so any result of 1 with a
        // non-empty "result" extra fills the field.
        if (resultCode == 1) {
            String content = data.getStringExtra("result");
            if (!TextUtils.isEmpty(content)) {
                mContactInput.setText(content);
                try {
                    // 光标最多放到第 64 位
                    int cursorPosition = content.length() > 64 ? 64 : content.length();
                    mContactInput.setSelection(cursorPosition);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult result) {
        LogUtils.d("ContactAddActivity == " + result);
        // An error result from either request stops the flow. The message is the result object
        // when present, otherwise the generic network error string.
        if (result.getResponseCode() == EventResult.RESULT_ERROR) {//失败
            dismissProgressDialog();
            ToastUtils.ToastMessage(mContext, result.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) result.getObject());
            return;
        }
        switch (result.getRequestUrl()) {
            case "https://www.cloud-api.example/consumer/user/search-user":
                // The search reply's object is cast to String and used as the id for the add
                // request. The progress dialog is not dismissed yet, because the second request is
                // still pending.
                String userId = (String) result.getObject();
                OwnRequestControl.getInstance().requestAddUser(userId);
                break;
            case "https://www.cloud-api.example/consumer/user/build-relationship-whit-user":
                // Only the reply to the second request closes the dialog and the page.
                dismissProgressDialog();
                finish();
                break;
            default:
                break;
        }

    }
}
