/*
 * Carries a RecyclerView and a SmartRefreshLayout for the finder container layout. Both are
 * non-null and fixed at construction, and this base declares no bindable variables.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of fragment_prevalent_finder_container: the views its screen uses.
 */
public abstract class FragmentPrevalentFinderContainerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The two views come in slot order: the list first, then the refresh layout.
   */
  protected FragmentPrevalentFinderContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
