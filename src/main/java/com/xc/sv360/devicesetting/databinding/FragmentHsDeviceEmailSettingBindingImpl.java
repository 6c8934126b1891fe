/*
 * Ties fragment_hs_device_email_setting to its binding. sViewsWithIds assigns slots 1 to 14 to the
 * named views, mapBindings fills a fifteen-slot array from the inflated tree with the FrameLayout
 * root in slot 0, and the constructor passes the slots to the base fields. No values reach the
 * views, so the binding only keeps a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_hs_device_email_setting. The layout has no variables, so binding only finds the views.
 */
public class FragmentHsDeviceEmailSettingBindingImpl extends FragmentHsDeviceEmailSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 14; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyContainer, 1);
        sViewsWithIds.put(R.id.btnConfigNow, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.editEmail, 4);
        sViewsWithIds.put(R.id.ivClear, 5);
        sViewsWithIds.put(R.id.ivPasswordTips, 6);
        sViewsWithIds.put(R.id.editPassword, 7);
        sViewsWithIds.put(R.id.ivShowPassword, 8);
        sViewsWithIds.put(R.id.sendServerConfig, 9);
        sViewsWithIds.put(R.id.tvSMTServer, 10);
        sViewsWithIds.put(R.id.editPort, 11);
        sViewsWithIds.put(R.id.switchEncrypt, 12);
        sViewsWithIds.put(R.id.encryptTypeSelect, 13);
        sViewsWithIds.put(R.id.encryptType, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHsDeviceEmailSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen ids; an id index at or above this size would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHsDeviceEmailSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnConfigNow, the first base field, takes bindings[2] because R.id.btnConfigNow
        // maps to 2; tvSMTServer, the last, takes bindings[10]. Each cast must match the widget
        // type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.EditText) bindings[10]
            );
        // Unlike the other bindings here, the root is a FrameLayout; the cast fails if the
        // layout's root changes type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            // True from construction until executeBindings clears the flag.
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
        // No observed fields exist, since the local field count is 0.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
