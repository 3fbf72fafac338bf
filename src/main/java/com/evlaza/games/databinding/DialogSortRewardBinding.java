/*
 * Typed handles to the sort reward dialog's fourteen views. They cover the ad container, ad texts
 * and button, cash and joy reward texts, two Lottie animation views, tips, an icon, a title and
 * close, plus a nested binding for an included organic description layout. The constructor only
 * stores each argument in its field.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogSortRewardBinding extends ViewDataBinding {
  @NonNull public final FrameLayout adContainer;
  @NonNull public final TextView adLeft;
  @NonNull public final LinearLayout adReward;
  @NonNull public final TextView adRewardButton;
  @NonNull public final TextView cashReward;
  @NonNull public final TextView close;
  @NonNull public final TextView joyReward;
  @NonNull public final LottieAnimationView lottie;
  /**
   * A binding object rather than a view, whose own fields reach the included layout's views.
   */
  @NonNull public final DialogSortRewardOrganicBinding organicDesc;
  @NonNull public final ImageView organicTip;
  @NonNull public final LottieAnimationView rewardBoxLottie;
  @NonNull public final TextView rewardNoneTip;
  @NonNull public final ImageView startIcon;
  @NonNull public final TextView title;

  /**
   * Every field is final and assigned once here, so a subclass must have all fourteen references
   * found before calling this constructor.
   */
  protected DialogSortRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView adLeft, LinearLayout adReward, TextView adRewardButton,
      TextView cashReward, TextView close, TextView joyReward, LottieAnimationView lottie,
      DialogSortRewardOrganicBinding organicDesc, ImageView organicTip,
      LottieAnimationView rewardBoxLottie, TextView rewardNoneTip, ImageView startIcon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.adLeft = adLeft;
    this.adReward = adReward;
    this.adRewardButton = adRewardButton;
    this.cashReward = cashReward;
    this.close = close;
    this.joyReward = joyReward;
    this.lottie = lottie;
    this.organicDesc = organicDesc;
    this.organicTip = organicTip;
    this.rewardBoxLottie = rewardBoxLottie;
    this.rewardNoneTip = rewardNoneTip;
    this.startIcon = startIcon;
    this.title = title;
  }
}
