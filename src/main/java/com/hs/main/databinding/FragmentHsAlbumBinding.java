/*
 * Typed binding for the fragment_hs_album layout. It holds final references to the delete button,
 * the list, the title bar and the empty-state text, plus two bindable variables: an
 * HsAlbumViewModel and an Activity. The setters are abstract, so the concrete subclass decides
 * whether a change marks dirty state and triggers a rebind; the getters just read the protected
 * fields. Instances come from the inflate overloads, which route DataBindingUtil's default
 * component into ViewDataBinding, or from bind on an existing root view.
 */
package com.hs.main.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hs.main.R;
import com.hs.main.album.viewmodel.HsAlbumViewModel;
import com.hs.smart.view.TitleView;

public abstract class FragmentHsAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Written only by the subclass setter and read back by getViewModel and by the binding pass that
   * sets the delete button's visibility.
   */
  @Bindable
  protected HsAlbumViewModel mViewModel;

  /**
   * Held for the layout's expressions; the subclass setter stores it without scheduling a rebind.
   */
  @Bindable
  protected Activity mActContext;

  protected FragmentHsAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, RecyclerView recyclerView, TitleView titleView, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Implementations must store the value into mViewModel, or getViewModel keeps returning the
   * previous object.
   */
  public abstract void setViewModel(@Nullable HsAlbumViewModel viewModel);

  @Nullable
  public HsAlbumViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActContext(@Nullable Activity actContext);

  @Nullable
  public Activity getActContext() {
    return mActContext;
  }

  @NonNull
  public static FragmentHsAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's resource id to ViewDataBinding; the object returned is the concrete
    // subclass, typed as this class.
    return ViewDataBinding.<FragmentHsAlbumBinding>inflateInternal(inflater, R.layout.fragment_hs_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHsAlbumBinding>inflateInternal(inflater, R.layout.fragment_hs_album, null, false, component);
  }

  public static FragmentHsAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_hs_album hierarchy for the lookup to yield this
    // binding.
    return (FragmentHsAlbumBinding)bind(component, view, R.layout.fragment_hs_album);
  }
}
