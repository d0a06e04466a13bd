/*
 * Binds an already inflated header view by finding each required child view by ID and keeping the
 * typed views as final fields. bind is the entry point: it checks every child in a fixed order and
 * builds the binding only when all are present, otherwise it throws with the resource name of the
 * first missing ID. getRoot returns the root cast to ConstraintLayout during bind.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.view.BaseRoundImageView;

public final class LayoutAnchorHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BaseRoundImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Two of the constructor's ConstraintLayout arguments, cardView and container, are received but
   * not kept in fields.
   */
  public LayoutAnchorHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout cardView,
      @NonNull ConstraintLayout container, @NonNull BaseRoundImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull LinearLayout tagLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView nameText, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.tagLayout = tagLayout;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a failed lookup leaves the missing ID here for
    // the error message.
    int id;
    // Each break leaves this labelled block at the first null lookup and skips the constructor
    // call; lookups after that point are never made.
    missingId: {
      id = 2131362007;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362008;
      // This view is still required to exist even though the binding does not keep it.
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362014;
      // Like cardView, this view must be present for bind to succeed, though it is not stored.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362294;
      BaseRoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362295;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362296;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362399;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131362709;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362918;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362919;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362920;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutAnchorHeaderViewBinding((ConstraintLayout) rootView, contentLayout,
          cardView, container, avatarImage, iconImage, badgeImage, tagLayout, recyclerView,
          nameText, titleText, subtitleText);
    }
    // getResourceName turns the failing ID into its resource name, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
