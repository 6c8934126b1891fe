/*
 * Shows the SIM card status screen. On creation it reads the status from the intent, makes exactly
 * one of the two content panels visible, and then sets the title and the back button.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hs.smart.base.BaseActivity;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

/**
 * Shows either the online or the offline panel for a SIM card, chosen by the "sim_type" extra.
 */
public class SIMCardOnlineActivity extends BaseActivity {

    private TitleView mTitleView;
    private int simStatus;
    private TextView mSIMOnlineTV;
    private TextView mSIMOnlineTipTV;
    private TextView mSIMOfflineTV;
    private TextView mSIMOfflineTipTV;
    private LinearLayout mSIMOnlineContext;
    private LinearLayout mSIMOfflineContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_card_online);
        initView();
    }

    private void initView(){
        setStatusBarTextColor(true);
        // A missing extra defaults to 1, which shows the online panel. Any value other than 1
        // shows the offline panel.
        simStatus = getIntent().getIntExtra("sim_type", 1);
        mTitleView = (TitleView)findViewById(R.id.setting_title);
        mSIMOnlineTV = (TextView)findViewById(R.id.sim_online_tv);
        mSIMOnlineTipTV = (TextView)findViewById(R.id.sim_online_tip_tv);
        mSIMOfflineTV = (TextView)findViewById(R.id.sim_offline_tv);
        mSIMOfflineTipTV = (TextView)findViewById(R.id.sim_offline_tip_tv);
        mSIMOnlineContext = (LinearLayout)findViewById(R.id.sim_online_context);
        mSIMOfflineContext = (LinearLayout)findViewById(R.id.sim_offline_context);
        // Each branch sets both panels, so exactly one is visible whatever the layout's default
        // visibility is; for example, a "sim_type" of 0 hides the online panel and shows the
        // offline one.
        if(simStatus == 1){
            mSIMOnlineContext.setVisibility(View.VISIBLE);
            mSIMOfflineContext.setVisibility(View.GONE);
        }else{
            mSIMOnlineContext.setVisibility(View.GONE);
            mSIMOfflineContext.setVisibility(View.VISIBLE);
        }
        // The title is the online-status string in both cases, whichever panel is shown.
        mTitleView.setTitle(getString(com.hs.http.R.string.sim_status_online));
        mTitleView.setLeftButtonOnClickListener(v -> finish());
    }
}
