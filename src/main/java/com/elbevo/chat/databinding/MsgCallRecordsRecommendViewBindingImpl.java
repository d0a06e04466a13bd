/*
 * Builds the msg_call_records_recommend_view binding. mapBindings fills a three-slot array: slot 0
 * is the root LinearLayout, slot 1 is iv_recommend_header and slot 2 is recommend_button. The
 * private constructor casts these into the base fields. The layout has no variables, so after
 * construction the only state is a dirty flag that executeBindings clears.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps msg_call_records_recommend_view: views found by id, the root by its tag.
 */
public class MsgCallRecordsRecommendViewBindingImpl extends MsgCallRecordsRecommendViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is read as BaseRoundImageView and slot 2 as TextView, so the views with these ids
        // must be of those types, or the casts fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_recommend_header, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.recommend_button, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MsgCallRecordsRecommendViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MsgCallRecordsRecommendViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chat.base.view.BaseRoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Here the root is a LinearLayout, not a FrameLayout, so the cast must match the layout's
        // top element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pass pending right after construction.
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
     * All bits start set, then the constructor's invalidateAll reduces them to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
