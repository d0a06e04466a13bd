/*
 * Concrete toolbar binding. A static table gives each toolbar view id a slot, and mapBindings
 * fills a five-slot array from the inflated root, with the root frame in slot 0. The constructor
 * then hands the slots to the base class by position. With no variables or observed fields,
 * binding is only dirty-flag bookkeeping: invalidateAll marks the binding dirty and
 * executeBindings clears it.
 */
package com.chat.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.base.R;

public class CommonToolBarLayoutBindingImpl extends CommonToolBarLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so the binding counts as pending until the constructor's invalidateAll sets it
   * to 1. executeBindings resets it to 0, and only then does hasPendingBindings return false.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.common_header_back, 1);
    sViewsWithIds.put(R.id.common_header_title, 2);
    sViewsWithIds.put(R.id.common_header_subtitle, 3);
    sViewsWithIds.put(R.id.common_header_line, 4);
  }

  public CommonToolBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public CommonToolBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (FrameLayout) bindings[0]
        );
    // Clears the tag that data binding placed on the root for view mapping; setRootTag then links
    // this binding to the root view.
    this.headerRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set while storing nothing, because no variables are handled.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
