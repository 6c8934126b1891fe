/*
 * Edits either a device's name (mode 3) or the signed-in user's nickname (mode 4), taking the mode
 * and the device from the launching Intent. initView fills the title, hint and starting text for
 * the mode. When no device is passed, or the device is an NVR or NVR IPC, it also trims typed
 * input to 31 UTF-8 bytes. submit validates the trimmed text, shows a progress dialog and sends
 * the change. Device renames go through the NVR setting controller, with callbacks that post
 * refresh events and close the screen. Nickname changes return as an EventResult, which
 * onEventMainThread matches by request URL before saving the user record and closing.
 */
package com.aliyun.iot.ilop.mellaza.page.home;

import android.app.AlertDialog;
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
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.HsUserInfo;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.db.HsDBUtil;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.util.MainHandler;
import com.hs.smart.util.SimpleJavaCancellableContinuationKt;
import com.hs.smart.util.StringUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class AddGroupActivity extends BaseActivity {

    private EditText mGroupNameEt;
    private TextView mBtnSave;
    private TitleView mAddGroupTitle;
    /**
     * 编辑设备  3
     * 编辑个人  4
     */
    private int  mType;
    private HsUserInfo mUserInfo;
    private LongSeDevice mDeviceBean;
    private View mBtnClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xc.lvision.R.layout.activity_add_group);
        setStatusBarTextColor(true);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Null when the caller passes no device, as in mode 4; mode 3 dereferences it in both
        // initView and submit, so that mode needs this extra.
        mDeviceBean  = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        mBtnClear = findViewById(com.xc.lvision.R.id.btnClear);
        // Defaults to 1 when the extra is absent. 1 matches neither case below, so the title stays
        // empty and no hint or text is set.
        mType = intent.getIntExtra("intent_skip_type", 1);
        mBtnSave = findViewById(com.xc.lvision.R.id.btnSave);
        mBtnSave.setOnClickListener(v->{
            submit();
        });
        mAddGroupTitle = findViewById(com.xc.lvision.R.id.add_group_title);
        mGroupNameEt = findViewById(com.xc.lvision.R.id.group_name_et);
        String titleStr = "";
        switch (mType) {
            case 3:
                titleStr = getString(com.hs.http.R.string.device_name_real);
                mGroupNameEt.setHint(com.hs.http.R.string.input_device_name);
                mGroupNameEt.setText(mDeviceBean.getDeviceNickName());
                break;
            case 4:
                // mUserInfo is assigned only in mode 4, and the nickname success branch of
                // onEventMainThread later writes into this same object.
                mUserInfo = LoginHandler.INSTANCE.getMyUserInfo();
                titleStr = getString(com.hs.http.R.string.add_last_modyfy);
                mGroupNameEt.setHint(com.hs.http.R.string.user_nickname_hint);
                mGroupNameEt.setText(mUserInfo.getNickName());
                break;
        }
        mBtnClear.setOnClickListener(v->{
            mGroupNameEt.setText("");
        });
        mAddGroupTitle.setTitle(titleStr);
        mAddGroupTitle.setLeftButtonOnClickListener(view -> finish());
        mAddGroupTitle.setRightImgVisibility(View.GONE);
        // The byte-limit watcher is attached only for these cases. Other devices are checked in
        // submit instead, against 60 characters and StringUtils.matchesDeviceName.
        if(mDeviceBean == null || mDeviceBean.isNvr() || mDeviceBean.isNvrIPC()) {
            mGroupNameEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String phone = s.toString().trim();
                    // Save and clear are enabled only while the trimmed text is non-empty, so a
                    // field of spaces alone leaves Save disabled.
                    if (phone.length() > 0) {
                        mBtnSave.setEnabled(true);
                        mBtnClear.setVisibility(View.VISIBLE);
                    } else {
                        mBtnSave.setEnabled(false);
                        mBtnClear.setVisibility(View.GONE);
                    }
                    try {
                        // Deleting from the Editable fires this watcher again, so characters keep
                        // coming off the end until the trimmed text fits. For example, 11
                        // three-byte characters (33 bytes) lose one and end at 30 bytes. The
                        // removal always takes the final character, wherever the cursor is.
                        if (phone.getBytes("UTF-8").length>31)
                            s.delete(s.length() -1,s.length());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void submit() {
        String device_name = mGroupNameEt.getText().toString().trim();
        // Whitespace-only input trims to empty and stops here, before any dialog or request.
        if (TextUtils.isEmpty(device_name)) {
            Toast.makeText(this, getString(com.hs.http.R.string.add_last_nickname_null), Toast.LENGTH_SHORT).show();
            return;
        }
        if(mDeviceBean!=null && (mDeviceBean.isNvr()|| mDeviceBean.isNvrIPC())) {
            if(device_name.getBytes(StandardCharsets.UTF_8).length>31)
            {
                ToastUtils.ToastMessage(this, getString(com.hs.http.R.string.device_name_out_of_limit));
            }
        }else {
            // This branch also covers mode 4, where mDeviceBean is null, so nicknames face the
            // same 60-character and matchesDeviceName checks as ordinary device names.
            if (device_name.length() > 60 || !StringUtils.matchesDeviceName(device_name)) {
                AlertDialog builder = new AlertDialog.Builder(AddGroupActivity.this)
                        .setMessage(getString(com.hs.http.R.string.device_name_tips))
                        .setPositiveButton(getString(com.xc.lvision.R.string.ok), null).create();
                builder.setCancelable(false);
                builder.show();
                return;
            }
        }
        // The dialog is dismissed by the NVR callbacks or, for the nickname request, by
        // onEventMainThread.
        showProgressDialog();
        switch (mType) {
            case 3:
                // An NVR IPC is renamed as a channel through setName and setChannelNameForNVR. On
                // success that path also bumps the DeviceCaches version, which the plain device
                // path does not.
                if(mDeviceBean.isNvrIPC()) {
                    mDeviceBean.setName(device_name);
                    NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setChannelNameForNVR(mDeviceBean, new NVRSettingCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) throws JSONException {
                            dismissProgressDialog();
                            DeviceCaches.getInstance().increaseVersion();
                            EventBus.getDefault().post(EventResult.getResult("refresh_device_name", EventResult.RESULT_SUCCESS, mDeviceBean));
                            EventBus.getDefault().post(EventResult.getResult("refresh_home", EventResult.RESULT_SUCCESS, ""));
                            finish();
                        }

                        @Override
                        public void onFailed(String error) {
                            // The failure path moves to the UI thread before it touches the dialog
                            // or shows a toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    ToastUtils.ToastMessage(AddGroupActivity.this, getString(com.hs.http.R.string.player_operate_failure));
                                }
                            });
                        }
                    });
                    // Returning here keeps the channel rename from falling through into the plain
                    // device-name request below.
                    return;
                }
                mDeviceBean.setDeviceName(device_name);
                NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setDeviceNameForNVR(mDeviceBean, new NVRSettingCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) throws JSONException {
                        dismissProgressDialog();
                        EventBus.getDefault().post(EventResult.getResult("refresh_device_name", EventResult.RESULT_SUCCESS, mDeviceBean));
                        EventBus.getDefault().post(EventResult.getResult("refresh_home", EventResult.RESULT_SUCCESS, ""));
                        finish();
                    }

                    @Override
                    public void onFailed(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.ToastMessage(AddGroupActivity.this, getString(com.hs.http.R.string.player_operate_failure));
                            }
                        });
                    }
                });
                break;
            case 4:
                // No callback is passed here; the outcome arrives later as an EventResult carrying
                // the set-nick-name URL.
                OwnRequestControl.getInstance().requestSetNickName(device_name);
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventResult mEventResult) {
        // Delivery already happens on the main thread, yet the work is posted through MainHandler,
        // so it runs on a later pass of the loop. Any RESULT_ERROR, from whichever request,
        // dismisses the dialog and shows either the server text or the generic network error.
        MainHandler.getInstance().post(()->{
            LogUtils.d("EventResult == " + mEventResult);
            if (mEventResult.getResponseCode() == EventResult.RESULT_ERROR) {
                dismissProgressDialog();
                ToastUtils.ToastMessage(mContext, mEventResult.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) mEventResult.getObject());
                return;
            }
            // A null request URL would throw in this switch.
            switch (mEventResult.getRequestUrl()) {
                case "https://www.cloud-api.example/consumer/user/set-nick-name":
                    dismissProgressDialog();
                    if (mEventResult.getResponseCode() == EventResult.RESULT_SUCCESS) {
                        // The nickname comes from the field at response time. It goes into the
                        // in-memory login info first and then into the database, and the screen
                        // closes only after the database update completes.
                        mUserInfo.setNickName(mGroupNameEt.getText().toString().trim());
                        LoginHandler.INSTANCE.setMyUserInfo(mUserInfo);
                        HsDBUtil.INSTANCE.getMyUserInfoDao().update(mUserInfo,new SimpleJavaCancellableContinuationKt<Unit>(AddGroupActivity.this) {
                            @Override
                            public void onComplete(Unit unit) {
                                AddGroupActivity.this.finish();
                            }
                        });
                    } else {
                        ToastUtils.ToastMessage(AddGroupActivity.this, getString(com.hs.http.R.string.add_last_nickname_failure));
                    }
                    break;
                case "https://www.cloud-api.example/consumer/lp-device/set-device-name":
                    dismissProgressDialog();
                    if (mEventResult.getResponseCode() == EventResult.RESULT_SUCCESS) {
                        // Responses for this URL post the same refresh events as the NVR success
                        // callback above.
                        EventBus.getDefault().post(EventResult.getResult("refresh_device_name", EventResult.RESULT_SUCCESS, mDeviceBean));
                        EventBus.getDefault().post(EventResult.getResult("refresh_home", EventResult.RESULT_SUCCESS, ""));
                        finish();
                    } else {
                        ToastUtils.ToastMessage(AddGroupActivity.this, getString(com.hs.http.R.string.player_operate_failure));
                    }
                    break;
            }
        });

    }
}
