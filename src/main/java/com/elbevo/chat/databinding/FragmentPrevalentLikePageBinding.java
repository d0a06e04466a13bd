/*
 * Exposes a RecyclerView and a SmartRefreshLayout for the like page, plus a bindable
 * PrevalentLikePageViewModel field. Subclasses set that field through the abstract setter. The
 * getter returns whatever was last stored, which is null before any set.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elbevo.chat.uikit.recommend.ui.PrevalentLikePageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of fragment_prevalent_like_page: the views its screen uses.
 */
public abstract class FragmentPrevalentLikePageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written by the implementing setter; may hold null.
   */
  @Bindable
  protected PrevalentLikePageViewModel mLikeMeViewModel;

  protected FragmentPrevalentLikePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations must store the model in mLikeMeViewModel so that the getter sees it.
   */
  public abstract void setLikeMeViewModel(@Nullable PrevalentLikePageViewModel likeMeViewModel);

  @Nullable
  public PrevalentLikePageViewModel getLikeMeViewModel() {
    return mLikeMeViewModel;
  }
}
