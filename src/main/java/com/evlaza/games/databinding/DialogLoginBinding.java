/*
 * Typed handles to the login dialog's two ShapeTextView login buttons and its user agreement text,
 * each stored as passed to the constructor.
 */
package com.evlaza.games.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evlaza.common.widget.customview.ShapeTextView;

public abstract class DialogLoginBinding extends ViewDataBinding {
  @NonNull public final ShapeTextView dialogFacebookLogin;
  @NonNull public final ShapeTextView dialogGoogleLogin;
  @NonNull public final TextView userAgreement;

  protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView dialogFacebookLogin, ShapeTextView dialogGoogleLogin, TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFacebookLogin = dialogFacebookLogin;
    this.dialogGoogleLogin = dialogGoogleLogin;
    this.userAgreement = userAgreement;
  }
}
