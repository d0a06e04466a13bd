/*
 * Declares the abstract binding for a layout with a LinearLayout, a FrameLayout, two ImageViews, a
 * plain View, a MagicIndicator, a TextView and a ViewPager2. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores each view in a public final
 * field. Subclasses decide which mapped view goes into which field.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FinderRootFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final View line;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments arrive in field order. Swapping two arguments of the same type, such as the two
   * ImageViews, would still compile but would store the wrong views.
   */
  public FinderRootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, FrameLayout frameLayout3, ImageView imageView20,
      ImageView imageView23, View line, MagicIndicator magicIndicator, TextView titleCenter,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameLayout3 = frameLayout3;
    this.imageView20 = imageView20;
    this.imageView23 = imageView23;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.titleCenter = titleCenter;
    this.viewPager = viewPager;
  }
}
