/*
 * Declares the view fields of the display settings layout and the static factories that inflate
 * R.layout.activity_display or bind an existing view tree of it. The fields are text views,
 * ConstraintLayout containers, image views, cards, a SwitchMaterial and a TitleView, all set once
 * by the protected constructor and never reassigned. Factory calls go through the ViewDataBinding
 * runtime, which builds the concrete subclass and supplies the views in the constructor's
 * parameter order. No binding variables are declared here, so callers read and write the views
 * directly.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Callers work through this abstract type, while the concrete subclass holds the state used by the
 * binding pass.
 */
public abstract class ActivityDisplayBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cameraName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cameraPosition;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cltCameraName;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cltDateTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cltImgMirror;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cltImgRotation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView datePosition;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout displayClt1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView displayImg1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView displayImg2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView displayImg3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView displayImg4;
    @NonNull
    public final androidx.cardview.widget.CardView dpCv1;
    @NonNull
    public final androidx.cardview.widget.CardView dpCv2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView imageMirroring;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView imageRotation;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial matemarkSwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView matemarkTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mirroringTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rotationTv;
    @NonNull
    public final com.hs.smart.view.TitleView titleView;
    /**
     * Each argument is stored in the field of the same name. A subclass must pass views in exactly
     * this parameter order, because the fields are final and set only here.
     */
    protected ActivityDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView cameraName
        , androidx.appcompat.widget.AppCompatTextView cameraPosition
        , androidx.constraintlayout.widget.ConstraintLayout cltCameraName
        , androidx.constraintlayout.widget.ConstraintLayout cltDateTime
        , androidx.constraintlayout.widget.ConstraintLayout cltImgMirror
        , androidx.constraintlayout.widget.ConstraintLayout cltImgRotation
        , androidx.appcompat.widget.AppCompatTextView datePosition
        , androidx.appcompat.widget.AppCompatTextView dateTime
        , androidx.constraintlayout.widget.ConstraintLayout displayClt1
        , androidx.appcompat.widget.AppCompatImageView displayImg1
        , androidx.appcompat.widget.AppCompatImageView displayImg2
        , androidx.appcompat.widget.AppCompatImageView displayImg3
        , androidx.appcompat.widget.AppCompatImageView displayImg4
        , androidx.cardview.widget.CardView dpCv1
        , androidx.cardview.widget.CardView dpCv2
        , androidx.appcompat.widget.AppCompatTextView imageMirroring
        , androidx.appcompat.widget.AppCompatTextView imageRotation
        , com.google.android.material.switchmaterial.SwitchMaterial matemarkSwitch
        , androidx.appcompat.widget.AppCompatTextView matemarkTv
        , androidx.appcompat.widget.AppCompatTextView mirroringTv
        , androidx.appcompat.widget.AppCompatTextView rotationTv
        , com.hs.smart.view.TitleView titleView
    ) {
        // The super call takes the local field count from the subclass, which decides how many
        // observable slots the runtime reserves.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraName = cameraName;
        this.cameraPosition = cameraPosition;
        this.cltCameraName = cltCameraName;
        this.cltDateTime = cltDateTime;
        this.cltImgMirror = cltImgMirror;
        this.cltImgRotation = cltImgRotation;
        this.datePosition = datePosition;
        this.dateTime = dateTime;
        this.displayClt1 = displayClt1;
        this.displayImg1 = displayImg1;
        this.displayImg2 = displayImg2;
        this.displayImg3 = displayImg3;
        this.displayImg4 = displayImg4;
        this.dpCv1 = dpCv1;
        this.dpCv2 = dpCv2;
        this.imageMirroring = imageMirroring;
        this.imageRotation = imageRotation;
        this.matemarkSwitch = matemarkSwitch;
        this.matemarkTv = matemarkTv;
        this.mirroringTv = mirroringTv;
        this.rotationTv = rotationTv;
        this.titleView = titleView;
    }
    @NonNull
    public static ActivityDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Use this overload when a parent ViewGroup is
        // available, so that its layout parameters apply to the inflated root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit-component overload is deprecated, and the non-deprecated overloads route
        // through it with the default component.
        return ViewDataBinding.<ActivityDisplayBinding>inflateInternal(inflater, R.layout.activity_display, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the parentless overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the root is not attached and no parent layout
        // parameters are applied.
        return ViewDataBinding.<ActivityDisplayBinding>inflateInternal(inflater, R.layout.activity_display, null, false, component);
    }
    public static ActivityDisplayBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from activity_display instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDisplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type relies on the view being the root of activity_display.
        return (ActivityDisplayBinding)bind(component, view, R.layout.activity_display);
    }
}
