/*
 * Abstract base that exposes the reward animation and the self_property text as public final
 * fields, set once by the subclass constructor in that argument order.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class UiRewardCollectBinding extends ViewDataBinding {
  @NonNull public final LottieAnimationView rewardLottie;
  @NonNull public final TextView selfProperty;

  protected UiRewardCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView rewardLottie, TextView selfProperty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardLottie = rewardLottie;
    this.selfProperty = selfProperty;
  }
}
