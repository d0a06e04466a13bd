/*
 * Keeps final references to five views of fragment_setting_login: two TextView buttons, a back
 * ImageView, a logo ImageView and a TextView for the app name. A subclass finds the views and
 * passes them once through the protected constructor.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of fragment_setting_login: the views its screen uses.
 */
public abstract class FragmentSettingLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindBtnFacebook;

  @NonNull
  public final TextView bindBtnGoogle;

  @NonNull
  public final ImageView bindIvBack;

  @NonNull
  public final ImageView bindIvLogo;

  @NonNull
  public final TextView bindTvAppName;

  /**
   * Parameter order must match the casts in FragmentSettingLoginBindingImpl, which passes
   * bindings[1] through bindings[5] here in this order.
   */
  protected FragmentSettingLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindBtnFacebook,
      TextView bindBtnGoogle,
      ImageView bindIvBack,
      ImageView bindIvLogo,
      TextView bindTvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindBtnFacebook = bindBtnFacebook;
    this.bindBtnGoogle = bindBtnGoogle;
    this.bindIvBack = bindIvBack;
    this.bindIvLogo = bindIvLogo;
    this.bindTvAppName = bindTvAppName;
  }
}
