/*
 * Connects an inflated fragment_message_push view tree to its binding. The static table maps 22
 * view ids to slots 1 to 22, and the constructor collects those views into a 23-slot array and
 * hands them, cast to their widget types, to the superclass. The public constructor must run
 * mapBindings before the private one, because the superclass takes the views already found.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 * Setting the flags marks a rebind as pending, and executeBindings only clears them without
 * touching any view.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.R;

/**
 * Binds fragment_message_push. The layout has no variables, so binding only finds the views.
 */
public class FragmentMessagePushBindingImpl extends FragmentMessagePushBinding  {

    /**
     * Null because the layout pulls in no bound include layouts, so mapBindings looks only at the
     * id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array. Slot 0 is kept for the
        // root, so the table starts at 1, and its largest slot, 22, is why the array size passed
        // below is 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notifyEnableSh, 1);
        sViewsWithIds.put(R.id.acceptPushRel, 2);
        sViewsWithIds.put(R.id.accectPushCb, 3);
        sViewsWithIds.put(R.id.notAcceptPushRel, 4);
        sViewsWithIds.put(R.id.acceptNoPushCb, 5);
        sViewsWithIds.put(R.id.notifIntervalCV, 6);
        sViewsWithIds.put(R.id.notifIntervalRel, 7);
        sViewsWithIds.put(R.id.timeIntervalTV, 8);
        sViewsWithIds.put(R.id.notifEventTypeTV, 9);
        sViewsWithIds.put(R.id.icMessageEventTypeTips, 10);
        sViewsWithIds.put(R.id.notifEventTypeCV, 11);
        sViewsWithIds.put(R.id.motionDetectionRel, 12);
        sViewsWithIds.put(R.id.motionDetectionSh, 13);
        sViewsWithIds.put(R.id.personDetectionRel, 14);
        sViewsWithIds.put(R.id.personDetectionSh, 15);
        sViewsWithIds.put(R.id.carDetectionRel, 16);
        sViewsWithIds.put(R.id.carDetectionSh, 17);
        sViewsWithIds.put(R.id.motorDetectionRel, 18);
        sViewsWithIds.put(R.id.motorDetectionSh, 19);
        sViewsWithIds.put(R.id.messagePushTip, 20);
        sViewsWithIds.put(R.id.channelSwitchTitle, 21);
        sViewsWithIds.put(R.id.channelSwitchRv, 22);
    }
    /**
     * The root scroll view is kept only so its tag can be cleared; the superclass gets the other
     * 22 views.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMessagePushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot 0 plus the 22 mapped slots. A size below the largest slot plus one
        // would make mapBindings index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMessagePushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // two are slots 3 and 5, the two check boxes. A cast to the wrong widget type fails with
        // ClassCastException as the binding is built. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the tag the root carried at inflate time, so the view's tag is free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Leaves one rebind pending; with no variables it changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so there is no case and no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock so an invalidateAll from another thread is
        // not lost between the two steps; the copy is not used afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
