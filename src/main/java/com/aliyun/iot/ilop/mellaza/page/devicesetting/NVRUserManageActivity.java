/*
 * Lists the users of an NVR device, grouped by level. After the device is read from the intent, a
 * request returns JSON whose "userList" array Gson parses into DeviceUserInfo objects. Level 0
 * fills the admin name and the admins field, level 1 goes to the operator list, and every other
 * level goes to the normal list, each list shown in its own RecyclerView through an OperateAdater.
 * The admin card and each list row open the edit screen for their user, and the operator and user
 * cards open the add-user screen with level 1 or 2. onRestart fetches the list again, so returning
 * from those screens shows the current users.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.DeviceUserInfo;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NVRUserManageActivity extends BaseActivity implements View.OnClickListener {

    private TitleView mNvrUserManageTitle;
    private AppCompatTextView adminNameTv;
    private RecyclerView operateCyle;
    private RecyclerView nomalUsersCyle;
    private CardView adminUserCv;
    /**
     * Created in intitData and used later inside the request callback to parse the response.
     */
    private Gson gson;
    private CardView operatorUserCv;
    private CardView userUserCv;
    private LongSeDevice mDeviceBean;
    /**
     * Replaced on each successful fetch; it stays null if "userList" is missing.
     */
    private List<DeviceUserInfo> users = null;
    private OperateAdater operateAdater;
    private OperateAdater userAdapter;
    /**
     * Holds the last level-0 user found in the list. It stays null when there is none, and the
     * admin card click then does nothing.
     */
    private DeviceUserInfo admins = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_management);
        initView();
        // intitData has to come before the request, because the request needs mDeviceBean and its
        // callback needs gson.
        intitData();
        showProgressDialog();
        getNVRDeviceUsers();
    }

    private void intitData() {
        gson = new Gson();
        Intent intent = getIntent();
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra("intent_device_bean");
        if (mDeviceBean == null) {
            finish();
        }
    }

    private void initView() {
        mNvrUserManageTitle = (TitleView) this.findViewById(R.id.nvr_usermanage_title);
        adminNameTv = (AppCompatTextView) this.findViewById(R.id.admin_name_tv);
        operateCyle = (RecyclerView) this.findViewById(R.id.operator_rv);
        nomalUsersCyle = (RecyclerView) this.findViewById(R.id.user_rv);
        adminUserCv = (CardView) this.findViewById(R.id.admin_user_cv);
        operatorUserCv = (CardView) this.findViewById(R.id.operator_user_cv);
        userUserCv = (CardView) this.findViewById(R.id.user_user_cv);

        operatorUserCv.setOnClickListener(this);
        userUserCv.setOnClickListener(this);

        mNvrUserManageTitle.setTitle(getString(com.hs.http.R.string.user_management));
        mNvrUserManageTitle.setLeftButtonOnClickListener(v -> finish());
        adminUserCv.setOnClickListener(this);

        setStatusBarTextColor(true);
    }


    /**
     * Called from onCreate after the progress dialog is shown, and again from onRestart. The
     * success path only updates the lists when both the JSON object and its "userList" array parse
     * to non-null values.
     */
    private void getNVRDeviceUsers() {
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId())
                .getDeviceUsers(mDeviceBean, new NVRSettingCallback<String>() {
                    @Override
                    public void onSuccess(String json) throws JSONException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                LogUtils.d("getDeviceUsers success json => " + json);
                                JsonObject people = gson.fromJson(json, JsonObject.class);
                                if (people != null) {
                                    // If "userList" is absent, getAsJsonArray returns null, Gson
                                    // turns that into a null list, and the update is skipped.
                                    JsonArray jsonArray = people.getAsJsonArray("userList");
                                    users = gson.fromJson(jsonArray, new TypeToken<List<DeviceUserInfo>>() {
                                    }.getType());
                                    if (users != null) {
                                        updateUsersShow(users);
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
                                // The device's error text is shown as it stands, with no fallback
                                // message.
                                ToastUtils.showToast(NVRUserManageActivity.this, errorInfo, Toast.LENGTH_LONG);
                            }
                        });
                        LogUtils.d("getDeviceUsers error");
                    }
                });
    }

    /**
     * Splits the users by level and builds new adapters each call. For example, levels [0,1,2,3]
     * set the admin name, put one user in the operator list and put two (levels 2 and 3) in the
     * normal list.
     */
    private void updateUsersShow(List<DeviceUserInfo> users) {
        List<DeviceUserInfo> operateUsers = new ArrayList<>();
        List<DeviceUserInfo> normalUsers = new ArrayList<>();
        for (DeviceUserInfo futureUser : users) {
            if (futureUser.getUserLevel() == 0) {
                // If several users have level 0, each one overwrites the last, so the final one
                // shown wins.
                adminNameTv.setText(futureUser.getUsername());
                admins = futureUser;
            } else if (futureUser.getUserLevel() == 1) {
                operateUsers.add(futureUser);
            } else {
                normalUsers.add(futureUser);
            }
        }
        // Each RecyclerView gets its own LayoutManager, because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NVRUserManageActivity.this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        operateCyle.setLayoutManager(linearLayoutManager);
        operateAdater = new OperateAdater(NVRUserManageActivity.this, operateUsers);
        operateCyle.setAdapter(operateAdater);

        LinearLayoutManager userlinearLayoutManager = new LinearLayoutManager(NVRUserManageActivity.this, LinearLayoutManager.VERTICAL, false);
        userlinearLayoutManager.setAutoMeasureEnabled(true);
        nomalUsersCyle.setLayoutManager(userlinearLayoutManager);
        userAdapter = new OperateAdater(NVRUserManageActivity.this, normalUsers);
        nomalUsersCyle.setAdapter(userAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admin_user_cv:
                if (admins != null) {
                    SkipActivityManage.startNVRDeviceUserEditActivity(NVRUserManageActivity.this, mDeviceBean, admins);
                }
                break;
            case R.id.operator_user_cv:
                //添加操作员
                SkipActivityManage.startAddNVRUserActivity(NVRUserManageActivity.this, mDeviceBean, 1);
                break;
            case R.id.user_user_cv:
                //添加用户
                SkipActivityManage.startAddNVRUserActivity(NVRUserManageActivity.this, mDeviceBean, 2);
                break;

        }
    }


    /**
     * Serves both the operator list and the normal list. It keeps the list it is given as a
     * reference rather than a copy, and each row opens the edit screen for its user.
     */
    class OperateAdater extends RecyclerView.Adapter<OperateAdater.MyViewHolder> {
        private Context context;
        private View inflate;
        private List<DeviceUserInfo> operateUsers = new ArrayList<>();

        public OperateAdater(Context context, List<DeviceUserInfo> operateUsers) {
            this.context = context;
            // This replaces the empty list set in the field initializer.
            this.operateUsers = operateUsers;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The field holds only the view inflated most recently; each holder keeps its own
            // view.
            inflate = LayoutInflater.from(context).inflate(R.layout.recy_nvr_usermanage, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.userNameTv.setText(operateUsers.get(position).getUsername());
            holder.userItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than when the row is
                    // bound, so the click still gets the right user after rows move.
                    SkipActivityManage.startNVRDeviceUserEditActivity(context
                            , mDeviceBean, operateUsers.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            LogUtils.d("OperateAdater getItemCount == " + operateUsers.size());
            return operateUsers.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView userNameTv;
            RelativeLayout userItemRl;

            public MyViewHolder(View itemView) {
                super(itemView);
                userNameTv = (AppCompatTextView) itemView.findViewById(R.id.user_name_tv);
                userItemRl = (RelativeLayout) itemView.findViewById(R.id.user_item_rl);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("NVRUserManageActivity  onResume....... ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("NVRUserManageActivity  onRestart....... ");
        getNVRDeviceUsers();
    }
}
