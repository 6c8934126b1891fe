/*
 * Gives typed access to the views of the fragment_spannedgridlayoutmanager_test layout through the
 * data-binding library. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, while bind wraps a tree that is already inflated. The overloads without a component
 * use DataBindingUtil's default one.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;

/**
 * Views of fragment_spannedgridlayoutmanager_test: the grid under test.
 * It declares no variables; the views are only looked up.
 */
public abstract class FragmentSpannedgridlayoutmanagerTestBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; FragmentSpannedgridlayoutmanagerTestBindingImpl passes the
   * view it found under the id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only subclasses construct it; _localFieldCount is how many observables the binding watches,
   * which the Impl passes as 0.
   */
  protected FragmentSpannedgridlayoutmanagerTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSpannedgridlayoutmanagerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding adapters of fragment_spannedgridlayoutmanager_test; null uses none.
   */
  @NonNull
  @Deprecated
  public static FragmentSpannedgridlayoutmanagerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params of the new tree, and with attachToRoot true the tree is also
    // added to root.
    return ViewDataBinding.<FragmentSpannedgridlayoutmanagerTestBinding>inflateInternal(inflater, R.layout.fragment_spannedgridlayoutmanager_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpannedgridlayoutmanagerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpannedgridlayoutmanagerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false, so the tree stays unattached.
    return ViewDataBinding.<FragmentSpannedgridlayoutmanagerTestBinding>inflateInternal(inflater, R.layout.fragment_spannedgridlayoutmanager_test, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_spannedgridlayoutmanager_test.
   */
  public static FragmentSpannedgridlayoutmanagerTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpannedgridlayoutmanagerTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view, which is why the cast to
    // this type holds.
    return (FragmentSpannedgridlayoutmanagerTestBinding)bind(component, view, R.layout.fragment_spannedgridlayoutmanager_test);
  }
}
