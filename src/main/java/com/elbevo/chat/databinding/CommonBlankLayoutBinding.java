/*
 * Holds a FrameLayout root in a public, non-final field that callers assign directly; getRoot
 * returns that field as it is.
 */
package com.elbevo.chat.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonBlankLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
