/*
 * Typed binding for the fragment_hs_album_detail layout. It holds final references to the back,
 * share and delete images, five info text views and a ViewPager2. It also has two bindable
 * variables: the HsAlbumViewModel and the HsMediaResource currently shown. The abstract setters
 * let the concrete subclass record which variable changed and schedule a rebind, while the getters
 * read the protected fields directly. Callers either inflate it through the inflate overloads,
 * which pass DataBindingUtil's default component down to ViewDataBinding, or attach it to an
 * existing root view with bind.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hs.main.R;
import com.hs.main.album.viewmodel.HsAlbumViewModel;
import com.hs.smart.entity.HsMediaResource;

public abstract class FragmentHsAlbumDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvAddedDate;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMediaDetail;

  @NonNull
  public final TextView tvMediaType;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Supplies the flag that decides whether the detail text views are shown.
   */
  @Bindable
  protected HsAlbumViewModel mViewModel;

  /**
   * The media whose date, file name, type and device name fill the text views; it may be null.
   */
  @Bindable
  protected HsMediaResource mCurrentMedia;

  /**
   * Each parameter is stored in the field of the same name, so the subclass must pass every view
   * in exactly this order.
   */
  protected FragmentHsAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView ivDelete, ImageView ivShare, TextView tvAddedDate,
      TextView tvDeviceName, TextView tvFileName, TextView tvMediaDetail, TextView tvMediaType,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
    this.tvAddedDate = tvAddedDate;
    this.tvDeviceName = tvDeviceName;
    this.tvFileName = tvFileName;
    this.tvMediaDetail = tvMediaDetail;
    this.tvMediaType = tvMediaType;
    this.viewPager2 = viewPager2;
  }

  public abstract void setViewModel(@Nullable HsAlbumViewModel viewModel);

  @Nullable
  public HsAlbumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must assign mCurrentMedia and request a rebind so the text views refresh.
   */
  public abstract void setCurrentMedia(@Nullable HsMediaResource currentMedia);

  @Nullable
  public HsMediaResource getCurrentMedia() {
    return mCurrentMedia;
  }

  @NonNull
  public static FragmentHsAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters for the inflated root view; attachToRoot
    // decides whether that view is added to it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_album_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root keeps only its own layout attributes and is not attached.
    return ViewDataBinding.<FragmentHsAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_hs_album_detail, null, false, component);
  }

  public static FragmentHsAlbumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsAlbumDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the view's layout tag, which must match
    // fragment_hs_album_detail.
    return (FragmentHsAlbumDetailBinding)bind(component, view, R.layout.fragment_hs_album_detail);
  }
}
