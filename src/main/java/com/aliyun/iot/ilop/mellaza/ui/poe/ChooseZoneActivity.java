/*
 * Shows the time zones a device offers, lets the user pick one and sends the choice to the device
 * before moving to the daylight-saving screen. onCreate reads the device passed by start, resets
 * its channel and local credentials, and calls JniDeleteDevSession for it. It then asks
 * WifiBindViewModel for the zone list, and each emitted list replaces the adapter's data. A row
 * tap moves the selection, and the next button sends it through NVRSettingRequestManager. On
 * success SettingDeviceDaylightTimeActivity opens with the same device and bind-code flag, and
 * this screen closes.
 */
package com.aliyun.iot.ilop.mellaza.ui.poe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.WifiDeviceZone;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.xc.lvision.R;
import com.xc.p2pVideo.NativeMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ChooseZoneActivity extends BaseActivity {


    private static final String DEVICE_ID_KEY = "dev_kk";
    /**
     * 表示是否需要显示绑定码
     */
    private static final String CHECK_CODE_KEY = "cho_de";

    /**
     * 启动选择时区页面
     */
    public static void start(Context context, LongSeDevice bean, boolean checkCode){
        // The device travels as a Serializable extra that onCreate reads back without a null
        // check, so this method is the way to open the screen.
        Intent intent = new Intent(context, ChooseZoneActivity.class);
        intent.putExtra(DEVICE_ID_KEY, bean);
        intent.putExtra(CHECK_CODE_KEY, checkCode);
        context.startActivity(intent);
    }

    /**
     * 是否显示绑定码
     */
    private boolean shouldShowBindCode = false;

    private String deviceId;
    private RecyclerView recyclerView;

    /**
     * Shared by the adapter and the observer; the observer clears and refills it on each emission.
     */
    final List<WifiDeviceZone> list = new ArrayList<>();

    /**
     * The selection is kept 1-based and compared with each zone's id when rows are bound; the next
     * button sends it minus one. Example: tapping the third row (index 2) stores 3, marks the zone
     * whose id is 3 and sends zone 2. If the user taps nothing, the zone with id 1 is marked and 0
     * is sent.
     */
    private int currentLanguagePosition = 1;

    private RecyclerView.Adapter adapter;

    private boolean isWaitSettingBack = false;

    private LongSeDevice mDeviceBean;
    private WifiBindViewModel wifiBindViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_zone);
        Intent intent = getIntent();
        // Channel 0 and an empty local user and password are set on the passed bean before any
        // request uses it.
        mDeviceBean = (LongSeDevice) intent.getSerializableExtra(DEVICE_ID_KEY);
        mDeviceBean.setChannel(0);
        mDeviceBean.setLocal_user("");
        mDeviceBean.setLocal_pwd("");
        deviceId = mDeviceBean.getDeviceId();
        shouldShowBindCode = intent.getBooleanExtra(CHECK_CODE_KEY, false);
        NativeMediaPlayer.JniDeleteDevSession(deviceId);

        recyclerView = findViewById(R.id.zone_list);

        findViewById(R.id.next_step).setOnClickListener(view -> {
            showProgressDialog();
            setDeviceZone(currentLanguagePosition - 1);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LanguageAdapter();
        recyclerView.setAdapter(adapter);

        wifiBindViewModel = new ViewModelProvider(this).get(WifiBindViewModel.class);
        LiveData<List<WifiDeviceZone>> data = wifiBindViewModel.getDeviceZoneResultLiveData();
        // Each emission closes the progress dialog opened at the end of onCreate.
        data.observe(this, new Observer<List<WifiDeviceZone>>() {
            @Override
            public void onChanged(List<WifiDeviceZone> wifiDeviceZones) {
                dismissProgressDialog();
                list.clear();
                list.addAll(wifiDeviceZones);
                adapter.notifyDataSetChanged();
            }
        });

        showProgressDialog();
        wifiBindViewModel.getDeviceZone(deviceId);
    }

    /**
     * zone is the 0-based value the next button derives from the selection. On success the
     * daylight-time screen is started and this one finished, so back does not return here. On
     * failure the dialog is only closed and the user can try again.
     */
    public void setDeviceZone(int zone){
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setDeviceZone(mDeviceBean, zone, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void data) throws JSONException {
                dismissProgressDialog();
                SettingDeviceDaylightTimeActivity.start(ChooseZoneActivity.this, mDeviceBean, shouldShowBindCode);
                finish();
            }

            @Override
            public void onFailed(String errorMessage) {
                dismissProgressDialog();
            }
        });
    }

    class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder>{

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(ChooseZoneActivity.this, R.layout.item_language, null);
            return new LanguageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            WifiDeviceZone zone = list.get(position);
            holder.languageNameTextView.setText(zone.getName());
            // The check mark compares currentLanguagePosition with the zone's id, while the tap
            // handler sets that field from the row position plus one.
            holder.chooseView.setImageResource(currentLanguagePosition == zone.getId()?com.hs.main.R.drawable.ic_hs_common_single_checked:R.drawable.ic_hs_common_checkbox_uncheck);
            // The position tag is what the holder's click listener reads back to learn which row
            // was tapped.
            holder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder{
        private TextView languageNameTextView;
        private ImageView chooseView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            languageNameTextView = itemView.findViewById(R.id.language_name);
            chooseView = itemView.findViewById(R.id.language_choose);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag instanceof Integer){
                        int index = (int)tag;
                        // Refreshes only the old and new rows: the previous 1-based selection is
                        // turned back into its row index before being replaced.
                        int oldPosition = currentLanguagePosition - 1;
                        currentLanguagePosition = index + 1;
                        adapter.notifyItemChanged(oldPosition);
                        adapter.notifyItemChanged(index);
                    }
                }
            });
        }
    }
}
