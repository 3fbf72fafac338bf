/*
 * Typed handles to the lucky bag dialog's close image and open button, stored once by the
 * constructor.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evlaza.common.widget.customview.ShapeTextView;

public abstract class DialogLuckyBagBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final ShapeTextView open;

  protected DialogLuckyBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ShapeTextView open) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.open = open;
  }
}
