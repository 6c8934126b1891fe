/*
 * Implements the share channel row: it locates the row's views once and then copies fields of the
 * current HsDeviceShareInfo into them whenever a rebind runs. setSharingDevice (called directly or
 * through setVariable) and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object lock and then updates the
 * preview image, the device name and the permission count. mDirtyFlags is the state shared between
 * the setter side and the binding pass, so it is read and written only inside synchronized blocks.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsDeviceShareChannelListBindingImpl extends ItemHsDeviceShareChannelListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 9 of the bindings array; these views are found by id. Slots
        // 0 to 3 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.ivHeadset, 5);
        sViewsWithIds.put(R.id.tvChannel, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.llPermission, 8);
        sViewsWithIds.put(R.id.ivPermissionRightArrow, 9);
    }

    public ItemHsDeviceShareChannelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the total slot count (0 to 9). mapBindings walks the view tree once and returns
        // the views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemHsDeviceShareChannelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields means nothing here is observed, which matches onFieldChange
        // always returning false. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these four views, leaving the tags free
        // for other use.
        this.cvContent.setTag(null);
        this.ivDevicePreview.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvPermissionCount.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first binding pass, so the views are filled even if no device is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for no variable and only forces a full refresh. executeBindings masks
                // with 0x3, so 0x2 & 0x3 = 0x2 is non-zero and all three views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was ignored. The cast throws if sharingDevice is given an object of the wrong
        // type.
        if (BR.sharingDevice == variableId) {
            setSharingDevice((com.hs.smart.bean.response.share.HsDeviceShareInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSharingDevice(@Nullable com.hs.smart.bean.response.share.HsDeviceShareInfo SharingDevice) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // device.
        this.mSharingDevice = SharingDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property changed, then schedules the view
        // update, which does not happen synchronously here.
        notifyPropertyChanged(BR.sharingDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step. A setter call made during this pass sets
        // fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sharingDeviceChannelName = null;
        com.hs.smart.bean.response.share.HsDeviceShareInfo sharingDevice = mSharingDevice;
        java.util.List<java.lang.String> SharingDeviceSelectedPermissionListGetSelectedPermissionSharingDevice = null;
        java.lang.String sharingDeviceSelectedPermissionListSize6 = null;
        java.lang.String sharingDeviceIotId = null;

        // Either flag bit leads to the same work: read the device once, then derive all the
        // displayed values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null device, name, list and IotId all stay null.
                if (sharingDevice != null) {
                    // read sharingDevice.selectedPermissionList
                    SharingDeviceSelectedPermissionListGetSelectedPermissionSharingDevice = sharingDevice.getSelectedPermissionList();
                    // read sharingDevice.channel_name
                    sharingDeviceChannelName = sharingDevice.getChannel_name();
                    // read sharingDevice.IotId
                    sharingDeviceIotId = sharingDevice.getIotId();
                }


                // read (sharingDevice.selectedPermissionList.size())
                sharingDeviceSelectedPermissionListSize6 = java.lang.String.valueOf((SharingDeviceSelectedPermissionListGetSelectedPermissionSharingDevice != null) ? SharingDeviceSelectedPermissionListGetSelectedPermissionSharingDevice.size() : 0);
        }
        // Example: a device with 3 selected permissions shows "3". A null device or a null list
        // shows "0", and the name and preview id become null.
        if ((dirtyFlags & 0x3L) != 0) {

            // Preview loading is delegated to a project binding adapter, keyed by the device's
            // IotId, which may be null.
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreviewByDeviceId(this.ivDevicePreview, sharingDeviceIotId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, sharingDeviceChannelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPermissionCount, sharingDeviceSelectedPermissionListSize6);
        }
    }
    /**
     * Starts as all ones, so anything checked before the constructor's invalidateAll sees pending
     * work. Afterwards only 0x1 (variable changed) and 0x2 (full refresh) are set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharingDevice
        flag 1 (0x2L): null
    flag mapping end*/
}
