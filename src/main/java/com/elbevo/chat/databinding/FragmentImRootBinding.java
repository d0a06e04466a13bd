/*
 * Holds the three views of the messages root layout as non-null finals: an unread-count TextView,
 * a material TabLayout and a ViewPager2. Each is set once in the constructor.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding of fragment_im_root: the messages tab's page tabs, its pager and the unread count.
 */
public abstract class FragmentImRootBinding extends ViewDataBinding {
  @NonNull
  public final TextView msgUnreadCountTip;

  @NonNull
  public final TabLayout tabMsg;

  @NonNull
  public final ViewPager2 vpMsgRoot;

  /**
   * The views arrive in the implementation's slot order, 1 to 3.
   */
  protected FragmentImRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msgUnreadCountTip, TabLayout tabMsg, ViewPager2 vpMsgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgUnreadCountTip = msgUnreadCountTip;
    this.tabMsg = tabMsg;
    this.vpMsgRoot = vpMsgRoot;
  }
}
