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
import com.hs.smart.bean.HsSmartBindableIPC;

/**
 * Binds a device row: tvDeviceId shows device.deviceId once a device is set.
 */
public class ItemSmartHubBindableIpcBindingImpl extends ItemSmartHubBindableIpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id only. Slot 0 is the root; the views tagged binding_N take the slots
        // below the first one listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDevice, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSmartHubBindableIpcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmartHubBindableIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceId.setTag(null);
        setRootTag(root);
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
        if (BR.device == variableId) {
            setDevice((HsSmartBindableIPC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable HsSmartBindableIPC Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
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
        String deviceDeviceId = null;
        HsSmartBindableIPC device = mDevice;

        if ((dirtyFlags & 0x3L) != 0) {
                if (device != null) {
                    // read device.deviceId
                    deviceDeviceId = device.getDeviceId();
                }
        }
        // batch finished
        // The LAN device list shares this row and writes tvDeviceId itself without setting a
        // device, so the text is bound only once a device is set.
        if ((dirtyFlags & 0x3L) != 0 && device != null) {
            TextViewBindingAdapter.setText(this.tvDeviceId, deviceDeviceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
