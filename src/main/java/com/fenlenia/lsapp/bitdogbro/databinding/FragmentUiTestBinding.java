/*
 * Declares the binding for the fragment_ui_test layout and exposes one LinearLayout container and
 * sixteen TextView views as final fields. The constructor receives them by position, sorted by
 * field name, and stores each once. Callers get an instance from the static inflate or bind
 * methods. Those without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which give the layout resource to ViewDataBinding.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.R;

public abstract class FragmentUiTestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout protocolContainer;

  @NonNull
  public final TextView showDialog1;

  @NonNull
  public final TextView showDialog2;

  @NonNull
  public final TextView showDialog3;

  @NonNull
  public final TextView showDialog4;

  @NonNull
  public final TextView showDialog5;

  @NonNull
  public final TextView testBtn;

  @NonNull
  public final TextView testFreeDialog;

  @NonNull
  public final TextView testLinkTextCN;

  @NonNull
  public final TextView testLinkTextDE;

  @NonNull
  public final TextView testLinkTextEN;

  @NonNull
  public final TextView testLinkTextES;

  @NonNull
  public final TextView testLinkTextFR;

  @NonNull
  public final TextView testLinkTextIT;

  @NonNull
  public final TextView testLinkTextJA;

  @NonNull
  public final TextView testLinkTextPL;

  @NonNull
  public final TextView testLinkTextRU;

  /**
   * Sixteen parameters share the TextView type, so a subclass that passes them out of order still
   * compiles but wires the wrong view to a field. The order must match the field list.
   */
  protected FragmentUiTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout protocolContainer, TextView showDialog1, TextView showDialog2,
      TextView showDialog3, TextView showDialog4, TextView showDialog5, TextView testBtn,
      TextView testFreeDialog, TextView testLinkTextCN, TextView testLinkTextDE,
      TextView testLinkTextEN, TextView testLinkTextES, TextView testLinkTextFR,
      TextView testLinkTextIT, TextView testLinkTextJA, TextView testLinkTextPL,
      TextView testLinkTextRU) {
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so these views stay fixed for the lifetime of the binding.
    this.protocolContainer = protocolContainer;
    this.showDialog1 = showDialog1;
    this.showDialog2 = showDialog2;
    this.showDialog3 = showDialog3;
    this.showDialog4 = showDialog4;
    this.showDialog5 = showDialog5;
    this.testBtn = testBtn;
    this.testFreeDialog = testFreeDialog;
    this.testLinkTextCN = testLinkTextCN;
    this.testLinkTextDE = testLinkTextDE;
    this.testLinkTextEN = testLinkTextEN;
    this.testLinkTextES = testLinkTextES;
    this.testLinkTextFR = testLinkTextFR;
    this.testLinkTextIT = testLinkTextIT;
    this.testLinkTextJA = testLinkTextJA;
    this.testLinkTextPL = testLinkTextPL;
    this.testLinkTextRU = testLinkTextRU;
  }

  /**
   * A non-null parent with attachToParent true receives the inflated root; either way, the
   * returned binding covers the whole fragment_ui_test layout.
   */
  @NonNull
  public static FragmentUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes straight to inflateInternal; the overloads without a component supply
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static FragmentUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiTestBinding>inflateInternal(inflater, R.layout.fragment_ui_test, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add binding.getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentUiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUiTestBinding>inflateInternal(inflater, R.layout.fragment_ui_test, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_ui_test layout and binds it with the default
   * component.
   */
  public static FragmentUiTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUiTestBinding)bind(component, view, R.layout.fragment_ui_test);
  }
}
