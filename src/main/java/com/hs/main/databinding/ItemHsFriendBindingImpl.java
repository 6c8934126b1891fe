/*
 * Fills a friend row from an HsFriend: avatar, nickname, mail and shared-device count come from
 * the friend, and a fixed label comes from a string resource. setFriend sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and refreshes
 * the friend views for either bit, but writes the label only when 0x2 is set. The card, arrow and
 * delete icon are located by id and not bound.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsFriendBindingImpl extends ItemHsFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three unbound views with ids take slots 6 to 8, after the root swipe layout and the
        // five bound views at 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvContent, 6);
        sViewsWithIds.put(R.id.ivRightArrow, 7);
        sViewsWithIds.put(R.id.ivDelete, 8);
    }

    public ItemHsFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHsFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Each view bound by an expression had a binding tag, which is cleared here; the id-only
        // views are not touched.
        this.ivHeadset.setTag(null);
        this.sharedDeviceAmount.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvAccount.setTag(null);
        this.tvName.setTag(null);
        this.tvSharedDeviceAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only trigger for the static label, so this call from the
                // constructor is what first sets it.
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
        if (BR.friend == variableId) {
            setFriend((com.hs.smart.bean.response.share.HsFriend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.hs.smart.bean.response.share.HsFriend Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            // Only 0x1 is set, so a new friend refreshes the friend views but leaves the label as
            // it was written.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int friendShareNum = 0;
        java.lang.String friendFriendAvatarUrl = null;
        java.lang.String friendFriendNickName = null;
        com.hs.smart.bean.response.share.HsFriend friend = mFriend;
        java.lang.String friendFriendMail = null;
        java.lang.String stringValueOfFriendShareNum = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null friend gives null strings and a share_num of 0, so the count view shows
                // "0" rather than a blank.
                if (friend != null) {
                    // read friend.friend_avatar_url
                    friendFriendAvatarUrl = friend.getFriend_avatar_url();
                    // read friend.friend_nick_name
                    friendFriendNickName = friend.getFriend_nick_name();
                    // read friend.share_num
                    friendShareNum = friend.getShare_num();
                    // read friend.friend_mail
                    friendFriendMail = friend.getFriend_mail();
                }

                    // read String.valueOf(friend.share_num)
                    stringValueOfFriendShareNum = String.valueOf(friendShareNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.hs.main.adapter.HsMainBindAdapterKt.setFriendHeadset(this.ivHeadset, friendFriendAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, friendFriendMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, friendFriendNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharedDeviceAmount, stringValueOfFriendShareNum);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sharedDeviceAmount, this.sharedDeviceAmount.getResources().getString(R.string.hs_friends_shared_devices) + "\uff1a");
        }
    }
    /**
     * All ones at construction; invalidateAll in the constructor resets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): null
    flag mapping end*/
}
