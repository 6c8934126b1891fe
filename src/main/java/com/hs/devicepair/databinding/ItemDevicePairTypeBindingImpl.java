/*
 * Binds one device type row: a LinearLayout root holding an icon and a name text, both driven by
 * the pairType variable. setPairType, or setVariable with BR.pairType, stores the value, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * copies and clears the bits under the lock. If either bit is set, it reads the description from
 * pairType, passes the type to setDevicePairTypeIcon and passes the description to the text view.
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.adapter.HsDevicePairBindAdapterKt;
import com.hs.devicepair.ui.bean.HsDeviceType;

/**
 * Binds a device type row: the icon through setDevicePairTypeIcon and the name from pairType.des.
 */
public class ItemDevicePairTypeBindingImpl extends ItemDevicePairTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: the icon and text are located by the binding tags the layout gives them,
        // which the constructor then clears.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemDevicePairTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDevicePairTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; it replaces any pending pairType bit, which is
                // harmless since executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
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
        if (BR.pairType == variableId) {
            setPairType((HsDeviceType) variable);
        }
        else {
            // Any other id is left to the caller, which learns from false that this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPairType(@Nullable HsDeviceType PairType) {
        this.mPairType = PairType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules the pass that updates the views.
        notifyPropertyChanged(BR.pairType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked block means a setPairType arriving during the
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pairTypeDes = null;
        HsDeviceType pairType = mPairType;

        // Example: after construction the bits are 0x2, and setPairType makes them 0x3; 0x3 & 0x3
        // is nonzero, so the description is read and both views are set.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null pairType leaves pairTypeDes null, so null is passed to the text adapter.
                if (pairType != null) {
                    // read pairType.des
                    pairTypeDes = pairType.getDes();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // app:setDevicePairTypeIcon; the adapter leaves the image as it is for a null type.
            HsDevicePairBindAdapterKt.setDevicePairTypeIcon(this.mboundView1, pairType);
            TextViewBindingAdapter.setText(this.mboundView2, pairTypeDes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pairType
        flag 1 (0x2L): null
    flag mapping end*/
}
