/*
 * Declares the typed binding for the custom alarm record screen: it holds references to its six
 * views and the bound view model, and offers static factories that inflate the layout or bind an
 * existing view. setViewModel is abstract and is implemented by the generated subclass. Each
 * factory without a component argument forwards to its deprecated sibling, passing the default
 * component from DataBindingUtil.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.ilop.mellaza.page.devicesetting.nvr.NVRCustomAlarmRecordViewModel;
import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.AnimationCircleProgressBar;

public abstract class ActivityNvrCustomAlarmRecordBinding extends ViewDataBinding {

    @NonNull
    public final AnimationCircleProgressBar animationProgressBar;
    @NonNull
    public final ImageView ivPlaying;
    @NonNull
    public final ImageView recordBtn;
    @NonNull
    public final AppCompatTextView recordingTv;
    @NonNull
    public final com.hs.smart.view.TitleView titleView;
    @NonNull
    public final AppCompatTextView tvVoice;
    /**
     * Marked bindable. Only the subclass's setViewModel writes it, and getViewModel returns
     * whatever that call last stored, which may be null.
     */
    @Bindable
    protected NVRCustomAlarmRecordViewModel mViewModel;

    /**
     * Stores the views that the subclass maps from the layout. _localFieldCount tells the base
     * class how many observed objects it must track.
     */
    protected ActivityNvrCustomAlarmRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, AnimationCircleProgressBar animationProgressBar, ImageView ivPlaying, ImageView recordBtn, AppCompatTextView recordingTv, com.hs.smart.view.TitleView titleView, AppCompatTextView tvVoice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationProgressBar = animationProgressBar;
        this.ivPlaying = ivPlaying;
        this.recordBtn = recordBtn;
        this.recordingTv = recordingTv;
        this.titleView = titleView;
        this.tvVoice = tvVoice;
    }

    public abstract void setViewModel(@Nullable NVRCustomAlarmRecordViewModel viewModel);
    @Nullable
    public NVRCustomAlarmRecordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityNvrCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNvrCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding created for it,
        // cast to this type.
        return ViewDataBinding.<ActivityNvrCustomAlarmRecordBinding>inflateInternal(inflater, R.layout.activity_nvr_custom_alarm_record, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNvrCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNvrCustomAlarmRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<ActivityNvrCustomAlarmRecordBinding>inflateInternal(inflater, R.layout.activity_nvr_custom_alarm_record, null, false, component);
    }
    @NonNull
    public static ActivityNvrCustomAlarmRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNvrCustomAlarmRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from this layout and casts the
        // result to this type.
        return (ActivityNvrCustomAlarmRecordBinding)bind(component, view, R.layout.activity_nvr_custom_alarm_record);
    }
}
