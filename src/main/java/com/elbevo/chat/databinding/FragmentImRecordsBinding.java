/*
 * Exposes the views of the call-records layout as final, non-null fields. These are a back
 * ImageView, an included recommend-view binding, a RecyclerView, a SmartRefreshLayout and a
 * TitleTabLayout. Each is handed in once by the subclass constructor and never reassigned.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.base.view.TitleTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of fragment_im_records: the views its screen uses.
 */
public abstract class FragmentImRecordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MsgCallRecordsRecommendViewBinding recommendView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleTabLayout tabLayout;

  /**
   * The argument order must match the slot casts in the implementing constructor: back button,
   * include, list, refresh layout, tabs. The local field count goes straight to the base class.
   */
  protected FragmentImRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      MsgCallRecordsRecommendViewBinding recommendView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TitleTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recommendView = recommendView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }
}
