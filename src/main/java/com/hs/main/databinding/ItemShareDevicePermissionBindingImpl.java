/*
 * Binds one HsDeviceSharePermissionWrapper to a permission row made of a name TextView, a
 * description TextView and a CheckBox. setPermissionWraptter and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, copies the
 * wrapper's name, description and selected state into the views, and enables the box only when the
 * type is not "1". Taps on the box return through mCallback1 and _internalCallbackOnCheckedChanged
 * into the wrapper's select method.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hs.main.BR;
import com.hs.main.generated.callback.OnCheckedChangeListener;
import com.hs.main.share.model.HsDeviceSharePermissionWrapper;

public class ItemShareDevicePermissionBindingImpl extends ItemShareDevicePermissionBinding implements OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the wrapper changed and bit 0x2 means a full rebind. The starting value of -1
     * sets every bit, and the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    private final CompoundButton.OnCheckedChangeListener mCallback1;

    public ItemShareDevicePermissionBindingImpl(DataBindingComponent bindingComponent, View root) {

        // mapBindings collects the four tagged views into an array: index 0 is the root layout, 1
        // the name text, 2 the checkbox and 3 the description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }


    private ItemShareDevicePermissionBindingImpl(DataBindingComponent bindingComponent,
                View root, Object[] bindings) {

            super(bindingComponent, root, 0
                , (CheckBox) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
            );

        this.cbPermission.setTag(null);

        this.clContent.setTag(null);

        this.tvPermissionDes.setTag(null);

        this.tvPermissionName.setTag(null);

        setRootTag(root);

        // The callback must exist before invalidateAll, because the rebind that call requests
        // attaches mCallback1 to the checkbox.
        mCallback1 = new OnCheckedChangeListener(this, 1);

        invalidateAll();

    }



    @Override
    public void invalidateAll() {

        synchronized(this) {

                mDirtyFlags = 2L;

        }

        requestRebind();

    }



    @Override

    public boolean hasPendingBindings() {

        synchronized(this) {

            // Any bit still set, including the initial -1, counts as pending until executeBindings
            // resets the flags to zero.
            if (mDirtyFlags != 0L) {

                return true;

            }

        }

        return false;

    }



    @Override

    public boolean setVariable(int variableId, Object variable)  {

        boolean variableSet = true;

        if (BR.permissionWraptter == variableId) {

            setPermissionWraptter((HsDeviceSharePermissionWrapper) variable);

        }

        else {

            variableSet = false;

        }

            return variableSet;

    }



    @Override
    public void setPermissionWraptter(HsDeviceSharePermissionWrapper PermissionWraptter) {

        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new wrapper. The views change only when executeBindings runs, not here.
        this.mPermissionWraptter = PermissionWraptter;

        synchronized(this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.permissionWraptter);

        super.requestRebind();

    }



    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }



    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized(this) {

            // Flags are copied and cleared under the lock, so a change made during the rebind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        java.lang.String permissionPermissionName = null;

        java.lang.String permissionPermissionDes = null;

        boolean permissionSelected = false;

        boolean permissionTypeEqual1 = false;

        java.lang.String permissionPermissionType = null;

        boolean PermissionTypeEqual0String1 = false;

        HsDeviceSharePermissionWrapper permissionWraptter = mPermissionWraptter;



        if ((dirtyFlags & 0x3L) != 0) {



                // With a null wrapper every value keeps its default: both texts are set to null,
                // the box is unchecked and, since the type is not "1", enabled.
                if (permissionWraptter != null) {

                    // read permissionWraptter.permissionName

                    permissionPermissionName = permissionWraptter.getPermissionName();

                    // read permissionWraptter.permissionType

                    permissionPermissionType = permissionWraptter.getPermissionType();

                    // read permissionWraptter.permissionDes

                    permissionPermissionDes = permissionWraptter.getPermissionDes();

                    // read permissionWraptter.selected

                    permissionSelected = permissionWraptter.getSelected();

                }


                if (permissionPermissionType != null) {

                    // read permissionWraptter.permissionType.equals("1")

                    permissionTypeEqual1 = permissionPermissionType.equals("1");

                }

                if((dirtyFlags & 0x3L) != 0) {

                    if(permissionTypeEqual1) {

                            dirtyFlags |= 0x8L;

                    }

                    else {

                            dirtyFlags |= 0x4L;

                    }

                }



                // read !(permissionWraptter.permissionType.equals("1"))

                PermissionTypeEqual0String1 = !permissionTypeEqual1;

        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a wrapper with type "1" and selected true shows a checked, disabled box;
            // with type "0" the box stays enabled, so the user can toggle it.
            CompoundButtonBindingAdapter.setChecked(this.cbPermission, permissionSelected);

            this.cbPermission.setEnabled(PermissionTypeEqual0String1);

            TextViewBindingAdapter.setText(this.tvPermissionDes, permissionPermissionDes);

            TextViewBindingAdapter.setText(this.tvPermissionName, permissionPermissionName);

        }

        if ((dirtyFlags & 0x2L) != 0) {

                // This runs only on a full rebind (bit 0x2), so the listener is attached once. The
                // null attribute-change listener means the checked state has no two-way binding
                // and flows back only through mCallback1.
                CompoundButtonBindingAdapter.setListeners(this.cbPermission, mCallback1, null);

        }

    }



    @Override

    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {

        // localize variables for thread safety

        HsDeviceSharePermissionWrapper permissionWraptter = mPermissionWraptter;

        // The field is read once into a local, so a concurrent setPermissionWraptter cannot null
        // it between the check and the call. sourceId is not tested because this binding creates
        // only the callback with id 1.
        if (permissionWraptter != null) {

            permissionWraptter.select(callbackArg_1);

        }

    }

}
