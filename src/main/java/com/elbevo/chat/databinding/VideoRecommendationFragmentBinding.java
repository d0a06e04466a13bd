/*
 * Abstract binding for video_recommendation_fragment that holds a RecyclerView, a tip TextView and
 * a SmartRefreshLayout as final fields. The root is not among them; the Impl keeps it itself.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of video_recommendation_fragment: the views its screen uses.
 */
public abstract class VideoRecommendationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tipText;

  /**
   * Typed as the SmartRefreshLayout library class, which the Impl's cast requires at that slot.
   */
  @NonNull
  public final SmartRefreshLayout vlogVideoRefreshLayout;

  protected VideoRecommendationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView,
      TextView tipText,
      SmartRefreshLayout vlogVideoRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.tipText = tipText;
    this.vlogVideoRefreshLayout = vlogVideoRefreshLayout;
  }
}
