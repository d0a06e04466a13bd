/*
 * Abstract data-binding base for the self info screen. It holds three recycler views, several add
 * buttons and titles, and an AppNoDataView as final fields. SelfInfoActivityBindingImpl fills
 * these fields by passing the slots of its bindings array to the constructor, which stores each
 * view once before any binding pass runs.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.chat.view.AppNoDataView;

public abstract class SelfInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstEmptyViewRecyclerView;

  @NonNull
  public final ImageView barAdd;

  @NonNull
  public final ImageView groupAdd;

  @NonNull
  public final RecyclerView secondEmptyViewRecyclerView;

  @NonNull
  public final RecyclerView thirdEmptyViewRecyclerView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView infoSubhead;

  @NonNull
  public final TextView requestTitle;

  /**
   * Typed as the app's AppNoDataView, so the slot passed for it must hold that class or the cast
   * in SelfInfoActivityBindingImpl fails.
   */
  @NonNull
  public final AppNoDataView secondEmptyView;

  @NonNull
  public final ImageView infoAdd;

  @NonNull
  public final ImageView requestAdd;

  /**
   * Parameter order is fixed by SelfInfoActivityBindingImpl, which passes each array slot by
   * position. Reordering parameters here would assign views to the wrong fields or make their
   * casts fail.
   */
  public SelfInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstEmptyViewRecyclerView, TextView barTitle, CardView infoTitle,
      ImageView barAdd, ImageView groupAdd, RecyclerView secondEmptyViewRecyclerView,
      RecyclerView thirdEmptyViewRecyclerView, TextView barSubhead, TextView groupTitle,
      TextView infoSubhead, TextView requestTitle, AppNoDataView secondEmptyView,
      ImageView infoAdd, ImageView requestAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEmptyViewRecyclerView = firstEmptyViewRecyclerView;
    this.barAdd = barAdd;
    this.groupAdd = groupAdd;
    this.secondEmptyViewRecyclerView = secondEmptyViewRecyclerView;
    this.thirdEmptyViewRecyclerView = thirdEmptyViewRecyclerView;
    this.groupTitle = groupTitle;
    this.infoSubhead = infoSubhead;
    this.requestTitle = requestTitle;
    this.secondEmptyView = secondEmptyView;
    this.infoAdd = infoAdd;
    this.requestAdd = requestAdd;
  }
}
