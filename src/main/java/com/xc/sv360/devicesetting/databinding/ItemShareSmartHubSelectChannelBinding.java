/*
 * Base binding for the item_share_smart_hub_select_channel layout, which exposes its checkbox,
 * preview card, preview image, name text and SN text as final fields. The static inflate and bind
 * overloads all reach ViewDataBinding through the default component or one that is passed in.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

public abstract class ItemShareSmartHubSelectChannelBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final CardView cvPreview;
    @NonNull
    public final ImageView ivDevicePreview;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvDeviceSN;
    /**
     * The parent records the component, root and observable slot count. The five views arrive
     * already resolved, and the fields keep them for the binding's lifetime.
     */
    protected ItemShareSmartHubSelectChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, CardView cvPreview, ImageView ivDevicePreview, TextView tvDeviceName, TextView tvDeviceSN) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.cvPreview = cvPreview;
        this.ivDevicePreview = ivDevicePreview;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceSN = tvDeviceSN;
    }
    /**
     * Attaches the inflated view to root only when attachToRoot is true. Otherwise root only
     * supplies layout parameters.
     */
    public static ItemShareSmartHubSelectChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShareSmartHubSelectChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding created for it, typed to
        // this class.
        return ViewDataBinding.<ItemShareSmartHubSelectChannelBinding>inflateInternal(inflater, R.layout.item_share_smart_hub_select_channel, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching.
     */
    public static ItemShareSmartHubSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShareSmartHubSelectChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemShareSmartHubSelectChannelBinding>inflateInternal(inflater, R.layout.item_share_smart_hub_select_channel, null, false, component);
    }
    /**
     * The view must be the root of this layout; the cast in the two-argument overload fails for a
     * binding of another layout.
     */
    public static ItemShareSmartHubSelectChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemShareSmartHubSelectChannelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemShareSmartHubSelectChannelBinding)bind(component, view, R.layout.item_share_smart_hub_select_channel);
    }
}
