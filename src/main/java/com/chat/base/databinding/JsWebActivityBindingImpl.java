/*
 * Concrete web activity binding that owns the included toolbar binding. mapBindings fills four
 * slots: the root LinearLayout at 0, the toolbar included inside the root at 1, the web view at 2
 * and the state view at 3. In the dirty flags, bit 0x1 records a toolbar change and bit 0x2 a full
 * invalidation. Invalidation, pending checks, the lifecycle owner and execution are each forwarded
 * to the toolbar so the nested binding stays in step.
 */
package com.chat.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.chat.base.R;
import com.chat.base.core.web.WebStateView;
import com.chat.base.web.jsbridge.JSWebView;

import com.chat.base.BR;

public class JsWebActivityBindingImpl extends JsWebActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Include index 0 places the include inside the root view; its binding is built from
    // common_tool_bar_layout and lands in slot 1.
    sIncludes.setIncludes(0, new String[] {"common_tool_bar_layout"}, new int[] {1}, new int[] {R.layout.common_tool_bar_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.webview, 2);
    sViewsWithIds.put(R.id.web_state_view, 3);
  }

  public JsWebActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public JsWebActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves local field 0 for the toolbar, which onFieldChange
    // watches.
    super(bindingComponent, root, 1, (LinearLayout) bindings[0], (CommonToolBarLayoutBinding) bindings[1], (WebStateView) bindings[3], (JSWebView) bindings[2]
        );
    this.rootLayout.setTag(null);
    // Registers the toolbar as a child binding, so its changes are reported here through
    // onFieldChange with local id 0.
    setContainedBinding(this.toolBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending when either this binding's flags are set or the toolbar still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolBarChanged((CommonToolBarLayoutBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onToolBarChanged(CommonToolBarLayoutBinding ToolBar, int fieldId) {
    // Only a whole-binding change (BR._all) of the toolbar marks this binding dirty; any other
    // field id returns false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clears this binding's flags first, then runs the toolbar's pending bindings.
    executeBindingsOn(toolBar);
  }

}
