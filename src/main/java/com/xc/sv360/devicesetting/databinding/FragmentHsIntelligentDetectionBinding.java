/*
 * Gives typed access to six views of the intelligent-detection layout: two CardViews, a
 * SwitchCompat, a RecyclerView, a TextView and a LinearLayout. The static inflate and bind
 * factories pass R.layout.fragment_hs_intelligent_detection to ViewDataBinding, which builds the
 * concrete binding. That binding fills these fields through the protected constructor. Overloads
 * without a component use the default one from DataBindingUtil.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_intelligent_detection that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsIntelligentDetectionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView detectingDrawTargetCv;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat detectingDrawTargetSh;

  /**
   * Only the view is supplied here. Nothing in this binding sets its adapter or items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView detectingEventList;

  @NonNull
  public final android.widget.TextView eventPlanStateTv;

  @NonNull
  public final android.widget.LinearLayout eventRoot;

  @NonNull
  public final androidx.cardview.widget.CardView planCv;

  /**
   * detectingDrawTargetCv and planCv share the CardView type, so passing them in swapped order
   * compiles but mixes up the two cards. The subclass's slot order is what keeps them apart.
   */
  protected FragmentHsIntelligentDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView detectingDrawTargetCv, androidx.appcompat.widget.SwitchCompat detectingDrawTargetSh, androidx.recyclerview.widget.RecyclerView detectingEventList, android.widget.TextView eventPlanStateTv, android.widget.LinearLayout eventRoot, androidx.cardview.widget.CardView planCv) {
    // The subclass passes 0 observed fields, because this layout binds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.detectingDrawTargetCv = detectingDrawTargetCv;
    this.detectingDrawTargetSh = detectingDrawTargetSh;
    this.detectingEventList = detectingEventList;
    this.eventPlanStateTv = eventPlanStateTv;
    this.eventRoot = eventRoot;
    this.planCv = planCv;
  }

  @NonNull
  public static FragmentHsIntelligentDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. attachToRoot false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsIntelligentDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout id through the base class, which returns the subclass made for this
    // layout.
    return ViewDataBinding.<FragmentHsIntelligentDetectionBinding>inflateInternal(inflater, R.layout.fragment_hs_intelligent_detection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsIntelligentDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsIntelligentDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FragmentHsIntelligentDetectionBinding>inflateInternal(inflater, R.layout.fragment_hs_intelligent_detection, null, false, component);
  }

  public static FragmentHsIntelligentDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsIntelligentDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of this layout, since the layout id decides the concrete class
    // behind the cast.
    return (FragmentHsIntelligentDetectionBinding)bind(component, view, R.layout.fragment_hs_intelligent_detection);
  }
}
