/*
 * Holds final references to the seven views of the lookfor_fragment layout, so screen code reaches
 * them directly instead of looking each one up. LookforFragmentBindingImpl finds the views and
 * passes them to the protected constructor. That constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.youth.banner.Banner;

/**
 * Base binding of lookfor_fragment: the views its screen uses.
 */
public abstract class LookforFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * Filled from the view with id match_tv.
   */
  @NonNull
  public final TextView btnMatch;

  @NonNull
  public final ImageView ivRandomAvatar;

  @NonNull
  public final ImageView ivRecords;

  /**
   * Filled from the balance_ll container; the text inside it comes through tvBalance from
   * balance_tv.
   */
  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final TextView tvBalance;

  /**
   * Filled from the view with id match_tv_card.
   */
  @NonNull
  public final TextView tvMatchCard;

  protected LookforFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner,
      TextView btnMatch,
      ImageView ivRandomAvatar,
      ImageView ivRecords,
      LinearLayout layoutBalance,
      TextView tvBalance,
      TextView tvMatchCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnMatch = btnMatch;
    this.ivRandomAvatar = ivRandomAvatar;
    this.ivRecords = ivRecords;
    this.layoutBalance = layoutBalance;
    this.tvBalance = tvBalance;
    this.tvMatchCard = tvMatchCard;
  }
}
