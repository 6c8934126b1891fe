/*
 * Gives typed, non-null references to the eight views of the
 * fragment_new_hs_multipleplayerview_test layout: five numbered buttons, a next-page button, a
 * RecyclerView and an HsMultipleVideoView. It declares no bindable variables, so it only exposes
 * views, and an implementing subclass supplies the concrete constructor once the inflated tree has
 * been mapped. Callers get an instance through an inflate overload, which creates the view tree,
 * or through bind, which wraps a tree that is already inflated.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.mellaza.longsevideo.player.HsMultipleVideoView;

public abstract class FragmentNewHsMultipleplayerviewTestBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button16;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final HsMultipleVideoView multipleVideoView;

  @NonNull
  public final Button nextPage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each field is set once here and is final, so every reference stays tied to the view tree
   * passed in; _localFieldCount is the number of observable slots the subclass watches.
   */
  protected FragmentNewHsMultipleplayerviewTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button1, Button button16, Button button4, Button button8,
      Button button9, HsMultipleVideoView multipleVideoView, Button nextPage,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button16 = button16;
    this.button4 = button4;
    this.button8 = button8;
    this.button9 = button9;
    this.multipleVideoView = multipleVideoView;
    this.nextPage = nextPage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNewHsMultipleplayerviewTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewHsMultipleplayerviewTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentNewHsMultipleplayerviewTestBinding>inflateInternal(inflater, R.layout.fragment_new_hs_multipleplayerview_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewHsMultipleplayerviewTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewHsMultipleplayerviewTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false creates a detached tree, which the caller must add to a parent.
    return ViewDataBinding.<FragmentNewHsMultipleplayerviewTestBinding>inflateInternal(inflater, R.layout.fragment_new_hs_multipleplayerview_test, null, false, component);
  }

  public static FragmentNewHsMultipleplayerviewTestBinding bind(@NonNull View view) {
    // Wraps an already-inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewHsMultipleplayerviewTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout, because the binder identifies the layout through
    // that root.
    return (FragmentNewHsMultipleplayerviewTestBinding)bind(component, view, R.layout.fragment_new_hs_multipleplayerview_test);
  }
}
