/*
 * Implements the selectable device share row: it finds the row's views once and then, on each
 * rebind, maps an HsBoundDeviceWrapper and its nested device channel onto them. The setter and
 * invalidateAll set bits in mDirtyFlags under the lock and request a rebind. executeBindings reads
 * and clears those bits, reads the wrapper, then reads the nested channel object, and derives all
 * values before writing any view. The wrapper's selection drives the checkbox and the divider, the
 * channel's limit flag drives whether the checkbox is enabled, and the channel and wrapper supply
 * the name, preview id and two counts.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsDeviceShareListBindingImpl extends ItemHsDeviceShareListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 7 to 12; these views are found by id. Slots 0 to 6 are the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 7);
        sViewsWithIds.put(R.id.ivHeadset, 8);
        sViewsWithIds.put(R.id.tvShareTo, 9);
        sViewsWithIds.put(R.id.tvFriends, 10);
        sViewsWithIds.put(R.id.llPermission, 11);
        sViewsWithIds.put(R.id.ivPermissionRightArrow, 12);
    }

    public ItemHsDeviceShareListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots in all (0 to 12), filled in one walk of the view tree by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemHsDeviceShareListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false. Each
        // cast must agree with the layout's view type, for example slot 4 must be a CheckBox, or
        // construction throws.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags used to find the seven views that carry expressions.
        this.checkbox.setTag(null);
        this.cvContent.setTag(null);
        this.ivDevicePreview.setTag(null);
        this.line1.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvFriendSharedCount.setTag(null);
        this.tvPermissionCount.setTag(null);
        // Registers this binding on the root so that bind on the same view can find it again.
        setRootTag(root);
        // Forces the first pass, so a row with no wrapper still shows defaults: unchecked,
        // enabled, and "0" counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the no-variable bit used to force a refresh. Because the pass tests the
                // mask 0x3, it rewrites every view just as a new wrapper would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag value, including the all-ones start, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id. A value of the wrong type for this id throws
        // ClassCastException.
        if (BR.sharedDeviceInfoWrapper == variableId) {
            setSharedDeviceInfoWrapper((com.hs.main.share.model.HsBoundDeviceWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSharedDeviceInfoWrapper(@Nullable com.hs.main.share.model.HsBoundDeviceWrapper SharedDeviceInfoWrapper) {
        // The field is assigned before the flag, so the scheduled pass reads the new wrapper.
        this.mSharedDeviceInfoWrapper = SharedDeviceInfoWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then queues the rebind; the views change later, not inside
        // this call.
        notifyPropertyChanged(BR.sharedDeviceInfoWrapper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags atomically, so a setter racing with this pass sets new bits
        // and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sharedDeviceInfoWrapperDeviceShareInfoChannelNameString = null;
        com.hs.main.share.model.HsBoundDeviceWrapper sharedDeviceInfoWrapper = mSharedDeviceInfoWrapper;
        int sharedDeviceInfoWrapperVisibility = 0;

        int sharedDeviceInfoWrapperSelectedPermissionListSize4 = 0;
        java.lang.String sharedDeviceInfoWrapperSelectedPermissionListSizeSharedDeviceInfoWrapperSelectedPermissionListSize5 = null;
        boolean sharedDeviceInfoWrapperSelected = false;
        com.hs.smart.bean.HsBindableDeviceChannel sharedDeviceInfoWrapperDeviceShareInfo = null;
        java.util.List<java.lang.String> sharedDeviceInfoWrapperSelectedPermissionList = null;
        boolean sharedDeviceInfoWrapperDeviceShareInfoIsLimit3 = false;
        java.lang.String sharedDeviceInfoWrapperDeviceShareInfoShareNumSharedDeviceInfoWrapperDeviceShareInfoShareNum7_ViewDataBinding_safeUnbox = null;
        java.lang.Integer sharedDeviceInfoWrapperDeviceShareInfoShareNum = null;
        java.lang.String sharedDeviceInfoWrapperDeviceShareInfoIotId = null;

        // Both trigger bits do the same work. The locals keep their defaults (null, false, 0) when
        // the wrapper or channel is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sharedDeviceInfoWrapper != null) {
                    // read sharedDeviceInfoWrapper.DeviceShareInfo
                    sharedDeviceInfoWrapperDeviceShareInfo = sharedDeviceInfoWrapper.getDeviceShareInfo();
                    // read sharedDeviceInfoWrapper.selectedPermissionList
                    sharedDeviceInfoWrapperSelectedPermissionList = sharedDeviceInfoWrapper.getSelectedPermissionList();
                    // read sharedDeviceInfoWrapper.selected
                    sharedDeviceInfoWrapperSelected = sharedDeviceInfoWrapper.getSelected();
                }
                // Records in 0x8 or 0x4 which value of selected was read. The view updates below
                // depend only on the 0x3 mask.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (sharedDeviceInfoWrapperSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // Reached with a null channel when the wrapper is null or returns none. The limit
                // flag then stays false, so the checkbox stays enabled.
                if (sharedDeviceInfoWrapperDeviceShareInfo != null) {
                    // read sharedDeviceInfoWrapper.DeviceShareInfo.ShareNum
                    sharedDeviceInfoWrapperDeviceShareInfoShareNum = sharedDeviceInfoWrapperDeviceShareInfo.getShare_num();
                    // read sharedDeviceInfoWrapper.DeviceShareInfo.isLimit()
                    sharedDeviceInfoWrapperDeviceShareInfoIsLimit3 = sharedDeviceInfoWrapperDeviceShareInfo.isLimit();
                    // read sharedDeviceInfoWrapper.DeviceShareInfo.channel_only_name
                    sharedDeviceInfoWrapperDeviceShareInfoChannelNameString = sharedDeviceInfoWrapperDeviceShareInfo.getChannel_only_name();
                    // read sharedDeviceInfoWrapper.DeviceShareInfo.IotId
                    sharedDeviceInfoWrapperDeviceShareInfoIotId = sharedDeviceInfoWrapperDeviceShareInfo.getIotId();
                }
                // Records the isLimit outcome in 0x20 or 0x10 in the same way. Nothing below tests
                // these bits.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (sharedDeviceInfoWrapperDeviceShareInfoIsLimit3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (sharedDeviceInfoWrapper.selectedPermissionList.size())
                sharedDeviceInfoWrapperSelectedPermissionListSize4 = (sharedDeviceInfoWrapperSelectedPermissionList != null) ? sharedDeviceInfoWrapperSelectedPermissionList.size() : 0;
                // read (sharedDeviceInfoWrapper.selected) ? (View.VISIBLE) : (View.INVISIBLE)
                sharedDeviceInfoWrapperVisibility = ((sharedDeviceInfoWrapperSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read String.valueOf(sharedDeviceInfoWrapper.selectedPermissionList.size())
                sharedDeviceInfoWrapperSelectedPermissionListSizeSharedDeviceInfoWrapperSelectedPermissionListSize5 = java.lang.String.valueOf(sharedDeviceInfoWrapperSelectedPermissionListSize4);
                // read String.valueOf(safeUnbox(sharedDeviceInfoWrapper.DeviceShareInfo.ShareNum))
                sharedDeviceInfoWrapperDeviceShareInfoShareNumSharedDeviceInfoWrapperDeviceShareInfoShareNum7_ViewDataBinding_safeUnbox = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(sharedDeviceInfoWrapperDeviceShareInfoShareNum));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checked state is set from selected alone. Checking the box does not write back
            // into the wrapper here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, sharedDeviceInfoWrapperSelected);
            // A limited device cannot be toggled: isLimit true gives a disabled checkbox, and a
            // missing channel leaves it enabled.
            this.checkbox.setEnabled(!sharedDeviceInfoWrapperDeviceShareInfoIsLimit3);
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreviewByDeviceId(this.ivDevicePreview, sharedDeviceInfoWrapperDeviceShareInfoIotId);
            this.line1.setVisibility(sharedDeviceInfoWrapperVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, sharedDeviceInfoWrapperDeviceShareInfoChannelNameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendSharedCount, sharedDeviceInfoWrapperDeviceShareInfoShareNumSharedDeviceInfoWrapperDeviceShareInfoShareNum7_ViewDataBinding_safeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPermissionCount, sharedDeviceInfoWrapperSelectedPermissionListSizeSharedDeviceInfoWrapperSelectedPermissionListSize5);
        }
    }
    /**
     * Starts as all ones so that work is pending before invalidateAll. Bits 0x1 and 0x2 trigger
     * updates; bits 0x4 to 0x20 only record which branch was read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedDeviceInfoWrapper
        flag 1 (0x2L): null
        flag 2 (0x4L): sharedDeviceInfoWrapper.selected ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): sharedDeviceInfoWrapper.selected ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): !sharedDeviceInfoWrapper.DeviceShareInfo.isLimit()
        flag 5 (0x20L): !sharedDeviceInfoWrapper.DeviceShareInfo.isLimit()
    flag mapping end*/
}
