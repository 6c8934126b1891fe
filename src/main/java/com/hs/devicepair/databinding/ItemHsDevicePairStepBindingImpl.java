/*
 * Binds one pairing step row. The constructor takes the root LinearLayout and the TextView from
 * the mapped views, then marks everything dirty. setStep, or setVariable with BR.step, stores the
 * step, sets flag 0x1 and requests a rebind. executeBindings later takes and clears the flags and
 * writes step.des into the TextView. mDirtyFlags is the state that setStep, invalidateAll,
 * hasPendingBindings and executeBindings share, always under synchronized(this).
 */
package com.hs.devicepair.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hs.devicepair.BR;
import com.hs.devicepair.R;
import com.hs.devicepair.ui.bean.HsDevicePairProcess;

/**
 * Binds a pairing step row: its text comes from step.des.
 */
public class ItemHsDevicePairStepBindingImpl extends ItemHsDevicePairStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemHsDevicePairStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHsDevicePairStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared once the view is mapped, so it no longer carries the layout's binding
        // marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2, so the first pass writes the text even if setStep is never called;
        // the text is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing them. Flag 0x2 alone still passes the
                // 0x3 mask in executeBindings, so the text is rewritten.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than BR.step, so a caller can tell that the variable is
        // not part of this layout.
        boolean variableSet = true;
        if (BR.step == variableId) {
            setStep((HsDevicePairProcess) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(@Nullable HsDevicePairProcess Step) {
        this.mStep = Step;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setStep that arrives during the pass
            // sets fresh flags and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stepDes = null;
        HsDevicePairProcess step = mStep;

        // The mask 0x3 covers both flags. After setStep alone the flags are 0x1, 0x1 & 0x3 = 1, so
        // des is read. With 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null step leaves stepDes null, which clears the text.
                if (step != null) {
                    // read step.des
                    stepDes = step.getDes();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, stepDes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step
        flag 1 (0x2L): null
    flag mapping end*/
}
