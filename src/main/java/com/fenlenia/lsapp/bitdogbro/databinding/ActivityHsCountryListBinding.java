package com.fenlenia.lsapp.bitdogbro.databinding;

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

import com.aliyun.iot.ilop.mellaza.page.login3rd.HsCountryViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.LongSeCountrySideBar;
import com.hs.smart.view.TitleView;

/**
 * Exposes the views of activity_hs_country_list and holds the country view model. Subclasses
 * decide how view model changes reach the views.
 */
public abstract class ActivityHsCountryListBinding extends ViewDataBinding {

    //~ Instance Fields ===============================================================================================
    @NonNull
    public final TextView btnComplete;
    @NonNull
    public final LongSeCountrySideBar countryLetterListView;
    @NonNull
    public final TextInputEditText etSearch;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvAlarm;
    @NonNull
    public final TextView tvAlphabet;
    /**
     * Last value passed to setViewModel. It is null until one is set, and may be set back to null.
     */
    @Bindable
    protected HsCountryViewModel mViewModel;

    //~ Methods =======================================================================================================
    /**
     * Inflates the view and obtains the non-root binding.
     * You probably want to call {@link #inflate(LayoutInflater, ViewGroup, boolean)} to include the bindings in a view.
     */
    @NonNull
    public static ActivityHsCountryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component; the result has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view with the given binding component and obtains the non-root binding.
     * You probably want to call {@link #inflate(LayoutInflater, ViewGroup, boolean)} to include the bindings in a view.
     */
    @Deprecated
    @NonNull
    public static ActivityHsCountryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is inflated without a container, so
        // LayoutInflater ignores its layout_ attributes.
        return ViewDataBinding.<ActivityHsCountryListBinding>inflateInternal(inflater, R.layout.activity_hs_country_list, null, false, component);
    }
    /**
     * Inflates a view hierarchy and obtains the non-root bindings for the hierarchy.
     * The layout bindings are needed to access the views
     * in the layout hierarchy, and <code>attachToRoot</code> specifies whether the inflated view hierarchy will be
     * attached to the container
     * view as defined by <code>root</code>.
     */
    @NonNull
    public static ActivityHsCountryListBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ActivityHsCountryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the hierarchy is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<ActivityHsCountryListBinding>inflateInternal(inflater, R.layout.activity_hs_country_list, root, attachToRoot, component);
    }
    /**
     * Binds to the provided root View.
     */
    @NonNull
    public static ActivityHsCountryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to the provided root View.
     */
    @Deprecated
    @NonNull
    public static ActivityHsCountryListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ActivityHsCountryListBinding)bind(component, view, R.layout.activity_hs_country_list);
    }
    /**
     * For use by Data Binding Library
     */
    protected ActivityHsCountryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnComplete, LongSeCountrySideBar countryLetterListView, TextInputEditText etSearch,
            ImageView ivLocation, RecyclerView recyclerView, TitleView titleView, TextView tvAlarm,
            TextView tvAlphabet) {
        // _localFieldCount is how many observable fields the subclass tracks; it must cover every
        // index passed to updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.countryLetterListView = countryLetterListView;
        this.etSearch = etSearch;
        this.ivLocation = ivLocation;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.tvAlarm = tvAlarm;
        this.tvAlphabet = tvAlphabet;
    }
    /**
     * Implementations must store the model in mViewModel so getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable HsCountryViewModel viewModel);

    @Nullable
    public HsCountryViewModel getViewModel() {
        return mViewModel;
    }
}
