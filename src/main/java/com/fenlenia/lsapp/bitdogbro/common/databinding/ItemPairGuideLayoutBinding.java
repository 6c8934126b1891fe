package com.fenlenia.lsapp.bitdogbro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlenia.lsapp.bitdogbro.common.R;

/**
 * Views of one row of the add-device guide list (HsGuidePairTypeAdapter): the pairing type name.
 * It declares no variables; the views are only looked up.
 */
public abstract class ItemPairGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPairGuideName;

  protected ItemPairGuideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPairGuideName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPairGuideName = tvPairGuideName;
  }

  @NonNull
  public static ItemPairGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of item_pair_guide_layout; null uses none.
   */
  @NonNull
  @Deprecated
  public static ItemPairGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPairGuideLayoutBinding>inflateInternal(inflater, R.layout.item_pair_guide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPairGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPairGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPairGuideLayoutBinding>inflateInternal(inflater, R.layout.item_pair_guide_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_pair_guide_layout.
   */
  public static ItemPairGuideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPairGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPairGuideLayoutBinding)bind(component, view, R.layout.item_pair_guide_layout);
  }
}
