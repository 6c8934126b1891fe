/*
 * Concrete binding for the device-sharing detail layout; it turns two variables into the device
 * icon, the device name and a shared-count text. Each setter stores its value, ORs its own dirty
 * bit under the lock, raises the property change and schedules a rebind, and setVariable routes BR
 * ids to those setters. executeBindings takes and clears the bits in one step, then recomputes all
 * three views from the current fields whenever any bit is set. The list, the empty text and the
 * share button are only located by id and are left to fragment code.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

/**
 * Shows the device icon and name from sharingDevice and "shared/maximum" from
 * hsSharingDeviceDetail.share_info.
 */
public class FragmentDeviceSharingDetailBindingImpl extends FragmentDeviceSharingDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 3 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are matched by id; slots 1 to 3 are found by their tags, so they are not in
        // this table.
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvEmpty, 5);
        sViewsWithIds.put(R.id.btnShareToMore, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDeviceSharingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three tagged views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceSharingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's order: share button from slot 6, icon 1, list 4, name 2,
        // empty text 5, count 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the three tagged views once they are mapped, as is done for the root.
        this.ivDevice.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvShareAmount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the flag with no variable behind it. It falls inside the 0x7 mask, so the
            // first executeBindings updates all three views even if neither variable was set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids the layout does not declare fall through to false, so the caller can tell the
        // variable was not applied.
        if (BR.sharingDevice == variableId) {
            setSharingDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else if (BR.hsSharingDeviceDetail == variableId) {
            setHsSharingDeviceDetail((com.hs.smart.bean.response.share.HsDeviceShareDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSharingDevice(@Nullable com.hs.smart.bean.LongSeDevice sharingDevice) {
        // The field is set before the dirty bit, so a rebind that sees the bit also reads this
        // value.
        this.mSharingDevice = sharingDevice;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from the detail setter.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.sharingDevice);
        super.requestRebind();
    }

    @Override
    public void setHsSharingDeviceDetail(@Nullable com.hs.smart.bean.response.share.HsDeviceShareDetailInfo hsSharingDeviceDetail) {
        this.mHsSharingDeviceDetail = hsSharingDeviceDetail;
        synchronized(this) {
            // Bit 0x2 marks the detail; if 0x1 is also pending, one rebind handles both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hsSharingDeviceDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing together under the lock means a setter running during the rebind
            // sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the three views use the same values even if a
        // setter runs meanwhile.
        com.hs.smart.bean.LongSeDevice sharingDevice = mSharingDevice;
        com.hs.smart.bean.response.share.HsDeviceShareDetailInfo hsSharingDeviceDetail = mHsSharingDeviceDetail;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x7L) != 0) {
            // Stays null when no device is set.
            java.lang.String sharingDeviceDeviceNickName = null;
            if (sharingDevice != null) {
                // read sharingDevice.deviceNickName
                sharingDeviceDeviceNickName = sharingDevice.getDeviceNickName();
            }
            com.hs.smart.bean.response.share.HsDeviceShareLimitInfo shareInfo = null;
            if (hsSharingDeviceDetail != null) {
                // read hsSharingDeviceDetail.share_info
                shareInfo = hsSharingDeviceDetail.getShare_info();
            }
            // share_info.share_num + "/" + share_info.max_share_num; empty until the detail has arrived
            java.lang.String shareAmountText = shareInfo == null ? "" : shareInfo.getShare_num() + "/" + shareInfo.getMax_share_num();
            // The icon adapter receives the device as it is, including null.
            com.hs.main.adapter.HsMainBindAdapterKt.setDeviceIcon(this.ivDevice, (com.hs.smart.bean.LongSeDevice) sharingDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, sharingDeviceDeviceNickName);
            // With share_num 3 and max_share_num 5, this shows 3/5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareAmount, shareAmountText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sharingDevice
        flag 1 (0x2L): hsSharingDeviceDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
