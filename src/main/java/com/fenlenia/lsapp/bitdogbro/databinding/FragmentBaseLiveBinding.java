/*
 * Declares a binding for the fragment_base_live layout: public final references to its views, from
 * the player container, rocker and preset list to the landscape and time-ruler controls, plus a
 * @Bindable BaseAVViewModel slot. A subclass constructor passes every view in, and that subclass
 * decides how setViewModel stores the model and refreshes views. The static inflate methods build
 * the binding from the layout through ViewDataBinding.inflateInternal, while bind attaches one to
 * a view already inflated from that layout. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.ilop.mellaza.page.live.MultipleDeviceLivePlayer;
import com.fenlenia.lsapp.bitdogbro.R;
import com.mellaza.longsevideo.viewmodel.BaseAVViewModel;
import com.hs.smart.view.RockerView;
import com.hs.smart.view.TimeRuler;

/**
 * Abstract, so only a subclass that implements setViewModel can be created; the view fields are
 * final and set once in the constructor.
 */
public abstract class FragmentBaseLiveBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView alarmBtn;
    @NonNull
    public final AppCompatTextView currentTimeTv;
    @NonNull
    public final CardView dataSelectCv;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final ConstraintLayout deviceOptContainer;
    @NonNull
    public final AppCompatTextView flipBtn;
    @NonNull
    public final AppCompatImageView fullScreenBtn;
    @NonNull
    public final AppCompatImageView landBackBtn;
    @NonNull
    public final LinearLayout landOptContainer;
    @NonNull
    public final AppCompatImageView landRecordBtn;
    @NonNull
    public final AppCompatImageView landSnapShotBtn;
    @NonNull
    public final Chronometer landTalkChronometer;
    @NonNull
    public final AppCompatImageView landTalkImg;
    @NonNull
    public final AppCompatImageView landVoiceBtn;
    @NonNull
    public final AppCompatTextView lightBtn;
    @NonNull
    public final AppCompatImageView nextDateIv;
    @NonNull
    public final CardView optContainer;
    @NonNull
    public final AppCompatImageView playBtn;
    @NonNull
    public final MultipleDeviceLivePlayer playViewContainer;
    @NonNull
    public final AppCompatImageView preDateIv;
    @NonNull
    public final RecyclerView presetPositionRecyclerView;
    @NonNull
    public final ConstraintLayout ptrContainer;
    @NonNull
    public final AppCompatImageView recordBtn;
    @NonNull
    public final AppCompatTextView resetBtn;
    @NonNull
    public final AppCompatImageView revolutionBtn;
    @NonNull
    public final RockerView rockerView;
    @NonNull
    public final AppCompatImageView snapShotBtn;
    @NonNull
    public final AppCompatImageView speedBtn;
    @NonNull
    public final Chronometer talkChronometer;
    @NonNull
    public final AppCompatImageView talkImg;
    @NonNull
    public final TimeRuler timeRuler;
    @NonNull
    public final AppCompatTextView trackingBtn;
    @NonNull
    public final CardView videoTypeCv;
    @NonNull
    public final AppCompatImageView voiceBtn;
    @Bindable
    protected BaseAVViewModel mViewModel;

    /**
     * Takes the views in field declaration order; _localFieldCount tells ViewDataBinding how many
     * observables the subclass will register.
     */
    protected FragmentBaseLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView alarmBtn, AppCompatTextView currentTimeTv, CardView dataSelectCv
        , AppCompatTextView dateText, ConstraintLayout deviceOptContainer
        , AppCompatTextView flipBtn, AppCompatImageView fullScreenBtn, AppCompatImageView landBackBtn
        , LinearLayout landOptContainer, AppCompatImageView landRecordBtn
        , AppCompatImageView landSnapShotBtn, Chronometer landTalkChronometer
        , AppCompatImageView landTalkImg, AppCompatImageView landVoiceBtn, AppCompatTextView lightBtn
        , AppCompatImageView nextDateIv, CardView optContainer, AppCompatImageView playBtn
        , MultipleDeviceLivePlayer playViewContainer, AppCompatImageView preDateIv
        , RecyclerView presetPositionRecyclerView, ConstraintLayout ptrContainer
        , AppCompatImageView recordBtn, AppCompatTextView resetBtn, AppCompatImageView revolutionBtn
        , RockerView rockerView, AppCompatImageView snapShotBtn, AppCompatImageView speedBtn
        , Chronometer talkChronometer, AppCompatImageView talkImg, TimeRuler timeRuler
        , AppCompatTextView trackingBtn, CardView videoTypeCv, AppCompatImageView voiceBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmBtn = alarmBtn;
        this.currentTimeTv = currentTimeTv;
        this.dataSelectCv = dataSelectCv;
        this.dateText = dateText;
        this.deviceOptContainer = deviceOptContainer;
        this.flipBtn = flipBtn;
        this.fullScreenBtn = fullScreenBtn;
        this.landBackBtn = landBackBtn;
        this.landOptContainer = landOptContainer;
        this.landRecordBtn = landRecordBtn;
        this.landSnapShotBtn = landSnapShotBtn;
        this.landTalkChronometer = landTalkChronometer;
        this.landTalkImg = landTalkImg;
        this.landVoiceBtn = landVoiceBtn;
        this.lightBtn = lightBtn;
        this.nextDateIv = nextDateIv;
        this.optContainer = optContainer;
        this.playBtn = playBtn;
        this.playViewContainer = playViewContainer;
        this.preDateIv = preDateIv;
        this.presetPositionRecyclerView = presetPositionRecyclerView;
        this.ptrContainer = ptrContainer;
        this.recordBtn = recordBtn;
        this.resetBtn = resetBtn;
        this.revolutionBtn = revolutionBtn;
        this.rockerView = rockerView;
        this.snapShotBtn = snapShotBtn;
        this.speedBtn = speedBtn;
        this.talkChronometer = talkChronometer;
        this.talkImg = talkImg;
        this.timeRuler = timeRuler;
        this.trackingBtn = trackingBtn;
        this.videoTypeCv = videoTypeCv;
        this.voiceBtn = voiceBtn;
    }

    /**
     * Marked nullable, so an implementation must accept null to clear the model.
     */
    public abstract void setViewModel(@Nullable BaseAVViewModel viewModel);

    @Nullable
    public BaseAVViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_base_live using root for layout params; attachToRoot decides whether the
     * new view is also added to root.
     */
    @NonNull
    public static FragmentBaseLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component in place of the default one.
     */
    @NonNull
    @Deprecated
    public static FragmentBaseLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBaseLiveBinding>inflateInternal(inflater, R.layout.fragment_base_live, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBaseLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBaseLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the view gets no container layout params and is not attached anywhere.
        return ViewDataBinding.<FragmentBaseLiveBinding>inflateInternal(inflater, R.layout.fragment_base_live, null, false, component);
    }

    /**
     * The view must be the root of a fragment_base_live layout, or the binding found for it will
     * not be this type.
     */
    @NonNull
    public static FragmentBaseLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBaseLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the layout id resolves to a FragmentBaseLiveBinding subclass.
        return (FragmentBaseLiveBinding)bind(component, view, R.layout.fragment_base_live);
    }
}
