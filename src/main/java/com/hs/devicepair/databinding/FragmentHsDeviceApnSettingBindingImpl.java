/*
 * Gives the APN settings page typed access to its root and fourteen identified views, and binds no
 * data. The public constructor has mapBindings walk the inflated tree into a 15-slot array keyed
 * by sViewsWithIds. The private constructor then hands those slots to the base class as typed
 * fields. Dirty state lives only in mDirtyFlags: the constructor's invalidateAll sets it,
 * requestRebind schedules a pass, and executeBindings clears it, so hasPendingBindings turns false
 * after that first pass.
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;

/**
 * Implementation with nothing to bind: views are only looked up by id, and executeBindings just
 * clears flags.
 */
public class FragmentHsDeviceApnSettingBindingImpl extends FragmentHsDeviceApnSettingBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views needing only an id lookup. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the view lands in, and the private constructor reads the same
        // indices, so both must change together.
        sViewsWithIds.put(R.id.apnStep1, 1);
        sViewsWithIds.put(R.id.inputApn, 2);
        sViewsWithIds.put(R.id.inputUserName, 3);
        sViewsWithIds.put(R.id.apnPassword, 4);
        sViewsWithIds.put(R.id.passwordShowBtn, 5);
        sViewsWithIds.put(R.id.identityTypeLy, 6);
        sViewsWithIds.put(R.id.currentType, 7);
        sViewsWithIds.put(R.id.apnStep2, 8);
        sViewsWithIds.put(R.id.apnStep3, 9);
        sViewsWithIds.put(R.id.ivQrCode, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.checkbox, 12);
        sViewsWithIds.put(R.id.tvHearPairAlert, 13);
        sViewsWithIds.put(R.id.btnDeviceConnectedSuccess, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHsDeviceApnSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHsDeviceApnSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. The casts follow the base constructor's parameter
        // order, and a slot of the wrong type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (Button) bindings[14]
            , (CheckBox) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[5]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carried a binding tag only so mapBindings could find it, and clearing it frees
        // the view's tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write apart from the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing here is the whole pass, so the views keep whatever the layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
