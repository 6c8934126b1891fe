/*
 * Concrete binding for the pairing confirmation screen. It maps the root and seven id-found views
 * into the parent's fields and accepts a view model variable. The view model is only stored, and
 * no binding expression reads it. executeBindings therefore just clears the dirty bits that
 * invalidateAll or onChangeViewModel set. Setting the view model through setVariable or
 * setViewModel changes no view by itself.
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;

public class FragmentDevicePairConfirmBindingImpl extends FragmentDevicePairConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 7 here are the positions the private constructor casts from. Index 0 is
        // left for the root, which is found by its layout tag.
        sViewsWithIds.put(R.id.deviceConfirmIcon, 1);
        sViewsWithIds.put(R.id.deviceConfirmId, 2);
        sViewsWithIds.put(R.id.deviceConfirmTipTv, 3);
        sViewsWithIds.put(R.id.tipTextCl, 4);
        sViewsWithIds.put(R.id.deviceConfirmTip1Tv, 5);
        sViewsWithIds.put(R.id.deviceConfirmTip2Tv, 6);
        sViewsWithIds.put(R.id.deviceConfirmKnow, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentDevicePairConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDevicePairConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared, at index 0, and onFieldChange routes it to
        // onChangeViewModel. setViewModel here never calls updateRegistration, so no code in this
        // class registers that field.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, and 0x1 is kept for the view model.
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
        if (BR.viewModel == variableId) {
            setViewModel((HsDevicePairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HsDevicePairingViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind. Since
        // executeBindings reads no variable, a rebind would change nothing anyway.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HsDevicePairingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HsDevicePairingViewModel ViewModel, int fieldId) {
        // Only a whole-object change is tracked, because no single property of the view model is
        // bound here. Other ids return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
