/*
 * Binds a screen with seven day-of-week text views to a channel detection view model, showing
 * which day the model has selected and sending day taps back to it. A view model change sets bits
 * in mDirtyFlags, requestRebind schedules executeBindings, and that pass picks each day's
 * background from the model's current day index, 0 for Sunday through 6 for Saturday. Click
 * wrappers built in the constructor route each tap to _internalCallbackOnClick, which passes that
 * day's index to the model. mDirtyFlags is the only state shared between these methods, and every
 * access to it holds the lock on this binding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Implements the callback listener interface so that each click wrapper made in the constructor
 * can call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityNvrChannelDetectionBindingImpl extends ActivityNvrChannelDetectionBinding implements com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids of views that have an id but no bound expression to binding-array slots 8
     * to 12, so mapBindings can place them after the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 8);
        sViewsWithIds.put(R.id.weekday_container, 9);
        sViewsWithIds.put(R.id.copy, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.save_btn, 12);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Together with mCallback11 above, these seven click wrappers each get a source id from 1 to 7
     * in the constructor. The number in a field's name is not that id: mCallback8 carries 1 and
     * mCallback14 carries 7.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the root view and fills a 13-slot array. Slots 0 to 7 hold the tagged
     * views, which are the root and the seven day views cleared below, and slots 8 to 12 come from
     * sViewsWithIds.
     */
    public ActivityNvrChannelDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields, matching the single
     * registration slot 0 that setViewModel uses for the view model.
     */
    private ActivityNvrChannelDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.Button) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.hs.smart.view.TitleView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, so they no longer hold
        // binding lookup values once the views are mapped.
        this.fridayTv.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mondayTv.setTag(null);
        this.saturdayTv.setTag(null);
        this.sundayTv.setTag(null);
        this.thursdayTv.setTag(null);
        this.tuesdayTv.setTag(null);
        this.wednesdayTv.setTag(null);
        // Ties this binding to the root view so that later lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback11 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 7);
        mCallback10 = new com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener(this, 3);
        // Runs before any view model is set, so the first pass attaches the click listeners and
        // draws the default highlight.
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
            setViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel ViewModel) {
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
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for a change to the whole object and sets 0x1. Id 14 sets 0x2, which the
     * flag mapping names currentWeekDay. Any other id returns false and leaves the flags alone.
     * Both bits fall inside the 0x7 mask, so either one causes the same full restyle of all seven
     * days.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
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
        // Takes a copy of the flags and clears them under the lock. A notification that arrives
        // during the pass then sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable sundayTvBackground = null;
        android.graphics.drawable.Drawable mondayTvBackground = null;
        android.graphics.drawable.Drawable tuesdayTvBackground = null;
        android.graphics.drawable.Drawable wednesdayTvBackground = null;
        android.graphics.drawable.Drawable thursdayTvBackground = null;
        android.graphics.drawable.Drawable fridayTvBackground = null;
        android.graphics.drawable.Drawable saturdayTvBackground = null;
        int sundayTvTextColor = 0;
        int mondayTvTextColor = 0;
        int tuesdayTvTextColor = 0;
        int wednesdayTvTextColor = 0;
        int thursdayTvTextColor = 0;
        int fridayTvTextColor = 0;
        int saturdayTvTextColor = 0;
        int viewModelCurrentWeekDay = 0;
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;

        // Any of the three bits, whether from a new model, a currentWeekDay change or
        // invalidateAll, restyles all seven days together.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the index stays 0, so Sunday is drawn as selected. For
                // example, an index of 3 makes only the Wednesday comparison true. An index
                // outside 0 to 6 makes every comparison false, and no day is highlighted.
                if (viewModel != null) {
                    // read viewModel.getCurrentWeekDay()
                    viewModelCurrentWeekDay = viewModel.getCurrentWeekDay();
                }


                // read viewModel.getCurrentWeekDay() == 0
                boolean viewModelCurrentWeekDayIdxD0 = (viewModelCurrentWeekDay) == (0);
                // read viewModel.getCurrentWeekDay() == 6
                boolean viewModelCurrentWeekDayIdxD6 = (viewModelCurrentWeekDay) == (6);
                // read viewModel.getCurrentWeekDay() == 3
                boolean viewModelCurrentWeekDayIdxD3 = (viewModelCurrentWeekDay) == (3);
                // read viewModel.getCurrentWeekDay() == 5
                boolean viewModelCurrentWeekDayIdxD5 = (viewModelCurrentWeekDay) == (5);
                // read viewModel.getCurrentWeekDay() == 2
                boolean viewModelCurrentWeekDayIdxD2 = (viewModelCurrentWeekDay) == (2);
                // read viewModel.getCurrentWeekDay() == 4
                boolean viewModelCurrentWeekDayIdxD4 = (viewModelCurrentWeekDay) == (4);
                // read viewModel.getCurrentWeekDay() == 1
                boolean viewModelCurrentWeekDayIdxD1 = (viewModelCurrentWeekDay) == (1);
            // These seven branches only record in the local copy which way each comparison went.
            // The view updates below test just the 0x7 and 0x4 bits.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD0) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD6) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD3) {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD5) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD2) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD4) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayIdxD1) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000L;
                }
            }

                // the selected day gets the filled circle; the text stays white either way
                sundayTvBackground = ((viewModelCurrentWeekDayIdxD0) ? (AppCompatResources.getDrawable(sundayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(sundayTv.getContext(), R.drawable.circle_week_bt)));
                sundayTvTextColor = getColorFromResource(sundayTv, R.color.white);
                saturdayTvTextColor = getColorFromResource(saturdayTv, R.color.white);
                saturdayTvBackground = ((viewModelCurrentWeekDayIdxD6) ? (AppCompatResources.getDrawable(saturdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(saturdayTv.getContext(), R.drawable.circle_week_bt)));
                wednesdayTvTextColor = getColorFromResource(wednesdayTv, R.color.white);
                wednesdayTvBackground = ((viewModelCurrentWeekDayIdxD3) ? (AppCompatResources.getDrawable(wednesdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(wednesdayTv.getContext(), R.drawable.circle_week_bt)));
                fridayTvBackground = ((viewModelCurrentWeekDayIdxD5) ? (AppCompatResources.getDrawable(fridayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(fridayTv.getContext(), R.drawable.circle_week_bt)));
                fridayTvTextColor = getColorFromResource(fridayTv, R.color.white);
                tuesdayTvBackground = ((viewModelCurrentWeekDayIdxD2) ? (AppCompatResources.getDrawable(tuesdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(tuesdayTv.getContext(), R.drawable.circle_week_bt)));
                tuesdayTvTextColor = getColorFromResource(tuesdayTv, R.color.white);
                thursdayTvTextColor = getColorFromResource(thursdayTv, R.color.white);
                thursdayTvBackground = ((viewModelCurrentWeekDayIdxD4) ? (AppCompatResources.getDrawable(thursdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(thursdayTv.getContext(), R.drawable.circle_week_bt)));
                mondayTvTextColor = getColorFromResource(mondayTv, R.color.white);
                mondayTvBackground = ((viewModelCurrentWeekDayIdxD1) ? (AppCompatResources.getDrawable(mondayTv.getContext(), R.drawable.circle_week_choose_bt)) : (AppCompatResources.getDrawable(mondayTv.getContext(), R.drawable.circle_week_bt)));
        }
        // Each of the seven views gets both its background and its text color on every restyle, so
        // a day that loses the selection gets the unselected drawable back.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fridayTv, fridayTvBackground);
            this.fridayTv.setTextColor(fridayTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mondayTv, mondayTvBackground);
            this.mondayTv.setTextColor(mondayTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.saturdayTv, saturdayTvBackground);
            this.saturdayTv.setTextColor(saturdayTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sundayTv, sundayTvBackground);
            this.sundayTv.setTextColor(sundayTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thursdayTv, thursdayTvBackground);
            this.thursdayTv.setTextColor(thursdayTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tuesdayTv, tuesdayTvBackground);
            this.tuesdayTv.setTextColor(tuesdayTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.wednesdayTv, wednesdayTvBackground);
            this.wednesdayTv.setTextColor(wednesdayTvTextColor);
        }
        // Only invalidateAll sets 0x4, so the click listeners are attached on the pass after
        // construction or invalidateAll and not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fridayTv.setOnClickListener(mCallback13);
            this.mondayTv.setOnClickListener(mCallback9);
            this.saturdayTv.setOnClickListener(mCallback14);
            this.sundayTv.setOnClickListener(mCallback8);
            this.thursdayTv.setOnClickListener(mCallback12);
            this.tuesdayTv.setOnClickListener(mCallback10);
            this.wednesdayTv.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id minus one is the day index. For example, tapping Thursday fires id 5,
        // which calls setCurrentWeekDayMD(4), the same value executeBindings compares for
        // thursdayTv. A tap while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Compares the local copy read above, so a setViewModel call on another thread
                // cannot swap the model between the null check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(5);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRChannelDetectionViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCurrentWeekDayMD(6);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.currentWeekDay
        flag 2 (0x4L): null
    flag mapping end*/
}
