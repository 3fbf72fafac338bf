/*
 * Abstract binding for the fragment_god_view layout. It exposes fourteen views as public final
 * fields and holds a GodViewViewModel in the bindable field mViewmodel, whose setter a subclass
 * supplies. The static inflate and bind factories all resolve R.layout.fragment_god_view through
 * ViewDataBinding, so the object they return is whichever concrete binding the library pairs with
 * that layout, cast to this type.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlaza.common.widget.customview.MenuItemLayout;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.evlaza.common.widget.customview.TitleBar;
import com.evlaza.games.controller.god_view.viewmodel.GodViewViewModel;
import com.woody.block.sudoku.puzzle.cn.R;

public abstract class FragmentGodViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ShapeTextView bannerTest;

  @NonNull
  public final MenuItemLayout cpu;

  @NonNull
  public final MenuItemLayout dokit;

  @NonNull
  public final ShapeTextView interstitialTest;

  @NonNull
  public final FrameLayout mrecContainer;

  @NonNull
  public final ShapeTextView mrecTest;

  @NonNull
  public final ShapeTextView rewardedVideoTest;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final MenuItemLayout uid;

  @NonNull
  public final MenuItemLayout umengDevice;

  @NonNull
  public final MenuItemLayout upgrade;

  @NonNull
  public final MenuItemLayout userId;

  @NonNull
  public final MenuItemLayout versionInfo;

  /**
   * Holds whatever was last passed to setViewmodel; the subclass writes it and getViewmodel reads
   * it back.
   */
  @Bindable
  protected GodViewViewModel mViewmodel;

  /**
   * Receives views the subclass has already found and cast, in this parameter order;
   * _localFieldCount tells the base class how many observable fields it must watch for changes.
   */
  protected FragmentGodViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ShapeTextView bannerTest, MenuItemLayout cpu, MenuItemLayout dokit,
      ShapeTextView interstitialTest, FrameLayout mrecContainer, ShapeTextView mrecTest,
      ShapeTextView rewardedVideoTest, TitleBar toolbar, MenuItemLayout uid,
      MenuItemLayout umengDevice, MenuItemLayout upgrade, MenuItemLayout userId,
      MenuItemLayout versionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bannerTest = bannerTest;
    this.cpu = cpu;
    this.dokit = dokit;
    this.interstitialTest = interstitialTest;
    this.mrecContainer = mrecContainer;
    this.mrecTest = mrecTest;
    this.rewardedVideoTest = rewardedVideoTest;
    this.toolbar = toolbar;
    this.uid = uid;
    this.umengDevice = umengDevice;
    this.upgrade = upgrade;
    this.userId = userId;
    this.versionInfo = versionInfo;
  }

  /**
   * Left abstract so the concrete binding decides whether storing the view model also marks
   * bindings dirty.
   */
  public abstract void setViewmodel(@Nullable GodViewViewModel viewmodel);

  @Nullable
  public GodViewViewModel getViewmodel() {
    // Returns null until setViewmodel has been called.
    return mViewmodel;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_god_view and creates its binding; when attachToRoot is
    // true the inflated layout is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentGodViewBinding>inflateInternal(inflater, R.layout.fragment_god_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which passes a null parent and attachToRoot false,
    // leaving the inflated view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentGodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<FragmentGodViewBinding>inflateInternal(inflater, R.layout.fragment_god_view, null, false, component);
  }

  public static FragmentGodViewBinding bind(@NonNull View view) {
    // For a view already inflated elsewhere, for example by a fragment that inflated the layout
    // itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentGodViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view was inflated from fragment_god_view; the layout id tells the
    // library which binding class to build.
    return (FragmentGodViewBinding)bind(component, view, R.layout.fragment_god_view);
  }
}
