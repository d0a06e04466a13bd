/*
 * Builds the binding for the following layout by having mapBindings fill a three-slot array. Slot
 * 0 holds the FrameLayout root, slot 1 the included empty-view binding and slot 2 the RecyclerView
 * found by id. The include is watched as local field 0, so a whole-object change in it sets dirty
 * bit 0, while invalidateAll sets bit 1. No variables are declared, so executeBindings only clears
 * the flags and then runs any pending work of the include.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps fragment_im_following: views found by id, the root by its tag, included layouts by their root tags.
 */
public class FragmentImFollowingBindingImpl extends FragmentImFollowingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 3 must equal the slot count given to mapBindings. The include sits inside the root
        // (slot 0) and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_msg_following_empty_view"},
            new int[] {1},
            new int[] {com.elbevo.chat.R.layout.layout_msg_following_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 receives the view whose id is rv_msg_following.
        sViewsWithIds.put(com.elbevo.chat.R.id.rv_msg_following, 2);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentImFollowingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentImFollowingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one watched field, the include at index 0, matching case
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.elbevo.chat.databinding.LayoutMsgFollowingEmptyViewBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the include to this binding as its container.
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag served only to find it during mapping, so it is cleared; setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind covers both layouts.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings drives it.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id, since this layout declares no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyLayout((com.elbevo.chat.databinding.LayoutMsgFollowingEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(com.elbevo.chat.databinding.LayoutMsgFollowingEmptyViewBinding EmptyLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true. Any other field id is
        // ignored and reports no change.
        if (fieldId == com.elbevo.chat.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs, so a change arriving
            // during the pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyLayout);
    }
    /**
     * Bit 0 means the include changed and bit 1 means a full invalidation. Every bit starts set
     * until the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
