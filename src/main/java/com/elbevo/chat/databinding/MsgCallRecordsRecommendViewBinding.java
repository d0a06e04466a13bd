/*
 * Exposes the two views of msg_call_records_recommend_view, an avatar image and a button-like
 * TextView, as fields set once by the protected constructor from
 * MsgCallRecordsRecommendViewBindingImpl.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import com.chat.base.view.BaseRoundImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of msg_call_records_recommend_view: the views its screen uses.
 */
public abstract class MsgCallRecordsRecommendViewBinding extends ViewDataBinding {
  @NonNull
  public final BaseRoundImageView ivRecommendHeader;

  /**
   * Filled from the view with id recommend_button.
   */
  @NonNull
  public final TextView recommendButton;

  protected MsgCallRecordsRecommendViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseRoundImageView ivRecommendHeader,
      TextView recommendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecommendHeader = ivRecommendHeader;
    this.recommendButton = recommendButton;
  }
}
