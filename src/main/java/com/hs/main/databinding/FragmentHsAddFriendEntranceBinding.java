/*
 * Exposes a typed data-binding handle for the fragment_hs_add_friend_entrance layout, giving
 * direct references to its two card views. Callers get an instance in one of two ways: they
 * inflate the layout through an inflate overload, or they wrap an already inflated root view with
 * bind. The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which call into ViewDataBinding. The concrete subclass passes the found
 * views through the protected constructor.
 */
package com.hs.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hs.main.R;

public abstract class FragmentHsAddFriendEntranceBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEmail;

  @NonNull
  public final CardView cvQrCode;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount tells
   * ViewDataBinding how many observable slots to track, and both cards are held in final fields
   * for the life of the binding.
   */
  protected FragmentHsAddFriendEntranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvEmail, CardView cvQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEmail = cvEmail;
    this.cvQrCode = cvQrCode;
  }

  @NonNull
  public static FragmentHsAddFriendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters for the inflated root view; attachToRoot
    // decides whether that view is added to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsAddFriendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHsAddFriendEntranceBinding>inflateInternal(inflater, R.layout.fragment_hs_add_friend_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsAddFriendEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsAddFriendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root stays detached and keeps only its
    // own layout attributes.
    return ViewDataBinding.<FragmentHsAddFriendEntranceBinding>inflateInternal(inflater, R.layout.fragment_hs_add_friend_entrance, null, false, component);
  }

  public static FragmentHsAddFriendEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsAddFriendEntranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the lookup to return this binding type.
    return (FragmentHsAddFriendEntranceBinding)bind(component, view, R.layout.fragment_hs_add_friend_entrance);
  }
}
