/*
 * Builds the lookfor_result_activity binding from an inflated root. mapBindings fills a nine-slot
 * array with the root FrameLayout at slot 0 and the eight mapped views after it. The private
 * constructor casts or wraps each slot into the base-class fields. With no variables or observed
 * fields, the binding's only state is a dirty flag: invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps lookfor_result_activity: views found by id, the root by its tag.
 */
public class LookforResultActivityBindingImpl extends LookforResultActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes are declared, so the nested binding is made by hand from slot 2 instead.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices read in the private constructor; for example,
        // connect_success_view goes to slot 2, which is bound as a nested layout rather than cast.
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_close, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.connect_success_view, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.random_user_header_view, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_random_avatar, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.connecting_view, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.diamond_balance_tv, 6);
        sViewsWithIds.put(com.elbevo.chat.R.id.search_index_tv, 7);
        sViewsWithIds.put(com.elbevo.chat.R.id.connect_status_tv, 8);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LookforResultActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is one root slot plus the eight ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LookforResultActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot is cast to its view type except slot 2. If mapBindings found a view there,
        // SearchResultLayoutBinding.bind wraps it; if not, the field receives null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , bindings[2] != null ? com.elbevo.chat.databinding.SearchResultLayoutBinding.bind((View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag, then setRootTag records this binding on the root so the
        // root resolves back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 so a first rebind pass is owed.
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
     * All bits set at first, reduced to 0x1 by the constructor and to 0 by executeBindings; it is
     * accessed only while holding this object's monitor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
