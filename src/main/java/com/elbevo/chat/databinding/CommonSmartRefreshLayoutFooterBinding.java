/*
 * Wraps a single View as a ViewBinding with no child lookups. bind only checks the argument for
 * null and then returns a new binding around that view.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonSmartRefreshLayoutFooterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public CommonSmartRefreshLayoutFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSmartRefreshLayoutFooterBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull does not stop a null argument at run time. A
    // null argument throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonSmartRefreshLayoutFooterBinding(rootView);
  }
}
