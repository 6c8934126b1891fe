/*
 * Keeps the status bar and toolbar of the pairing activity layout in step with the view model's
 * showToolbar value. A view model given through setVariable or setViewModel is registered as
 * observed field 0, and its property changes arrive in onFieldChange as dirty bits.
 * executeBindings later reads and clears those bits under the lock. If any of the three low bits
 * is set, it reads showToolbar and applies the same visibility to both views.
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.viewmodel.HsDevicePairingViewModel;
import com.hs.smart.view.HSToolbar;

public class ActivityHsDevicePairApPairingBindingImpl extends ActivityHsDevicePairApPairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the fragment host is found by id. Slots 0 to 2 of the four-slot array come from the
        // views' binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.nav_host_fragment, 3);
    }

    public ActivityHsDevicePairApPairingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHsDevicePairApPairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields. The view model is that field at index 0, which
        // matches updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (View) bindings[1]
            , (HSToolbar) bindings[2]
            );
        this.pairingAllView.setTag(null);
        this.statusBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh. It is enough on its own because every check in
                // executeBindings uses the mask 0x7, which covers it.
                mDirtyFlags = 0x4L;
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
        // Moves the property-change listener from the old view model to the new one, so later
        // showToolbar changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        // Both matching branches return true so the base class schedules a rebind. Any other
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showToolbar) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowToolbar = false;
        int boxStatusBarAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        HsDevicePairingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model, showToolbar stays false and both views become GONE. For
                // example, if no view model is set before the first pass, that pass sees only bit
                // 0x4 and hides both views.
                if (viewModel != null) {
                    // read viewModel.showToolbar
                    viewModelShowToolbar = viewModel.getShowToolbar();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowToolbar) {
                        // These bits only record, in the local copy, which branch was taken;
                        // nothing after this reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.showToolbar ? View.VISIBLE : View.GONE
                boxStatusBarAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelShowToolbar) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.statusBar.setVisibility(boxStatusBarAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.toolbar.setVisibility(boxStatusBarAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showToolbar
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showToolbar ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showToolbar ? View.VISIBLE : View.GONE
    flag mapping end*/
}
