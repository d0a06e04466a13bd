/*
 * Binds the chat screen's view tree and tracks its included action bar as the one observed local
 * field. A static table tells mapBindings which of 13 slots each included layout and identified
 * view fills, and the constructor hands those slots to the superclass. Pending work is kept as
 * bits in mDirtyFlags: invalidateAll or an action bar change sets bits and requests a rebind, and
 * executeBindings clears them and flushes the action bar's own pending bindings. Every read or
 * write of mDirtyFlags locks on this instance.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImChatActivityBindingImpl extends ImChatActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes one layout placed at slot 4. Each sViewsWithIds entry
        // maps a view ID to a slot, so these indexes must match the casts in the three-argument
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"chat_actionbar"},
            new int[] {4},
            new int[] {2131558436});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361970, 2);
        sViewsWithIds.put(2131361979, 3);
        sViewsWithIds.put(2131361981, 5);
        sViewsWithIds.put(2131361975, 6);
        sViewsWithIds.put(2131361988, 7);
        sViewsWithIds.put(2131363049, 8);
        sViewsWithIds.put(2131361977, 9);
        sViewsWithIds.put(2131361987, 10);
        sViewsWithIds.put(2131361986, 11);
        sViewsWithIds.put(2131361982, 12);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ImChatActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ImChatActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 covers the observed action bar. Slots 2 and 3 are plain views wrapped by
        // their layouts' bind methods, and are passed as null when mapBindings filled nothing
        // there.
        super(bindingComponent, root, 1
            , (com.elbevo.chat.databinding.ChatActionbarBinding) bindings[4]
            , bindings[2] != null ? com.elbevo.chat.databinding.ChatInputLayoutBinding.bind((View) bindings[2]) : null
            , (com.elbevo.chat.view.AppBlankView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , bindings[3] != null ? com.elbevo.chat.databinding.ChatMsgMarketLayoutBinding.bind((View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Makes this binding the container of the action bar binding.
        setContainedBinding(chatActionbar);
        this.contentFrame.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing folds any pending 0x1 into the full rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        chatActionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work on either side counts: first this binding's own flags, then the action
        // bar's.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatActionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable ID without storing it, since this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chatActionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChatActionbarChanged((com.elbevo.chat.databinding.ChatActionbarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChatActionbarChanged(com.elbevo.chat.databinding.ChatActionbarBinding ChatActionbar, int fieldId) {
        // For example, the action bar reports fieldId 0, mDirtyFlags goes from 0 to 0x1, and
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before any work, so a change that arrives during the pass sets
            // a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(chatActionbar);
    }
    // flag 0x1L: included action bar changed, flag 0x2L: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
