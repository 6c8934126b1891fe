/*
 * Fills the sharing-detail friend row from an HsShareUser. The avatar_url loads into the headset
 * image, mail and nick_name go to the account and name texts, and the size of utr_ids becomes the
 * shared-device count. setFriend sets a dirty bit and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and writes all four views, so they always come from the
 * same user.
 */
package com.hs.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsSharingDeviceDetailFriendBindingImpl extends ItemHsSharingDeviceDetailFriendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Card, arrow and delete are the only id-mapped views; slots 0 to 4 hold the swipe root,
        // headset image, name text, account text and count text.
        sViewsWithIds.put(R.id.cvContent, 5);
        sViewsWithIds.put(R.id.ivRightArrow, 6);
        sViewsWithIds.put(R.id.ivDelete, 7);
    }

    public ItemHsSharingDeviceDetailFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHsSharingDeviceDetailFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivHeadset.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvAccount.setTag(null);
        this.tvName.setTag(null);
        // Clears the tags of the five expression-bearing views after mapping.
        this.tvSharedDeviceAmount.setTag(null);
        setRootTag(root);
        // Forces a first pass, so before any user is set the count shows "0" and the other texts
        // are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidate bit 0x2, treated by executeBindings like a changed
                // user.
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
        // Only the friend id is accepted; any other id returns false.
        if (BR.friend == variableId) {
            setFriend((com.hs.smart.bean.response.share.HsShareUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.hs.smart.bean.response.share.HsShareUser Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Sets bit 0x1 under the lock so a running executeBindings cannot lose it.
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
            // Takes and clears the bits together; changes made during the writes set new bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hs.smart.bean.response.share.HsShareUser friend = mFriend;
        java.lang.String friendNickName = null;
        java.lang.String deviceLisSize = null;
        java.util.List<java.lang.String> utrIds = null;
        // True only when utr_ids was read as a non-null list.
        boolean deviceLisSizeC0 = false;
        java.lang.String friendAvatarUrl = null;
        java.lang.String friendMail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (friend != null) {
                    // read friend.utr_ids
                    utrIds = friend.getUtr_ids();
                    // read friend.nick_name
                    friendNickName = friend.getNick_name();
                    // read friend.avatar_url
                    friendAvatarUrl = friend.getAvatar_url();
                    // read friend.mail
                    friendMail = friend.getMail();
                }


                // read utrIds != null
                deviceLisSizeC0 = (utrIds != null);
                // Guards the size call: a null user or a null list both yield "0", while a list of
                // three ids yields "3"; duplicate ids are counted as listed.
                if(deviceLisSizeC0) {
                    // read utrIds.size()
                    deviceLisSize = java.lang.String.valueOf(utrIds.size());
                }
                else {
                    deviceLisSize = "0";
                }
        }
        // Both dirty bits lead here, so the avatar and all three texts are rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            com.hs.main.adapter.HsMainBindAdapterKt.setFriendHeadset(this.ivHeadset, friendAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, friendMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, friendNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharedDeviceAmount, deviceLisSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): null
    flag mapping end*/
}
