package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of fragment_match_random: the views its screen uses.
 */
public abstract class FragmentMatchRandomBinding extends ViewDataBinding {
  /**
   * Exposes no views. Callers reach the layout through getRoot().
   */
  protected FragmentMatchRandomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
