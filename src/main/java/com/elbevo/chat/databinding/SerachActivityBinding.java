/*
 * Abstract data-binding base for the search screen. Its constructor stores views handed over by
 * SerachActivityBindingImpl under field names that differ from the parameter names; for example,
 * back is stored as iconImage and serachResult as avatarImage.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.base.view.BaseRoundImageView;

public abstract class SerachActivityBinding extends ViewDataBinding {
  @NonNull
  public final BaseRoundImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public SerachActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout titleLayout, TextView titleText, TextView titleMsg,
      FrameLayout videoMatchAnimLayout, ImageView closeImage, BaseRoundImageView serachResult,
      TextView titleNum, LottieAnimationView searchMode) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled by the parameter's position, not its name. titleLayout becomes container,
    // titleMsg becomes hintText and videoMatchAnimLayout becomes contentFrame.
    this.iconImage = back;
    this.container = titleLayout;
    this.titleText = titleText;
    this.hintText = titleMsg;
    this.contentFrame = videoMatchAnimLayout;
    this.closeImage = closeImage;
    this.avatarImage = serachResult;
  }
}
