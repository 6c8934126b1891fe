/*
 * Fills a device-group row: the group supplies the name and the device-count text, and the
 * edit-mode flag shows or hides the delete button and picks the drag button's icon. Each setter
 * stores its value, sets bit 0x1 (group) or 0x2 (edit mode) and requests a rebind; invalidateAll
 * sets 0x4, which every mask in executeBindings contains. executeBindings takes the bits under the
 * lock and updates only the views that depend on a set bit. Nothing is observed, so changes inside
 * a DeviceGroup show only after it is set again or the binding is invalidated.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;
import com.hs.smart.bean.response.DeviceGroup;

public class ItemDeviceGroupListBindingImpl extends ItemDeviceGroupListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvDevice is located by id, at slot 5; the other five views take slots 0 to 4.
        sViewsWithIds.put(R.id.tvDevice, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemDeviceGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: card root 0, delete button 1, group name 2, device count 3, drag button 4 and
        // device caption 5, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDeviceGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card is both the root and a public field, so no separate root field is kept. With 0
        // local fields, onFieldChange never has anything to report.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.btnDelete.setTag(null);
        this.btnDrag.setTag(null);
        this.cardView.setTag(null);
        this.tvDeviceNum.setTag(null);
        this.tvGroupName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.deviceGroup == variableId) {
            setDeviceGroup((DeviceGroup) variable);
        } else if (com.hs.main.BR.editMode == variableId) {
            setEditMode((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceGroup(@Nullable DeviceGroup DeviceGroup) {
        this.mDeviceGroup = DeviceGroup;
        synchronized (this) {
            // Bit 0x1 selects the name and count block in executeBindings (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceGroup);
        super.requestRebind();
    }

    @Override
    public void setEditMode(@Nullable Boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized (this) {
            // Bit 0x2 selects the delete-visibility and drag-icon block (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.hs.main.BR.editMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceGroupCateName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditMode = false;
        com.hs.smart.bean.response.DeviceGroup deviceGroup = mDeviceGroup;
        java.lang.String deviceGroupDeviceNumBtnDeleteViewGONEEmpty = null;
        java.lang.Boolean editMode = mEditMode;
        android.graphics.drawable.Drawable btnDragAndroidAppCompatResourcesGetDrawableBtnDragGetContextEditModeBtnDragGetContextDrawableIcLongPressActionIcRightArrow = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditMode2 = false;
        int btnDeleteViewGONEViewVISIBLE = 0;
        int deviceGroupDeviceNum = 0;
        int editModeCom_hs_main_RDrawableIc_long_press_actionComHsMainRDrawableIcRightArrow = 0;
        android.content.Context btnDragContext0 = null;

        // Mask 0x5 means the group changed or a full refresh. A null group leaves the name null
        // and the count 0, so the count label shows "0"; a group with device_num 12 shows "12".
        if ((dirtyFlags & 0x5L) != 0) {


                if (deviceGroup != null) {
                    // read deviceGroup.cateName
                    deviceGroupCateName = deviceGroup.getCate_name();
                    // read deviceGroup.deviceNum
                    deviceGroupDeviceNum = deviceGroup.getDevice_num();
                }


                // read String.valueOf(deviceGroup.deviceNum)
                deviceGroupDeviceNumBtnDeleteViewGONEEmpty = java.lang.String.valueOf(deviceGroupDeviceNum);
        }
        // Mask 0x6 means edit mode changed or a full refresh. safeUnbox turns a null editMode into
        // false, so a missing flag hides the delete button.
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode)
                androidxDatabindingViewDataBindingSafeUnboxEditMode = androidx.databinding.ViewDataBinding.safeUnbox(editMode);
                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode) ? View.VISIBLE : View.GONE
                btnDeleteViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEditMode) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
                // The icon id is chosen first and then loaded with AppCompatResources. Example:
                // editMode true gives ic_long_press_action; false or null gives ic_right_arrow.
                androidxDatabindingViewDataBindingSafeUnboxEditMode2 = androidx.databinding.ViewDataBinding.safeUnbox(editMode);
                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode) ? com.hs.main.R.drawable.ic_long_press_action : com.hs.main.R.drawable.ic_right_arrow
                editModeCom_hs_main_RDrawableIc_long_press_actionComHsMainRDrawableIcRightArrow = ((androidxDatabindingViewDataBindingSafeUnboxEditMode2) ? (com.hs.main.R.drawable.ic_long_press_action) : (com.hs.main.R.drawable.ic_right_arrow));


                // The drawable is resolved with the drag button's own context.
                btnDragContext0 = btnDrag.getContext();



                // read androidx.databinding.ViewDataBinding.safeUnbox(editMode) ? btnDrag.getContext().getDrawable(com.hs.main.R.drawable.ic_long_press_action) : btnDrag.getContext().getDrawable(com.hs.main.R.drawable.ic_right_arrow)
                btnDragAndroidAppCompatResourcesGetDrawableBtnDragGetContextEditModeBtnDragGetContextDrawableIcLongPressActionIcRightArrow = ((androidxDatabindingViewDataBindingSafeUnboxEditMode2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnDragContext0, editModeCom_hs_main_RDrawableIc_long_press_actionComHsMainRDrawableIcRightArrow)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnDragContext0, editModeCom_hs_main_RDrawableIc_long_press_actionComHsMainRDrawableIcRightArrow)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Delete-button visibility and the drag icon are updated together under the same mask.
            this.btnDelete.setVisibility(btnDeleteViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnDrag, btnDragAndroidAppCompatResourcesGetDrawableBtnDragGetContextEditModeBtnDragGetContextDrawableIcLongPressActionIcRightArrow);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The count and name labels are updated together; a null group name clears the
            // group-name label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceNum, deviceGroupDeviceNumBtnDeleteViewGONEEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, deviceGroupCateName);
        }
    }
}
