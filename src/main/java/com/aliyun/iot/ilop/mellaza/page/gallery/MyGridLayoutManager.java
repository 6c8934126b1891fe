package com.aliyun.iot.ilop.mellaza.page.gallery;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.smart.log.LogUtils;

/**
 * A grid for the album, whose media list is changed in place by AlbumUtil: a layout pass that
 * meets the list mid-change (RecyclerView's "Inconsistency detected") is dropped instead of
 * crashing; the next notify lays the grid out again.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.e("MyGridLayoutManager onLayoutChildren: " + e.getMessage());
        }
    }
}
