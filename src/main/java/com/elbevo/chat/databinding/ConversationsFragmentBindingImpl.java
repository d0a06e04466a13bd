/*
 * Builds the concrete binding from the static tables. mapBindings places the ConstraintLayout root
 * at slot 0, the included empty-view layout at slot 1 and recycler_view at slot 2, and the
 * constructor casts those slots into fields. mDirtyFlags records pending work under the object's
 * lock: invalidateAll and onChangeMsgListEmptyView set bits, hasPendingBindings reads them along
 * with the included binding's state, and executeBindings clears them and forwards to the include.
 * No variables are bound, so executeBindings writes no view properties of its own.
 */
package com.elbevo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ConversationsFragmentBindingImpl extends ConversationsFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots in total. The include is attached under slot 0, the root, and its
        // binding is stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_msg_list_empty_view"},
            new int[] {1},
            new int[] {com.elbevo.chat.R.layout.layout_msg_list_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.elbevo.chat.R.id.recycler_view, 2);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConversationsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ConversationsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included binding, which matches
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.elbevo.chat.databinding.LayoutMsgListEmptyViewBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a contained binding so that its changes come back through
        // onFieldChange.
        setContainedBinding(this.msgListEmptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 is the bit the flag map lists as null, so
                // after invalidation only that bit is set until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        msgListEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so this returns true even when this binding's
        // own flags are zero.
        if (msgListEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and nothing is stored, so the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the include uses the same lifecycle owner.
        msgListEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMsgListEmptyView((com.elbevo.chat.databinding.LayoutMsgListEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of the whole included binding
    public final boolean onChangeMsgListEmptyView(com.elbevo.chat.databinding.LayoutMsgListEmptyViewBinding MsgListEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps any other pending bit. For example, after invalidateAll leaves
                    // 0x2, a change here makes it 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs. A change that arrives
            // during executeBindingsOn therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(msgListEmptyView);
    }
    /**
     * Every bit starts set, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgListEmptyView
        flag 1 (0x2L): null
    flag mapping end*/
}
