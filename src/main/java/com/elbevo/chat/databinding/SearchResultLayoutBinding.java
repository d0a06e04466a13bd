/*
 * Binds the search result layout: a ConstraintLayout root plus text, icon, row, SVGA and rounded
 * avatar child views. bind looks up fourteen children by id in a fixed order and keeps the last id
 * tried, so the exception can name the first view that is missing. It returns a binding only when
 * every lookup succeeds. SearchResultActivityBindingImpl calls bind on the included view it finds
 * in slot 1 of its bindings array.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.view.BaseRoundImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class SearchResultLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final BaseRoundImageView firstAvatar;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView fourthText;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout searchResult;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final BaseRoundImageView secondAvatar;

  /**
   * Every view must be non-null. bind guarantees this by calling the constructor only after all
   * fourteen lookups succeed.
   */
  public SearchResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull ImageView firstIcon,
      @NonNull TextView secondText, @NonNull LinearLayout firstRow,
      @NonNull TextView thirdText, @NonNull LinearLayout secondRow,
      @NonNull SVGAImageView svgaImage, @NonNull BaseRoundImageView firstAvatar,
      @NonNull LinearLayout thirdRow, @NonNull ImageView secondIcon,
      @NonNull LinearLayout fourthRow, @NonNull TextView fourthText,
      @NonNull ConstraintLayout searchResult, @NonNull TextView fifthText,
      @NonNull BaseRoundImageView secondAvatar) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstIcon = firstIcon;
    this.secondText = secondText;
    this.firstRow = firstRow;
    this.thirdText = thirdText;
    this.firstAvatar = firstAvatar;
    this.thirdRow = thirdRow;
    this.secondIcon = secondIcon;
    this.fourthText = fourthText;
    this.searchResult = searchResult;
    this.fifthText = fifthText;
    this.secondAvatar = secondAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already inflated, such as the included view handed over by
   * SearchResultActivityBindingImpl. It searches only within that root for the fourteen ids.
   */
  @NonNull
  public static SearchResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks here with id unchanged. For example, if every view through
    // fourthText exists but the fifthText lookup fails, id holds that lookup's id when the
    // exception is thrown.
    missingId: {
      id = 2131362038;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362254;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362255;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362256;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131362257;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362259;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131362302;
      // findChildViewById returns the type of the target variable, so a view of another class
      // under this id fails here with ClassCastException rather than breaking out.
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = 2131362329;
      BaseRoundImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = 2131362396;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362598;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131362599;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131362600;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so id is not updated and this step cannot
      // break out. A root that is not a ConstraintLayout throws ClassCastException here, before
      // fifthText is looked up.
      ConstraintLayout searchResult = (ConstraintLayout) rootView;

      id = 2131362974;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131363014;
      BaseRoundImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      // searchResult is passed twice, as rootView and as searchResult, so the two fields refer to
      // the same view.
      return new SearchResultLayoutBinding(searchResult, firstText, firstIcon, secondText,
          firstRow, thirdText, secondRow, svgaImage, firstAvatar, thirdRow, secondIcon,
          fourthRow, fourthText, searchResult, fifthText, secondAvatar);
    }
    // Reached only through a break. getResourceName turns the id of the failed lookup into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
