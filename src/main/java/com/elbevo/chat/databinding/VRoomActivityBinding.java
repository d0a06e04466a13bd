/*
 * Abstract binding for v_room_activity that exposes its RelativeLayout root and twenty-one views
 * by id as final non-null fields. These include image views, a Chronometer, two SVGAImageViews,
 * frame and linear containers, an EditText, a RecyclerView, text views and a plain View. The Impl
 * casts each one out of a mapBindings array in constructor order and passes it here.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Base binding of v_room_activity: the views its screen uses.
 */
public abstract class VRoomActivityBinding extends ViewDataBinding {
  /**
   * The root comes from bindings slot 0 and has no entry in the id table.
   */
  @NonNull
  public final RelativeLayout roomRoot;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Chronometer durationTimer;

  /**
   * Both animation fields are SVGAImageView from the SVGA player library, so the layout must
   * declare that class at these slots or the Impl's casts fail.
   */
  @NonNull
  public final SVGAImageView effectAnimationA;

  @NonNull
  public final SVGAImageView effectAnimationB;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout llMsgAreaView;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView onlineCountText;

  /**
   * Typed as plain View, so any view class at overlay_view casts without error.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView roomTitle;

  @NonNull
  public final FrameLayout seatLayoutA;

  @NonNull
  public final FrameLayout seatLayoutC;

  @NonNull
  public final FrameLayout seatLayoutD;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView userFaceIv;

  /**
   * Argument order must match bindings[0] through bindings[21] in the Impl. A view that is added
   * or moved needs its parameter, its cast and its id-table entry changed together.
   */
  protected VRoomActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout roomRoot,
      ImageView closeIcon,
      ImageView coverImage,
      Chronometer durationTimer,
      SVGAImageView effectAnimationA,
      SVGAImageView effectAnimationB,
      FrameLayout giftContainer,
      ImageView leftIcon,
      LinearLayout llMsgAreaView,
      EditText messageInput,
      RecyclerView messageList,
      TextView noticeText,
      TextView onlineCountText,
      View overlayView,
      ImageView rightIcon,
      TextView roomTitle,
      FrameLayout seatLayoutA,
      FrameLayout seatLayoutC,
      FrameLayout seatLayoutD,
      TextView sendButton,
      TextView timeText,
      ImageView userFaceIv) {
    // The local field count arrives as 0 from the Impl.
    super(_bindingComponent, _root, _localFieldCount);
    this.roomRoot = roomRoot;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.durationTimer = durationTimer;
    this.effectAnimationA = effectAnimationA;
    this.effectAnimationB = effectAnimationB;
    this.giftContainer = giftContainer;
    this.leftIcon = leftIcon;
    this.llMsgAreaView = llMsgAreaView;
    this.messageInput = messageInput;
    this.messageList = messageList;
    this.noticeText = noticeText;
    this.onlineCountText = onlineCountText;
    this.overlayView = overlayView;
    this.rightIcon = rightIcon;
    this.roomTitle = roomTitle;
    this.seatLayoutA = seatLayoutA;
    this.seatLayoutC = seatLayoutC;
    this.seatLayoutD = seatLayoutD;
    this.sendButton = sendButton;
    this.timeText = timeText;
    this.userFaceIv = userFaceIv;
  }
}
