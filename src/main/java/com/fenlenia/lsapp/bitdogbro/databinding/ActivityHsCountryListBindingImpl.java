/*
 * Binds the country list layout and drives one expression: the complete button is enabled only
 * while the view model has a selected country. setViewModel registers the model as observed field
 * 0 and marks it dirty. Property notices from the model arrive through onFieldChange, which sets
 * one bit per relevant property. requestRebind then leads to executeBindings, which takes and
 * clears the bits under the lock. It updates the button whenever any of the three input bits is
 * set.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class ActivityHsCountryListBindingImpl extends ActivityHsCountryListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are found by id. Slot 1, btnComplete, has no entry because it is bound to
        // an expression and is located by its layout tag instead. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.ivLocation, 4);
        sViewsWithIds.put(R.id.tvAlarm, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.countryLetterListView, 7);
        sViewsWithIds.put(R.id.tvAlphabet, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHsCountryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, btnComplete, and the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHsCountryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, index 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.hs.smart.view.LongSeCountrySideBar) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.hs.smart.view.TitleView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags the button and the root carried for lookup during mapping.
        this.btnComplete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-refresh bit, and it lies inside the 0x7 mask. The next
                // pass therefore re-evaluates the button even when no view model is set, which
                // leaves the button disabled.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 95: viewModel variable id
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.login3rd.HsCountryViewModel) variable);
        }
        else {
            // Any other id is not handled by this layout, and false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.login3rd.HsCountryViewModel ViewModel) {
        // Moves observation on field 0 from the previous model to this one, so later notices from
        // the old model no longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that property 95 changed. It then requests a
        // rebind so the button reflects the new model.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the view model registered in setViewModel. No other field is registered,
            // so other ids fall through to false.
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.login3rd.HsCountryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.login3rd.HsCountryViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole view model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class the change matters, so it schedules
                // executeBindings.
                return true;
            }
            // selectedCountry changed
            case 73: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Other properties of the model do not affect this layout, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the shared flags in one locked step. A change that arrives while
            // the views are being updated sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works on the same model even if setViewModel
        // runs meanwhile.
        com.aliyun.iot.ilop.mellaza.page.login3rd.HsCountryViewModel viewModel = mViewModel;
        boolean viewModelSelectedCountryNull = false;

        // 0x7 covers viewModel (0x1), selectedCountry (0x2) and the full refresh (0x4). A null
        // view model counts as having no selected country.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.selectedCountry == null
                    viewModelSelectedCountryNull = (viewModel!=null?viewModel.getSelectedCountry():null)==null;
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelSelectedCountryNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // the button is enabled only once a country is selected
                    viewModelSelectedCountryNull = (viewModelSelectedCountryNull) ? false : true;
        }
        // From here on, viewModelSelectedCountryNull holds the opposite of its name: it is true
        // when a country is selected. For example, a model whose selectedCountry is null gives
        // false and a disabled button. Once the model reports property 73, flag 0x2 triggers a
        // pass that yields true.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnComplete.setEnabled(viewModelSelectedCountryNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.selectedCountry
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.selectedCountry != null
        flag 4 (0x10L): viewModel.selectedCountry == null
        flag mapping end*/
}
