/*
 * Builds the lookfor_fragment binding from an inflated root. mapBindings walks the view tree once
 * and fills an eight-slot array: slot 0 is the root FrameLayout, and slots 1 to 7 hold the views
 * whose ids are listed in sViewsWithIds. The private constructor casts each slot into its
 * base-class field. The layout declares no variables and no observed fields, so the dirty flag
 * only records whether a rebind pass is pending, and executeBindings just clears it.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps lookfor_fragment: views found by id, the root by its tag.
 */
public class LookforFragmentBindingImpl extends LookforFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves no nested bindings here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elbevo.chat.R.id.banner, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.match_tv, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_random_avatar, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_records, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.balance_ll, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.balance_tv, 6);
        sViewsWithIds.put(com.elbevo.chat.R.id.match_tv_card, 7);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LookforFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slot 0 for the root and slots 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LookforFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag, then setRootTag links the root view to this binding
        // instance so a later lookup of the root returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so the first rebind pass runs after construction.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set; the constructor's invalidateAll narrows it to 0x1. Every read
     * and write locks on this object.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
