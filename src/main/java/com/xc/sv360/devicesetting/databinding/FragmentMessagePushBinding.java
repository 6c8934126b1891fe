/*
 * Exposes the message push screen's 22 views as typed, final fields. The layout declares no
 * variable, so this class has no setViewModel or getViewModel. Every state, such as a switch's
 * checked value, a visibility or a text, is set through these fields by hand rather than by
 * binding expressions. The fields include two CheckBoxes, five SwitchCompats, one RecyclerView,
 * and the LinearLayout, CardView, TextView and ImageView views around them. The static inflate and
 * bind methods pass fragment_message_push to ViewDataBinding, which builds the concrete subclass
 * that fills the fields through the constructor.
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
 * Views of fragment_message_push that the code reads.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentMessagePushBinding extends ViewDataBinding {
  /**
   * The name follows the view's id as spelled, so it changes only if that id changes.
   */
  @NonNull
  public final android.widget.CheckBox accectPushCb;

  @NonNull
  public final android.widget.CheckBox acceptNoPushCb;

  @NonNull
  public final android.widget.LinearLayout acceptPushRel;

  /**
   * Car, motion, motor and person detection each have a LinearLayout field and a SwitchCompat
   * field. These pairs are interleaved with the other fields in name order.
   */
  @NonNull
  public final android.widget.LinearLayout carDetectionRel;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat carDetectionSh;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set on it, and this
   * class sets neither.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView channelSwitchRv;

  @NonNull
  public final android.widget.TextView channelSwitchTitle;

  @NonNull
  public final android.widget.ImageView icMessageEventTypeTips;

  @NonNull
  public final android.widget.TextView messagePushTip;

  @NonNull
  public final android.widget.LinearLayout motionDetectionRel;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat motionDetectionSh;

  @NonNull
  public final android.widget.LinearLayout motorDetectionRel;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat motorDetectionSh;

  @NonNull
  public final android.widget.LinearLayout notAcceptPushRel;

  @NonNull
  public final androidx.cardview.widget.CardView notifEventTypeCV;

  @NonNull
  public final android.widget.TextView notifEventTypeTV;

  @NonNull
  public final androidx.cardview.widget.CardView notifIntervalCV;

  @NonNull
  public final android.widget.LinearLayout notifIntervalRel;

  /**
   * The fifth SwitchCompat, separate from the four detection switches. Its checked state is not
   * tied to theirs by anything in this class.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat notifyEnableSh;

  @NonNull
  public final android.widget.LinearLayout personDetectionRel;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat personDetectionSh;

  @NonNull
  public final android.widget.TextView timeIntervalTV;

  /**
   * Parameter order is the field order. Same-typed parameters, such as the five SwitchCompats or
   * the LinearLayout rows, would bind to the wrong fields if the subclass passed them in another
   * order.
   */
  protected FragmentMessagePushBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox accectPushCb, android.widget.CheckBox acceptNoPushCb, android.widget.LinearLayout acceptPushRel, android.widget.LinearLayout carDetectionRel, androidx.appcompat.widget.SwitchCompat carDetectionSh, androidx.recyclerview.widget.RecyclerView channelSwitchRv, android.widget.TextView channelSwitchTitle, android.widget.ImageView icMessageEventTypeTips, android.widget.TextView messagePushTip, android.widget.LinearLayout motionDetectionRel, androidx.appcompat.widget.SwitchCompat motionDetectionSh, android.widget.LinearLayout motorDetectionRel, androidx.appcompat.widget.SwitchCompat motorDetectionSh, android.widget.LinearLayout notAcceptPushRel, androidx.cardview.widget.CardView notifEventTypeCV, android.widget.TextView notifEventTypeTV, androidx.cardview.widget.CardView notifIntervalCV, android.widget.LinearLayout notifIntervalRel, androidx.appcompat.widget.SwitchCompat notifyEnableSh, android.widget.LinearLayout personDetectionRel, androidx.appcompat.widget.SwitchCompat personDetectionSh, android.widget.TextView timeIntervalTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accectPushCb = accectPushCb;
    this.acceptNoPushCb = acceptNoPushCb;
    this.acceptPushRel = acceptPushRel;
    this.carDetectionRel = carDetectionRel;
    this.carDetectionSh = carDetectionSh;
    this.channelSwitchRv = channelSwitchRv;
    this.channelSwitchTitle = channelSwitchTitle;
    this.icMessageEventTypeTips = icMessageEventTypeTips;
    this.messagePushTip = messagePushTip;
    this.motionDetectionRel = motionDetectionRel;
    this.motionDetectionSh = motionDetectionSh;
    this.motorDetectionRel = motorDetectionRel;
    this.motorDetectionSh = motorDetectionSh;
    this.notAcceptPushRel = notAcceptPushRel;
    this.notifEventTypeCV = notifEventTypeCV;
    this.notifEventTypeTV = notifEventTypeTV;
    this.notifIntervalCV = notifIntervalCV;
    this.notifIntervalRel = notifIntervalRel;
    this.notifyEnableSh = notifyEnableSh;
    this.personDetectionRel = personDetectionRel;
    this.personDetectionSh = personDetectionSh;
    this.timeIntervalTV = timeIntervalTV;
  }

  @NonNull
  public static FragmentMessagePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding for its root.
    return ViewDataBinding.<FragmentMessagePushBinding>inflateInternal(inflater, R.layout.fragment_message_push, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessagePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root element's layout params are dropped and the caller must
    // add the view itself.
    return ViewDataBinding.<FragmentMessagePushBinding>inflateInternal(inflater, R.layout.fragment_message_push, null, false, component);
  }

  public static FragmentMessagePushBinding bind(@NonNull View view) {
    // Binds a view inflated earlier from fragment_message_push, e.g. in onViewCreated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagePushBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this class's subclass.
    return (FragmentMessagePushBinding)bind(component, view, R.layout.fragment_message_push);
  }
}
