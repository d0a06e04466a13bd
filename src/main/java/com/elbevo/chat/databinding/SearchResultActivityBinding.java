/*
 * Abstract data-binding base for the search result screen. SearchResultActivityBindingImpl builds
 * it from the views that mapBindings finds in the layout. Its constructor forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class SearchResultActivityBinding extends ViewDataBinding {

  public SearchResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout titleLayout, TextView titleText, SearchResultLayoutBinding searchLayout,
      ConstraintLayout videoMatchView, TextView hintText, ImageView closeImage,
      LinearLayout contentLayout, FrameLayout serachResult, TextView titleNum,
      SVGAImageView videoMatchText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
