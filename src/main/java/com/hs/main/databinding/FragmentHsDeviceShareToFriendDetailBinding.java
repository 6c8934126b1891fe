/*
 * Gives typed access to sixteen views of the share-to-friend detail layout, including two list
 * views, a frame layout and a card. It also carries two data variables, an HsShareUser and a
 * LongSeDevice. Views are stored once by the protected constructor. The variables are written
 * through abstract setters that a concrete subclass must provide, and they are read back through
 * the getters here. The static inflate and bind overloads all use the
 * fragment_hs_device_share_to_friend_detail resource, with DataBindingUtil's default component
 * when none is given.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.share.HsShareUser;

public abstract class FragmentHsDeviceShareToFriendDetailBinding extends ViewDataBinding {
    /**
     * Holds the user variable. It stays null until an assignment is made, so code reading it
     * through getHsShareUser must handle null.
     */
    @Bindable
    protected HsShareUser mHsShareUser;

    /**
     * Holds the device variable. Like the user field, it is null until assigned, and
     * getLongSeDevice returns it directly.
     */
    @Bindable
    protected LongSeDevice mLongSeDevice;

    @NonNull
    public final ImageView btnClosePermissionDialog;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final RecyclerView channelRecyclerView;

    @NonNull
    public final CardView cvFriendInfo;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final ImageView ivHeadset;

    @NonNull
    public final ConstraintLayout nvrCv;

    @NonNull
    public final FrameLayout permissionDialog;

    @NonNull
    public final RecyclerView permissionRecyclerView;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPermission;

    /**
     * Views arrive in alphabetical field order. A subclass must keep that order, because the many
     * same-typed TextView and ImageView parameters would accept a swapped argument without a
     * compile error.
     */
    protected FragmentHsDeviceShareToFriendDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView btnClosePermissionDialog, TextView btnSave,
            RecyclerView channelRecyclerView, CardView cvFriendInfo, ImageView ivDeviceIcon,
            ImageView ivHeadset, ConstraintLayout nvrCv, FrameLayout permissionDialog,
            RecyclerView permissionRecyclerView, TextView tvAccount, TextView tvCancel,
            TextView tvDeviceId, TextView tvDeviceName, TextView tvDialogTitle, TextView tvName,
            TextView tvPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClosePermissionDialog = btnClosePermissionDialog;
        this.btnSave = btnSave;
        this.channelRecyclerView = channelRecyclerView;
        this.cvFriendInfo = cvFriendInfo;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivHeadset = ivHeadset;
        this.nvrCv = nvrCv;
        this.permissionDialog = permissionDialog;
        this.permissionRecyclerView = permissionRecyclerView;
        this.tvAccount = tvAccount;
        this.tvCancel = tvCancel;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceName = tvDeviceName;
        this.tvDialogTitle = tvDialogTitle;
        this.tvName = tvName;
        this.tvPermission = tvPermission;
    }

    /**
     * Abstract, so storing the value in mHsShareUser and any update of the views depend on the
     * concrete subclass. Null is an accepted argument.
     */
    public abstract void setHsShareUser(@Nullable HsShareUser hsShareUser);

    @Nullable
    public HsShareUser getHsShareUser() {
        return mHsShareUser;
    }

    /**
     * Abstract like setHsShareUser, so what happens to the views is up to the subclass. Null is
     * accepted.
     */
    public abstract void setLongSeDevice(@Nullable LongSeDevice longSeDevice);

    @Nullable
    public LongSeDevice getLongSeDevice() {
        return mLongSeDevice;
    }

    @NonNull
    public static FragmentHsDeviceShareToFriendDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the tree is added to root. Otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareToFriendDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHsDeviceShareToFriendDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_to_friend_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHsDeviceShareToFriendDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller receives a detached root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHsDeviceShareToFriendDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is the same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<FragmentHsDeviceShareToFriendDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_device_share_to_friend_detail, null, false, component);
    }

    public static FragmentHsDeviceShareToFriendDetailBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout, because the helper checks the resource before
        // the result is cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHsDeviceShareToFriendDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentHsDeviceShareToFriendDetailBinding)bind(component, view, R.layout.fragment_hs_device_share_to_friend_detail);
    }
}
