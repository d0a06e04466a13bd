/*
 * Holds the four views of me_fragment: a MyHeaderView, a login TextView, a RecyclerView and a
 * SmartRefreshLayout. MeFragmentBindingImpl resolves them by id and passes them through the
 * protected constructor, which first calls ViewDataBinding with the component, root and field
 * count.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elbevo.chat.uikit.my.ui.MyHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of me_fragment: the views its screen uses.
 */
public abstract class MeFragmentBinding extends ViewDataBinding {
  /**
   * Filled from header_view and typed as the app's MyHeaderView, so its own methods are callable
   * without a cast.
   */
  @NonNull
  public final MyHeaderView headerView;

  @NonNull
  public final TextView loginView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyHeaderView headerView,
      TextView loginView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.loginView = loginView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
