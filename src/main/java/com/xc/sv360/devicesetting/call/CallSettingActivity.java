/*
 * Lets the user choose which accounts are called when a device's call button is pressed. On resume
 * it reloads the device config from DeviceCaches, asks CallConfigViewModel for the friends the
 * device is shared with, and lists them, with the signed-in account first, in UserListAdapter. A
 * row tap writes the new id list into the camera settings and sends them through the view model;
 * the save response triggers the same reload and list rebuild. Two tabs pick which call-button
 * index the list edits, and a card links to the system notification settings while notifications
 * are off.
 */
package com.xc.sv360.devicesetting.call;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.HsFriend;
import com.hs.smart.bean.device.config.CameraSettings;
import com.hs.smart.bean.device.config.HsDeviceConfig;
import com.hs.smart.bean.response.DeviceSharedFriends;
import com.hs.smart.util.ActivityJumpUtil;
import com.hs.smart.util.DeviceCaches;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.view.TitleView;
import com.xc.sv360.devicesetting.R;
import com.xc.sv360.devicesetting.adapter.UserListAdapter;
import com.xc.sv360.devicesetting.viewmodel.CallConfigViewModel;

import java.util.ArrayList;
import java.util.List;

public class CallSettingActivity extends BaseActivity {
    private static final String TAG = "CallSettingActivity";

    private TitleView callSettingTitle;

    private LinearLayout buttonSelectLin;

    private TextView button1, button2;

    //当前选中的按钮
    private int currentSelectButton = 0;

    private TextView toSettingTV;

    private RecyclerView userListRV;

    private UserListAdapter userListAdapter;

    private CardView permissionCd;

    private CallConfigViewModel callConfigViewModel;

    /**
     * Public so the ARouter injector can set it; while it is null, refreshView does nothing.
     */
    public String deviceId;

