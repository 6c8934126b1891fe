/*
 * Typed access to the views of activity_flicker_setting through the AndroidX data binding library:
 * a card, a switch, five radio buttons, four row layouts, a tip text and a custom title view.
 * Instances come from the static inflate or bind methods, which let the library build the
 * generated subclass. That subclass passes the found views to the constructor, and callers then
 * read the public fields to set the controls and listen to them.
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
 * Views of activity_flicker_setting that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class ActivityFlickerSettingBinding extends ViewDataBinding {
  /**
   * Field types must match the widget classes in the layout, because the subclass casts each found
   * view to them. CardView and SwitchCompat come from AndroidX libraries, and TitleView comes from
   * com.hs.smart.view.
   */
  @NonNull
  public final androidx.cardview.widget.CardView flickerSettingCard;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat flickerSettingEnableSh;

  @NonNull
  public final android.widget.RadioButton flickerSettingLevel1Cb;

  @NonNull
  public final android.widget.LinearLayout flickerSettingLevel1Rel;

  @NonNull
  public final android.widget.RadioButton flickerSettingLevel2Cb;

  @NonNull
  public final android.widget.LinearLayout flickerSettingLevel2Rel;

  @NonNull
  public final android.widget.RadioButton flickerSettingLevel3Cb;

  @NonNull
  public final android.widget.LinearLayout flickerSettingLevel3Rel;

  @NonNull
  public final android.widget.LinearLayout flickerSettingLevelRel;

  /**
   * The radio buttons are separate fields and nothing in this class links them to each other, so
   * any exclusive checking is left to the layout or the caller.
   */
  @NonNull
  public final android.widget.RadioButton flickerSettingPower50Cb;

  @NonNull
  public final android.widget.RadioButton flickerSettingPower60Cb;

  @NonNull
  public final android.widget.TextView flickerSettingTip;

  @NonNull
  public final com.hs.smart.view.TitleView flickerSettingTitle;

  /**
   * Stores each view as given, in the alphabetical order of the field names. The subclass passes 0
   * for _localFieldCount because nothing is observed.
   */
  protected ActivityFlickerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView flickerSettingCard, androidx.appcompat.widget.SwitchCompat flickerSettingEnableSh, android.widget.RadioButton flickerSettingLevel1Cb, android.widget.LinearLayout flickerSettingLevel1Rel, android.widget.RadioButton flickerSettingLevel2Cb, android.widget.LinearLayout flickerSettingLevel2Rel, android.widget.RadioButton flickerSettingLevel3Cb, android.widget.LinearLayout flickerSettingLevel3Rel, android.widget.LinearLayout flickerSettingLevelRel, android.widget.RadioButton flickerSettingPower50Cb, android.widget.RadioButton flickerSettingPower60Cb, android.widget.TextView flickerSettingTip, com.hs.smart.view.TitleView flickerSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flickerSettingCard = flickerSettingCard;
    this.flickerSettingEnableSh = flickerSettingEnableSh;
    this.flickerSettingLevel1Cb = flickerSettingLevel1Cb;
    this.flickerSettingLevel1Rel = flickerSettingLevel1Rel;
    this.flickerSettingLevel2Cb = flickerSettingLevel2Cb;
    this.flickerSettingLevel2Rel = flickerSettingLevel2Rel;
    this.flickerSettingLevel3Cb = flickerSettingLevel3Cb;
    this.flickerSettingLevel3Rel = flickerSettingLevel3Rel;
    this.flickerSettingLevelRel = flickerSettingLevelRel;
    this.flickerSettingPower50Cb = flickerSettingPower50Cb;
    this.flickerSettingPower60Cb = flickerSettingPower60Cb;
    this.flickerSettingTip = flickerSettingTip;
    this.flickerSettingTitle = flickerSettingTitle;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityFlickerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_flicker_setting and has the library create the binding. component
   * is handed to that binding and may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityFlickerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlickerSettingBinding>inflateInternal(inflater, R.layout.activity_flicker_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the root view.
   */
  @NonNull
  public static ActivityFlickerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlickerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlickerSettingBinding>inflateInternal(inflater, R.layout.activity_flicker_setting, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_flicker_setting; view must be the root of
   * that layout.
   */
  public static ActivityFlickerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this binding type.
   */
  @Deprecated
  public static ActivityFlickerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFlickerSettingBinding)bind(component, view, R.layout.activity_flicker_setting);
  }
}
