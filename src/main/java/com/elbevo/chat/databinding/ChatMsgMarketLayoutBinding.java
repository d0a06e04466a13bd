/*
 * Binds a layout whose root is a FrameLayout. bind casts the root, then looks up rv_gallery and
 * tv_red_hint, and throws a NullPointerException naming the first ID it cannot find. The
 * constructor receives all four views but keeps only the root, so getRoot is the only view the
 * binding exposes.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbevo.chat.R;

public final class ChatMsgMarketLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ChatMsgMarketLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvRedHint) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgMarketLayoutBinding bind(@NonNull View rootView) {
    int id;
    // rv_gallery is checked before tv_red_hint, so when both are missing the message names
    // rv_gallery.
    missingId: {
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_red_hint;
      TextView tvRedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHint == null) {
        break missingId;
      }

      return new ChatMsgMarketLayoutBinding((FrameLayout) rootView, root, rvGallery, tvRedHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
