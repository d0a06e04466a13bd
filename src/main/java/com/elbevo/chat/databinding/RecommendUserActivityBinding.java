package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of recommend_user_activity: the views its screen uses.
 */
public abstract class RecommendUserActivityBinding extends ViewDataBinding {
  protected RecommendUserActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
