/*
 * Exposes the language settings layout's included title-bar binding and its RecyclerView as
 * non-null finals. Both are set once by the subclass constructor.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of fragment_setting_language: the included title bar and the list its screen uses.
 */
public abstract class FragmentSettingLanguageBinding extends ViewDataBinding {
  @NonNull
  public final SettingTitleBarLayoutBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The title bar binding comes first, then the list, matching slots 1 and 2 of the
   * implementation.
   */
  protected FragmentSettingLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingTitleBarLayoutBinding titleBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }
}
