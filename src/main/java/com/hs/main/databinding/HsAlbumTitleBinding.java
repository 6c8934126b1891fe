/*
 * Declares the binding for the album title layout. It holds a bindable media resource and offers
 * static inflate and bind helpers that all resolve to R.layout.hs_album_title. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * ones that take it explicitly. The subclass supplies setMediaResource.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;
import com.hs.smart.entity.HsMediaResource;

public abstract class HsAlbumTitleBinding extends ViewDataBinding {
  @Bindable
  protected HsMediaResource mMediaResource;

  protected HsAlbumTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMediaResource(@Nullable HsMediaResource mediaResource);

  @Nullable
  public HsMediaResource getMediaResource() {
    return mMediaResource;
  }

  @NonNull
  public static HsAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HsAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters; with attachToRoot false, the returned view is not
    // added to it.
    return ViewDataBinding.<HsAlbumTitleBinding>inflateInternal(inflater, R.layout.hs_album_title, root, attachToRoot, component);
  }

  @NonNull
  public static HsAlbumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HsAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view to
    // a parent itself.
    return ViewDataBinding.<HsAlbumTitleBinding>inflateInternal(inflater, R.layout.hs_album_title, null, false, component);
  }

  public static HsAlbumTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HsAlbumTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an hs_album_title layout; the result is cast to this type.
    return (HsAlbumTitleBinding)bind(component, view, R.layout.hs_album_title);
  }
}
