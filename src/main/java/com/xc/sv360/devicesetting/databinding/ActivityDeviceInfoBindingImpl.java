/*
 * Concrete binding for activity_device_info that finds every view with an id in one pass and keeps
 * the dirty-flag cycle that ViewDataBinding requires. The public constructor asks mapBindings to
 * walk the root and fill a 35-slot array, using the id-to-slot table built in the static block.
 * The private constructor then casts each slot into the parent's fields. Nothing is observed or
 * computed, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags, and no view is ever written.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xc.sv360.devicesetting.R;

/**
 * Binds activity_device_info. The layout has no variables, so binding only finds the views.
 */
public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root and the ids take slots 1 to 34, which is why mapBindings is
        // asked for 35 slots. Adding a view id needs a new entry here, a larger size and a
        // matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceInfoTitle, 1);
        sViewsWithIds.put(R.id.deviceNameTv, 2);
        sViewsWithIds.put(R.id.deviceIdTv, 3);
        sViewsWithIds.put(R.id.copyIv, 4);
        sViewsWithIds.put(R.id.deviceQrCodeRl, 5);
        sViewsWithIds.put(R.id.deviceModelRl, 6);
        sViewsWithIds.put(R.id.deviceModelTv, 7);
        sViewsWithIds.put(R.id.deviceModelCopyIv, 8);
        sViewsWithIds.put(R.id.devicePowerModeCar, 9);
        sViewsWithIds.put(R.id.devicePowerModeTv, 10);
        sViewsWithIds.put(R.id.deviceElectricityLevelTv, 11);
        sViewsWithIds.put(R.id.tvNetworkInfo, 12);
        sViewsWithIds.put(R.id.deviceWifiRl, 13);
        sViewsWithIds.put(R.id.deviceWifiTv, 14);
        sViewsWithIds.put(R.id.deviceImeiRel, 15);
        sViewsWithIds.put(R.id.deviceImeiTv, 16);
        sViewsWithIds.put(R.id.deviceIccidRel, 17);
        sViewsWithIds.put(R.id.deviceIccidTv, 18);
        sViewsWithIds.put(R.id.deviceOperatorRel, 19);
        sViewsWithIds.put(R.id.deviceOperatorTv, 20);
        sViewsWithIds.put(R.id.ipAdressRel, 21);
        sViewsWithIds.put(R.id.ipAdressTv, 22);
        sViewsWithIds.put(R.id.subNetMaskRl, 23);
        sViewsWithIds.put(R.id.subNetMaskTv, 24);
        sViewsWithIds.put(R.id.gatewayRl, 25);
        sViewsWithIds.put(R.id.gatewayTv, 26);
        sViewsWithIds.put(R.id.preferredDnsRl, 27);
        sViewsWithIds.put(R.id.preferredDnsTv, 28);
        sViewsWithIds.put(R.id.alternativeDnsRl, 29);
        sViewsWithIds.put(R.id.alternativeDnsTv, 30);
        sViewsWithIds.put(R.id.deviceMACRel, 31);
        sViewsWithIds.put(R.id.deviceMACTv, 32);
        sViewsWithIds.put(R.id.deviceWiFiMACRel, 33);
        sViewsWithIds.put(R.id.deviceWiFiMACTv, 34);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns an Object array indexed by the
        // slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical parameter order, so the slot
        // indices jump around: alternativeDnsRl comes first but sits in slot 29. The 0 means no
        // observable slots are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.hs.smart.view.TitleView) bindings[1]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            );
        // The root is in slot 0 and is a NestedScrollView. Its tag is cleared once mapBindings has
        // read it, and setRootTag then stores this binding on root so the library can find it
        // again from the view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has. The lock guards mDirtyFlags, which
                // executeBindings reads and clears under the same lock.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
        // The layout declares no variables, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is no change to handle and false is
        // always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together ends the pending state seen by
            // hasPendingBindings; there are no views to write.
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
