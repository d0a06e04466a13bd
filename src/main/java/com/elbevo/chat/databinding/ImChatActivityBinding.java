/*
 * Holds final references to twelve parts of im_chat_activity, passed once through the protected
 * constructor. These are a RecyclerView for messages, an SVGAImageView, an AppBlankView, text
 * views, layouts, a bare View, and three fields typed by other binding classes. Every field is
 * @NonNull except chatMsgMarketLayout.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.chat.view.AppBlankView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Base binding of im_chat_activity, in the argument order ImChatActivityBindingImpl passes; the
 * field names are the ones IMActivity reads.
 */
public abstract class ImChatActivityBinding extends ViewDataBinding {
  @NonNull
  public final ChatActionbarBinding chatActionbar;

  @NonNull
  public final ChatInputLayoutBinding chatActivityTextLayout;

  @NonNull
  public final AppBlankView emptyLayout;

  @NonNull
  public final LinearLayout bottomGuideLayout;

  @Nullable
  public final ChatMsgMarketLayoutBinding chatMsgMarketLayout;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final RecyclerView messageListContainer;

  @NonNull
  public final SVGAImageView giftAnimView;

  @NonNull
  public final TextView tvRechargeGuide;

  @NonNull
  public final TextView tvRiskWarning;

  /**
   * Typed FrameLayout, so code reading it gets container methods, not ImageView ones.
   */
  @NonNull
  public final FrameLayout ivCall;

  @NonNull
  public final View bottomSpace;

  /**
   * Each argument is stored in the field of the same name, so argument order and field names must
   * match what subclasses pass.
   */
  protected ImChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatActionbarBinding chatActionbar, ChatInputLayoutBinding chatActivityTextLayout,
      AppBlankView emptyLayout, LinearLayout bottomGuideLayout,
      ChatMsgMarketLayoutBinding chatMsgMarketLayout, LinearLayout contentFrame,
      RecyclerView messageListContainer, SVGAImageView giftAnimView, TextView tvRechargeGuide,
      TextView tvRiskWarning, FrameLayout ivCall, View bottomSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatActionbar = chatActionbar;
    this.chatActivityTextLayout = chatActivityTextLayout;
    this.emptyLayout = emptyLayout;
    this.bottomGuideLayout = bottomGuideLayout;
    this.chatMsgMarketLayout = chatMsgMarketLayout;
    this.contentFrame = contentFrame;
    this.messageListContainer = messageListContainer;
    this.giftAnimView = giftAnimView;
    this.tvRechargeGuide = tvRechargeGuide;
    this.tvRiskWarning = tvRiskWarning;
    this.ivCall = ivCall;
    this.bottomSpace = bottomSpace;
  }
}
