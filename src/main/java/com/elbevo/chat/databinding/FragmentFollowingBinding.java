/*
 * Declares the abstract binding for a layout with a SmartRefreshLayout, a RecyclerView and an
 * included title bar binding. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and keeps the three children in public final fields.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFollowingBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SettingTitleBarLayoutBinding titleBar;

  /**
   * The two trailing view arguments have different types, but the included binding must be the one
   * declared as SettingTitleBarLayoutBinding.
   */
  public FragmentFollowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      SettingTitleBarLayoutBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
