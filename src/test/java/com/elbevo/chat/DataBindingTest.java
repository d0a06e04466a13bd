/*
 * Checks that DataBindingUtil reaches this module's bindings through
 * androidx.databinding.DataBinderMapperImpl. It covers child views bound by id and an included
 * layout's own binding. It also checks that the same mapper resolves BR variable ids and layout
 * tags from both this module and the base module.
 */
package com.elbevo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbevo.chat.databinding.FragmentFollowersBinding;
import com.elbevo.chat.databinding.FragmentFollowersBindingImpl;
import com.elbevo.chat.databinding.LaunchActivityBindingImpl;
import com.elbevo.chat.databinding.SettingTitleBarLayoutBindingImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DataBindingUtil reaches the app's mapper through androidx.databinding.DataBinderMapperImpl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingTest {

  private ViewDataBinding inflate(int layoutId) {
    // Inflated with no parent and not attached, so the binding's root is the layout's own top
    // view.
    return DataBindingUtil.inflate(
        LayoutInflater.from(RuntimeEnvironment.getApplication()), layoutId, null, false);
  }

  @Test
  public void theLaunchScreenLayoutGetsItsBinding() {
    assertTrue(inflate(R.layout.launch_activity) instanceof LaunchActivityBindingImpl);
  }

  @Test
  public void theFollowersLayoutBindsItsListRefreshLayoutAndIncludedTitleBar() {
    ViewDataBinding binding = inflate(R.layout.fragment_followers);

    assertTrue(binding instanceof FragmentFollowersBindingImpl);
    FragmentFollowersBinding followers = (FragmentFollowersBinding) binding;
    // The recyclerView field is the very view with id followers_rlv, not a copy.
    assertSame(binding.getRoot().findViewById(R.id.followers_rlv), followers.recyclerView);
    assertTrue(followers.refreshLayout instanceof SmartRefreshLayout);
    assertTrue(followers.titleBar instanceof SettingTitleBarLayoutBindingImpl);
    // The included title bar's binding is registered on its root, so getBinding returns that same
    // object.
    assertSame(followers.titleBar, DataBindingUtil.getBinding(followers.titleBar.getRoot()));
  }

  @Test
  public void variableIdsResolveToTheNamesOfTheMappersTable() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    // BR ids map back to their variable names through this mapper.
    assertEquals("followersViewModel", mapper.convertBrIdToString(BR.followersViewModel));
    assertEquals("likeMeViewModel", mapper.convertBrIdToString(BR.likeMeViewModel));
    assertEquals(R.layout.fragment_followers, mapper.getLayoutId("layout/fragment_followers_0"));
    // A base-module layout tag resolves here too, unlike the base mapper's own lookup, which
    // returns 0 for another module's layout.
    assertEquals(com.chat.base.R.layout.js_web_activity, mapper.getLayoutId("layout/js_web_activity_0"));
  }
}
