/*
 * Typed handles to the rate dialog's close image and RateView, stored once by the constructor.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evlaza.common.widget.customview.RateView;

public abstract class DialogRateUsBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final RateView rateView;

  protected DialogRateUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, RateView rateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.rateView = rateView;
  }
}
