/*
 * Holds the six views of recommend_user_activity: a back image, a search container, a round avatar
 * and three text views. RecommendUserActivityBindingImpl finds them by id and passes them to the
 * protected constructor, which calls ViewDataBinding and then stores each one.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.chat.base.view.BaseRoundImageView;

/**
 * Base binding of recommend_user_activity: the views its screen uses.
 */
public abstract class RecommendUserActivityBinding extends ViewDataBinding {
  /**
   * Filled from the view with id iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Filled from flt_recommend_search, a FrameLayout.
   */
  @NonNull
  public final FrameLayout fltRecommendSearch;

  @NonNull
  public final BaseRoundImageView ivRecommendAvatar;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvRecommendContent;

  /**
   * Filled from tv_recommend_btn; the title and content fields come from tv_recommend_title and
   * tv_recommend_content.
   */
  @NonNull
  public final TextView tvRecommendBtn;

  protected RecommendUserActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      FrameLayout fltRecommendSearch,
      BaseRoundImageView ivRecommendAvatar,
      TextView tvRecommendTitle,
      TextView tvRecommendContent,
      TextView tvRecommendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.fltRecommendSearch = fltRecommendSearch;
    this.ivRecommendAvatar = ivRecommendAvatar;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRecommendContent = tvRecommendContent;
    this.tvRecommendBtn = tvRecommendBtn;
  }
}
