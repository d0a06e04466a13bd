/*
 * Base binding for layout_msg_following_empty_view that exposes one TextView, emptyButton. A
 * subclass supplies it through the protected constructor, and it is fixed from then on.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of layout_msg_following_empty_view: the views its screen uses.
 */
public abstract class LayoutMsgFollowingEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyButton;

  protected LayoutMsgFollowingEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyButton = emptyButton;
  }
}
