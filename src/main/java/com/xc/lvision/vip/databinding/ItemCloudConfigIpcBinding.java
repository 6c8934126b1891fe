/*
 * Holds typed references to the views of the item_cloud_config_ipc layout, plus static factories
 * that inflate or bind it. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores each view it receives. Each factory resolves to
 * item_cloud_config_ipc. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated ones that accept it.
 */
package com.xc.lvision.vip.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCloudConfigIpcBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout cloudConfigDays;
    public final android.widget.CheckBox cloudConfigIpcCb;
    public final androidx.constraintlayout.widget.ConstraintLayout cloudConfigIpcDays;
    public final android.view.View cloudConfigIpcLine1;
    public final android.view.View cloudConfigIpcLine2;
    public final android.widget.TextView cloudDeviceId;
    public final android.widget.TextView cloudDeviceName;
    public final android.widget.ImageView cloudUnSupportIcon;
    public final android.widget.TextView daysIpcTv;
    public final android.widget.ImageView imageView4;
    public final android.widget.ImageView imageView5;
    /**
     * Receives the view passed last to the constructor, which the subclass takes from slot 0 of
     * its mapped array.
     */
    public final android.widget.LinearLayout rootView;

    /**
     * Views are passed by position, so reordering these parameters would silently swap views
     * unless the subclass casts are reordered the same way.
     */
    protected ItemCloudConfigIpcBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cloudConfigDays
        , android.widget.CheckBox cloudConfigIpcCb
        , androidx.constraintlayout.widget.ConstraintLayout cloudConfigIpcDays
        , android.view.View cloudConfigIpcLine1
        , android.view.View cloudConfigIpcLine2
        , android.widget.TextView cloudDeviceId
        , android.widget.TextView cloudDeviceName
        , android.widget.ImageView cloudUnSupportIcon
        , android.widget.TextView daysIpcTv
        , android.widget.ImageView imageView4
        , android.widget.ImageView imageView5
        , android.widget.LinearLayout rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudConfigDays = cloudConfigDays;
        this.cloudConfigIpcCb = cloudConfigIpcCb;
        this.cloudConfigIpcDays = cloudConfigIpcDays;
        this.cloudConfigIpcLine1 = cloudConfigIpcLine1;
        this.cloudConfigIpcLine2 = cloudConfigIpcLine2;
        this.cloudDeviceId = cloudDeviceId;
        this.cloudDeviceName = cloudDeviceName;
        this.cloudUnSupportIcon = cloudUnSupportIcon;
        this.daysIpcTv = daysIpcTv;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.rootView = rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the result carries no container layout params.
     */
    public static ItemCloudConfigIpcBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCloudConfigIpcBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (ItemCloudConfigIpcBinding) ViewDataBinding.inflateInternal(inflater, com.xc.lvision.vip.R.layout.item_cloud_config_ipc, null, false, component);
    }

    /**
     * root supplies layout params and, when attachToRoot is true, also receives the inflated
     * layout as a child.
     */
    public static ItemCloudConfigIpcBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCloudConfigIpcBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemCloudConfigIpcBinding) ViewDataBinding.inflateInternal(inflater, com.xc.lvision.vip.R.layout.item_cloud_config_ipc, root, attachToRoot, component);
    }

    /**
     * Wraps an existing root view of item_cloud_config_ipc using the default component.
     */
    public static ItemCloudConfigIpcBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCloudConfigIpcBinding bind(android.view.View view, Object component) {
        return (ItemCloudConfigIpcBinding)bind(component, view, com.xc.lvision.vip.R.layout.item_cloud_config_ipc);
    }
}
