/*
 * Serves a fixed array of fragments to a pager, with tab titles read from a parallel array of
 * string resource IDs. The two arrays are indexed together, so titles needs at least as many
 * entries as fragments.
 */
package com.aliyun.iot.ilop.mellaza.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] mFragments;
    private int[] mTitles;
    private Context mContext;

    public MyFragmentPagerAdapter(Context context,FragmentManager fm, Fragment[] fragments, int[] titles){
        // With this behavior, only the fragment currently shown is resumed; the others are held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
        mContext = context;
    }

    /**
     * Replaces the title IDs and notifies the pager so it redraws tab titles; the fragment array
     * stays the same.
     */
    public void notifyTabTitle(int[] titles){
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitles[position]);
    }

}
