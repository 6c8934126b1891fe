/*
 * Connects the cloud service introduction layout to the fields of its abstract parent.
 * sViewsWithIds gives each of 27 view ids a slot, mapBindings fills a 28-slot array from the
 * inflated tree, and the private constructor casts each slot into the matching parent parameter
 * and keeps the root ConstraintLayout itself. No variables or observable fields are bound, so a
 * rebind only clears mDirtyFlags, which invalidateAll sets and hasPendingBindings reads under the
 * instance lock.
 */
package com.xc.lvision.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.lvision.vip.R;

public class FragmentHsCloudServiceIntroduceBindingImpl extends FragmentHsCloudServiceIntroduceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 27 in the order listed. The slot number, not the id, decides which
        // array entry each view lands in below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.hs_cloud_service_introduce, 4);
        sViewsWithIds.put(R.id.tvDevice, 5);
        sViewsWithIds.put(R.id.ll1, 6);
        sViewsWithIds.put(R.id.ivCloudPrivilege1, 7);
        sViewsWithIds.put(R.id.tvCloudPrivilegeTitle1, 8);
        sViewsWithIds.put(R.id.tvCloudPrivilegeDes1, 9);
        sViewsWithIds.put(R.id.ivCloudPrivilege2, 10);
        sViewsWithIds.put(R.id.tvCloudPrivilegeTitle2, 11);
        sViewsWithIds.put(R.id.tvCloudPrivilegeDes2, 12);
        sViewsWithIds.put(R.id.ivCloudPrivilege3, 13);
        sViewsWithIds.put(R.id.tvCloudPrivilegeTitle3, 14);
        sViewsWithIds.put(R.id.tvCloudPrivilegeDes3, 15);
        sViewsWithIds.put(R.id.ivCloudPrivilege4, 16);
        sViewsWithIds.put(R.id.tvCloudPrivilegeTitle4, 17);
        sViewsWithIds.put(R.id.tvCloudPrivilegeDes4, 18);
        sViewsWithIds.put(R.id.ll2, 19);
        sViewsWithIds.put(R.id.ll3, 20);
        sViewsWithIds.put(R.id.tvServiceDes, 21);
        sViewsWithIds.put(R.id.tvServiceTitle1, 22);
        sViewsWithIds.put(R.id.tvServiceTitle2, 23);
        sViewsWithIds.put(R.id.tvServiceTitle3, 24);
        sViewsWithIds.put(R.id.tvServiceTitle4, 25);
        sViewsWithIds.put(R.id.tvServiceTitle5, 26);
        sViewsWithIds.put(R.id.containerCloudServicePurchaseNote, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHsCloudServiceIntroduceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot in sViewsWithIds, which leaves slot 0 for the root.
        // A newly mapped id numbered 28 or higher needs this size raised, or its slot falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentHsCloudServiceIntroduceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked case: R.id.btnBack maps to slot 2, so bindings[2] is cast to ImageView and passed
        // as btnBack, the first view parameter. Every cast here must follow the parameter order of
        // the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // Slot 0 is the layout root and has no field in the parent, so this class keeps it. Its
        // tag from mapping is cleared before setRootTag records the binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit that executeBindings later clears. During construction it
                // overwrites the all-ones initializer.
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
        // Always false, because the parent was given zero local fields, so no observable is
        // registered whose changes could be reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, so hasPendingBindings turns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
