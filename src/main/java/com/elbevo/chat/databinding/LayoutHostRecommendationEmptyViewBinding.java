/*
 * Abstract base for the layout_host_recommendation_empty_view binding; it exposes no view fields
 * and only forwards the component, root and local field count to ViewDataBinding.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of layout_host_recommendation_empty_view: the views its screen uses.
 */
public abstract class LayoutHostRecommendationEmptyViewBinding extends ViewDataBinding {
  protected LayoutHostRecommendationEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
