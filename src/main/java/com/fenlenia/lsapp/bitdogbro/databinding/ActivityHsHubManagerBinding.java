package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.HSToolbar;

/**
 * Exposes the views of activity_hs_hub_manager. It declares no variables and observes nothing.
 */
public abstract class ActivityHsHubManagerBinding extends ViewDataBinding {

    //~ Instance Fields ===============================================================================================
    @NonNull
    public final FragmentContainerView navHostFragment;
    /**
     * A plain View, so callers can only size or colour it, not set content.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final HSToolbar toolbar;

    //~ Methods =======================================================================================================
    /**
     * Inflates the view and obtains the non-root binding.
     * You probably want to call {@link #inflate(LayoutInflater, ViewGroup, boolean)} to include the bindings in a view.
     */
    @NonNull
    public static ActivityHsHubManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component; the result has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view with the given binding component and obtains the non-root binding.
     * You probably want to call {@link #inflate(LayoutInflater, ViewGroup, boolean)} to include the bindings in a view.
     */
    @Deprecated
    @NonNull
    public static ActivityHsHubManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the root's layout_ attributes are ignored by
        // LayoutInflater.
        return ViewDataBinding.<ActivityHsHubManagerBinding>inflateInternal(inflater, R.layout.activity_hs_hub_manager, null, false, component);
    }
    /**
     * Inflates a view hierarchy and obtains the non-root bindings for the hierarchy.
     * The layout bindings are needed to access the views
     * in the layout hierarchy, and <code>attachToRoot</code> specifies whether the inflated view hierarchy will be
     * attached to the container
     * view as defined by <code>root</code>.
     */
    @NonNull
    public static ActivityHsHubManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view with the given binding component, attaches it to {@code root} when
     * {@code attachToRoot} is set, and obtains the non-root bindings.
     */
    @Deprecated
    @NonNull
    public static ActivityHsHubManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHsHubManagerBinding>inflateInternal(inflater, R.layout.activity_hs_hub_manager, root, attachToRoot, component);
    }
    /**
     * Binds to the provided root View.
     */
    @NonNull
    public static ActivityHsHubManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to the provided root View.
     */
    @Deprecated
    @NonNull
    public static ActivityHsHubManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ActivityHsHubManagerBinding)bind(component, view, R.layout.activity_hs_hub_manager);
    }
    /**
     * For use by Data Binding Library
     */
    protected ActivityHsHubManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView navHostFragment, View statusBar, HSToolbar toolbar) {
        // The subclass passes 0 here because the layout has no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragment = navHostFragment;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }
}
