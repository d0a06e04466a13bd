/*
 * Abstract binding for setting_title_bar_layout that holds its back ImageView and title TextView
 * as final fields; the Impl finds both views by id and passes them, with the root, into the
 * constructor.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of setting_title_bar_layout: the views its screen uses.
 */
public abstract class SettingTitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  protected SettingTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
  }
}
