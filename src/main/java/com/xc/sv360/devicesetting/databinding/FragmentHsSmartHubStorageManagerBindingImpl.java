/*
 * Finds the storage manager views and uses the storage type of the bound capacity object to choose
 * which of two storage labels is selected and highlighted. setStorageDisk stores the object, sets
 * dirty flag 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes the flags
 * under the lock and, if either bit is set, recomputes both labels from storage_type. The object
 * itself is not watched (0 local fields), so changes made inside it show only after setStorageDisk
 * or invalidateAll is called again.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_hs_smart_hub_storage_manager: views are found by id or by their binding_N tag, and executeBindings
 * writes the variable into the views whenever it changes.
 */
public class FragmentHsSmartHubStorageManagerBindingImpl extends FragmentHsSmartHubStorageManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 7; slot 0 is the root, which is why mapBindings gets size 8.
        sViewsWithIds.put(R.id.tvInnerStorage, 1);
        sViewsWithIds.put(R.id.tvSdCardStorage, 2);
        sViewsWithIds.put(R.id.tvError, 3);
        sViewsWithIds.put(R.id.storageContainer, 4);
        sViewsWithIds.put(R.id.sdStatusTv, 5);
        sViewsWithIds.put(R.id.tvAvailable, 6);
        sViewsWithIds.put(R.id.tvFormat, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHsSmartHubStorageManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHsSmartHubStorageManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: sdStatusTv slot 5, storageContainer 4,
        // tvAvailable 6, tvError 3, tvFormat 7, tvInnerStorage 1, tvSdCardStorage 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings writes both labels even if no storage object
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.storageDisk is matched; any other id returns false. A value of another type
        // fails the cast with a ClassCastException.
        if (BR.storageDisk == variableId) {
            setStorageDisk((com.hs.smart.bean.device.HsStorageCapacity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStorageDisk(@Nullable com.hs.smart.bean.device.HsStorageCapacity StorageDisk) {
        // The value is stored before the flag is set, so the rebind this schedules reads the new
        // value.
        this.mStorageDisk = StorageDisk;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on the binding; requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.storageDisk);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.device.HsStorageCapacity storageDisk = mStorageDisk;
        // 0x3 covers flag 0x1 (storageDisk set) and flag 0x2 (invalidateAll); with neither bit
        // set, the labels keep their state.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null object or a null storage_type selects neither label. For example,
            // storage_type 1 gives innerSelected false and sdSelected true, so only
            // tvSdCardStorage is selected and gets the first color. Any value other than 0 or 1
            // leaves both labels unselected.
            boolean innerSelected = storageDisk != null && storageDisk.getStorage_type() != null && storageDisk.getStorage_type() == 0;
            boolean sdSelected = storageDisk != null && storageDisk.getStorage_type() != null && storageDisk.getStorage_type() == 1;
            this.tvInnerStorage.setSelected(innerSelected);
            // The color comes from the same boolean as the selection, so selected state and text
            // color stay in step; each label switches between two fixed ARGB values.
            this.tvInnerStorage.setTextColor(innerSelected ? 0xFF2F7CF6 : 0xFF999999);
            this.tvSdCardStorage.setSelected(sdSelected);
            this.tvSdCardStorage.setTextColor(sdSelected ? 0xFF2F7CF6 : 0xFF999999);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storageDisk
        flag 1 (0x2L): null
    flag mapping end*/
}
