/*
 * Abstract binding for user_home_activity that exposes its root FrameLayout and eighteen views
 * with ids as final non-null fields: text views, image views, containers and three RecyclerViews.
 * The Impl builds it by passing views out of a mapBindings array in constructor order. Nothing
 * here reads or changes the views.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of user_home_activity: the views its screen uses.
 */
public abstract class UserHomeActivityBinding extends ViewDataBinding {
  /**
   * The layout root comes from bindings slot 0 rather than from the id table, so it has no entry
   * there.
   */
  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final RecyclerView userAlbumRv;

  @NonNull
  public final ImageView userFaceIv;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView vipBadge;

  /**
   * Parameter order must match the Impl's casts of bindings[0] through bindings[18]. Adding or
   * moving a view means updating this list, the casts and the id table together; otherwise views
   * land in the wrong fields or fail their cast.
   */
  protected UserHomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout homeRoot,
      LinearLayout actionContainer,
      TextView ageText,
      ImageView avatarImage,
      TextView bioText,
      TextView fansCountText,
      TextView followCountText,
      TextView idText,
      LinearLayout infoContainer,
      TextView likeCountText,
      TextView locationText,
      TextView nameText,
      RecyclerView photoList,
      TextView signatureText,
      LinearLayout tagsContainer,
      RecyclerView userAlbumRv,
      ImageView userFaceIv,
      RecyclerView videoList,
      TextView vipBadge) {
    // The Impl passes 0 for the local field count, because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRoot = homeRoot;
    this.actionContainer = actionContainer;
    this.ageText = ageText;
    this.avatarImage = avatarImage;
    this.bioText = bioText;
    this.fansCountText = fansCountText;
    this.followCountText = followCountText;
    this.idText = idText;
    this.infoContainer = infoContainer;
    this.likeCountText = likeCountText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.photoList = photoList;
    this.signatureText = signatureText;
    this.tagsContainer = tagsContainer;
    this.userAlbumRv = userAlbumRv;
    this.userFaceIv = userFaceIv;
    this.videoList = videoList;
    this.vipBadge = vipBadge;
  }
}
