/*
 * Concrete binding for service_4g_store_fg_layout: at construction it finds the root LinearLayout
 * and eleven views by id and hands the eleven to the base class, which keeps them in public
 * fields. The layout has no variables or expressions, so after the first requested pass
 * executeBindings only clears the dirty flag.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class Service4gStoreFgLayoutBindingImpl extends Service4gStoreFgLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot in the bindings array, 1 to 11 in this order; slot 0 is the
        // root, so mapBindings is called with 12.
        sViewsWithIds.put(R.id.tv_cloud_tabs, 1);
        sViewsWithIds.put(R.id.tv4g_tabs, 2);
        sViewsWithIds.put(R.id.iv_order_list, 3);
        sViewsWithIds.put(R.id.refresh_rl, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.ll_top_cloud_content, 6);
        sViewsWithIds.put(R.id.ll_top4g_content, 7);
        sViewsWithIds.put(R.id.ll_cloud_content, 8);
        sViewsWithIds.put(R.id.ll4g_content, 9);
        sViewsWithIds.put(R.id.ll_no_device, 10);
        sViewsWithIds.put(R.id.expand_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Service4gStoreFgLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Service4gStoreFgLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so each cast picks its
        // slot by id. For example, expandView takes slot 11 from expand_view and tvCloudTabs takes
        // slot 1 from tv_cloud_tabs. Adding or moving an id means updating both the map above and
        // these indexes.
        super(bindingComponent, root, 0
            , (android.widget.ExpandableListView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for the lookup; the binding itself is then stored on the
        // root by setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable is watched, so every field change returns false and schedules nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are swapped out under the lock so a concurrent invalidateAll is not lost.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
