package com.aliyun.iot.ilop.mellaza.page.gallery;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.log.LogUtils;

/**
 * A list for the album, whose media list is changed in place by AlbumUtil: a layout pass that
 * meets the list mid-change (RecyclerView's "Inconsistency detected") is dropped instead of
 * crashing; the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("MyLinearLayoutManager onLayoutChildren: " + e.getMessage());
        }
    }
}
