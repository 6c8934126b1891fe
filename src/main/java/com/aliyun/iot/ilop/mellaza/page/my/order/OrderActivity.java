/*
 * Hosts the order history screen for one device: a ViewPager whose pages are a cloud-storage order
 * list and a 4G-package order list, with a tab bar bound to the pager. The launching intent
 * carries the device and two integers; showType decides which pages exist, and firstShowType picks
 * the page shown first. onCreate runs initView, which reads the extras and builds the title and
 * page lists, then initTab, which only styles the tabs. Each page fragment reads the device back
 * through setDeviceBean when it attaches.
 */
package com.aliyun.iot.ilop.mellaza.page.my.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.iot.ilop.mellaza.page.widget.cloud.FragmentBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.log.LogUtils;
import com.hs.smart.util.LoginHandler;
import com.hs.smart.view.TitleView;
import com.xc.lvision.R;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends FragmentBaseActivity {
    private static final String TAG = "OrderActivity";
    private TitleView mTitleView;
    private TabLayout mTabLayout;
    private List<String> mTabIndicators;
    private List<Fragment> mTabFragments;
    private ContentPagerAdapter mContentAdapter;
    private ViewPager mViewPager;
    private LongSeDevice deviceBean;
    private static final String DEVICE_BEAN = "device_bean";
    /**
     * Extra key for showType; the two-argument start leaves it out, so showType stays 0 and both
     * pages are built.
     */
    public static final String SHOW_TYPE = "show_type";
    //0 显示全部
    //1 显示云存储
    //2 显示4G包
    public int showType = 0;
    public static final String FIRST_SHOW_TYPE = "first_show_type";
    public static final String DEVICE_BEAN_CLOUD = "device_bean_cloud";
    public static final String DEVICE_BEAN_PACKAGE = "device_bean_package";
    //0 第一个
    //1 第二个
    public int firstShowType = 0;

    public static void start(Context context, LongSeDevice device) {
        Intent intent = new Intent(context, OrderActivity.class);
        // Stored as a Serializable extra, matching the getSerializableExtra cast in initView.
        intent.putExtra(DEVICE_BEAN, device);
        context.startActivity(intent);
    }

    public static void start(Context context, LongSeDevice device, int showType) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(DEVICE_BEAN, device);
        intent.putExtra(SHOW_TYPE, showType);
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
        // deviceBean stays null when no device extra is present, and the pages then send their
        // requests without a device filter.
        if (intent.hasExtra(DEVICE_BEAN)) {
            deviceBean = (LongSeDevice) intent.getSerializableExtra(DEVICE_BEAN);
        }
        if (intent.hasExtra(SHOW_TYPE)) {
            showType = intent.getIntExtra(SHOW_TYPE, 0);
        }
        if (intent.hasExtra(FIRST_SHOW_TYPE)) {
            firstShowType = intent.getIntExtra(FIRST_SHOW_TYPE, 0);
        }
        mTitleView = findViewById(R.id.manager_toolbar);
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tab_layout);
        mTitleView.setTitle(com.hs.http.R.string.order_title);
        mTitleView.setTiTleLine();
        mTitleView.setLeftButtonOnClickListener(v -> finish());
        mTabIndicators = new ArrayList<>();
        // Titles and fragments are added under the same two conditions in the same order, so index
        // i of one list matches index i of the other; for example, showType 2 leaves a single
        // page, index 0, holding the 4G title and OrderPackageListFragment.
        if (showType != 2) {
            mTabIndicators.add(getString(com.hs.http.R.string.cloud_storage));
        }
        if (showType != 1) {
            mTabIndicators.add(getString(com.hs.http.R.string.title_4G_traffic));
        }

        mTabFragments = new ArrayList<>();
        if (showType != 2) {
            mTabFragments.add(new OrderCloudListFragment());
        }
        if (showType != 1) {
            mTabFragments.add(new OrderPackageListFragment());
        }

        mContentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mContentAdapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);
        // With only one page there is nothing to switch between, so the tab bar is hidden for
        // showType 1 and 2.
        if (showType == 1 || showType == 2) {
            mTabLayout.setVisibility(View.GONE);
        }
        // Page 0 is already current after setAdapter, so only a positive index needs a call; with
        // both pages present, 1 opens the 4G page.
        if (firstShowType > 0) {
            mViewPager.setCurrentItem(firstShowType);
        }

        // For showType 0 the user info request is also started and the bar is hidden too, so for
        // the values 0, 1 and 2 the tab bar does not show.
        if (showType == 0) {
            LoginHandler.INSTANCE.getMyUserInfo();
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the device read from the intent in initView, or null when none was passed; both page
     * fragments call it from onAttach.
     */
    public LongSeDevice setDeviceBean() {
        return deviceBean;
    }

    private void initTab() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, com.hs.main.R.color.color_4A4A4A), ContextCompat.getColor(this, R.color.app_main_color));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.app_main_color));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Serves pages from mTabFragments and titles from mTabIndicators, so both lists must be filled
     * before setAdapter.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public ContentPagerAdapter(FragmentManager fm) {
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
         * FragmentPagerAdapter tags each attached fragment by this id, so the instance hash gives
         * each page its own id instead of its position.
         */
        @Override
        public long getItemId(int position) {
            LogUtils.i(TAG,"数据进入getItemId");
            return mTabFragments.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            LogUtils.i(TAG,"数据进入getItemPosition");
            // POSITION_NONE marks every page as changed, so each notifyDataSetChanged makes the
            // pager remove and re-add its pages rather than keep them in place.
            return POSITION_NONE;
        }
    }
}
