/*
 * Concrete binding for the friend detail layout: it finds seven views once, and on each pass
 * copies the avatar URL, nick name, mail and share count from the current HsFriend into four of
 * them. setFriend and invalidateAll each set their own dirty bit and ask for a rebind.
 * executeBindings reads and clears the bits under the lock before reading mFriend. setVariable
 * routes BR.friend to setFriend and returns false for other ids.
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
 * Binds the friend avatar, nick name, mail and share count.
 */
public class FragmentHsFriendDetailInfoBindingImpl extends FragmentHsFriendDetailInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id; slot 0 is the root, slots 1 to 4 the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvNickName, 5);
        // Id-only views come after the four tagged ones, hence slots 5 and 6.
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHsFriendDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, four tagged views and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHsFriendDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Drops the binding tags on the four expression views now that they have been found.
        this.ivHeadset.setTag(null);
        this.tvNickName.setTag(null);
        this.tvAccount.setTag(null);
        this.tvSharedDeviceAmount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate bit and setFriend uses 0x1, so both can be pending at once;
            // for example, construction followed by setFriend leaves 0x3.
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
        if (BR.friend == variableId) {
            setFriend((com.hs.smart.bean.response.share.HsFriend) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFriend(@Nullable com.hs.smart.bean.response.share.HsFriend friend) {
        // Stored before the bit is set, so a pass started by that bit reads the new value.
        this.mFriend = friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.friend);
        // Schedules the pass instead of running it, so several setter calls before the next frame
        // cost one pass.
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
        // Read once after the flags are cleared; a setFriend arriving after this point sets its
        // bit again and gets its own pass.
        com.hs.smart.bean.response.share.HsFriend friend = mFriend;
        // Every expression reads only these variables, so any dirty bit rebinds them all.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String friendFriendAvatarUrl = null;
            java.lang.String friendFriendNickName = null;
            java.lang.String friendFriendMail = null;
            int friendShareNum = 0;
            // With a null friend, the texts get null and the count stays 0.
            if (friend != null) {
                friendFriendAvatarUrl = friend.getFriend_avatar_url();
                friendFriendNickName = friend.getFriend_nick_name();
                friendFriendMail = friend.getFriend_mail();
                friendShareNum = friend.getShare_num();
            }
            // Gets null when friend is null; how that is shown depends on setFriendHeadset.
            com.hs.main.adapter.HsMainBindAdapterKt.setFriendHeadset(this.ivHeadset, friendFriendAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, friendFriendNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, friendFriendMail);
            // The int is turned into text: a share_num of 3 shows "3", and a null friend shows
            // "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSharedDeviceAmount, String.valueOf(friendShareNum));
        }
    }
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): null
    flag mapping end*/
}
