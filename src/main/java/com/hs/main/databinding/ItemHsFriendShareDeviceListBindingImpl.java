/*
 * Fills the friend-share-device-list row from an HsDeviceShareInfo. Its iotId goes to the headset
 * image preview and its deviceName to the channel-name text. Its channelNo is shown one-based
 * after a "CH" prefix. As in the other rows, setFriend sets a dirty bit and requests a rebind, and
 * executeBindings consumes the bits under the lock before writing all three views together.
 */
package com.hs.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsFriendShareDeviceListBindingImpl extends ItemHsFriendShareDeviceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only card, arrow and delete are id-mapped; slots 0 to 3 are the swipe root, headset
        // image, channel-name text and channel-number text.
        sViewsWithIds.put(R.id.cvContent, 4);
        sViewsWithIds.put(R.id.ivRightArrow, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
    }

    public ItemHsFriendShareDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots, indices 0 to 6, one per view the row exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHsFriendShareDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivHeadset.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvChannelName.setTag(null);
        // Clears the tags of the four expression-bearing views after mapping.
        this.tvChannelNo.setTag(null);
        setRootTag(root);
        // Forces a first pass so the channel text shows "CH1" even before any record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidate bit 0x2, which executeBindings handles the same as a
                // changed record.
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
        boolean variableSet = true;
        // Only the friend id is accepted; other ids return false and change nothing.
        if (BR.friend == variableId) {
            setFriend((com.hs.smart.bean.response.share.HsDeviceShareInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.hs.smart.bean.response.share.HsDeviceShareInfo Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Sets bit 0x1 under the lock so a concurrent executeBindings cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friend);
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
            // Takes and clears the bits in one locked step; a change arriving during the writes
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0 so a null record still produces a channel label, "CH1", while the name and
        // preview id stay null.
        int friendGetChannelNo = 0;
        com.hs.smart.bean.response.share.HsDeviceShareInfo friend = mFriend;
        java.lang.String friendGetDeviceName = null;
        java.lang.String friendGetIotId = null;
        java.lang.String stringValueOfFriendGetChannelNo = null;
        java.lang.String CHChannelNo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (friend != null) {
                    // read friend.channelNo
                    friendGetChannelNo = friend.getChannelNo();
                    // read friend.iotId
                    friendGetIotId = friend.getIotId();
                    // read friend.deviceName
                    friendGetDeviceName = friend.getDeviceName();
                }


                // read String.valueOf(friend.channelNo + 1)
                stringValueOfFriendGetChannelNo = java.lang.String.valueOf(friendGetChannelNo + 1);


                // read ("CH") + (String.valueOf(friend.channelNo + 1))
                CHChannelNo = ("CH") + (stringValueOfFriendGetChannelNo);
        }
        // Writes the three views together whenever either dirty bit was set, so they always
        // reflect the same record.
        if ((dirtyFlags & 0x3L) != 0) {
            com.hs.main.adapter.HsMainBindAdapterKt.setMediaPreviewByDeviceId(this.ivHeadset, friendGetIotId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, friendGetDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelNo, CHChannelNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): null
    flag mapping end*/
}
