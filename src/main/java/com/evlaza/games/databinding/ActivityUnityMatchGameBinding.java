/*
 * Typed handles to the game screen layout's four named views plus the bindable viewmodel variable.
 * The Impl subclass finds the views and stores the variable.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evlaza.games.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;

public abstract class ActivityUnityMatchGameBinding extends ViewDataBinding {
  @NonNull public final FrameLayout adContainer;
  @NonNull public final FrameLayout gameView;
  @NonNull public final FrameLayout mrecContainer;
  @NonNull public final RelativeLayout parent;

  /**
   * Written only by the Impl's setViewmodel, and null until setVariable or setViewmodel stores
   * one.
   */
  @Bindable
  protected UnityMatchGameViewModel mViewmodel;

  /**
   * The four views arrive already found by the subclass, and this constructor only stores them.
   */
  protected ActivityUnityMatchGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout gameView, FrameLayout mrecContainer,
      RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.gameView = gameView;
    this.mrecContainer = mrecContainer;
    this.parent = parent;
  }

  public abstract void setViewmodel(@Nullable UnityMatchGameViewModel viewmodel);

  @Nullable
  public UnityMatchGameViewModel getViewmodel() {
    return mViewmodel;
  }
}
