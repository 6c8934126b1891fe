/*
 * Keeps the album screen's delete button visibility in step with the view model's edit mode.
 * setViewModel registers the model as observable slot 0, so its property changes reach
 * onFieldChange. onChangeViewModel turns them into dirty bits, and requestRebind schedules
 * executeBindings. That method snapshots and clears the bits under the lock, reads getMEditMode,
 * then shows or hides btnDelete. The actContext variable is only stored and does not schedule a
 * rebind.
 */
package com.hs.main.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class FragmentHsAlbumBindingImpl extends FragmentHsAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnDelete is not listed here; it is found through its binding tag for slot 1, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHsAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHsAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, used by the view model; the array indexes come from
        // sViewsWithIds and the tagged button.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.hs.smart.view.TitleView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tag once the button has been captured.
        this.btnDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside executeBindings' 0xd mask, so the first pass sets the button's
                // visibility even before a view model is set.
                mDirtyFlags = 0x8L;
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
        // Each known id goes to its typed setter; an object of the wrong type fails the cast with
        // ClassCastException, and unknown ids return false.
        if (BR.actContext == variableId) {
            setActContext((Activity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.hs.main.album.viewmodel.HsAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.hs.main.album.viewmodel.HsAlbumViewModel ViewModel) {
        // Moves the property-change listener from any previous view model to this one, or removes
        // it when null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setActContext(@Nullable Activity ActContext) {
        // No dirty bit or rebind is requested, so a new context alone does not rerun
        // executeBindings.
        this.mActContext = ActContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.hs.main.album.viewmodel.HsAlbumViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.hs.main.album.viewmodel.HsAlbumViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed and is treated like assigning a new view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mEditMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        boolean viewModelMEditMode = false;
        com.hs.main.album.viewmodel.HsAlbumViewModel viewModel = mViewModel;
        int viewModelMEditModeViewVISIBLEViewGONE = 0;
        // 0xd is 0x1 | 0x4 | 0x8, so a new view model, an edit-mode change or a full invalidate
        // all reread edit mode; for example, a lone mEditMode change leaves dirtyFlags at 0x4, and
        // 0x4 & 0xd is nonzero.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null view model, edit mode stays false and the button ends up hidden.
                if (viewModel != null) {
                    // read viewModel.mEditMode
                    viewModelMEditMode = viewModel.getMEditMode();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelMEditMode) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.mEditMode ? View.VISIBLE : View.GONE
                viewModelMEditModeViewVISIBLEViewGONE = ((viewModelMEditMode) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // true gives View.VISIBLE and false gives View.GONE, so outside edit mode the button
            // also takes no layout space.
            this.btnDelete.setVisibility(viewModelMEditModeViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 = viewModel, 0x4 = viewModel.mEditMode, 0x8 = invalidate all,
    // 0x10 / 0x20 = GONE / VISIBLE branch of viewModel.mEditMode
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
