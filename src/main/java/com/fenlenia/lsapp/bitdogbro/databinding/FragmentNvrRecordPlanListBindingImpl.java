/*
 * Binds the record plan list layout to its view model: seven day labels show which week day is
 * selected, and tapping a label selects that day. setViewModel registers the model in observable
 * slot 0, so a property change reaches onFieldChange, which sets a dirty bit and requests a
 * rebind. executeBindings then reads getCurrentWeekDay once and redraws all seven labels from that
 * single value. Taps return through shared OnClickListener objects to _internalCallbackOnClick,
 * which turns the source id into a day index and calls setCurrentWeekDayMD. Dirty bits are only
 * changed under the object lock, while views are only touched inside executeBindings.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;
import com.fenlenia.lsapp.bitdogbro.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets all seven click callbacks, each carrying its own
 * source id, route into one method here.
 */
public class FragmentNvrRecordPlanListBindingImpl extends FragmentNvrRecordPlanListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views found by id to their slots in the bindings array, filling slots 8 to 14.
        // Slots 0 to 7 hold the root and the seven day labels, which are found by binding tag
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timed_record_tv_container, 8);
        sViewsWithIds.put(R.id.record_type, 9);
        sViewsWithIds.put(R.id.switch_btn, 10);
        sViewsWithIds.put(R.id.detection_time_title, 11);
        sViewsWithIds.put(R.id.ivCopy, 12);
        sViewsWithIds.put(R.id.weekday_container, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListener mCallback6;
    /**
     * Each callback's number is the source id passed back on click. The ids run from 1 for Sunday
     * to 7 for Saturday, one above the day index that the click sets.
     */
    private OnClickListener mCallback2;
    private OnClickListener mCallback5;
    private OnClickListener mCallback1;
    private OnClickListener mCallback4;
    private OnClickListener mCallback7;
    private OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated tree once and fills a 15-slot array, with one slot per tagged
     * or id-carrying view. The private constructor then casts those slots into the typed fields.
     */
    public FragmentNvrRecordPlanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentNvrRecordPlanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used for the view model. The arguments follow
        // the superclass parameter order, not slot order: for example, fridayTv comes from slot 6
        // and detectionTimeTitle from slot 11.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[13]
            );
        // Clears the binding tags that mapBindings used to find the root and the day labels; once
        // the views are held in fields, the tags are no longer needed.
        this.fridayTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mondayTv.setTag(null);
        this.saturdayTv.setTag(null);
        this.sundayTv.setTag(null);
        this.thursdayTv.setTag(null);
        this.tuesdayTv.setTag(null);
        this.wednesdayTv.setTag(null);
        // Records this binding on the root view, so a later bind call on the same view can find
        // this instance instead of building a second one.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Runs last so the first pass sees every field and callback already set. The pass it
        // schedules both draws the labels and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x4 instead of OR-ing them in. Bit 0x4 alone passes both the 0x7
     * check that redraws the labels and the 0x4 check that attaches listeners, so one pass
     * refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, because no included layouts are declared
        // (sIncludes is null).
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. For any other id, nothing changes and false is
        // returned, so a caller setting variables generically can tell the variable is not used by
        // this layout.
        boolean variableSet = true;
        // 95: viewModel
        if (95 == variableId) {
            setViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel ViewModel) {
        // Registers before storing, so the previous model stops being observed and the new one is
        // watched before the rebind runs. Passing null just clears slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new model under the viewModel property id to anything observing this
        // binding. The rebind request below then redraws the labels, because bit 0x1 is set.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Changes reported for any other slot return
        // false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for changes the layout uses, which tells the base class to schedule a
     * rebind. For example, a notification for id 14 sets 0x2, and the next pass redraws the
     * labels; any other property id returns false and causes no work.
     */
    private boolean onChangeViewModel(com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 14: currentWeekDay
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
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentWeekDay = 0;
        boolean viewModelCurrentWeekDayOnMonday = false;
        boolean viewModelCurrentWeekDayOnSunday = false;
        boolean viewModelCurrentWeekDayOnTuesday = false;
        android.graphics.drawable.Drawable sundayTvJavaLangObjectNullsundayTvAndroidDrawableCircleWeekBtSundayTvAndroidDrawableCircleWeekChooseBt = null;
        int viewModelCurrentWeekDayMDInt2 = 0;
        boolean viewModelCurrentWeekDayOnSaturday = false;
        android.graphics.drawable.Drawable mondayTvJavaLangObjectNullMondayTvAndroidDrawableCircleWeekBtMondayTvAndroidDrawableCircleWeekChooseBt = null;
        int viewModelCurrentWeekDayMDInt6 = 0;
        // Reads the field once, so every comparison in this pass uses the same model even if
        // setViewModel replaces it meanwhile.
        com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
        boolean viewModelCurrentWeekDayOnFriday = false;
        android.graphics.drawable.Drawable wednesdayTvJavaLangObjectNullWednesdayTvAndroidDrawableCircleWeekBtWednesdayTvAndroidDrawableCircleWeekChooseBt = null;
        int viewModelCurrentWeekDayMDInt0 = 0;
        int viewModelCurrentWeekDayMDInt4 = 0;
        android.graphics.drawable.Drawable thursdayTvJavaLangObjectNullThursdayTvAndroidDrawableCircleWeekBtThursdayTvAndroidDrawableCircleWeekChooseBt = null;
        android.graphics.drawable.Drawable tuesdayTvJavaLangObjectNullTuesdayTvAndroidDrawableCircleWeekBtTuesdayTvAndroidDrawableCircleWeekChooseBt = null;
        int viewModelCurrentWeekDayMDInt3 = 0;
        android.graphics.drawable.Drawable fridayTvJavaLangObjectNullFridayTvAndroidDrawableCircleWeekBtFridayTvAndroidDrawableCircleWeekChooseBt = null;
        boolean viewModelCurrentWeekDayOnThursday = false;
        int viewModelCurrentWeekDayMDInt1 = 0;
        android.graphics.drawable.Drawable saturdayTvJavaLangObjectNullSaturdayTvAndroidDrawableCircleWeekBtSaturdayTvAndroidDrawableCircleWeekChooseBt = null;
        int viewModelCurrentWeekDayMDInt5 = 0;
        boolean viewModelCurrentWeekDayOnWednesday = false;

        // Any of the three bits means the day labels must be recomputed. With no model, the day is
        // taken as 0, so Sunday counts as selected.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.getCurrentWeekDay()
                    viewModelCurrentWeekDay = ((viewModel != null) ? viewModel.getCurrentWeekDay() : 0);


                    // read viewModel.currentWeekDay == 0
                    viewModelCurrentWeekDayOnSunday = (viewModelCurrentWeekDay) == (0);
                    // read viewModel.currentWeekDay == 6
                    viewModelCurrentWeekDayOnSaturday = (viewModelCurrentWeekDay) == (6);
                    // read viewModel.currentWeekDay == 3
                    viewModelCurrentWeekDayOnWednesday = (viewModelCurrentWeekDay) == (3);
                    // read viewModel.currentWeekDay == 5
                    viewModelCurrentWeekDayOnFriday = (viewModelCurrentWeekDay) == (5);
                    // read viewModel.currentWeekDay == 2
                    viewModelCurrentWeekDayOnTuesday = (viewModelCurrentWeekDay) == (2);
                    // read viewModel.currentWeekDay == 4
                    viewModelCurrentWeekDayOnThursday = (viewModelCurrentWeekDay) == (4);
                    // read viewModel.currentWeekDay == 1
                    viewModelCurrentWeekDayOnMonday = (viewModelCurrentWeekDay) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnSunday) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnSaturday) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnWednesday) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnFriday) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnTuesday) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnThursday) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentWeekDayOnMonday) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read viewModel.currentWeekDay == 0 ? circle_week_choose_bt : circle_week_bt
                sundayTvJavaLangObjectNullsundayTvAndroidDrawableCircleWeekBtSundayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnSunday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(sundayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(sundayTv.getContext(), R.drawable.circle_week_bt)));
                // read getColorFromResource(sundayTv, white)
                viewModelCurrentWeekDayMDInt2 = getColorFromResource(sundayTv, R.color.white);
                // read getColorFromResource(saturdayTv, white)
                viewModelCurrentWeekDayMDInt6 = getColorFromResource(saturdayTv, R.color.white);
                // read viewModel.currentWeekDay == 6 ? circle_week_choose_bt : circle_week_bt
                saturdayTvJavaLangObjectNullSaturdayTvAndroidDrawableCircleWeekBtSaturdayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnSaturday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(saturdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(saturdayTv.getContext(), R.drawable.circle_week_bt)));
                // read getColorFromResource(wednesdayTv, white)
                viewModelCurrentWeekDayMDInt0 = getColorFromResource(wednesdayTv, R.color.white);
                // read viewModel.currentWeekDay == 3 ? circle_week_choose_bt : circle_week_bt
                wednesdayTvJavaLangObjectNullWednesdayTvAndroidDrawableCircleWeekBtWednesdayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnWednesday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(wednesdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(wednesdayTv.getContext(), R.drawable.circle_week_bt)));
                // read viewModel.currentWeekDay == 5 ? circle_week_choose_bt : circle_week_bt
                fridayTvJavaLangObjectNullFridayTvAndroidDrawableCircleWeekBtFridayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnFriday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(fridayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(fridayTv.getContext(), R.drawable.circle_week_bt)));
                // read getColorFromResource(fridayTv, white)
                viewModelCurrentWeekDayMDInt4 = getColorFromResource((viewModelCurrentWeekDayOnFriday) ? (fridayTv) : (fridayTv), R.color.white);
                // read viewModel.currentWeekDay == 2 ? circle_week_choose_bt : circle_week_bt
                tuesdayTvJavaLangObjectNullTuesdayTvAndroidDrawableCircleWeekBtTuesdayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnTuesday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tuesdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(tuesdayTv.getContext(), R.drawable.circle_week_bt)));
                // read getColorFromResource(tuesdayTv, white)
                viewModelCurrentWeekDayMDInt1 = getColorFromResource((viewModelCurrentWeekDayOnTuesday) ? (tuesdayTv) : (tuesdayTv), R.color.white);
                // read getColorFromResource(thursdayTv, white)
                viewModelCurrentWeekDayMDInt5 = getColorFromResource(thursdayTv, R.color.white);
                // read viewModel.currentWeekDay == 4 ? circle_week_choose_bt : circle_week_bt
                thursdayTvJavaLangObjectNullThursdayTvAndroidDrawableCircleWeekBtThursdayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnThursday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(thursdayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(thursdayTv.getContext(), R.drawable.circle_week_bt)));
                // read getColorFromResource(mondayTv, white)
                viewModelCurrentWeekDayMDInt3 = getColorFromResource((viewModelCurrentWeekDayOnMonday) ? (mondayTv) : (mondayTv), R.color.white);
                // read viewModel.currentWeekDay == 1 ? circle_week_choose_bt : circle_week_bt
                mondayTvJavaLangObjectNullMondayTvAndroidDrawableCircleWeekBtMondayTvAndroidDrawableCircleWeekChooseBt = ((viewModelCurrentWeekDayOnMonday) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mondayTv.getContext(), R.drawable.circle_week_choose_bt)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mondayTv.getContext(), R.drawable.circle_week_bt)));
        }
        // Each label gets circle_week_choose_bt when its index matches the model's day and
        // circle_week_bt otherwise, and its text colour is white in both states. For example, if
        // getCurrentWeekDay returns 3, only wednesdayTv gets the choose drawable. A value outside
        // 0 to 6 leaves every label with circle_week_bt.
        if ((dirtyFlags & 0x7L) != 0) {

            // The background goes through ViewBindingAdapter, which chooses the background setter
            // suited to the device's API level.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.fridayTv, fridayTvJavaLangObjectNullFridayTvAndroidDrawableCircleWeekBtFridayTvAndroidDrawableCircleWeekChooseBt);
            this.fridayTv.setTextColor(viewModelCurrentWeekDayMDInt4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mondayTv, mondayTvJavaLangObjectNullMondayTvAndroidDrawableCircleWeekBtMondayTvAndroidDrawableCircleWeekChooseBt);
            this.mondayTv.setTextColor(viewModelCurrentWeekDayMDInt3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.saturdayTv, saturdayTvJavaLangObjectNullSaturdayTvAndroidDrawableCircleWeekBtSaturdayTvAndroidDrawableCircleWeekChooseBt);
            this.saturdayTv.setTextColor(viewModelCurrentWeekDayMDInt6);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sundayTv, sundayTvJavaLangObjectNullsundayTvAndroidDrawableCircleWeekBtSundayTvAndroidDrawableCircleWeekChooseBt);
            this.sundayTv.setTextColor(viewModelCurrentWeekDayMDInt2);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thursdayTv, thursdayTvJavaLangObjectNullThursdayTvAndroidDrawableCircleWeekBtThursdayTvAndroidDrawableCircleWeekChooseBt);
            this.thursdayTv.setTextColor(viewModelCurrentWeekDayMDInt5);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tuesdayTv, tuesdayTvJavaLangObjectNullTuesdayTvAndroidDrawableCircleWeekBtTuesdayTvAndroidDrawableCircleWeekChooseBt);
            this.tuesdayTv.setTextColor(viewModelCurrentWeekDayMDInt1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.wednesdayTv, wednesdayTvJavaLangObjectNullWednesdayTvAndroidDrawableCircleWeekBtWednesdayTvAndroidDrawableCircleWeekChooseBt);
            this.wednesdayTv.setTextColor(viewModelCurrentWeekDayMDInt0);
        }
        // Listeners depend on no model value, so they are attached only on a full invalidation
        // (bit 0x4), not on each model change. Each callback reads mViewModel at the moment of the
        // tap.
        if ((dirtyFlags & 0x4L) != 0) {

            // Sources map to days as follows: Friday is source 6, Monday 2, Saturday 7, Sunday 1,
            // Thursday 5, Tuesday 3 and Wednesday 4.
            this.fridayTv.setOnClickListener(mCallback6);
            this.mondayTv.setOnClickListener(mCallback2);
            this.saturdayTv.setOnClickListener(mCallback7);
            this.sundayTv.setOnClickListener(mCallback1);
            this.thursdayTv.setOnClickListener(mCallback5);
            this.tuesdayTv.setOnClickListener(mCallback3);
            this.wednesdayTv.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case sets the day index equal to sourceId minus one; for example, tapping fridayTv
        // arrives as 6 and selects 5. The clicked view argument is not used.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null check and the call both use the same local copy, so a model replaced
                // between them cannot be called by mistake. With no model, the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // If the model then reports currentWeekDay as changed, onChangeViewModel sets
                    // bit 0x2 and the next pass moves the highlight to fridayTv.
                    viewModel.setCurrentWeekDayMD(5);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Monday tap, source 2: selects day 1.
                    viewModel.setCurrentWeekDayMD(1);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Thursday tap, source 5: selects day 4.
                    viewModel.setCurrentWeekDayMD(4);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Sunday tap, source 1: selects day 0, the same day shown when no model is
                    // bound.
                    viewModel.setCurrentWeekDayMD(0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Wednesday tap, source 4: selects day 3.
                    viewModel.setCurrentWeekDayMD(3);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Saturday tap, source 7: selects day 6, the highest index any label can set.
                    viewModel.setCurrentWeekDayMD(6);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.recordplan.NVRRecordPlanViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tuesday tap, source 3: selects day 2. A source id with no case here falls
                    // through the switch and changes nothing.
                    viewModel.setCurrentWeekDayMD(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.all
        flag 1 (0x2L): viewModel.currentWeekDay
        flag 2 (0x4L): null
    flag mapping end*/
}
