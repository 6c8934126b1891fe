/*
 * Binds the custom alarm record screen to its view model, showing the recorded time and the
 * controls that depend on it. setViewModel or a change notification sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then reads recordTime once and derives the time text, a
 * visibility shared by two views, and an enabled flag for the title view. mDirtyFlags is guarded
 * by the lock on this binding in every method that touches it.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlenia.lsapp.bitdogbro.R;

public class ActivityNvrCustomAlarmRecordBindingImpl extends ActivityNvrCustomAlarmRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        // Assigns slots 4 to 6 to the progress bar, the recording text and the record button,
        // which have ids but no bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animationProgressBar, 4);
        sViewsWithIds.put(R.id.recording_tv, 5);
        sViewsWithIds.put(R.id.record_btn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 7-slot array. Going by the parameter order of the parent constructor,
     * slot 1 is titleView, 2 is tvVoice, 3 is ivPlaying, 4 is animationProgressBar, 5 is
     * recordingTv and 6 is recordBtn, with slot 0 the root.
     */
    public ActivityNvrCustomAlarmRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNvrCustomAlarmRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.hs.smart.view.AnimationCircleProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.hs.smart.view.TitleView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the lookup tags that mapBindings read from the four tagged views, which are the
        // views that carry bound expressions plus the root.
        this.ivPlaying.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.tvVoice.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass applies the values for a null view model before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordViewModel ViewModel) {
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
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and id 68 sets 0x2, the bit the mapping names recordTime. Any other id
     * is ignored and returns false. Either bit leads to the same full update.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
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
        // Copies and clears the flags under the lock, so a change that arrives mid-pass triggers a
        // new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecordTimeText = null;
        boolean viewModelRecordTimePositive = false;
        float viewModelRecordTime = 0;
        boolean viewModelRecordTimeNotZero = false;
        int viewModelRecordTimeVisibility = 0;
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves recordTime at 0. The text then reads "0.0" followed by
                // the fixed suffix, ivPlaying and tvVoice are hidden, and titleView gets false.
                // With a recordTime of 2.5 the text is "2.5" plus the suffix, both views show, and
                // titleView gets true. With -1, titleView gets true but both views stay hidden,
                // because only a positive value shows them.
                if (viewModel != null) {
                    // read viewModel.getRecordTime()
                    viewModelRecordTime = viewModel.getRecordTime();
                }


                // read viewModel.getRecordTime() != 0
                viewModelRecordTimeNotZero = (viewModelRecordTime) != (0);
                // read viewModel.getRecordTime() > 0
                viewModelRecordTimePositive = (viewModelRecordTime) > (0);
                // read viewModel.getRecordTime() + "\u201c"
                viewModelRecordTimeText = (viewModelRecordTime) + ("\u201c");
            // Only records in the local copy which branch was taken. The updates below test just
            // the 0x7 mask.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRecordTimePositive) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.getRecordTime() > 0 ? View.VISIBLE : View.GONE
                viewModelRecordTimeVisibility = ((viewModelRecordTimePositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // ivPlaying and tvVoice share one visibility value, so they always appear and
            // disappear together.
            this.ivPlaying.setVisibility(viewModelRecordTimeVisibility);
            // The binding adapter receives the non-zero test, not the positive test used for
            // visibility.
            com.hs.smart.adapter.BindAdapterKt.setEnable(this.titleView, viewModelRecordTimeNotZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoice, viewModelRecordTimeText);
            this.tvVoice.setVisibility(viewModelRecordTimeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.recordTime
        flag 2 (0x4L): null
    flag mapping end*/
}
