package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of layout_msg_list_empty_view: the views its screen uses.
 */
public abstract class LayoutMsgListEmptyViewBinding extends ViewDataBinding {
  /**
   * No view fields are held. The root is the only view.
   */
  protected LayoutMsgListEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
