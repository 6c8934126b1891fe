/*
 * Keeps tvUpdateContent in step with the view model's upgradeInfo after taking the root and nine
 * views from the inflated tree. setViewModel, or a matching property change on the model, sets
 * dirty bit 0x1, and invalidateAll sets 0x2. requestRebind then leads to executeBindings, which
 * takes the bits under the lock and rewrites the text when either bit is set. The model is watched
 * through observable slot 0, and its change events arrive in onFieldChange.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

/**
 * Binds activity_hs_ota: views are found by id or by their binding_N tag, and executeBindings
 * writes the variable into the views whenever it changes.
 */
public class ActivityHsOtaBindingImpl extends ActivityHsOtaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 9. Slot 0 is the root, so mapBindings needs 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivStatus, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.tvDes, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tvUpdateTitle, 7);
        sViewsWithIds.put(R.id.tvUpdateContent, 8);
        sViewsWithIds.put(R.id.btnUpgradeImmediately, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHsOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHsOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setViewModel uses index 0 of it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass set tvUpdateContent even before any model exists, and it
        // writes null in that case.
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
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.xc.sv360.devicesetting.ota.HsOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.xc.sv360.devicesetting.ota.HsOtaViewModel ViewModel) {
        // Moves the slot-0 listener from the old model to the new one, so only the current model
        // can reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself, which ViewDataBinding makes observable, that
        // viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Events for BR._all, which means the whole object changed, or for upgradeInfo
                // mark the text dirty. Other property ids return false, so no rebind is scheduled
                // for them.
                if (fieldId == BR._all || fieldId == BR.upgradeInfo) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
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
        com.xc.sv360.devicesetting.ota.HsOtaViewModel viewModel = mViewModel;
        // 0x3 joins the model bit and the invalidate-all bit. For example, after the constructor
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model yields null text instead of a NullPointerException.
            String upgradeInfo = viewModel != null ? viewModel.getUpgradeInfo() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateContent, upgradeInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
