/*
 * Fills one shared-device row from an HsDeviceShareInfo: the device image from its iot id, the
 * device name, the nick name of the sharing owner, and the permission list, which
 * convertSharePermission renders into tvPermission. tvView and btnDeleteShare are only located by
 * id and receive nothing here. The info is held as a plain field, so changes inside it appear only
 * after setFriendShareDeviceInfo or invalidateAll is called again. Each of those sets a dirty bit
 * and requests a rebind, and executeBindings reads the stored value when it runs later.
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
 * Binds the device image, channel name, owner nick name and permissions from friendShareDeviceInfo.
 */
public class FragmentHsFriendShareDeviceInfoBindingImpl extends FragmentHsFriendShareDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 4 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // The two buttons carry no binding expression, so they are found by id and placed in slots
        // 5 and 6 of the seven-slot array.
        sViewsWithIds.put(R.id.tvView, 5);
        sViewsWithIds.put(R.id.btnDeleteShare, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first, but the constructor's invalidateAll overwrites them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHsFriendShareDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHsFriendShareDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the slot numbers:
        // btnDeleteShare comes first from slot 6, and tvView comes last from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.ivDevice.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvFrom.setTag(null);
        this.tvPermission.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 on its own is enough, because executeBindings redraws every view whenever either
            // of the two low bits is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.friendShareDeviceInfo is handled; any other id returns false and leaves the
        // binding unchanged.
        if (BR.friendShareDeviceInfo == variableId) {
            setFriendShareDeviceInfo((com.hs.smart.bean.response.share.HsDeviceShareInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFriendShareDeviceInfo(@Nullable com.hs.smart.bean.response.share.HsDeviceShareInfo friendShareDeviceInfo) {
        this.mFriendShareDeviceInfo = friendShareDeviceInfo;
        synchronized(this) {
            // Bit 0x1 marks the info as changed; it is ORed in so that a pending 0x2 from
            // invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friendShareDeviceInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable here, so every field change is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.response.share.HsDeviceShareInfo friendShareDeviceInfo = mFriendShareDeviceInfo;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String friendShareDeviceInfoIotId = null;
            java.lang.String friendShareDeviceInfoDeviceName = null;
            com.hs.smart.bean.response.share.HsShareDeviceMasterInfo friendShareDeviceInfoMasterUserInfo = null;
            java.lang.String friendShareDeviceInfoMasterUserInfoNickName = null;
            java.util.List<java.lang.String> friendShareDeviceInfoPermission = null;
            if (friendShareDeviceInfo != null) {
                friendShareDeviceInfoIotId = friendShareDeviceInfo.getIotId();
                friendShareDeviceInfoDeviceName = friendShareDeviceInfo.getDeviceName();
                // read friendShareDeviceInfo.master_user_info, the owner who shares the device
                friendShareDeviceInfoMasterUserInfo = friendShareDeviceInfo.getMaster_user_info();
                friendShareDeviceInfoPermission = friendShareDeviceInfo.getPermission();
            }
            // The owner is checked separately from the info, so a share without master_user_info
            // still shows its name and permissions and passes null text to tvFrom.
            if (friendShareDeviceInfoMasterUserInfo != null) {
                friendShareDeviceInfoMasterUserInfoNickName = friendShareDeviceInfoMasterUserInfo.getNick_name();
            }
            // The image is set only when there is an iot id, so a null id leaves whatever image
            // the view already had.
            if (friendShareDeviceInfoIotId != null) {
                com.hs.main.adapter.HsMainBindAdapterKt.setSharedDeviceInfoImage(this.ivDevice, friendShareDeviceInfoIotId);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, friendShareDeviceInfoDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrom, friendShareDeviceInfoMasterUserInfoNickName);
            // The permission list is null when no info is set, and it is passed on as null in that
            // case.
            com.hs.main.adapter.HsMainBindAdapterKt.convertSharePermission(this.tvPermission, friendShareDeviceInfoPermission);
        }
    }
    /* flag mapping
        flag 0 (0x1L): friendShareDeviceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
