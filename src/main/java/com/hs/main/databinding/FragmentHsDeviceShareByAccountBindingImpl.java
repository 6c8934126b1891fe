/*
 * Keeps the share-by-account screen in step with an HsShareDeviceViewModel by recomputing the
 * account-type label and the enabled state of the share button from it. setViewModel, reached
 * directly or through setVariable, stores the model, registers it as observed field 0 and sets
 * dirty bit 0. onFieldChange sets the same bit when the model reports a change to mAccount or to
 * all properties. executeBindings takes and clears the flags under the lock and, if bit 0 or 1 was
 * set, rereads both properties and updates both views.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

/**
 * The account label follows viewModel.mShareType (0 e-mail, 1 phone number) and the share button is
 * enabled once viewModel.mAccount is not empty.
 */
public class FragmentHsDeviceShareByAccountBindingImpl extends FragmentHsDeviceShareByAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 2 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // editAccount and btnClearAccount take slots 3 and 4, after the tagged ones, so
        // mapBindings needs an array of 5.
        sViewsWithIds.put(R.id.editAccount, 3);
        sViewsWithIds.put(R.id.btnClearAccount, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHsDeviceShareByAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentHsDeviceShareByAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one observable object, the view model, is
        // tracked as field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the layout used to locate these bound views, now that they are held in
        // fields.
        this.tvAccountType.setTag(null);
        this.btnShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 means rebind with no changed variable; executeBindings tests against 0x3L, so
            // this bit alone redraws both views. Right after inflation with no model set, that
            // gives the e-mail label and a disabled button.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.hs.main.share.model.HsShareDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.hs.main.share.model.HsShareDeviceViewModel viewModel) {
        // Registering under local field 0 ties the model's property changes to onFieldChange and
        // replaces any earlier registration for that field.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of this binding that viewModel changed;
        // requestRebind schedules executeBindings rather than running it inline.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A change of the whole object or of a property read below rebinds.
                if (fieldId == BR._all || fieldId == BR.mAccount) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells the caller this change made the binding dirty. Any
                    // other property, such as mShareType changing alone, returns false and leaves
                    // the views as they are.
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
        com.hs.main.share.model.HsShareDeviceViewModel viewModel = mViewModel;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            // Defaults when no model is set: type 0 selects the e-mail label and a null account
            // disables the share button.
            int viewModelMShareType = 0;
            java.lang.String viewModelMAccount = null;
            if (viewModel != null) {
                // read viewModel.mShareType
                viewModelMShareType = viewModel.getMShareType();
                // read viewModel.mAccount
                viewModelMAccount = viewModel.getMAccount();
            }
            // viewModel.mShareType == 1 ? @string/hs_share_account_phone : @string/hs_share_account_email
            java.lang.String tvAccountTypeText = this.tvAccountType.getResources().getString(
                    viewModelMShareType == 1 ? R.string.hs_share_account_phone : R.string.hs_share_account_email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountType, tvAccountTypeText);
            // TextUtils.isEmpty treats null and "" alike, so the button is enabled only for a
            // non-empty account: "a" enables it, "" disables it.
            this.btnShare.setEnabled(!android.text.TextUtils.isEmpty(viewModelMAccount));
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
