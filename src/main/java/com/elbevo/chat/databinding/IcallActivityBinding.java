/*
 * Holds final references to the fourteen views of icall_activity. Besides plain image and text
 * views, these include a VideoView, a RecyclerView, an SVGAImageView and a RoundProgressBarView. A
 * subclass resolves the views and passes them to the protected constructor in a fixed order, which
 * assigns each to its field once.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elbevo.chat.view.RoundProgressBarView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Base binding of icall_activity: the views its screen uses.
 */
public abstract class IcallActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animaLoadingIv;

  @NonNull
  public final TextView cancelCallBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countdownTimeTv;

  @NonNull
  public final ImageView faceBgIv;

  @NonNull
  public final VideoView faceVideoView;

  @NonNull
  public final TextView loadingTipsTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RoundProgressBarView progressBar;

  @NonNull
  public final FrameLayout rotateWarpView;

  /**
   * SVGAImageView comes from the svgaplayer library imported above, not from the platform.
   */
  @NonNull
  public final SVGAImageView svgInviteLove;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final ImageView videoPriceIcon;

  @NonNull
  public final TextView videoPriceTipTv;

  /**
   * IcallActivityBindingImpl passes bindings[1] to bindings[14] in this parameter order. Swapping
   * two parameters of one type, such as two of the TextViews, would still compile but would put
   * views in the wrong fields.
   */
  protected IcallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animaLoadingIv,
      TextView cancelCallBtn,
      ConstraintLayout contentLayout,
      TextView countdownTimeTv,
      ImageView faceBgIv,
      VideoView faceVideoView,
      TextView loadingTipsTv,
      TextView nickNameTv,
      RoundProgressBarView progressBar,
      FrameLayout rotateWarpView,
      SVGAImageView svgInviteLove,
      RecyclerView tagRecyclerView,
      ImageView videoPriceIcon,
      TextView videoPriceTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animaLoadingIv = animaLoadingIv;
    this.cancelCallBtn = cancelCallBtn;
    this.contentLayout = contentLayout;
    this.countdownTimeTv = countdownTimeTv;
    this.faceBgIv = faceBgIv;
    this.faceVideoView = faceVideoView;
    this.loadingTipsTv = loadingTipsTv;
    this.nickNameTv = nickNameTv;
    this.progressBar = progressBar;
    this.rotateWarpView = rotateWarpView;
    this.svgInviteLove = svgInviteLove;
    this.tagRecyclerView = tagRecyclerView;
    this.videoPriceIcon = videoPriceIcon;
    this.videoPriceTipTv = videoPriceTipTv;
  }
}
