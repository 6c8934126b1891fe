/*
 * Settings screen that shows the cache size and the current language label, keeps a persisted
 * "flow_open" switch, and opens confirmation popups for clearing the cache, adding a launcher
 * shortcut, or going to a settings page. initView binds the views and listeners once from
 * onCreate. onResume refreshes the cache size and language text on every return, so choices made
 * on the language screen show up here. Each popup method builds a new TipPop and stores it in a
 * field, and its button lambdas read that field to dismiss it.
 */
package com.aliyun.iot.ilop.mellaza.page.my.tool;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage;
import com.aliyun.iot.ilop.mellaza.page.main.StartActivityV2;
import com.aliyun.iot.ilop.mellaza.page.widget.switchbutton.SwitchButton;
import com.aliyun.iot.ilop.mellaza.pop.TipPop;
import com.aliyun.iot.ilop.mellaza.utils.JumpToPermissionUtil;
import com.hs.smart.base.BaseActivity;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.FileUtils;
import com.hs.smart.util.HsStringCache;
import com.hs.smart.util.ShortcutTool;
import com.hs.smart.util.StringCacheUtil;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

public class CommonToolActivity extends BaseActivity implements View.OnClickListener {

    private  TextView mCacheTv;
    private RelativeLayout mCacheRL,mLaunageRL;
    private TextView mLaunageTv;
    private TitleView mTitleView;
    private RelativeLayout mLauncherRl;
    private TextView mCountryTv;
    private RelativeLayout mCountryRL;
    private SwitchButton mFlowSwitch;
    private LinearLayout mShortcutLl;
    /**
     * Replaced on every showTipPop call; the sure and cancel lambdas dismiss whatever popup this
     * field holds when they are clicked.
     */
    private TipPop mTipPop;
    private TipPop mShortcutPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_common_tool);
        initView();
    }

    private void initView() {
        mCacheTv=findViewById(R.id.cache_tv);
        mLaunageTv=findViewById(R.id.language_tv);
        mCountryTv=findViewById(R.id.country_tv);
        mTitleView = findViewById(R.id.tool_toolbar);
        mFlowSwitch=findViewById(R.id.flow_switch);
        mLauncherRl=findViewById(R.id.launcher_create_rl);
        mCacheRL=findViewById(R.id.clear_cache_rl);
        mLaunageRL=findViewById(R.id.language_rl);
        mCountryRL=findViewById(R.id.country_rl);
        mShortcutLl=findViewById(R.id.shortcut_ll);
        mLauncherRl.setOnClickListener(this);
        mCacheRL.setOnClickListener(this);
        mLaunageRL.setOnClickListener(this);
        mCountryRL.setOnClickListener(this);
        mShortcutLl.setOnClickListener(this);
        mTitleView.setTitle(com.hs.http.R.string.user_tools);
        mTitleView.setLeftButtonOnClickListener(v -> finish());
        //初始化切图状态
        mFlowSwitch.setChecked(Boolean.parseBoolean(StringCacheUtil.getInstance().queryCache("flow_open", "false")));
        // Every toggle writes the new state straight back, so the next visit restores it.
        mFlowSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> StringCacheUtil.getInstance().addCache("flow_open", String.valueOf(isChecked)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so values changed elsewhere are shown. Any
        // failure is logged and leaves the previous text in place.
        try {
            setLanguageStr();
            String totalCacheSize = FileUtils.getTotalCacheSize(this);

            mCacheTv.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("CommonToolActivity --- exception --- "+e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The launcher and cache rows share one popup, told apart by the boolean passed in.
        switch (v.getId()) {
            case R.id.launcher_create_rl:
                showTipPop(false);
                break;
            case R.id.clear_cache_rl:
                showTipPop(true);
                break;
            case R.id.country_rl:
                break;
            case R.id.language_rl:
                SkipActivityManage.startLanguageActivtiy(this);
                break;
            case R.id.shortcut_ll:
                showShortCutTip();
                break;
            default:

        }
    }
    private void setLanguageStr() {
        try{
            mLaunageTv.setText(getSaveLanguageString(this));
        }catch (Exception e){

        }
    }

    /**
     * Maps the stored "save_language" index to a display label. 0 gives the auto string, and other
     * values index language_arrays, so a stored "2" returns the array's third entry. A non-numeric
     * entry falls back to 0, and an index outside the array returns an empty string.
     */
    private String getSaveLanguageString(Context context) {
        if (context== null){
            return "";
        }
        String[] languageArray = context.getResources().getStringArray(com.hs.http.R.array.language_arrays);
        int languageId = 0;
        try{
            languageId = Integer.parseInt(HsStringCache.getInstance().queryCache("save_language", "0"));
        }catch (Exception e){}
        try{
            return   languageId == 0 ? context.getString(com.hs.http.R.string.auto) : languageArray[languageId];
        }catch (Exception e){}
        return "";
    }
    /**
     * With true, the popup shows the clear-cache text, and confirming deletes the cache and resets
     * the size label. With false, it shows the launcher tip, and confirming adds a home-screen
     * shortcut that opens StartActivityV2.
     */
    private void showTipPop(boolean isClearCache) {
        mTipPop = (TipPop) new TipPop(this).createPopup();
        String tip = isClearCache ? getResources().getString(com.hs.http.R.string.clear_cache_tip) : getResources()
                .getString(com.hs.http.R.string.launcher_tip);
        mTipPop.setContentText(tip)
                .sureTextOnClickListener(v -> {
                    mTipPop.dismiss();
                    if (isClearCache) {
                        FileUtils.clearAllCache(this);
                        mCacheTv.setText("0k");
                    } else {
                        ShortcutTool.addLauncher(this,
                                com.hs.http.R.string.longplus_app_name,
                                com.hs.main.R.drawable.my_head_2x,
                                StartActivityV2.class.getName());
                    }
                })
                .cancelTextOnClickListener(v -> {
                    mTipPop.dismiss();
                });

        // Anchored to the decor view so the popup is centred over the whole window.
        mTipPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Confirming calls JumpToPermissionUtil.GoToSetting with this activity; cancelling only closes
     * the popup.
     */
    private void showShortCutTip() {
        mShortcutPop = (TipPop) new TipPop(this).createPopup();
        String  tip =  getResources()
                .getString(com.hs.http.R.string.shoortcut_tx);
        mShortcutPop.setContentText(tip)
                .sureTextOnClickListener(v -> {
                    mShortcutPop.dismiss();
                    JumpToPermissionUtil.GoToSetting(this);
                })
                .cancelTextOnClickListener(v -> {
                    mShortcutPop.dismiss();
                });

        mShortcutPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
