/*
 * Abstract binding for the friend detail screen: it holds six views and the HsFriend shown in the
 * header, and offers static ways to create or attach the layout. The concrete subclass implements
 * setFriend, and getFriend returns what that setter stored. Factories without a component pass
 * DataBindingUtil's default to the deprecated overloads, which call inflateInternal or
 * ViewDataBinding.bind with fragment_hs_friend_detail_info.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;
import com.hs.smart.bean.response.share.HsFriend;

/**
 * Binding for fragment_hs_friend_detail_info: the friend header (avatar, nick name card, mail,
 * number of shared devices) and the list of devices shared with the friend.
 */
public abstract class FragmentHsFriendDetailInfoBinding extends ViewDataBinding {
    /**
     * Looked up by id only; no expression writes to it.
     */
    @NonNull
    public final CardView cvNickName;

    @NonNull
    public final ImageView ivHeadset;

    /**
     * Looked up by id only; its adapter and items are set by the caller.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvNickName;

    /**
     * Shows the friend's share count as text, filled in by the concrete binding.
     */
    @NonNull
    public final TextView tvSharedDeviceAmount;

    /**
     * Set again after a rename or a removed share, so the header follows.
     */
    @Bindable
    protected HsFriend mFriend;

    /**
     * The concrete subclass passes the views in this order with 0 local fields, because HsFriend
     * is read as a plain object and not observed.
     */
    protected FragmentHsFriendDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvNickName, ImageView ivHeadset, RecyclerView recyclerView, TextView tvAccount,
            TextView tvNickName, TextView tvSharedDeviceAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvNickName = cvNickName;
        this.ivHeadset = ivHeadset;
        this.recyclerView = recyclerView;
        this.tvAccount = tvAccount;
        this.tvNickName = tvNickName;
        this.tvSharedDeviceAmount = tvSharedDeviceAmount;
    }

    /**
     * Stores the friend, marks it dirty and schedules a rebind. Null is accepted: it clears the
     * texts, except the count, which then shows 0.
     */
    public abstract void setFriend(@Nullable HsFriend friend);

    /**
     * Null until setFriend is called, or after setFriend(null).
     */
    @Nullable
    public HsFriend getFriend() {
        return mFriend;
    }

    /**
     * With attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static FragmentHsFriendDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendDetailInfoBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_detail_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsFriendDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsFriendDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHsFriendDetailInfoBinding>inflateInternal(inflater, R.layout.fragment_hs_friend_detail_info, null, false, component);
    }

    /**
     * For a view inflated from fragment_hs_friend_detail_info; the cast below assumes it.
     */
    public static FragmentHsFriendDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsFriendDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHsFriendDetailInfoBinding)bind(component, view, R.layout.fragment_hs_friend_detail_info);
    }
}
