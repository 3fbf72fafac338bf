/*
 * Abstract binding for the fragment_login layout. It exposes eight views as public final fields
 * and holds a UnityMatchGameViewModel in the bindable field mViewmodel, whose setter a subclass
 * supplies. The static inflate and bind factories resolve R.layout.fragment_login through
 * ViewDataBinding and cast the result to this type.
 */
package com.evlaza.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evlaza.common.widget.customview.ShapeTextView;
import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.woody.block.sudoku.puzzle.cn.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView facebookLogin;

  @NonNull
  public final LottieAnimationView giftLottie;

  @NonNull
  public final ShapeTextView googleLogin;

  @NonNull
  public final ShapeTextView guestLogin;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView userAgreement;

  /**
   * In FragmentLoginBindingImpl this is the layout's root view, bindings[0], not a child found by
   * id.
   */
  @NonNull
  public final RelativeLayout userRegister;

  /**
   * Set through setViewmodel and read by getViewmodel; null until first set.
   */
  @Bindable
  protected UnityMatchGameViewModel mViewmodel;

  /**
   * _localFieldCount is how many observable fields the base class watches; the views arrive
   * already found and cast by the subclass.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView facebookLogin, LottieAnimationView giftLottie, ShapeTextView googleLogin,
      ShapeTextView guestLogin, ImageView header, TextView help, TextView userAgreement,
      RelativeLayout userRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLogin = facebookLogin;
    this.giftLottie = giftLottie;
    this.googleLogin = googleLogin;
    this.guestLogin = guestLogin;
    this.header = header;
    this.help = help;
    this.userAgreement = userAgreement;
    this.userRegister = userRegister;
  }

  /**
   * Left abstract so the concrete binding decides what storing the view model triggers.
   */
  public abstract void setViewmodel(@Nullable UnityMatchGameViewModel viewmodel);

  @Nullable
  public UnityMatchGameViewModel getViewmodel() {
    // Returns null if setViewmodel has not been called.
    return mViewmodel;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated login layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up inflating with a null parent and attachToRoot false, so the view starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets its layout parameters only when it is later added to
    // a container.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if view came from fragment_login; the layout id picks the binding class.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
