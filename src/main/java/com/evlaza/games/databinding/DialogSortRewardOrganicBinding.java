/*
 * Abstract base that exposes the organic reward layout's close image as a public final field,
 * assigned once by the subclass constructor.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSortRewardOrganicBinding extends ViewDataBinding {
  @NonNull public final ImageView close;

  protected DialogSortRewardOrganicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }
}
