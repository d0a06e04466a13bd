/*
 * Concrete web fragment binding. mapBindings fills three slots: the root FrameLayout at 0, the web
 * view at 1, and at 2 the view with id web_loading_view, which becomes the base class's stateView.
 * With no variables or observed fields, the dirty flag only tracks invalidation: -1 at
 * construction, 1 after invalidateAll, and 0 once executeBindings runs.
 */
package com.chat.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.base.R;
import com.chat.base.core.web.WebStateView;
import com.chat.base.web.jsbridge.JSWebView;

public class JsWebFragmentBindingImpl extends JsWebFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  @NonNull
  public final FrameLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webview, 1);
    sViewsWithIds.put(R.id.web_loading_view, 2);
  }

  public JsWebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public JsWebFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base class takes the state view from slot 2 before the web view from slot 1, so the slot
    // numbers must stay in line with the static table.
    super(bindingComponent, root, 0, (WebStateView) bindings[2], (JSWebView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the mapping tag on the root frame; setRootTag then links this binding to the root
    // view.
    this.rootLayout.setTag(null);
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
    // Any variable id is reported as set without storing anything.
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
