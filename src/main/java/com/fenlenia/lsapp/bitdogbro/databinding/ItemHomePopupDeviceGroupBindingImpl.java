/*
 * Binds a DeviceGroup to a popup group row. It sets the name and count text, colors the name by
 * selection, and sets the visibility of the count and an image from the sign of the count. All
 * four views are found by tag, so the id table is null. setDeviceGroup stores the group, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then copies and clears the bits under the
 * lock and, if 0x1 or 0x2 was set, reads the group once and writes five view properties.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public class ItemHomePopupDeviceGroupBindingImpl extends ItemHomePopupDeviceGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed because every bound view is reached through its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemHomePopupDeviceGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, tvGroupName, tvDeviceNum and the image at slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomePopupDeviceGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds tvDeviceNum and slot 1 feeds tvGroupName, following the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDeviceNum.setTag(null);
        this.tvGroupName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so the first pass binds even with no group
                // set: a null name, the count "0" and the unselected color.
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
        // Only id 17 is consumed; any other id returns false. A value that is not a DeviceGroup
        // under id 17 fails the cast.
        if (17 == variableId) {
            setDeviceGroup((com.hs.smart.bean.response.DeviceGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceGroup(@Nullable com.hs.smart.bean.response.DeviceGroup DeviceGroup) {
        this.mDeviceGroup = DeviceGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change before the rebind is requested.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits together, so a setDeviceGroup call that arrives during
        // the bind is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.response.DeviceGroup deviceGroup = mDeviceGroup;
        int deviceGroupDeviceNum = 0;
        java.lang.String deviceGroupCateName = null;
        int deviceGroupSelectedTextColor = 0;
        boolean deviceGroupSelected = false;
        boolean deviceGroupDeviceNumNotNegative = false;
        java.lang.String deviceGroupDeviceNumString = null;
        int deviceGroupDeviceNumVISIBLEINVISIBLE = 0;
        int deviceGroupDeviceNumGONEVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null group the defaults remain: no name, not selected, and a count of 0.
                if (deviceGroup != null) {
                    // read DeviceGroup.cateName
                    deviceGroupCateName = deviceGroup.getCate_name();
                    // read DeviceGroup.selected
                    deviceGroupSelected = deviceGroup.getSelected();
                    // read DeviceGroup.deviceNum
                    deviceGroupDeviceNum = deviceGroup.getDevice_num();
                }
            // Bits 0x4 and 0x8 only mark the chosen branch in the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceGroupSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The color is looked up from tvGroupName's resources on every pass where a bind
                // runs.
                if(deviceGroupSelected) {
                    deviceGroupSelectedTextColor = getColorFromResource(tvGroupName, R.color.app_main_color);
                }
                else {
                    deviceGroupSelectedTextColor = getColorFromResource(tvGroupName, R.color.hs_common_content_text);
                }

                // read String.valueOf(DeviceGroup.deviceNum)
                deviceGroupDeviceNumString = java.lang.String.valueOf(deviceGroupDeviceNum);
                // read DeviceGroup.deviceNum >= 0
                deviceGroupDeviceNumNotNegative = deviceGroupDeviceNum >= 0;
            // Bits 0xa0 and 0x50 only mark the branch in the local copy. The views below depend on
            // the boolean alone.
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceGroupDeviceNumNotNegative) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
                // the arrow is hidden while the count is shown
                deviceGroupDeviceNumGONEVISIBLE = ((deviceGroupDeviceNumNotNegative) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Example: deviceNum 5 gives "5", count VISIBLE and mboundView3 GONE. deviceNum -1
                // sets the text "-1" but makes the count INVISIBLE, so it keeps its space, and
                // mboundView3 VISIBLE.
                deviceGroupDeviceNumVISIBLEINVISIBLE = ((deviceGroupDeviceNumNotNegative) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // All five properties are written together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView3.setVisibility(deviceGroupDeviceNumGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceNum, deviceGroupDeviceNumString);
            this.tvDeviceNum.setVisibility(deviceGroupDeviceNumVISIBLEINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, deviceGroupCateName);
            this.tvGroupName.setTextColor(deviceGroupSelectedTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceGroup
        flag 1 (0x2L): null
        flag 2 (0x4L): deviceGroup.selected ? @color/app_main_color : @color/hs_common_content_text
        flag 3 (0x8L): deviceGroup.selected ? @color/app_main_color : @color/hs_common_content_text
        flags 4-7 (0x10L-0x80L): deviceGroup.deviceNum >= 0 visibilities
    flag mapping end*/
}
