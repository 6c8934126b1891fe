/*
 * Locates the 28 views of fragment_device_alarm_setting in one pass and runs the base binding
 * cycle with nothing to write. The static table gives mapBindings a slot from 1 to 28 for each
 * view id, and the root NestedScrollView takes slot 0. The private constructor casts the slots
 * into the superclass fields in that class's parameter order. invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear one dirty bit, since the layout declares no
 * variables.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_device_alarm_setting. The layout has no variables, so binding only finds the views.
 */
public class FragmentDeviceAlarmSettingBindingImpl extends FragmentDeviceAlarmSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 28 without gaps. Adding a view id needs a new slot here, a larger
        // array size below and a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCameraAlarm, 1);
        sViewsWithIds.put(R.id.deviceAlarmEnableSh, 2);
        sViewsWithIds.put(R.id.deviceAlramTip, 3);
        sViewsWithIds.put(R.id.soundSettingView, 4);
        sViewsWithIds.put(R.id.soudAlarmDesc, 5);
        sViewsWithIds.put(R.id.soundSelectRel, 6);
        sViewsWithIds.put(R.id.soundSelectTv, 7);
        sViewsWithIds.put(R.id.playCountsRel, 8);
        sViewsWithIds.put(R.id.soundFrequenceTv, 9);
        sViewsWithIds.put(R.id.soundEventLightAlarm, 10);
        sViewsWithIds.put(R.id.lightAlarmEnableSh, 11);
        sViewsWithIds.put(R.id.notifEventTypeTV, 12);
        sViewsWithIds.put(R.id.notifEventTypeCV, 13);
        sViewsWithIds.put(R.id.motionDetectionRel, 14);
        sViewsWithIds.put(R.id.motionStatusTv, 15);
        sViewsWithIds.put(R.id.personDetectionRel, 16);
        sViewsWithIds.put(R.id.personStatusTv, 17);
        sViewsWithIds.put(R.id.carDetectionRel, 18);
        sViewsWithIds.put(R.id.carStatusTv, 19);
        sViewsWithIds.put(R.id.motorDetectionRel, 20);
        sViewsWithIds.put(R.id.motorStatusTv, 21);
        sViewsWithIds.put(R.id.alarmSchedule, 22);
        sViewsWithIds.put(R.id.alarmScheduleRecyclerView, 23);
        sViewsWithIds.put(R.id.manualAlarmCar, 24);
        sViewsWithIds.put(R.id.manualAlarmEnableSh, 25);
        sViewsWithIds.put(R.id.manualAlarmSettingView, 26);
        sViewsWithIds.put(R.id.manualAlarmSelectRel, 27);
        sViewsWithIds.put(R.id.manualAlarmSelectTv, 28);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentDeviceAlarmSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the 28 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceAlarmSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked out of slot order because the superclass takes its views in
        // alphabetical parameter order while the slots follow the table above. For example, slot
        // 22 comes first for alarmSchedule and slot 1 comes last for tvCameraAlarm.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag from the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only bit and marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so this reports true until the first rebind
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; the method returns true for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base count passed in the constructor is 0, so no observed field exists and no change
        // is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the flags are cleared; a rebind of this layout writes no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
