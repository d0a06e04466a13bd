/*
 * Binds a chat input layout whose root is a LinearLayout. bind looks up six child views by ID, and
 * the constructor stores them with the root in public final fields. The field names do not match
 * the IDs: ivTranslate holds emoji, editTextMessage holds et_input_msg, layoutSend holds
 * unifiedRoot, ivGift holds unifiedTab, ivImage holds unifiedTabLand, textMessageLayout holds the
 * root itself, and ivSend holds vgVoiceInput.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbevo.chat.R;

public final class ChatInputLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ivTranslate;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final FrameLayout layoutSend;

  @NonNull
  public final FrameLayout ivGift;

  @NonNull
  public final FrameLayout ivImage;

  @NonNull
  public final LinearLayout textMessageLayout;

  @NonNull
  public final FrameLayout ivSend;

  public ChatInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ivTranslate,
      @NonNull EditText editTextMessage, @NonNull FrameLayout layoutSend,
      @NonNull FrameLayout ivGift, @NonNull FrameLayout ivImage,
      @NonNull LinearLayout textMessageLayout, @NonNull FrameLayout ivSend) {
    this.rootView = rootView;
    this.ivTranslate = ivTranslate;
    this.editTextMessage = editTextMessage;
    this.layoutSend = layoutSend;
    this.ivGift = ivGift;
    this.ivImage = ivImage;
    this.textMessageLayout = textMessageLayout;
    this.ivSend = ivSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.et_input_msg;
      EditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
      if (etInputMsg == null) {
        break missingId;
      }

      id = R.id.unifiedRoot;
      FrameLayout unifiedRoot = ViewBindings.findChildViewById(rootView, id);
      if (unifiedRoot == null) {
        break missingId;
      }

      id = R.id.unifiedTab;
      FrameLayout unifiedTab = ViewBindings.findChildViewById(rootView, id);
      if (unifiedTab == null) {
        break missingId;
      }

      id = R.id.unifiedTabLand;
      FrameLayout unifiedTabLand = ViewBindings.findChildViewById(rootView, id);
      if (unifiedTabLand == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never be the missing view. A root that
      // is not a LinearLayout throws ClassCastException instead.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.vgVoiceInput;
      FrameLayout vgVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (vgVoiceInput == null) {
        break missingId;
      }

      return new ChatInputLayoutBinding((LinearLayout) rootView, emoji, etInputMsg, unifiedRoot,
          unifiedTab, unifiedTabLand, vRoot, vgVoiceInput);
    }
    // This is reached only through a break. getResourceName turns the int ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
