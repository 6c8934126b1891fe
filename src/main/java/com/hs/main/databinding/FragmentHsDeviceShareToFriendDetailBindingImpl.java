/*
 * Fills the friend and device cards of the share-to-friend detail screen from two variables, an
 * HsShareUser and a LongSeDevice. Each setter stores its value, sets its own dirty bit (0 for the
 * user, 1 for the device) and requests a rebind. invalidateAll sets bit 2, and executeBindings
 * rebinds all six bound views when any of the three bits is set. Neither variable is observed, so
 * later edits inside either object show only after its setter runs again. The permission dialog,
 * its lists and the remaining views are only found by id and handed to the base class.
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
 * The friend card shows hsShareUser (avatar, nick name, mail) and the device card longSeDevice
 * (icon, name, id).
 */
public class FragmentHsDeviceShareToFriendDetailBindingImpl extends FragmentHsDeviceShareToFriendDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 6 the tagged views.
        sViewsWithIds = new SparseIntArray();
        // Ten views are found by id in slots 7 to 16, after the root and the six tagged views,
        // which gives the count of 17.
        sViewsWithIds.put(R.id.cvFriendInfo, 7);
        sViewsWithIds.put(R.id.nvrCv, 8);
        sViewsWithIds.put(R.id.tvPermission, 9);
        sViewsWithIds.put(R.id.channelRecyclerView, 10);
        sViewsWithIds.put(R.id.tvCancel, 11);
        sViewsWithIds.put(R.id.permissionDialog, 12);
        sViewsWithIds.put(R.id.tvDialogTitle, 13);
        sViewsWithIds.put(R.id.btnClosePermissionDialog, 14);
        sViewsWithIds.put(R.id.permissionRecyclerView, 15);
        sViewsWithIds.put(R.id.btnSave, 16);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHsDeviceShareToFriendDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentHsDeviceShareToFriendDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: neither variable is registered as an observable.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Only these six views carry expressions; their layout tags are cleared once they are
        // captured.
        this.ivHeadset.setTag(null);
        this.tvName.setTag(null);
        this.tvAccount.setTag(null);
        this.ivDeviceIcon.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceId.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 lets the first pass run with neither variable set: 0x4L passes the 0x7L test,
            // so the texts start empty and the image adapters get null.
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
        // Any other id leaves variableSet false, telling the caller that this binding has no such
        // variable.
        if (BR.hsShareUser == variableId) {
            setHsShareUser((com.hs.smart.bean.response.share.HsShareUser) variable);
        }
        else if (BR.longSeDevice == variableId) {
            setLongSeDevice((com.hs.smart.bean.LongSeDevice) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHsShareUser(@Nullable com.hs.smart.bean.response.share.HsShareUser hsShareUser) {
        this.mHsShareUser = hsShareUser;
        synchronized(this) {
            // Setting only the user marks only bit 0, yet 0x1L & 0x7L is non-zero, so the device
            // card is recomputed as well.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hsShareUser);
        super.requestRebind();
    }

    @Override
    public void setLongSeDevice(@Nullable com.hs.smart.bean.LongSeDevice longSeDevice) {
        this.mLongSeDevice = longSeDevice;
        synchronized(this) {
            // Bit 1 likewise triggers the full rebind, the friend card included.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.longSeDevice);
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
            mDirtyFlags = 0;
        }
        // Both variables are read after the flags are taken, so a setter that runs after the
        // clearing sets its bit again and is picked up by the next pass.
        com.hs.smart.bean.response.share.HsShareUser hsShareUser = mHsShareUser;
        com.hs.smart.bean.LongSeDevice longSeDevice = mLongSeDevice;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String hsShareUserAvatarUrl = null;
            java.lang.String hsShareUserNickName = null;
            java.lang.String hsShareUserMail = null;
            // Each card's strings stay null when its object is null; the text adapter then shows
            // empty text.
            if (hsShareUser != null) {
                hsShareUserAvatarUrl = hsShareUser.getAvatar_url();
                hsShareUserNickName = hsShareUser.getNick_name();
                hsShareUserMail = hsShareUser.getMail();
            }
            java.lang.String longSeDeviceDeviceNickName = null;
            java.lang.String longSeDeviceDeviceId = null;
            if (longSeDevice != null) {
                longSeDeviceDeviceNickName = longSeDevice.getDeviceNickName();
                longSeDeviceDeviceId = longSeDevice.getDeviceId();
            }
            // The avatar goes to setFriendHeadset as a URL string, which may be null.
            com.hs.main.adapter.HsMainBindAdapterKt.setFriendHeadset(this.ivHeadset, hsShareUserAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, hsShareUserNickName);
            // The account line shows the user's mail address.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, hsShareUserMail);
            // setDeviceIcon takes the whole device object, null included, rather than a single
            // property.
            com.hs.main.adapter.HsMainBindAdapterKt.setDeviceIcon(this.ivDeviceIcon, (com.hs.smart.bean.LongSeDevice) longSeDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, longSeDeviceDeviceNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceId, longSeDeviceDeviceId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): hsShareUser
        flag 1 (0x2L): longSeDevice
        flag 2 (0x4L): null
    flag mapping end*/
}
