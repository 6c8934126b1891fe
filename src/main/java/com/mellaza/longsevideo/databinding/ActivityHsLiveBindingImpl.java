/*
 * Shows or hides the tab bar card and the toolbar of activity_hs_live according to the view
 * model's current orientation. setViewModel and change notifications from the observed model set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads getCurrentOrientation once, and applies the same visibility to both views.
 * Orientation 1 gives VISIBLE; any other value, including the 0 used when the model is null, gives
 * GONE.
 */
package com.mellaza.longsevideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mellaza.longsevideo.BR;
import com.mellaza.longsevideo.R;

public class ActivityHsLiveBindingImpl extends ActivityHsLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have an id but no expression to their slots in the bindings
        // array: nav_host_fragment to 3, tab_layout to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHsLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: slot 0 is the root ConstraintLayout, 1 and 2 are
        // the toolbar and the tab card, and 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHsLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; slots 3, 4, 2 and 1 feed navHostFragment,
        // tabLayout, tabLayoutContainer and toolBar in that order.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.hs.smart.view.HSToolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the two views whose visibility is bound have their tags reset here;
        // slots 3 and 4 were found by id.
        this.mboundView0.setTag(null);
        this.tabLayoutContainer.setTag(null);
        this.toolBar.setTag(null);
        setRootTag(root);
        // Schedules the first bind so both views get a visibility before any model arrives; with
        // no model, orientation reads as 0 and both start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the flag tied to no property; setting only it still passes executeBindings'
            // 0x7 check, so every expression is evaluated again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this reports pending work even before the
            // constructor's invalidateAll narrows it to 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false so the caller
        // knows nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.mellaza.longsevideo.viewmodel.BaseLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mellaza.longsevideo.viewmodel.BaseLiveViewModel ViewModel) {
        // Moves the observation at local field 0 to the new model so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that viewModel changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.mellaza.longsevideo.viewmodel.BaseLiveViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.mellaza.longsevideo.viewmodel.BaseLiveViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed and is treated like a new model;
        // currentOrientation sets its own bit, and any other property returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentOrientation) {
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
            // Copying and zeroing the flags together under the lock means a change arriving during
            // the rest of the method sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mellaza.longsevideo.viewmodel.BaseLiveViewModel viewModel = mViewModel;
        boolean viewModelCurrentOrientationInt1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentOrientation = 0;
        int viewModelCurrentOrientationInt1ViewVISIBLEViewGONE = 0;

        // 0x7 joins the model, orientation and reset bits, so any of them recomputes the single
        // visibility value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.currentOrientation
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentOrientation = viewModel.getCurrentOrientation();
            }


            // read viewModel.currentOrientation == 1
            viewModelCurrentOrientationInt1 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentOrientation) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentOrientationInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // read (viewModel.currentOrientation == 1) ? View.VISIBLE : View.GONE
                viewModelCurrentOrientationInt1ViewVISIBLEViewGONE = ((viewModelCurrentOrientationInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: getCurrentOrientation returns 2, the comparison is false, and both views get
        // View.GONE; a return of 1 makes both VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tabLayoutContainer.setVisibility(viewModelCurrentOrientationInt1ViewVISIBLEViewGONE);
            this.toolBar.setVisibility(viewModelCurrentOrientationInt1ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.currentOrientation
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.currentOrientation == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.currentOrientation == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
