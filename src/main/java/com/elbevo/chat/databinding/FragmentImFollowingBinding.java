/*
 * Holds the two views of the following-list layout as final, non-null fields. These are an
 * included empty-view binding and a RecyclerView, both set once by the subclass constructor.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of fragment_im_following: the views its screen uses.
 */
public abstract class FragmentImFollowingBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMsgFollowingEmptyViewBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the views it resolved from the layout. The local field count goes to the
   * base class unchanged.
   */
  protected FragmentImFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMsgFollowingEmptyViewBinding emptyLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }
}
