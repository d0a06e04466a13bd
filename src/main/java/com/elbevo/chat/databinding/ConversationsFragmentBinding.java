/*
 * Declares the abstract binding for a layout holding an included empty-view binding and a
 * RecyclerView. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, and stores both children in public final fields.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConversationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMsgListEmptyViewBinding msgListEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public ConversationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMsgListEmptyViewBinding msgListEmptyView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgListEmptyView = msgListEmptyView;
    this.recyclerView = recyclerView;
  }
}
