/*
 * Binds an HsAovViewModel to a work-mode screen of five cards, each with a radio button, and uses
 * dirty bit flags to decide which views to refresh. setViewModel registers the model as an
 * observed field, so its change notifications reach onFieldChange, which turns them into flags.
 * requestRebind later leads to executeBindings, which takes a snapshot of the flags and clears
 * them under the object lock. A whole-model change or a full invalidation recomputes both card
 * visibility from supportMode(0..4) and the checked radio from the current mode. A change to
 * mCurrentMode alone refreshes only the radios and the fps text. mDirtyFlags is shared between
 * callers and the binding pass, so every read and write of it is synchronized.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.BR;
import com.xc.sv360.devicesetting.R;

public class FragmentHsWorkModeBindingImpl extends FragmentHsWorkModeBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 12 to 41. Slots 1 to 11 have
        // no entry here; they are the tagged views that the bindings write to, and slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aovWorkModeTitle, 12);
        sViewsWithIds.put(R.id.scrollView2, 13);
        sViewsWithIds.put(R.id.aovWorkMode1Iv, 14);
        sViewsWithIds.put(R.id.aovWorkMode1Tv, 15);
        sViewsWithIds.put(R.id.aovWorkMode1InfoTv, 16);
        sViewsWithIds.put(R.id.workModeSmartDesc, 17);
        sViewsWithIds.put(R.id.modeSmartAovTitle, 18);
        sViewsWithIds.put(R.id.textView6, 19);
        sViewsWithIds.put(R.id.modeSmartLine1, 20);
        sViewsWithIds.put(R.id.modeSmartGreenTitle, 21);
        sViewsWithIds.put(R.id.textView7, 22);
        sViewsWithIds.put(R.id.modeSmartLine2, 23);
        sViewsWithIds.put(R.id.modeSmartSleepTitle, 24);
        sViewsWithIds.put(R.id.textView8, 25);
        sViewsWithIds.put(R.id.aovWorkMode2Iv, 26);
        sViewsWithIds.put(R.id.aovWorkMode2Tv, 27);
        sViewsWithIds.put(R.id.aovWorkMode2InfoTv, 28);
        sViewsWithIds.put(R.id.aovWorkMode3Iv, 29);
        sViewsWithIds.put(R.id.aovWorkMode3Tv, 30);
        sViewsWithIds.put(R.id.aovWorkMode3InfoTv, 31);
        sViewsWithIds.put(R.id.aovWorkMode3FpsTv, 32);
        sViewsWithIds.put(R.id.workModeFrame, 33);
        sViewsWithIds.put(R.id.imageView2, 34);
        sViewsWithIds.put(R.id.aovWorkMode4Iv, 35);
        sViewsWithIds.put(R.id.aovWorkMode4Tv, 36);
        sViewsWithIds.put(R.id.aovWorkMode4InfoTv, 37);
        sViewsWithIds.put(R.id.aovWorkMode5Iv, 38);
        sViewsWithIds.put(R.id.aovWorkMode5Tv, 39);
        sViewsWithIds.put(R.id.aovWorkMode5InfoTv, 40);
        sViewsWithIds.put(R.id.workModeHelp, 41);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 42-entry array, so slots 0 to 41 exist. The count must exceed the
     * largest slot in sViewsWithIds, or the lookup for workModeHelp at 41 would fall outside the
     * array.
     */
    public FragmentHsWorkModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentHsWorkModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model. Each array entry
        // is cast to the type the base class expects, so if the layout changes a view's type, this
        // fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (com.hs.smart.view.TitleView) bindings[12]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // Clears the tags on the eleven tagged views and the root, because mapBindings used those
        // tags only to locate the views.
        this.aovWorkMode1Cb.setTag(null);
        this.aovWorkMode1Cv.setTag(null);
        this.aovWorkMode2Cb.setTag(null);
        this.aovWorkMode2Cv.setTag(null);
        this.aovWorkMode3Cb.setTag(null);
        this.aovWorkMode3Cv.setTag(null);
        this.aovWorkMode3Fps.setTag(null);
        this.aovWorkMode4Cb.setTag(null);
        this.aovWorkMode4Cv.setTag(null);
        this.aovWorkMode5Cb.setTag(null);
        this.aovWorkMode5Cv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x7 and 0x5 masks in executeBindings, so the next pass
                // refreshes every bound view.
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
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller it was not
        // handled. A value of the wrong type throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.xc.sv360.devicesetting.viewmodel.HsAovViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsAovViewModel ViewModel) {
        // Moves the change listener in slot 0 from the old model to the new one before the field
        // is assigned. Passing null only removes the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the whole model as changed, so the next pass recomputes both visibility
            // and checked state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only observed field, so every other slot returns false
        // and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.xc.sv360.devicesetting.viewmodel.HsAovViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.xc.sv360.devicesetting.viewmodel.HsAovViewModel ViewModel, int fieldId) {
        // BR._all, meaning every property changed, maps to 0x1 for a full refresh. mCurrentMode
        // maps to 0x2, which only the 0x7 mask sees, so card visibility is not recomputed.
        // Returning false for other properties skips the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mCurrentMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults stay in place when the model is null: every support flag is false, so
        // every card becomes GONE, and the mode reads as 0.
        long dirtyFlags = 0;
        boolean viewModelSupportMode4 = false;
        boolean viewModelSupportMode3 = false;
        boolean viewModelSupportMode2 = false;
        boolean viewModelSupportMode1 = false;
        boolean viewModelSupportMode0 = false;
        int viewModelSupportMode4ViewVISIBLEViewGONE = 0;
        int viewModelSupportMode3ViewVISIBLEViewGONE = 0;
        int viewModelSupportMode2ViewVISIBLEViewGONE = 0;
        int viewModelSupportMode1ViewVISIBLEViewGONE = 0;
        int viewModelSupportMode0ViewVISIBLEViewGONE = 0;
        int viewModelMCurrentMode = 0;
        boolean viewModelMCurrentModeCamMode1 = false;
        boolean viewModelMCurrentModeCamMode2 = false;
        boolean viewModelMCurrentModeCamMode4 = false;
        boolean viewModelMCurrentModeCamMode3 = false;
        boolean viewModelMCurrentModeCamMode0 = false;
        // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xc.sv360.devicesetting.viewmodel.HsAovViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // supportMode is queried only on a whole-model change or invalidation (0x5). A 0x2
            // change from mCurrentMode alone skips this block.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    viewModelSupportMode4 = viewModel.supportMode(4);
                    viewModelSupportMode3 = viewModel.supportMode(3);
                    viewModelSupportMode2 = viewModel.supportMode(2);
                    viewModelSupportMode1 = viewModel.supportMode(1);
                    viewModelSupportMode0 = viewModel.supportMode(0);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelSupportMode4) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelSupportMode3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelSupportMode2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelSupportMode1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelSupportMode0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // Example: if supportMode(2) returns false, the value here is GONE and
                // aovWorkMode3Cv is hidden.
                viewModelSupportMode4ViewVISIBLEViewGONE = ((viewModelSupportMode4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelSupportMode3ViewVISIBLEViewGONE = ((viewModelSupportMode3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelSupportMode2ViewVISIBLEViewGONE = ((viewModelSupportMode2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelSupportMode1ViewVISIBLEViewGONE = ((viewModelSupportMode1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelSupportMode0ViewVISIBLEViewGONE = ((viewModelSupportMode0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // This runs on every pass in which any flag is set. With a null model the mode
                // stays 0.
                if (viewModel != null) {
                    // read viewModel.mCurrentMode
                    viewModelMCurrentMode = viewModel.getMCurrentMode();
                }


                // Each boolean tests one mode number, so at most one is true. Card N's radio
                // matches mode N minus 1.
                viewModelMCurrentModeCamMode4 = (viewModelMCurrentMode) == (4);
                viewModelMCurrentModeCamMode3 = (viewModelMCurrentMode) == (3);
                viewModelMCurrentModeCamMode2 = (viewModelMCurrentMode) == (2);
                viewModelMCurrentModeCamMode1 = (viewModelMCurrentMode) == (1);
                viewModelMCurrentModeCamMode0 = (viewModelMCurrentMode) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMCurrentModeCamMode2) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: mCurrentMode 2 checks aovWorkMode3Cb, unchecks the other four and shows
            // aovWorkMode3Fps. Mode 7 checks none and hides aovWorkMode3Fps. A null model gives
            // mode 0, which checks aovWorkMode1Cb.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.aovWorkMode1Cb, viewModelMCurrentModeCamMode0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.aovWorkMode2Cb, viewModelMCurrentModeCamMode1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.aovWorkMode3Cb, viewModelMCurrentModeCamMode2);
            this.aovWorkMode3Fps.setVisibility(((viewModelMCurrentModeCamMode2) ? android.view.View.VISIBLE : android.view.View.GONE));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.aovWorkMode4Cb, viewModelMCurrentModeCamMode3);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.aovWorkMode5Cb, viewModelMCurrentModeCamMode4);
        }
        // Card visibility is written only on 0x5 passes, because the visibility values are
        // computed only then.
        if ((dirtyFlags & 0x5L) != 0) {

            this.aovWorkMode1Cv.setVisibility(viewModelSupportMode0ViewVISIBLEViewGONE);
            this.aovWorkMode2Cv.setVisibility(viewModelSupportMode1ViewVISIBLEViewGONE);
            this.aovWorkMode3Cv.setVisibility(viewModelSupportMode2ViewVISIBLEViewGONE);
            this.aovWorkMode4Cv.setVisibility(viewModelSupportMode3ViewVISIBLEViewGONE);
            this.aovWorkMode5Cv.setVisibility(viewModelSupportMode4ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.mCurrentMode
        flag 2 (0x4L): null
    flag mapping end*/
}
