/*
 * Gives typed handles to the 41 views of the work-mode screen and holds the HsAovViewModel bound
 * to it. Five mode options each appear as a set of views: a RadioButton, a CardView, an info
 * TextView, an ImageView and a title TextView. The third set also has aovWorkMode3Fps and
 * aovWorkMode3FpsTv. The rest are shared: the TitleView, the help row, the workModeSmartDesc
 * container, the modeSmart titles and lines, and several plain text and image views. The static
 * inflate and bind methods pass fragment_hs_work_mode to ViewDataBinding, which builds the
 * subclass that fills these fields through the constructor.
 */
package com.xc.sv360.devicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xc.sv360.devicesetting.R;

/**
 * Views of fragment_hs_work_mode that the code reads, and the bound variable viewModel.
 * Fields are set once, in the constructor.
 */
public abstract class FragmentHsWorkModeBinding extends ViewDataBinding {
  /**
   * Option set 1 starts here. Every set keeps the order Cb, Cv, InfoTv, Iv, Tv, which is also the
   * order of the constructor's parameters.
   */
  @NonNull
  public final android.widget.RadioButton aovWorkMode1Cb;

  /**
   * Each option has its own CardView field. This class attaches no click handling to it, so any
   * selection logic must be added by the caller.
   */
  @NonNull
  public final androidx.cardview.widget.CardView aovWorkMode1Cv;

  @NonNull
  public final android.widget.TextView aovWorkMode1InfoTv;

  @NonNull
  public final android.widget.ImageView aovWorkMode1Iv;

  @NonNull
  public final android.widget.TextView aovWorkMode1Tv;

  @NonNull
  public final android.widget.RadioButton aovWorkMode2Cb;

  @NonNull
  public final androidx.cardview.widget.CardView aovWorkMode2Cv;

  @NonNull
  public final android.widget.TextView aovWorkMode2InfoTv;

  @NonNull
  public final android.widget.ImageView aovWorkMode2Iv;

  @NonNull
  public final android.widget.TextView aovWorkMode2Tv;

  @NonNull
  public final android.widget.RadioButton aovWorkMode3Cb;

  @NonNull
  public final androidx.cardview.widget.CardView aovWorkMode3Cv;

  /**
   * Only option 3 has these two extra views. They sit between its Cv and InfoTv, so set 3 is seven
   * views long and every later constructor parameter moves two places.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout aovWorkMode3Fps;

  @NonNull
  public final android.widget.TextView aovWorkMode3FpsTv;

  @NonNull
  public final android.widget.TextView aovWorkMode3InfoTv;

  @NonNull
  public final android.widget.ImageView aovWorkMode3Iv;

  @NonNull
  public final android.widget.TextView aovWorkMode3Tv;

  @NonNull
  public final android.widget.RadioButton aovWorkMode4Cb;

  @NonNull
  public final androidx.cardview.widget.CardView aovWorkMode4Cv;

  @NonNull
  public final android.widget.TextView aovWorkMode4InfoTv;

  @NonNull
  public final android.widget.ImageView aovWorkMode4Iv;

  @NonNull
  public final android.widget.TextView aovWorkMode4Tv;

  @NonNull
  public final android.widget.RadioButton aovWorkMode5Cb;

  @NonNull
  public final androidx.cardview.widget.CardView aovWorkMode5Cv;

  @NonNull
  public final android.widget.TextView aovWorkMode5InfoTv;

  @NonNull
  public final android.widget.ImageView aovWorkMode5Iv;

  @NonNull
  public final android.widget.TextView aovWorkMode5Tv;

  @NonNull
  public final com.hs.smart.view.TitleView aovWorkModeTitle;

  @NonNull
  public final android.widget.ImageView imageView2;

  @NonNull
  public final android.widget.TextView modeSmartAovTitle;

  @NonNull
  public final android.widget.TextView modeSmartGreenTitle;

  /**
   * The two lines are typed as plain View, so only View methods such as setVisibility are
   * available on them without a cast.
   */
  @NonNull
  public final android.view.View modeSmartLine1;

  @NonNull
  public final android.view.View modeSmartLine2;

  @NonNull
  public final android.widget.TextView modeSmartSleepTitle;

  @NonNull
  public final android.widget.ScrollView scrollView2;

  @NonNull
  public final android.widget.TextView textView6;

  @NonNull
  public final android.widget.TextView textView7;

  @NonNull
  public final android.widget.TextView textView8;

  /**
   * Typed as a TextView, so its text can be set directly.
   */
  @NonNull
  public final android.widget.TextView workModeFrame;

  @NonNull
  public final android.widget.LinearLayout workModeHelp;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout workModeSmartDesc;

  /**
   * The same HsAovViewModel type as the timed-sleep binding uses, so one model instance fits both.
   * It is null until setViewModel runs.
   */
  @Bindable
  protected com.xc.sv360.devicesetting.viewmodel.HsAovViewModel mViewModel;

