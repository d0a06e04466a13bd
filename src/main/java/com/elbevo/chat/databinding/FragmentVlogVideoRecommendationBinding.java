package com.elbevo.chat.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of fragment_vlog_video_recommendation: the views its screen uses.
 */
public abstract class FragmentVlogVideoRecommendationBinding extends ViewDataBinding {
  /**
   * Holds no view fields. The root is the only view this layout maps.
   */
  protected FragmentVlogVideoRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
