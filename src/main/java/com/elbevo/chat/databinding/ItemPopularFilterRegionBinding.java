/*
 * Gives a ConstraintLayout item root through the ViewBinding interface; getRoot returns the
 * rootView field unchanged.
 */
package com.elbevo.chat.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPopularFilterRegionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
