/*
 * Holds the ten views of register_activity: four LinearLayout rows, an agreement switch, agreement
 * text and four text views with the last-used label for each row. RegisterActivityBindingImpl
 * finds them by id and hands them to the protected constructor. That constructor calls
 * ViewDataBinding with the component, root and field count, then stores all ten views.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of register_activity: the views its screen uses.
 */
public abstract class RegisterActivityBinding extends ViewDataBinding {
  /**
   * Filled from the view with id login_llt_account.
   */
  @NonNull
  public final LinearLayout loginAccount;

  /**
   * Filled from login_tv_agreement_switch.
   */
  @NonNull
  public final TextView loginAgree;

  @NonNull
  public final LinearLayout loginFacebook;

  @NonNull
  public final LinearLayout loginGoogle;

  /**
   * Filled from login_tv_agreement, which is separate from the switch view above.
   */
  @NonNull
  public final TextView loginTvAgreement;

  /**
   * Filled from login_tv_last_account; the other three last-used fields are each read from the
   * login_tv_last id of the same suffix.
   */
  @NonNull
  public final TextView loginTvLastAccount;

  @NonNull
  public final TextView loginTvLastFacebook;

  @NonNull
  public final TextView loginTvLastGoogle;

  @NonNull
  public final TextView loginTvLastVisitor;

  /**
   * Filled from login_llt_visitor, the last of the ten slots.
   */
  @NonNull
  public final LinearLayout loginVisitor;

  protected RegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginAccount,
      TextView loginAgree,
      LinearLayout loginFacebook,
      LinearLayout loginGoogle,
      TextView loginTvAgreement,
      TextView loginTvLastAccount,
      TextView loginTvLastFacebook,
      TextView loginTvLastGoogle,
      TextView loginTvLastVisitor,
      LinearLayout loginVisitor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAccount = loginAccount;
    this.loginAgree = loginAgree;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginTvAgreement = loginTvAgreement;
    this.loginTvLastAccount = loginTvLastAccount;
    this.loginTvLastFacebook = loginTvLastFacebook;
    this.loginTvLastGoogle = loginTvLastGoogle;
    this.loginTvLastVisitor = loginTvLastVisitor;
    this.loginVisitor = loginVisitor;
  }
}