  /**
   * Takes the 41 views in field order after the three base arguments. A subclass that swapped two
   * same-typed parameters, such as two TextViews, would still compile but bind the wrong views.
   */
  protected FragmentHsWorkModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton aovWorkMode1Cb, androidx.cardview.widget.CardView aovWorkMode1Cv, android.widget.TextView aovWorkMode1InfoTv, android.widget.ImageView aovWorkMode1Iv, android.widget.TextView aovWorkMode1Tv, android.widget.RadioButton aovWorkMode2Cb, androidx.cardview.widget.CardView aovWorkMode2Cv, android.widget.TextView aovWorkMode2InfoTv, android.widget.ImageView aovWorkMode2Iv, android.widget.TextView aovWorkMode2Tv, android.widget.RadioButton aovWorkMode3Cb, androidx.cardview.widget.CardView aovWorkMode3Cv, androidx.constraintlayout.widget.ConstraintLayout aovWorkMode3Fps, android.widget.TextView aovWorkMode3FpsTv, android.widget.TextView aovWorkMode3InfoTv, android.widget.ImageView aovWorkMode3Iv, android.widget.TextView aovWorkMode3Tv, android.widget.RadioButton aovWorkMode4Cb, androidx.cardview.widget.CardView aovWorkMode4Cv, android.widget.TextView aovWorkMode4InfoTv, android.widget.ImageView aovWorkMode4Iv, android.widget.TextView aovWorkMode4Tv, android.widget.RadioButton aovWorkMode5Cb, androidx.cardview.widget.CardView aovWorkMode5Cv, android.widget.TextView aovWorkMode5InfoTv, android.widget.ImageView aovWorkMode5Iv, android.widget.TextView aovWorkMode5Tv, com.hs.smart.view.TitleView aovWorkModeTitle, android.widget.ImageView imageView2, android.widget.TextView modeSmartAovTitle, android.widget.TextView modeSmartGreenTitle, android.view.View modeSmartLine1, android.view.View modeSmartLine2, android.widget.TextView modeSmartSleepTitle, android.widget.ScrollView scrollView2, android.widget.TextView textView6, android.widget.TextView textView7, android.widget.TextView textView8, android.widget.TextView workModeFrame, android.widget.LinearLayout workModeHelp, androidx.constraintlayout.widget.ConstraintLayout workModeSmartDesc) {
    // _localFieldCount tells the base class how many observable objects the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.aovWorkMode1Cb = aovWorkMode1Cb;
    this.aovWorkMode1Cv = aovWorkMode1Cv;
    this.aovWorkMode1InfoTv = aovWorkMode1InfoTv;
    this.aovWorkMode1Iv = aovWorkMode1Iv;
    this.aovWorkMode1Tv = aovWorkMode1Tv;
    this.aovWorkMode2Cb = aovWorkMode2Cb;
    this.aovWorkMode2Cv = aovWorkMode2Cv;
    this.aovWorkMode2InfoTv = aovWorkMode2InfoTv;
    this.aovWorkMode2Iv = aovWorkMode2Iv;
    this.aovWorkMode2Tv = aovWorkMode2Tv;
    this.aovWorkMode3Cb = aovWorkMode3Cb;
    this.aovWorkMode3Cv = aovWorkMode3Cv;
    this.aovWorkMode3Fps = aovWorkMode3Fps;
    this.aovWorkMode3FpsTv = aovWorkMode3FpsTv;
    this.aovWorkMode3InfoTv = aovWorkMode3InfoTv;
    this.aovWorkMode3Iv = aovWorkMode3Iv;
    this.aovWorkMode3Tv = aovWorkMode3Tv;
    this.aovWorkMode4Cb = aovWorkMode4Cb;
    this.aovWorkMode4Cv = aovWorkMode4Cv;
    this.aovWorkMode4InfoTv = aovWorkMode4InfoTv;
    this.aovWorkMode4Iv = aovWorkMode4Iv;
    this.aovWorkMode4Tv = aovWorkMode4Tv;
    this.aovWorkMode5Cb = aovWorkMode5Cb;
    this.aovWorkMode5Cv = aovWorkMode5Cv;
    this.aovWorkMode5InfoTv = aovWorkMode5InfoTv;
    this.aovWorkMode5Iv = aovWorkMode5Iv;
    this.aovWorkMode5Tv = aovWorkMode5Tv;
    this.aovWorkModeTitle = aovWorkModeTitle;
    this.imageView2 = imageView2;
    this.modeSmartAovTitle = modeSmartAovTitle;
    this.modeSmartGreenTitle = modeSmartGreenTitle;
    this.modeSmartLine1 = modeSmartLine1;
    this.modeSmartLine2 = modeSmartLine2;
    this.modeSmartSleepTitle = modeSmartSleepTitle;
    this.scrollView2 = scrollView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.workModeFrame = workModeFrame;
    this.workModeHelp = workModeHelp;
    this.workModeSmartDesc = workModeSmartDesc;
  }

  public abstract void setViewModel(@Nullable com.xc.sv360.devicesetting.viewmodel.HsAovViewModel viewModel);

  @Nullable
  public com.xc.sv360.devicesetting.viewmodel.HsAovViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHsWorkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsWorkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding for its root.
    return ViewDataBinding.<FragmentHsWorkModeBinding>inflateInternal(inflater, R.layout.fragment_hs_work_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHsWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHsWorkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the caller must add the root view to the hierarchy.
    return ViewDataBinding.<FragmentHsWorkModeBinding>inflateInternal(inflater, R.layout.fragment_hs_work_mode, null, false, component);
  }

  public static FragmentHsWorkModeBinding bind(@NonNull View view) {
    // Binds a view inflated earlier from this layout, e.g. the fragment's view in onViewCreated.
    // The view must carry this layout's binding tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHsWorkModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id picks the matching subclass.
    return (FragmentHsWorkModeBinding)bind(component, view, R.layout.fragment_hs_work_mode);
  }
}
