/*
 * Typed handles to the lucky bag rule dialog's close image, title and content texts, stored once
 * by the constructor.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLuckyBagRuleBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final TextView content;
  @NonNull public final TextView title;

  protected DialogLuckyBagRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.title = title;
  }
}
