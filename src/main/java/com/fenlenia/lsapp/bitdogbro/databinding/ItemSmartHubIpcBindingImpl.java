/*
 * Concrete binding for the item_smart_hub_ipc layout. It records which bound values changed as
 * bits in mDirtyFlags, and when executeBindings runs it writes only the views those bits cover.
 * setDevice and setEditMode, or setVariable by id, store the value, set a bit, notify listeners
 * and request a rebind, while invalidateAll marks everything. executeBindings snapshots and clears
 * the bits under the lock. It then derives visibilities from the device's online and cloud_replay
 * fields and from editMode, and writes the views in two groups keyed by those bits.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSmartHubIpcBindingImpl extends ItemSmartHubIpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * mapBindings collects 8 views into an array whose slot numbers decide which field each one
     * fills. For example, slot 1 is ivDevice and slot 5 is tvDeviceName.
     */
    public ItemSmartHubIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSmartHubIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The tags held the markers used during mapping; clearing them leaves each view's tag free
        // for other use.
        this.icCloudService.setTag(null);
        this.ivDelete.setTag(null);
        this.ivDevice.setTag(null);
        this.ivDeviceOffline.setTag(null);
        this.ivMore.setTag(null);
        this.ivNetworkType.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        // Stores this binding on the root so later lookups on the same view find it instead of
        // mapping again.
        setRootTag(root);
        // Marks every value dirty so the first pass writes all views, showing the null-device and
        // non-edit state before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because both masks executeBindings tests (0x5 and 0x6)
                // include it. Assigning instead of OR-ing drops the per-variable bits, which add
                // nothing once everything is dirty.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the setters and executeBindings, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 16 = device, 19 = editMode
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else if (19 == variableId) {
            setEditMode((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids report false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, sets bit 0x1, notifies listeners of id 16 and schedules a rebind.
     * Several calls before the next pass lead to one executeBindings, since the bits only
     * accumulate.
     */
    public void setDevice(@Nullable com.hs.smart.bean.LongSeDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2 and id 19; a null value is stored and later read as false.
     */
    public void setEditMode(@Nullable java.lang.Boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no id matches a case and no observable change starts a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. A setter that runs after this point sets
        // its bit again and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.LongSeDevice device = mDevice;
        java.lang.Boolean editMode = mEditMode;

        java.lang.String deviceDeviceId = null;
        boolean deviceIsOnLine = false;
        int deviceCloudReplayVisibleOption = 0;
        int deviceIsOnLine1 = 0;
        java.lang.Integer deviceCloudReplay = null;
        java.lang.String deviceDeviceNickName = null;
        int editModeDeleteViewVisibility = 0;
        boolean editModeSafeUnboxEditMode = false;
        int editModeMoreViewVisibility = 0;

        // Device group, run when bit 0x1 or the 0x4 bit is set. A null device leaves every read at
        // its default: id and name null, online false, cloud_replay null. safeUnbox turns a null
        // cloud_replay into 0, so the cloud icon is GONE unless cloud_replay equals 1. Example: an
        // online device with cloud_replay 1 gives a VISIBLE cloud icon and a GONE offline icon,
        // while no device gives a GONE cloud icon and a VISIBLE offline icon.
        if ((dirtyFlags & 0x5L) != 0) {



                if (device != null) {
                    // read device.deviceId
                    deviceDeviceId = device.getDeviceId();
                    // read device.isOnLine
                    deviceIsOnLine = device.isOnLine();
                    // read device.cloud_replay
                    deviceCloudReplay = device.getCloud_replay();
                    // read device.deviceNickName
                    deviceDeviceNickName = device.getDeviceNickName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceIsOnLine) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read device.isOnLine ? View.GONE : View.VISIBLE
                deviceIsOnLine1 = ((deviceIsOnLine) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewDataBinding.safeUnbox(device.cloud_replay)
                boolean deviceCloudReplayInt1 = false;
                // read ViewDataBinding.safeUnbox(device.cloud_replay)
                int deviceCloudReplaySafeUnboxDeviceCloudReplay = 0;
                // read ViewDataBinding.safeUnbox(device.cloud_replay)
                deviceCloudReplaySafeUnboxDeviceCloudReplay = ViewDataBinding.safeUnbox(deviceCloudReplay);

                // read ViewDataBinding.safeUnbox(device.cloud_replay) == 1
                deviceCloudReplayInt1 = deviceCloudReplaySafeUnboxDeviceCloudReplay == 1;
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceCloudReplayInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(device.cloud_replay) == 1 ? View.VISIBLE : View.GONE
                deviceCloudReplayVisibleOption = ((deviceCloudReplayInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Edit-mode group, run on bit 0x2 or 0x4. safeUnbox maps null to false. ivDelete and
        // ivMore always get opposite visibilities: true shows delete and hides more, while false
        // or null does the reverse.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(editMode)
                editModeSafeUnboxEditMode = ViewDataBinding.safeUnbox(editMode);
            if((dirtyFlags & 0x6L) != 0) {
                if(editModeSafeUnboxEditMode) {
                        dirtyFlags |= 0x440L;
                }
                else {
                        dirtyFlags |= 0x220L;
                }
            }


                // read ViewDataBinding.safeUnbox(editMode) ? View.VISIBLE : View.GONE
                editModeDeleteViewVisibility = ((editModeSafeUnboxEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ViewDataBinding.safeUnbox(editMode) ? View.GONE : View.VISIBLE
                editModeMoreViewVisibility = ((editModeSafeUnboxEditMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only for groups whose bits were taken, so a lone setEditMode leaves
        // the device views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.icCloudService.setVisibility(deviceCloudReplayVisibleOption);
            // The image for ivDevice is set by a binding adapter keyed by the device id, which is
            // null when there is no device.
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreviewByDeviceId(this.ivDevice, deviceDeviceId);
            this.ivDeviceOffline.setVisibility(deviceIsOnLine1);
            // This adapter receives the whole device, possibly null, rather than a single
            // property.
            com.hs.smart.adapter.BindAdapterKt.currentNetworkStatus2(this.ivNetworkType, device);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceDeviceNickName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivDelete.setVisibility(editModeDeleteViewVisibility);
            this.ivMore.setVisibility(editModeMoreViewVisibility);
        }
    }
    // dirty flag: 0x1 device, 0x2 editMode, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
