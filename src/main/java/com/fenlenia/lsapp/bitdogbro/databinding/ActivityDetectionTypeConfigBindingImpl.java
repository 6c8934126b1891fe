/*
 * Connects an NVRChannelDetectionViewModel to four detection checkboxes and to one row whose
 * visibility follows pet-detection support. setViewModel registers the model in observable slot 0
 * and sets dirty bit 0x1, and later change callbacks arrive through onFieldChange, which sets bit
 * 0x1 or 0x2. The data binding runtime then runs executeBindings. It snapshots and clears the
 * flags, reads the model's channelDetectionConfig once, and writes checked states and visibility
 * into the views. Every read and write of mDirtyFlags happens under the instance lock, so marking
 * work and clearing it cannot interleave.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * The parent class holds the public view fields (checkboxCar, checkboxHumman, checkboxMotion,
 * checkboxPet, titleView) and mViewModel, and this class fills them from the inflated layout.
 */
public class ActivityDetectionTypeConfigBindingImpl extends ActivityDetectionTypeConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // title_view has no binding expression, so it is found by id and stored in slot 6 of the
        // bindings array. The other slots are filled from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This row sits at slot 4 and executeBindings sets its visibility from supportPetDetection().
     * The parent exposes no field for it, so this class keeps its own reference.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityDetectionTypeConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 7-element array. Slots 0 to 5
        // come from tagged views and slot 6 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionTypeConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, number 0, which
        // updateRegistration(0, ...) and onFieldChange case 0 both use for the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (com.hs.smart.view.TitleView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.checkboxCar.setTag(null);
        this.checkboxHumman.setTag(null);
        this.checkboxMotion.setTag(null);
        this.checkboxPet.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before a view model is set. With a
        // null model, that pass leaves all boxes unchecked and row 4 gone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, flag 2 in the mapping. It lies inside the 0x7 mask, so
                // executeBindings recomputes every output.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, this binding's own flags are the only source of pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 95 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // changes nothing and returns false, so the caller knows the variable was not taken.
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel ViewModel) {
        // Moves the slot 0 observer from the previous model to this one, or removes it when
        // ViewModel is null, so later changes from this model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers. super.requestRebind then schedules
        // executeBindings instead of binding right away.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and is handled like a new model with bit 0x1. Field
     * 9 sets bit 0x2. Returning true makes the runtime request a rebind, and any other field id is
     * ignored with false.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change flagged while the rest of
        // this method runs stays in mDirtyFlags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelChannelDetectionConfigJavaLangObjectNull = false;
        int viewModelChannelDetectionConfigSupportPetDetectionViewVISIBLEViewGONE = 0;
        boolean viewModelChannelDetectionConfigMotionEnableBoolean = false;
        boolean viewModelChannelDetectionConfigVehicleEnableBoolean = false;
        boolean viewModelChannelDetectionConfigHumanEnableBoolean = false;
        boolean viewModelChannelDetectionConfigPetEnableBoolean = false;
        com.hs.smart.bean.response.nvr.NVRDetectionConfig viewModelChannelDetectionConfig = null;
        boolean viewModelChannelDetectionConfigSupportPetDetection = false;
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelChannelDetectionConfigPetEnableJavaLangBoolean = null;
        boolean checkboxCarChecked = false;
        boolean checkboxHummanChecked = false;
        boolean checkboxMotionChecked = false;
        boolean checkboxPetChecked = false;

        // Any of 0x1, 0x2 or 0x4 means the config may be a different object, so every value below
        // is derived again from scratch.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.channelDetectionConfig
                    viewModelChannelDetectionConfig = viewModel.getChannelDetectionConfig();
                }


                if (viewModelChannelDetectionConfig != null) {
                    // read viewModel.channelDetectionConfig.supportPetDetection()
                    viewModelChannelDetectionConfigSupportPetDetection = viewModelChannelDetectionConfig.supportPetDetection();
                }
                // Bits 0x200 and 0x400 go only into the local dirtyFlags and record which
                // visibility branch applies. They are never written back to mDirtyFlags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelChannelDetectionConfigSupportPetDetection) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.channelDetectionConfig == null
                viewModelChannelDetectionConfigJavaLangObjectNull = (viewModelChannelDetectionConfig) == (null);
                // For example, a non-null config adds 0x8, 0x20, 0x80 and 0x800, so the four
                // getter blocks below run. A null config adds 0x10, 0x40, 0x100 and 0x1000
                // instead, so those blocks are skipped and their locals stay false.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelChannelDetectionConfigJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.channelDetectionConfig.supportPetDetection() ? View.VISIBLE : View.GONE
                viewModelChannelDetectionConfigSupportPetDetectionViewVISIBLEViewGONE = ((viewModelChannelDetectionConfigSupportPetDetection) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModelChannelDetectionConfig != null) {
                    // read viewModel.channelDetectionConfig.vehicleEnable
                    viewModelChannelDetectionConfigVehicleEnableBoolean = viewModelChannelDetectionConfig.getVehicleEnable();
                }
        }

        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModelChannelDetectionConfig != null) {
                    // read viewModel.channelDetectionConfig.humanEnable
                    viewModelChannelDetectionConfigHumanEnableBoolean = viewModelChannelDetectionConfig.getHumanEnable();
                }
        }

        // petEnable is read as a java.lang.Boolean. safeUnbox turns null into false, so a config
        // with no pet value shows an unchecked box instead of throwing on unboxing.
        if ((dirtyFlags & 0x8L) != 0) {
                if (viewModelChannelDetectionConfig != null) {
                    // read viewModel.channelDetectionConfig.petEnable
                    viewModelChannelDetectionConfigPetEnableJavaLangBoolean = viewModelChannelDetectionConfig.getPetEnable();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.channelDetectionConfig.petEnable)
                viewModelChannelDetectionConfigPetEnableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChannelDetectionConfigPetEnableJavaLangBoolean);
        }

        if ((dirtyFlags & 0x80L) != 0) {
                if (viewModelChannelDetectionConfig != null) {
                    // read viewModel.channelDetectionConfig.motionEnable
                    viewModelChannelDetectionConfigMotionEnableBoolean = viewModelChannelDetectionConfig.getMotionEnable();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // a missing config leaves every checkbox unchecked
                checkboxPetChecked = ((viewModelChannelDetectionConfigJavaLangObjectNull) ? (false) : (viewModelChannelDetectionConfigPetEnableBoolean));
                checkboxCarChecked = ((viewModelChannelDetectionConfigJavaLangObjectNull) ? (false) : (viewModelChannelDetectionConfigVehicleEnableBoolean));
                checkboxMotionChecked = ((viewModelChannelDetectionConfigJavaLangObjectNull) ? (false) : (viewModelChannelDetectionConfigMotionEnableBoolean));
                checkboxHummanChecked = ((viewModelChannelDetectionConfigJavaLangObjectNull) ? (false) : (viewModelChannelDetectionConfigHumanEnableBoolean));
        }
        // The views are written only when a model-level bit was set.
        // CompoundButtonBindingAdapter.setChecked leaves a button alone when it already has that
        // state, which avoids redundant checked-change callbacks.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxCar, checkboxCarChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxHumman, checkboxHummanChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxMotion, checkboxMotionChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxPet, checkboxPetChecked);
            // When the config is null, supportPetDetection stays false, so the row becomes GONE.
            this.mboundView4.setVisibility(viewModelChannelDetectionConfigSupportPetDetectionViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.channelDetectionConfig
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.channelDetectionConfig.petEnable
        flag 4 (0x10L): viewModel.channelDetectionConfig == null (petEnable)
        flag 5 (0x20L): viewModel.channelDetectionConfig.vehicleEnable
        flag 6 (0x40L): viewModel.channelDetectionConfig == null (vehicleEnable)
        flag 7 (0x80L): viewModel.channelDetectionConfig.motionEnable
        flag 8 (0x100L): viewModel.channelDetectionConfig == null (motionEnable)
        flag 9 (0x200L): !viewModel.channelDetectionConfig.supportPetDetection()
        flag 10 (0x400L): viewModel.channelDetectionConfig.supportPetDetection()
        flag 11 (0x800L): viewModel.channelDetectionConfig.humanEnable
        flag 12 (0x1000L): viewModel.channelDetectionConfig == null (humanEnable)
       flag mapping end*/
}
