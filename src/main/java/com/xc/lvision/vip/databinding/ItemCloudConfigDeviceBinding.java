/*
 * Holds typed references to the views of the item_cloud_config_device layout, together with static
 * factories that inflate or bind that layout. The constructor passes the component, root and local
 * field count to ViewDataBinding, then stores the view references it receives. Every inflate and
 * bind overload resolves to item_cloud_config_device. The overloads without a component argument
 * supply DataBindingUtil's default component and delegate to the deprecated ones that take it.
 */
package com.xc.lvision.vip.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCloudConfigDeviceBinding extends ViewDataBinding {

    /**
     * Fields are final and set only in the constructor, so a binding keeps the same view instances
     * for its whole life.
     */
    public final android.widget.CheckBox checkboxDev;
    public final androidx.constraintlayout.widget.ConstraintLayout cloudConfigDays;
    public final android.widget.TextView cloudConfigDevDays;
    public final androidx.recyclerview.widget.RecyclerView cloudConfigIpcList;
    public final android.widget.ImageView cloudDeviceIcon;
    public final android.widget.TextView cloudDeviceId;
    public final android.widget.TextView cloudDeviceName;
    public final android.widget.ImageView cloudIconBgDev;
    public final android.widget.ImageView cloudUnSupportIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    public final android.widget.ImageView imageView4;
    public final android.widget.LinearLayout linearLayout2;
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Views arrive by position, so this parameter order must match the order of the casts in the
     * subclass constructor.
     */
    protected ItemCloudConfigDeviceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.CheckBox checkboxDev
        , androidx.constraintlayout.widget.ConstraintLayout cloudConfigDays
        , android.widget.TextView cloudConfigDevDays
        , androidx.recyclerview.widget.RecyclerView cloudConfigIpcList
        , android.widget.ImageView cloudDeviceIcon
        , android.widget.TextView cloudDeviceId
        , android.widget.TextView cloudDeviceName
        , android.widget.ImageView cloudIconBgDev
        , android.widget.ImageView cloudUnSupportIcon
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
        , android.widget.ImageView imageView4
        , android.widget.LinearLayout linearLayout2
        , androidx.constraintlayout.widget.ConstraintLayout rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxDev = checkboxDev;
        this.cloudConfigDays = cloudConfigDays;
        this.cloudConfigDevDays = cloudConfigDevDays;
        this.cloudConfigIpcList = cloudConfigIpcList;
        this.cloudDeviceIcon = cloudDeviceIcon;
        this.cloudDeviceId = cloudDeviceId;
        this.cloudDeviceName = cloudDeviceName;
        this.cloudIconBgDev = cloudIconBgDev;
        this.cloudUnSupportIcon = cloudUnSupportIcon;
        this.constraintLayout2 = constraintLayout2;
        this.imageView4 = imageView4;
        this.linearLayout2 = linearLayout2;
        this.rootView = rootView;
    }

    /**
     * Inflates with no parent, so the layout gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ItemCloudConfigDeviceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCloudConfigDeviceBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (ItemCloudConfigDeviceBinding) ViewDataBinding.inflateInternal(inflater, com.xc.lvision.vip.R.layout.item_cloud_config_device, null, false, component);
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * the layout params.
     */
    public static ItemCloudConfigDeviceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCloudConfigDeviceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemCloudConfigDeviceBinding) ViewDataBinding.inflateInternal(inflater, com.xc.lvision.vip.R.layout.item_cloud_config_device, root, attachToRoot, component);
    }

    /**
     * Wraps a view that is already the root of item_cloud_config_device, using the default
     * component.
     */
    public static ItemCloudConfigDeviceBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCloudConfigDeviceBinding bind(android.view.View view, Object component) {
        return (ItemCloudConfigDeviceBinding)bind(component, view, com.xc.lvision.vip.R.layout.item_cloud_config_device);
    }
}
