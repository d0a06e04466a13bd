/*
 * Builds the concrete binding from six slots. mapBindings puts the FrameLayout root at 0, the
 * refresh layout at 1, two views at 2 and 3 for the header and footer bindings, the included title
 * bar at 4 and one ID-mapped view at 5, and the constructor casts them into fields. mDirtyFlags,
 * guarded by the object's lock, tracks a title bar change (0x1) and a full invalidation (0x4), and
 * executeBindings clears both and forwards to the title bar. setVariable routes variable id 1 to
 * setModel, which stores nothing.
 */
package com.elbevo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFollowersBindingImpl extends FragmentFollowersBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The title bar include hangs under slot 0, and its binding lands in
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"setting_title_bar_layout"},
            new int[] {4},
            new int[] {com.elbevo.chat.R.layout.setting_title_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // The single ID-mapped view goes to slot 5, which the constructor casts to RecyclerView.
        sViewsWithIds.put(2131362216, 5);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentFollowersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentFollowersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives field id 0 to the title bar, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.elbevo.chat.databinding.SettingTitleBarLayoutBinding) bindings[4]
            );
        this.refreshLayout.setTag(null);
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mapBindings leaves a slot null when it finds no view for it, so slots 2 and 3 are
        // checked before binding. The bindings returned here are not kept.
        if (bindings[2] != null) {
            CommonSmartRefreshLayoutHeaderBinding.bind((View) bindings[2]);
        }
        if (bindings[3] != null) {
            CommonSmartRefreshLayoutFooterBinding.bind((View) bindings[3]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x4, the flag map's null bit, and replaces any pending 0x1. The
                // title bar is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the title bar also counts, even when this binding's own flags are
        // zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted. Any other id returns false, so the caller can
        // tell the variable was not set.
        if (1 == variableId) {
            setModel((com.elbevo.chat.uikit.my.fragment.FollowersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.elbevo.chat.uikit.my.fragment.FollowersViewModel Model) {
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down so the included title bar uses the same one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.elbevo.chat.databinding.SettingTitleBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of the whole included binding
    public final boolean onChangeTitleBar(com.elbevo.chat.databinding.SettingTitleBarLayoutBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps pending bits. For example, after invalidateAll leaves 0x4, a
                    // title bar change makes it 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the title bar rebinds. A change raised during
            // executeBindingsOn therefore leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * Every bit starts set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 2 (0x4L): null
    flag mapping end*/
}
