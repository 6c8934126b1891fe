/*
 * Declares the typed views and two bindable variables for the fragment_device_sharing_detail
 * layout, plus static factories that inflate or attach it. The sharing device and the share detail
 * are separate variables, so they can be set at different times. Each lives in a protected
 * @Bindable field that is written through an abstract setter and read back through a getter. The
 * views come from a subclass through the protected constructor. Overloads without a component
 * delegate to the ones taking DataBindingUtil's default component.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;
import com.hs.smart.bean.LongSeDevice;
import com.hs.smart.bean.response.share.HsDeviceShareDetailInfo;

/**
 * Binding for fragment_device_sharing_detail: the shared device header, the list of users it is
 * shared with, an empty text and the share-to-more button.
 */
public abstract class FragmentDeviceSharingDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnShareToMore;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvShareAmount;

    /**
     * The device whose sharing is shown.
     */
    @Bindable
    protected LongSeDevice mSharingDevice;

    /**
     * The server answer: share counts and the users the device is shared with.
     */
    @Bindable
    protected HsDeviceShareDetailInfo mHsSharingDeviceDetail;

    /**
     * Views must come in the listed order. Four of them are TextViews, so a swapped argument would
     * still compile but bind the wrong view.
     */
    protected FragmentDeviceSharingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnShareToMore, ImageView ivDevice, RecyclerView recyclerView,
            TextView tvDeviceName, TextView tvEmpty, TextView tvShareAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareToMore = btnShareToMore;
        this.ivDevice = ivDevice;
        this.recyclerView = recyclerView;
        this.tvDeviceName = tvDeviceName;
        this.tvEmpty = tvEmpty;
        this.tvShareAmount = tvShareAmount;
    }

    /**
     * The concrete binding in this package stores the value, marks it dirty and schedules a
     * rebind; null is accepted.
     */
    public abstract void setSharingDevice(@Nullable LongSeDevice sharingDevice);

    /**
     * Returns the last device set, or null if the setter has not run.
     */
    @Nullable
    public LongSeDevice getSharingDevice() {
        return mSharingDevice;
    }

    /**
     * Accepts null, for example before the detail has been received; the concrete binding then
     * shows an empty share count.
     */
    public abstract void setHsSharingDeviceDetail(@Nullable HsDeviceShareDetailInfo hsSharingDeviceDetail);

    /**
     * Returns the last detail set, or null if the setter has not run.
     */
    @Nullable
    public HsDeviceShareDetailInfo getHsSharingDeviceDetail() {
        return mHsSharingDeviceDetail;
    }

    @NonNull
    public static FragmentDeviceSharingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceSharingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_device_sharing_detail; the cast relies on the helper returning the
        // binding for this layout id.
        return ViewDataBinding.<FragmentDeviceSharingDetailBinding>inflateInternal(inflater, R.layout.fragment_device_sharing_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceSharingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceSharingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the root itself.
        return ViewDataBinding.<FragmentDeviceSharingDetailBinding>inflateInternal(inflater, R.layout.fragment_device_sharing_detail, null, false, component);
    }

    public static FragmentDeviceSharingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceSharingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a fragment_device_sharing_detail root.
        return (FragmentDeviceSharingDetailBinding)bind(component, view, R.layout.fragment_device_sharing_detail);
    }
}