    /**
     * Replaced on every refreshView with the cached config; each new adapter and the select
     * callback read it.
     */
    public HsDeviceConfig deviceConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so deviceId is filled before anything uses it.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_setting);
        setStatusBarTextColor(true);
        callConfigViewModel = new ViewModelProvider(this).get(CallConfigViewModel.class);
        initView();
        initListener();
    }

    /**
     * The dialog shown here is dismissed by the friends-list observer when the response arrives.
     */
    private void initData() {
        showProgressDialog();
        callConfigViewModel.getDeviceShareData(deviceId);
    }

    private void initListener() {
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectButtonStatus(0);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectButtonStatus(1);
            }
        });
        callConfigViewModel.getNormalResponseLiveData().observe(this, bvHttpResponse -> {
            dismissProgressDialog();
            // A non-zero code only dismisses the dialog and leaves the current list as it was.
            if (bvHttpResponse.getCode() == 0) {
                DeviceSharedFriends deviceSharedFriends = (DeviceSharedFriends) bvHttpResponse.getData();
                showFriendsList(deviceSharedFriends);
            }
        });

        // Any save response, successful or not, reloads the config and the friend list.
        callConfigViewModel.getSettingResponseLiveData().observe(this, bvHttpResponse -> {
            dismissProgressDialog();
            refreshView();
        });

        permissionCd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            }
        });
    }


    /**
     * The signed-in account is inserted at index 0 of the returned list so it always appears
     * first; its id stays unset when no user info is available. A new layout manager and adapter
     * are created on each load, using currentSelectButton as it is at that time.
     */
    private void showFriendsList(DeviceSharedFriends deviceSharedFriends) {
        HsFriend myAccount = new HsFriend();
        if (LoginHandler.INSTANCE.getMyUserInfo() != null) {
            myAccount.setUser_id(LoginHandler.INSTANCE.getMyUserInfo().getUserId());
        }
        myAccount.setUser_name(getString(R.string.hs_this_account));
        deviceSharedFriends.getList().add(0, myAccount);
        userListRV.setLayoutManager(new LinearLayoutManager(this));
        userListAdapter = new UserListAdapter(deviceSharedFriends.getList(), currentSelectButton, deviceConfig, new UserListAdapter.SelectAction() {
            @Override
            public void selectItem(List<String> userIds) {
                CameraSettings cameraSettings = deviceConfig.getCameraSettings();
                // A fresh CameraSettings is only passed to getSetConfigParam here; it is not
                // attached to deviceConfig.
                if (cameraSettings == null) {
                    cameraSettings = new CameraSettings();
                }
                if (cameraSettings.getCallButton() == null) {
                    List<CameraSettings.CallButton> callButtons = new ArrayList<>();
                    CameraSettings.CallButton callButton = new CameraSettings.CallButton();
                    // The key id is the tab index as a string, for example "1" when the second tab
                    // is active; only that one button is created when there is no list yet.
                    callButton.setKeyId("" + currentSelectButton);
                    callButton.setUserId(userIds);
                    callButtons.add(callButton);
                    cameraSettings.setCallButton(callButtons);
                } else {
                    // An existing list is indexed by position, not matched by key id.
                    cameraSettings.getCallButton().get(currentSelectButton).setUserId(userIds);
                }

                showProgressDialog();
                callConfigViewModel.setDeviceJsonData(callConfigViewModel.getSetConfigParam(cameraSettings, deviceId));
            }
        });
        userListRV.setAdapter(userListAdapter);

    }


    private void initView() {
        callSettingTitle = findViewById(R.id.callSettingTitle);
        callSettingTitle.setTitleBackground(R.color.color_transparent);
        callSettingTitle.setStatus(R.color.color_transparent, false);
        callSettingTitle.setTitle(getString(R.string.hs_callSettings));
        callSettingTitle.setLeftButtonOnClickListener(view -> finish());
        buttonSelectLin = findViewById(R.id.buttonSelectLin);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        toSettingTV = findViewById(R.id.toSettingTV);
        toSettingTV.setText(getString(R.string.hs_go_to_settings) + ">>");
        userListRV = findViewById(R.id.userListRV);
        permissionCd = findViewById(R.id.permissionCd);
        findViewById(R.id.callSettingShareBtn).setOnClickListener(v -> {
            ActivityJumpUtil.startDeviceShareActivity(deviceId);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume reloads data on the first start and again after returning from any
        // other screen, such as the share screen or system settings, and it rechecks the
        // notification card.
        refreshView();
        if (callConfigViewModel.postNotificationEnable(this)) {
            permissionCd.setVisibility(View.GONE);
        } else {
            permissionCd.setVisibility(View.VISIBLE);
        }
    }

    private void refreshView() {
        if (deviceId == null) {
            return;
        }
        deviceConfig = DeviceCaches.getInstance().getDeviceConfigFromCache(deviceId);
        // Fewer than two call buttons hides the tab row; nothing in this class makes it visible
        // again.
        if (deviceConfig.getCameraSettings() == null || deviceConfig.getCameraSettings().getCallButton() == null || deviceConfig.getCameraSettings().getCallButton().size() < 2) {
            buttonSelectLin.setVisibility(View.GONE);
        }
        initData();
    }

    private void showSelectButtonStatus(int button) {
        // Tapping the tab that is already active does nothing.
        if (currentSelectButton == button) {
            return;
        }
        currentSelectButton = button;
        if (button == 0) {
            buttonSelectLin.setBackgroundResource(R.mipmap.setting_selsect_bg1);
            button1.setTextColor(getColor(R.color.app_main_color));
            button2.setTextColor(getColor(R.color.hs_common_text_hint));
        } else {
            buttonSelectLin.setBackgroundResource(R.mipmap.setting_select2);
            button2.setTextColor(getColor(R.color.app_main_color));
            button1.setTextColor(getColor(R.color.hs_common_text_hint));
        }
        // the list may not be loaded yet; a later load picks up currentSelectButton
        if (userListAdapter != null) {
            userListAdapter.setCurrentSelectButton(currentSelectButton);
        }
    }
}
