package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of fragment_seting_center: the views its screen uses.
 */
public abstract class FragmentSetingCenterBinding extends ViewDataBinding {
  protected FragmentSetingCenterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
