/*
 * Shows two recording status texts on the record-plan layout, each chosen from the open_led or
 * close_led string according to a boolean on NVRRecordPlanViewModel. setViewModel starts observing
 * the model, and onFieldChange gives each watched property its own dirty bit. executeBindings
 * copies and clears the bits, then rebuilds only the text whose input changed. A new model or a
 * full invalidate refreshes both texts.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel;
import com.fenlenia.lsapp.bitdogbro.R;

public class FragmentNvrRecordPlanBindingImpl extends FragmentNvrRecordPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 6 are found by id. Slot 0 is the root, and slots 1 and 2 are the two status
        // texts, whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timed_record_tv_title, 3);
        sViewsWithIds.put(R.id.timed_record_arrow, 4);
        sViewsWithIds.put(R.id.intelligent_tv_title, 5);
        sViewsWithIds.put(R.id.intelligent_arrow, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNvrRecordPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, numbered 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNvrRecordPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot for the model. The casts follow the superclass
        // parameter order: timedRecordTv comes from slot 1 and intelligentTv from slot 2.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.intelligentTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timedRecordTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit here because bits 0x1 to 0x4 are taken by inputs. It is
                // part of both 0xd and 0xb, so a full invalidate rebuilds both texts.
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
        // 95 is the only variable id this layout accepts.
        if (95 == variableId) {
            setViewModel((NVRRecordPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NVRRecordPlanViewModel ViewModel) {
        // Moves the listener to the new model so the old model's changes stop causing rebinds.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NVRRecordPlanViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (the whole model) sets 0x1, which refreshes both texts; 89 sets 0x2 for
     * timedRecordOpen; 29 sets 0x4 for intelligentRecordOpen. Any other property returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModel(NVRRecordPlanViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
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
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
        boolean viewModelIntelligentRecordOpen = false;
        boolean viewModelTimedRecordOpen = false;
        java.lang.String viewModelIntelligentRecordOpenOpenLedCloseLed = null;
        java.lang.String viewModelTimedRecordOpenOpenLedCloseLed = null;

        // The outer mask 0xf covers all four input bits; the inner masks decide which text to
        // rebuild.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is model, intelligentRecordOpen or catch-all. Example: if only property 89
            // changes, dirty is 0x2; 0x2 & 0xd = 0, so this text is skipped, while 0x2 & 0xb =
            // 0x2, so the timed text is rebuilt.
            if ((dirtyFlags & 0xdL) != 0) {

                    // A null model leaves the flag false, so the text shows close_led.
                    if (viewModel != null) {
                        // read viewModel.intelligentRecordOpen
                        viewModelIntelligentRecordOpen = viewModel.getIntelligentRecordOpen();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIntelligentRecordOpen) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.intelligentRecordOpen ? @string/open_led : @string/close_led
                    viewModelIntelligentRecordOpenOpenLedCloseLed = ((viewModelIntelligentRecordOpen) ? (intelligentTv.getResources().getString(R.string.open_led)) : (intelligentTv.getResources().getString(R.string.close_led)));
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null model, timedRecordOpen stays false and close_led is used.
                    if (viewModel != null) {
                        // read viewModel.timedRecordOpen
                        viewModelTimedRecordOpen = viewModel.getTimedRecordOpen();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelTimedRecordOpen) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.timedRecordOpen ? @string/open_led : @string/close_led
                    viewModelTimedRecordOpenOpenLedCloseLed = ((viewModelTimedRecordOpen) ? (timedRecordTv.getResources().getString(R.string.open_led)) : (timedRecordTv.getResources().getString(R.string.close_led)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Written under the same 0xd mask that decided whether the string was computed, so a
            // null string is never written over a text that did not change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.intelligentTv, viewModelIntelligentRecordOpenOpenLedCloseLed);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Uses the same 0xb mask for the same reason.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timedRecordTv, viewModelTimedRecordOpenOpenLedCloseLed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.timedRecordOpen
        flag 2 (0x4L): viewModel.intelligentRecordOpen
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.timedRecordOpen ? @string/open_led : @string/close_led == @string/close_led
        flag 5 (0x20L): viewModel.timedRecordOpen ? @string/open_led : @string/close_led == @string/open_led
        flag 6 (0x40L): viewModel.intelligentRecordOpen ? @string/open_led : @string/close_led == @string/close_led
        flag 7 (0x80L): viewModel.intelligentRecordOpen ? @string/open_led : @string/close_led == @string/open_led
    flag mapping end*/
}
