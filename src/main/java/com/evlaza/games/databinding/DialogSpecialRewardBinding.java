/*
 * Abstract base that exposes the special-reward dialog's close and open images, its animation and
 * its amount text as public final fields, each assigned once in the constructor.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogSpecialRewardBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final LottieAnimationView lottiePlus;
  @NonNull public final ImageView open;
  @NonNull public final TextView rewardAmount;

  /**
   * close and open are both ImageView, so swapped arguments would still compile and bind the wrong
   * views.
   */
  protected DialogSpecialRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LottieAnimationView lottiePlus, ImageView open, TextView rewardAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.lottiePlus = lottiePlus;
    this.open = open;
    this.rewardAmount = rewardAmount;
  }
}
