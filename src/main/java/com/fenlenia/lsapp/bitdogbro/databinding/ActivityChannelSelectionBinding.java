/*
 * Declares the typed holder for the views of R.layout.activity_channel_selection: one final public
 * field per view with an id, set once by the constructor, plus static factories that inflate the
 * layout or attach to a view already inflated from it. The inflate and bind overloads without a
 * component argument fetch DataBindingUtil.getDefaultComponent() and forward it. The overloads
 * that take a component pass the layout id to inflateInternal or bind, which return the concrete
 * binding for that layout. Callers read the fields directly once inflate or bind returns.
 */
package com.fenlenia.lsapp.bitdogbro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.lsapp.bitdogbro.R;
import com.hs.smart.view.TitleView;

public abstract class ActivityChannelSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView homeNameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final TitleView titleView;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the base class
   * tracks, and each view argument is stored in the field of the same name.
   */
  protected ActivityChannelSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView homeNameTv, RecyclerView recyclerView, FrameLayout recyclerViewContainer,
      AppCompatTextView share, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeNameTv = homeNameTv;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.share = share;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With root null, the tree comes
    // back unattached.
    return ViewDataBinding.<ActivityChannelSelectionBinding>inflateInternal(inflater, R.layout.activity_channel_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChannelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChannelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller must add the returned root view or set it as
    // content itself.
    return ViewDataBinding.<ActivityChannelSelectionBinding>inflateInternal(inflater, R.layout.activity_channel_selection, null, false, component);
  }

  public static ActivityChannelSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChannelSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChannelSelectionBinding)bind(component, view, R.layout.activity_channel_selection);
  }
}
