/*
 * Holds references to the eight parts of lookfor_result_activity, one of which is a nested
 * SearchResultLayoutBinding rather than a plain view. LookforResultActivityBindingImpl resolves
 * them and passes them to the protected constructor. That constructor forwards the component, root
 * and field count to ViewDataBinding, then stores each reference.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of lookfor_result_activity: the views its screen uses.
 */
public abstract class LookforResultActivityBinding extends ViewDataBinding {
  /**
   * Filled from the view with id iv_close.
   */
  @NonNull
  public final ImageView cancelView;

  /**
   * Wraps the view with id connect_success_view through SearchResultLayoutBinding.bind, so that
   * view's children are reached through this object.
   */
  @NonNull
  public final SearchResultLayoutBinding connectSuccessView;

  /**
   * Filled from the view with id random_user_header_view.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView ivRandomAvatar;

  /**
   * Filled from the view with id connecting_view.
   */
  @NonNull
  public final ConstraintLayout searchingLayout;

  @NonNull
  public final TextView tvBalance;

  /**
   * Filled from search_index_tv; tvStatus comes from connect_status_tv, and tvBalance from
   * diamond_balance_tv.
   */
  @NonNull
  public final TextView tvQueueIndex;

  @NonNull
  public final TextView tvStatus;

  protected LookforResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelView,
      SearchResultLayoutBinding connectSuccessView,
      FrameLayout headerContainer,
      ImageView ivRandomAvatar,
      ConstraintLayout searchingLayout,
      TextView tvBalance,
      TextView tvQueueIndex,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.connectSuccessView = connectSuccessView;
    this.headerContainer = headerContainer;
    this.ivRandomAvatar = ivRandomAvatar;
    this.searchingLayout = searchingLayout;
    this.tvBalance = tvBalance;
    this.tvQueueIndex = tvQueueIndex;
    this.tvStatus = tvStatus;
  }
}
