/*
 * Lets the user name a device by free text or by picking a preset room name from a two-column
 * grid. In plain mode, tapping Done sends changeDeviceName to the server. In bind mode, it first
 * reads the device's system info, pushes the new name to the device, asks the server to bind, and
 * renames on the server only after the bind succeeds. Server results arrive as EventResults
 * matched by request URL. A successful rename opens the QR-code save screen, and in bind mode this
 * screen also finishes.
 */
package com.aliyun.iot.ilop.mellaza.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.control.OwnRequestControl;
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity;
import com.aliyun.iot.ilop.mellaza.ui.adapter.CommonDeviceNameAdapter;
import com.google.gson.Gson;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.BindDeviceInfo;
import com.hs.smart.bean.response.DeviceInfoForToken;
import com.hs.smart.bean.response.nvr.NVRDeviceSysInfo;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.util.ScreenUtil;
import com.hs.smart.util.SimpleTextWatcher;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ModyfyRoomAndNicknameActivity extends BaseActivity implements View.OnClickListener{
    private static final String BIND_DEVICE_KEY = "bind";
    private EditText nickName;

    private TitleView modfyTitle;
    private TextView setComplete;
    /**
     * True only while a preset pick writes into the edit text, so the text watcher does not clear
     * the selection that was just made.
     */
    private boolean mSetNameManual = false;
    private ImageView editClear;
    private LongSeDevice deviceInfo;
    /**
     * Set from the bind extra; it chooses the bind flow in onClick and decides whether
     * intoQRCodeSave closes this screen.
     */
    private boolean shouldBind = false;

    private RecyclerView mRecyclerView;
    private CommonDeviceNameAdapter mCommonDeviceNameAdapter;


    /**
     * Plain rename mode: the bind extra is absent, so shouldBind stays false.
     */
    public static void start(Context context, LongSeDevice longSeDevice) {
        Intent intent = new Intent(context, ModyfyRoomAndNicknameActivity.class);
        intent.putExtra("deviceInfo", longSeDevice);
        context.startActivity(intent);
    }

    /**
     * Bind mode: same device extra, plus the flag that sends Done through bindDevice.
     */
    public static void start2(Context context, LongSeDevice longSeDevice) {
        Intent intent = new Intent(context, ModyfyRoomAndNicknameActivity.class);
        intent.putExtra("deviceInfo", longSeDevice);
        intent.putExtra(BIND_DEVICE_KEY, true);
        context.startActivity(intent);
    }

    public static void start(Context context, BindDeviceInfo bindDeviceInfo, DeviceInfoForToken deviceInfoForToken, boolean isBack) {
        Intent intent = new Intent(context, ModyfyRoomAndNicknameActivity.class);
        intent.putExtra("deviceInfo", bindDeviceInfo);
        intent.putExtra("deviceInfoForToken", deviceInfoForToken);
        intent.putExtra("isBack", isBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modyfy_room_nickname);
        initView();
    }

    private void initView() {
        // The extra must be a LongSeDevice for this cast to succeed.
        deviceInfo = (LongSeDevice) getIntent().getSerializableExtra("deviceInfo");
        shouldBind = getIntent().getBooleanExtra(BIND_DEVICE_KEY, false);

        modfyTitle = findViewById(R.id.modfyTitle);
        editClear = findViewById(R.id.editClear);
        mRecyclerView = findViewById(R.id.recyclerView);

        setStatusBarTextColor(true);
        editClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName.setText("");
            }
        });
        modfyTitle.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modfyTitle.setTitle(com.hs.http.R.string.user_equipment);
        nickName = findViewById(R.id.nickName);
        // The text is replaced with the device's name at the end of initView.
        nickName.setSelection(nickName.getText().toString().trim().length());
        nickName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing by hand drops the highlighted preset; preset picks are exempt through
                // mSetNameManual.
                if (!mSetNameManual && mCommonDeviceNameAdapter != null) {
                    mCommonDeviceNameAdapter.cancelSelected();
                }
            }
        });
        setComplete = findViewById(R.id.setComplete);

        setComplete.setOnClickListener(this);


        List<String> mDataList = new ArrayList<>();
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_living_room));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_basement));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_front_porch));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_back_yard));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_garage));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_attic));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_yard_shed));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_garden));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_office));
        mDataList.add(getResources().getString(com.hs.http.R.string.hs_common_device_name_kitchen));

        mCommonDeviceNameAdapter = new CommonDeviceNameAdapter(mDataList);
        mCommonDeviceNameAdapter.setOnSelectedListener(name -> {
            // setText fires onTextChanged synchronously, so the flag must be set around it for the
            // watcher to see it.
            mSetNameManual = true;
            nickName.setText(name);
            nickName.setSelection(name.length()); // 将光标移动到末尾
            mSetNameManual = false;
            return null;
        });
        mRecyclerView.setAdapter(mCommonDeviceNameAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Every item spans one of the two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int dp15 = ScreenUtil.convertDp2Px(ModyfyRoomAndNicknameActivity.this, 15.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions are the left column and get a 15dp right gap; every item gets a
                // 15dp bottom gap. For example, position 0 gets right=15dp and bottom=15dp, while
                // position 1 gets only the bottom gap.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = dp15;
                }
                outRect.bottom = dp15;
            }
        });

        // When getDevice_name is null, the default string is shown; otherwise getDeviceNickName
        // supplies the text.
        nickName.setText(deviceInfo.getDevice_name() == null ? getResources().getString(com.hs.main.R.string.my_device) : deviceInfo.getDeviceNickName());
    }

    /**
     * Updates the local object, then sends the rename; the set-device-name case in
     * onEventMainThread handles the reply.
     */
    private void setNickName(String nickName){
        deviceInfo.setDeviceName(nickName);
        OwnRequestControl.getInstance().changeDeviceName(deviceInfo.getDeviceId(), nickName);
    }

    /**
     * Every path ends in remoteBindForUser: whether reading system info fails or setDeviceName
     * succeeds or fails, binding still proceeds. Its reply reaches the bind-device case in
     * onEventMainThread.
     */
    private void bindDevice(){
        NVRSettingRequestManager.INSTANCE.getController(deviceInfo.getDeviceId()).getNVRSysInfo(deviceInfo, new NVRSettingCallback<String>() {
            @Override
            public void onSuccess(String response) throws JSONException {
                NVRDeviceSysInfo deviceSysInfo = new Gson().fromJson(response, NVRDeviceSysInfo.class);
                // The serial number sent to the device is taken from the device object's getName.
                deviceSysInfo.setSerialNo(deviceInfo.getName());
                // setDeviceName is started on a separate thread, so its callbacks run there too.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NVRSettingRequestManager.INSTANCE.getController(deviceInfo.getDeviceId()).setDeviceName(deviceInfo, deviceSysInfo, new NVRSettingCallback<Void>() {
                            @Override
                            public void onSuccess(Void v) throws JSONException {
                                OwnRequestControl.getInstance().remoteBindForUser(deviceInfo.getDeviceId(), deviceInfo.getLocal_pwd());

                            }

                            @Override
                            public void onFailed(String msg) {

                                OwnRequestControl.getInstance().remoteBindForUser(deviceInfo.getDeviceId(), deviceInfo.getLocal_pwd());

                            }
                        });
                    }
                }).start();


            }

            @Override
            public void onFailed(String message) {
                OwnRequestControl.getInstance().remoteBindForUser(deviceInfo.getDeviceId(), deviceInfo.getLocal_pwd());


            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setComplete) {
            String nickname = nickName.getText().toString().trim();
            // A name that is blank after trimming, such as three spaces, is rejected with a toast
            // and no request is made.
            if (nickname.equals("")){
                ToastUtils.ToastMessage(ModyfyRoomAndNicknameActivity.this, getString(com.hs.http.R.string.add_last_nickname_null));
                return;
            }
            showProgressDialog();
            if (shouldBind) {
                // Set locally first so bindDevice's setDeviceName call carries the new name
                // through deviceInfo.
                deviceInfo.setDeviceName(nickname);
                bindDevice();
            }else {
                setNickName(nickname);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//UI线程收到事件
    @Override
    public void onEventMainThread(EventResult event) {
        // Only the rename and bind responses are handled; other events fall through.
        switch (event.getRequestUrl()){
            case "https://www.cloud-api.example/consumer/lp-device/set-device-name":
                if (event.getResponseCode() == EventResult.RESULT_SUCCESS) {
                    dismissProgressDialog();
                    intoQRCodeSave();
                }else{
                    dismissProgressDialog();
                    // On failure, the event object's text is shown as the error.
                    ToastUtils.ToastMessage(ModyfyRoomAndNicknameActivity.this, event.getObject().toString());
                }
                break;
            case "https://www.cloud-api.example/consumer/lp-device/bind-device":
                if (event.getResponseCode() == EventResult.RESULT_SUCCESS) {
                    // The progress dialog stays up because this starts the rename, and the
                    // rename's response dismisses it. The name is read again from the edit field.
                    setNickName(nickName.getText().toString().trim());
                }else{
                    dismissProgressDialog();
                    ToastUtils.ToastMessage(ModyfyRoomAndNicknameActivity.this, event.getObject().toString());
                }
                break;
        }

    }

    /**
     * Opens the save screen with the device id as its sn. Only bind mode finishes this screen; in
     * plain mode it stays on the back stack. If starting the screen throws, the main screen opens
     * instead.
     */
    private void intoQRCodeSave() {
        try{
            SaveDeviceSnQrCodeActivity.start(this, deviceInfo.getDeviceId());
            if (shouldBind) {
                ModyfyRoomAndNicknameActivity.this.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            MainActivity.start(this);
        }
    }

}
