/*
 * Shows the settings screen for one NVR device user and lets it be deleted. The device and user
 * come in as intent extras. They set the username text and the delete label, and then a capability
 * request decides whether the security email and security question rows appear. Clicks lead to the
 * change-password, security-question or security-email screens, or to a confirm popup whose
 * confirm button sends the delete request. Every network callback posts its view work through
 * runOnUiThread, and both branches of each callback dismiss the progress dialog that was shown
 * before the call.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.DeviceUserInfo;
import com.hs.smart.bean.response.nvr.NVRCapability;
import com.hs.smart.bean.response.nvr.NVRSystemCapability;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import org.json.JSONException;

public class NVRUserEditActivity extends BaseActivity implements View.OnClickListener {


    private TitleView mNvrUserEditTitle;
    private AppCompatTextView adminNameTv;
    private LinearLayoutCompat changePwdLlc;
    private LinearLayoutCompat securityQuestionLlc;
    private LinearLayoutCompat securityEmailLlc;

    /**
     * Both of these are read from the intent in intitData and passed unchanged to every screen
     * this activity opens and to the delete request.
     */
    private LongSeDevice mDeviceBean;
    private DeviceUserInfo deviceUserInfo;
    private CardView deleteUserCv;
    private AppCompatTextView deleteTV;
    /**
     * A new popup replaces this one each time the delete card is tapped.
     */
    private TipPop tipPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // initView has to run before intitData, because intitData writes text and visibility into
        // the views that initView looks up.
        initView();
        intitData();
    }


    private void intitData() {
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        deviceUserInfo = (DeviceUserInfo) intent.getSerializableExtra("intent_device_user");
        if (mDeviceBean == null || deviceUserInfo == null) {
            finish();
        }
        adminNameTv.setText(deviceUserInfo.getUsername());
        mNvrUserEditTitle.setTitle(deviceUserInfo.getUsername());
        // Level 0 hides the whole delete card. Level 1 gets the operator wording and level 2 the
        // user wording; any other level keeps the label from the layout.
        if (deviceUserInfo.getUserLevel() == 0) {
            //不显示删除管理员按钮
            deleteUserCv.setVisibility(View.GONE);
        }

        if (deviceUserInfo.getUserLevel() == 1) {
            deleteTV.setText(getString(com.hs.http.R.string.delete) + getString(com.hs.http.R.string.operator));
        } else if (deviceUserInfo.getUserLevel() == 2) {
            deleteTV.setText(getString(com.hs.http.R.string.delete) + getString(com.hs.http.R.string.user));
        }
        // The dialog stays up until the capability request answers, and both onSuccess and
        // onFailed dismiss it.
        showProgressDialog();
        //获取系统能力
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId())
                .getNVRCapability(5, mDeviceBean, new NVRSettingCallback<NVRCapability>() {
                    @Override
                    public void onSuccess(NVRCapability nvrCapability) throws JSONException {
                        // View changes are posted to the UI thread because the callback itself
                        // touches no views directly.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                if (nvrCapability != null) {
                                    NVRSystemCapability nvrSystemCapability = nvrCapability.getSystem();
                                    if (nvrSystemCapability != null) {
                                        //支持安全邮箱
                                        if (nvrSystemCapability.getSupportSecurityEmail() == 1) {
                                            securityEmailLlc.setVisibility(View.VISIBLE);
                                        }
                                        //支持安全问题设置
                                        if (nvrSystemCapability.getSupportSecurityQuestion() == 1) {
                                            securityQuestionLlc.setVisibility(View.VISIBLE);
                                        }
                                        // This runs after the two flag checks and overrides them.
                                        // For example, with email=1, question=1 and user level 2,
                                        // both rows are first made VISIBLE and then set to GONE,
                                        // so only the other levels can see them.
                                        if (deviceUserInfo.getUserLevel() == 1 || deviceUserInfo.getUserLevel() == 2) {
                                            securityEmailLlc.setVisibility(View.GONE);
                                            securityQuestionLlc.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                        // On failure no row visibility is changed, so both rows keep the state set
                        // in the layout.
                        LogUtils.d("不支持安全问题和邮箱");

                    }
                });
    }


    private void initView() {
        mNvrUserEditTitle = (TitleView) this.findViewById(R.id.nvr_useredit_title);
        adminNameTv = (AppCompatTextView) this.findViewById(R.id.admin_name_tv);
        changePwdLlc = (LinearLayoutCompat) this.findViewById(R.id.change_pwd_llc);
        securityQuestionLlc = (LinearLayoutCompat) this.findViewById(R.id.security_question_llc);
        securityEmailLlc = (LinearLayoutCompat) this.findViewById(R.id.security_email_llc);
        deleteUserCv = (CardView) this.findViewById(R.id.deleteUser);
        deleteTV = (AppCompatTextView) this.findViewById(R.id.delete_txt);

        // The title's back button just closes this screen.
        mNvrUserEditTitle.setLeftButtonOnClickListener(v -> finish());
        changePwdLlc.setOnClickListener(this);
        deleteUserCv.setOnClickListener(this);
        securityQuestionLlc.setOnClickListener(this);
        securityEmailLlc.setOnClickListener(this);
        setStatusBarTextColor(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pwd_llc:
                // This screen is finished after opening change-password, so going back from that
                // screen skips this one.
                SkipActivityManage.startChangeDevicePwdActivity(NVRUserEditActivity.this, mDeviceBean, deviceUserInfo);
                finish();
                break;

            case R.id.deleteUser:
                showDeletePop();
                break;
            case R.id.security_question_llc:
                // The security screens receive only the device, not the user, and this screen
                // stays open beneath them.
                SkipActivityManage.startNVRSecurityQuestionActivity(this, mDeviceBean);
                break;
            case R.id.security_email_llc:
                SkipActivityManage.startNVRSecurityEmailActivity(this, mDeviceBean);
                break;
        }
    }

    private void showDeletePop() {
        // The object returned by createPopup is cast back to TipPop and replaces the field. Both
        // listeners below read that field.
        tipPop = new TipPop(this);
        tipPop = (TipPop) tipPop.createPopup();
        tipPop.setContentText(getString(com.hs.http.R.string.submit_delete_user_tips));

        tipPop.sureTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPop.dismiss();
                // The progress dialog is shown here, before the request, and deleteUserAction's
                // callbacks dismiss it.
                showProgressDialog();
                deleteUserAction();
            }
        });
        tipPop.cancelTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPop.dismiss();
            }
        });
        // The popup is centred over the whole window by anchoring it to the decor view.
        tipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the delete for the current device and user. On success it shows a toast and opens the
     * user manager screen for the same device; this activity is not finished here.
     */
    private void deleteUserAction() {
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId())
                .setDeleteNVRUser(mDeviceBean, deviceUserInfo, new NVRSettingCallback<String>() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToast(NVRUserEditActivity.this,
                                        getString(com.hs.http.R.string.submit_delete_delete_success), Toast.LENGTH_LONG);
                                SkipActivityManage.startNVRDeviceUserManagerActivity(NVRUserEditActivity.this, mDeviceBean);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorInfo) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // A non-empty error text from the device is shown as it stands. A
                                // null or "" value falls back to the generic delete-failure
                                // string.
                                if (errorInfo != null && !errorInfo.equals("")) {
                                    ToastUtils.showToast(NVRUserEditActivity.this,
                                            errorInfo, Toast.LENGTH_LONG);
                                } else {
                                    ToastUtils.showToast(NVRUserEditActivity.this,
                                            getString(com.hs.http.R.string.submit_delete_user_failure), Toast.LENGTH_LONG);
                                }
                            }
                        });
                    }
                });
    }
}
