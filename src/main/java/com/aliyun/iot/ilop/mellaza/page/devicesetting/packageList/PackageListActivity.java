/*
 * Shows a device's 4G packages in two tabs, available and unavailable, each a fragment in a
 * ViewPager linked to a TabLayout. start puts the device in the intent, and onCreate runs initView
 * to read it and build the titles, fragments and adapter. initTab then styles the tabs. The
 * fragments get the device back through setDeviceBean from onAttach, so deviceBean is read before
 * the adapter is attached and the pages are created.
 */
package com.aliyun.iot.ilop.mellaza.page.devicesetting.packageList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.iot.ilop.mellaza.page.widget.cloud.FragmentBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

/***
 * @Describe 4G packages
 */
public class PackageListActivity extends FragmentBaseActivity {
    private static final String TAG = "PackageListActivity";

    /**
     * Intent extra key shared by start, which writes it, and initView, which reads it.
     */
    private static final String DEVICE_BEAN = "device_bean";

    private TitleView mTitleView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * mTabIndicators and mTabFragments run in parallel: index i gives both the title and the
     * fragment of page i, so they must keep the same length and order.
     */
    private List<String> mTabIndicators;
    private List<Fragment> mTabFragments;
    private ContentPagerAdapter mContentAdapter;
    private LongSeDevice deviceBean;

    /**
     * The device goes in as a Serializable extra, matching the getSerializableExtra read in
     * initView.
     */
    public static void start(Context context, LongSeDevice deviceBean) {
        Intent intent = new Intent(context, PackageListActivity.class);
        intent.putExtra(DEVICE_BEAN,deviceBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fragment);
        initView();
        initTab();
    }


    private void initView() {
        setStatusBarTextColor(true);
        Intent intent = getIntent();
        // Without the extra, deviceBean stays null and both fragments send their requests without
        // a device id.
        if (intent.hasExtra(DEVICE_BEAN)){
            deviceBean = (LongSeDevice) intent.getSerializableExtra(DEVICE_BEAN);
        }
        mTitleView = (TitleView) findViewById(R.id.manager_toolbar);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);

        mTitleView.setTitle(com.hs.http.R.string.device_4g_all_packages);
        mTitleView.setTiTleLine();
        mTitleView.setLeftButtonOnClickListener(v -> finish());
        mTabIndicators = new ArrayList<>();
        mTabIndicators.add(getString(com.hs.http.R.string.available));
        mTabIndicators.add(getString(com.hs.http.R.string.unavailable));

        mTabFragments = new ArrayList<>();
        mTabFragments.add(new PackageListAvailableFragment());
        mTabFragments.add(new PackageListUnavailableFragment());

        mContentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mContentAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Despite its name, this returns the device read from the intent, possibly null; both
     * fragments call it from onAttach.
     */
    public LongSeDevice setDeviceBean(){
        return deviceBean;
    }
    /**
     * Runs after initView because the tab layout must already be found and linked to the pager.
     * Fixed mode with fill gravity spreads the two tabs over the full width.
     */
    private void initTab() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, com.hs.main.R.color.color_4A4A4A), ContextCompat.getColor(this, com.hs.main.R.color.app_main_color_dark));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,com.hs.main.R.color.app_main_color_dark));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Hands out the prebuilt fragments in mTabFragments and the titles in mTabIndicators instead
     * of creating a fragment per position.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public ContentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return mTabFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabIndicators.get(position);
        }

        /**
         * FragmentPagerAdapter builds each fragment's tag from this id, so the fragment's hashCode
         * ties the tag to that instance rather than to the position.
         */
        @Override
        public long getItemId(int position) {
            LogUtils.i(TAG, "数据进入getItemId");
            return mTabFragments.get(position).hashCode();
        }

        /**
         * POSITION_NONE tells ViewPager on every notifyDataSetChanged that each item is gone, so
         * it tears down and re-instantiates the pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            LogUtils.i(TAG, "数据进入getItemPosition");
            return PagerAdapter.POSITION_NONE;
        }
    }
}
