/*
 * Binds one pairing-step row to a HsDevicePairProcess held in the step variable. setStep is
 * abstract and stores the step in mStep, which getStep returns. No view fields are exposed, so the
 * shown text follows only the bound step. The inflate and bind overloads resolve
 * item_hs_device_pair_step through the data binding library, with the default component when none
 * is passed.
 */
package com.hs.devicepair.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.devicepair.R;
import com.hs.devicepair.ui.bean.HsDevicePairProcess;

/**
 * Binding for item_hs_device_pair_step, one pairing step row showing step.des.
 */
public abstract class ItemHsDevicePairStepBinding extends ViewDataBinding {
  /**
   * Written only through setStep; a row reused for another step must be given the new step, or it
   * keeps showing the old one.
   */
  @Bindable
  protected HsDevicePairProcess mStep;

  /**
   * Passes no views; the row's content is reached only through the layout's expressions.
   */
  protected ItemHsDevicePairStepBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted and leaves mStep null.
   */
  public abstract void setStep(@Nullable HsDevicePairProcess step);

  /**
   * Null until setStep has been called.
   */
  @Nullable
  public HsDevicePairProcess getStep() {
    // Also null after setStep(null).
    return mStep;
  }

  @NonNull
  public static ItemHsDevicePairStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root, and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDevicePairStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHsDevicePairStepBinding>inflateInternal(inflater, R.layout.item_hs_device_pair_step, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHsDevicePairStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDevicePairStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row's root comes back detached.
    return ViewDataBinding.<ItemHsDevicePairStepBinding>inflateInternal(inflater, R.layout.item_hs_device_pair_step, null, false, component);
  }

  @NonNull
  public static ItemHsDevicePairStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHsDevicePairStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast to this type, so view must be the root of item_hs_device_pair_step.
    return (ItemHsDevicePairStepBinding)bind(component, view, R.layout.item_hs_device_pair_step);
  }
}
