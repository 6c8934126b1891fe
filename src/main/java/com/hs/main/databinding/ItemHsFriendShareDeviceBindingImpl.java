/*
 * Fills the friend-share-device row from an HsDeviceShareInfo: its iotId drives a media preview
 * image and its channel_name the device-name text. A setter stores the record, sets a dirty bit
 * and requests a rebind. executeBindings later copies and clears the bits under the object's lock,
 * then writes the views. Views carrying no expression are found only through the id table so the
 * base class can expose them.
 */
package com.hs.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsFriendShareDeviceBindingImpl extends ItemHsFriendShareDeviceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array; slots 0 to 2 hold the views
        // with expressions, slot 0 being the root swipe layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvContent, 3);
        sViewsWithIds.put(R.id.ivHeadset, 4);
        sViewsWithIds.put(R.id.permissionCount, 5);
        sViewsWithIds.put(R.id.tvpermissionCount, 6);
        sViewsWithIds.put(R.id.ivRightArrow, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemHsFriendShareDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 9 slots, indices 0 to 8, matching the highest index
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHsFriendShareDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the tags of the expression-bearing views once they have been mapped, leaving the
        // tag slot free.
        this.mboundView1.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the views even if no record is ever set,
        // leaving them with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 means rebind everything, and executeBindings
                // treats it like a changed record.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has consumed the bits, and again after
            // every setter call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the sharedDeviceInfo id is handled; any other id returns false and leaves state
        // untouched.
        if (BR.sharedDeviceInfo == variableId) {
            setSharedDeviceInfo((com.hs.smart.bean.response.share.HsDeviceShareInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSharedDeviceInfo(@Nullable com.hs.smart.bean.response.share.HsDeviceShareInfo SharedDeviceInfo) {
        this.mSharedDeviceInfo = SharedDeviceInfo;
        synchronized(this) {
            // Sets bit 0x1 under the lock so a concurrent executeBindings either sees it or runs
            // after it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sharedDeviceInfo);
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
            // Copies and clears the bits in one locked step, so a change arriving while the views
            // are written sets fresh bits and is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.response.share.HsDeviceShareInfo sharedDeviceInfo = mSharedDeviceInfo;
        java.lang.String sharedDeviceInfoChannelName = null;
        java.lang.String sharedDeviceInfoIotId = null;

        // Mask 0x3 covers the record bit and the full-invalidate bit; with a null record both
        // strings stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sharedDeviceInfo != null) {
                    // read sharedDeviceInfo.channel_name
                    sharedDeviceInfoChannelName = sharedDeviceInfo.getChannel_name();
                    // read sharedDeviceInfo.iotId
                    sharedDeviceInfoIotId = sharedDeviceInfo.getIotId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreviewByDeviceId(this.mboundView1, sharedDeviceInfoIotId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, sharedDeviceInfoChannelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedDeviceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
