/*
 * Lists the languages an NVR supports and switches its language when one is tapped. On create,
 * initListData asks the device for its language list and current language, maps each index through
 * the nvr_language_arrays resource to a name, and installs the adapter on the UI thread once the
 * list is filled. itemSelect marks the tapped entry as the only selected one, refreshes the list
 * and sends the new language index to the device. The datas list is shared with the adapter, so
 * changes to it appear after notifyDataSetChanged.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.ui.adapter.DeviceLanguageAdapter;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.bean.EventResult;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.DeviceLanguageBean;
import com.hs.smart.bean.response.nvr.NVRLanguageSetting;
import com.hs.smart.device.api.NVRSettingCallback;
import com.hs.smart.device.api.NVRSettingRequestManager;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.ToastUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceLanguageSettingActivity extends BaseActivity implements DeviceLanguageAdapter.OnItemClickListener {

    private TitleView mTitle;
    private RecyclerView mRecyclerView;
    private LongSeDevice mDeviceBean;

    /**
     * Backing list handed by reference to the adapter; refilled by initListData and edited in
     * place by itemSelect.
     */
    private List<DeviceLanguageBean> datas = new ArrayList<>();

    private DeviceLanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceBean = (LongSeDevice) getIntent().getSerializableExtra("intent_device_bean");
        setContentView(R.layout.activity_self_device_language_setting);
        initView();
        changeUi();
    }

    private void initView() {
        mTitle = findViewById(R.id.title_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTitle.setLeftCenterText(getString(com.hs.http.R.string.device_language_setting_txt));
        mTitle.setLeftButtonOnClickListener(view -> finish());
        setStatusBarTextColor(true);
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DeviceLanguageAdapter(datas, this);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void changeUi() {
        initListData();
    }


    private void initListData() {
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }

        // Only NVR devices are queried; for any other device the list stays empty and no adapter
        // is ever set.
        if (mDeviceBean.isNvr()) {
            NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).getLanguage(mDeviceBean, new NVRSettingCallback<NVRLanguageSetting>() {
                @Override
                public void onSuccess(NVRLanguageSetting nvrLanguageSetting) {
                    String[] allLanguageSetting = getResources().getStringArray(com.hs.http.R.array.nvr_language_arrays);
                    Map<Integer, String> allLanguageSettingMap = new HashMap<>();
                    for (String languageName : allLanguageSetting) {
                        // Resource entries take the form index-name, e.g. "3-English" maps 3 to
                        // English; entries without a hyphen or with a non-numeric index are
                        // skipped, and only the text between the first and second hyphen becomes
                        // the name.
                        String[] group = languageName.split("-");
                        if (group.length >= 2) {
                            try {
                                allLanguageSettingMap.put(Integer.parseInt(group[0]), group[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    nvrLanguageSetting.getLanguageList();
                    // An empty language list from the device leaves the screen without an adapter.
                    if (nvrLanguageSetting.getLanguageList().size() > 0) {

                        Iterator<Integer> it = nvrLanguageSetting.getLanguageList().iterator();
                        while (it.hasNext()) {
                            Integer languageIndex = it.next();
                            String languageName = allLanguageSettingMap.get(languageIndex);
                            // Indices the resource does not name are dropped; the entry equal to
                            // the device's current language starts selected.
                            if (!TextUtils.isEmpty(languageName)) {
                                datas.add(new DeviceLanguageBean(languageName, languageIndex, languageIndex == nvrLanguageSetting.getLanguage() ? true : false));
                            }
                        }


                        // The adapter is created on the UI thread because the callback may run
                        // elsewhere.
                        DeviceLanguageSettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setAdapter();
                            }
                        });
                    }


                }

                @Override
                public void onFailed(String msg) {
                    // A failed query is only logged; the user sees an empty list.
                    LogUtils.e(getString(com.hs.main.R.string.network_error) + msg);

                }
            });
        }

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventResult eventResult) {
        LogUtils.d("DeviceSettingEventResult == " + eventResult);

        // Error events are reported only while the screen is showing: the progress dialog closes
        // and the event's message, or the network error string when it is null, is toasted.
        if (eventResult.getResponseCode() == EventResult.RESULT_ERROR && isShowing) {
            dismissProgressDialog();
            ToastUtils.showToast(mContext, eventResult.getObject() == null ? getString(com.hs.main.R.string.network_error) : (String) eventResult.getObject(), Toast.LENGTH_SHORT);
            return;
        }

        switch (eventResult.getRequestUrl()) {
        }
    }

    @Override
    public void itemSelect(DeviceLanguageBean bean) {
        // Exactly the entries whose position matches the tapped one become selected; all others
        // are cleared.
        for (int i = 0; i < datas.size(); i++) {
            DeviceLanguageBean itemBean = datas.get(i);
            if (itemBean != null) {
                if (itemBean.position == bean.position) {
                    itemBean.isSelect = true;
                } else {
                    itemBean.isSelect = false;
                }
            }
        }

        // The list is redrawn with the new selection before the request is sent; the progress
        // dialog blocks further input until the callback returns.
        adapter.notifyDataSetChanged();
        showProgressDialog();
        NVRSettingRequestManager.INSTANCE.getController(mDeviceBean.getDeviceId()).setLanguage(mDeviceBean, bean.position, new NVRSettingCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                // A null message falls back to the network error string.
                ToastUtils.showToast(mContext, msg == null ? getString(com.hs.main.R.string.network_error) : msg, Toast.LENGTH_SHORT);
            }
        });
    }
}
