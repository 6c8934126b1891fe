/*
 * Fills a friend-selection row from an HsFriend. setFriend stores the friend and sets bit 0x1,
 * invalidateAll sets 0x2, and both ask for a rebind. executeBindings snapshots and clears the bits
 * under the lock, reads the avatar URL, nickname and mail, and writes them to the headset image
 * and two text views. The checkbox is only located, never bound.
 */
package com.hs.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hs.main.BR;
import com.hs.main.R;

public class ItemHsDeviceShareSelectFriendBindingImpl extends ItemHsDeviceShareSelectFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the checkbox has an id without a binding expression, so it takes slot 4, after the
        // bound card, headset image, name and account at 0 to 3.
        sViewsWithIds.put(R.id.checkbox, 4);
    }

    public ItemHsDeviceShareSelectFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHsDeviceShareSelectFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The checkbox is left out because it was found by its id, not by a binding tag.
        this.cvContent.setTag(null);
        this.ivHeadset.setTag(null);
        this.tvAccount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 mask in executeBindings, so the next pass rewrites
                // all three bound views.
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
        // Returns false for any id other than BR.friend, so generic callers learn that the
        // variable is not part of this layout.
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before asking for the rebind; the views themselves change
        // only in the later executeBindings pass.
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
            // Taking and clearing the flags under one lock means a setFriend that arrives mid-bind
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String friendFriendAvatarUrl = null;
        java.lang.String friendFriendNickName = null;
        com.hs.smart.bean.response.share.HsFriend friend = mFriend;
        java.lang.String friendFriendMail = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null friend leaves all three values null, so the texts are cleared and
                // setFriendHeadset is called with a null URL.
                if (friend != null) {
                    // read friend.friend_avatar_url
                    friendFriendAvatarUrl = friend.getFriend_avatar_url();
                    // read friend.friend_nick_name
                    friendFriendNickName = friend.getFriend_nick_name();
                    // read friend.friend_mail
                    friendFriendMail = friend.getFriend_mail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar goes through the app's adapter as just the URL string; mail fills
            // tvAccount and nickname fills tvName.
            com.hs.main.adapter.HsMainBindAdapterKt.setFriendHeadset(this.ivHeadset, friendFriendAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, friendFriendMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, friendFriendNickName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): null
    flag mapping end*/
}
