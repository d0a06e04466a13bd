/*
 * Builds the recommend_user_activity binding. mapBindings fills seven slots: slot 0 is the root
 * LinearLayout, and slots 1 to 6 are the ids in sViewsWithIds. The private constructor casts each
 * slot into its base field. With no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty flag.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps recommend_user_activity: views found by id, the root by its tag.
 */
public class RecommendUserActivityBindingImpl extends RecommendUserActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps six ids to slots 1 to 6 in the order the base constructor takes them; for example,
        // iv_recommend_avatar at slot 3 becomes ivRecommendAvatar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_back, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.flt_recommend_search, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_recommend_avatar, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.tv_recommend_title, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.tv_recommend_content, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.tv_recommend_btn, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RecommendUserActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecommendUserActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.chat.base.view.BaseRoundImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root here is a LinearLayout, so the slot 0 cast relies on the layout's top element
        // being one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's layout tag before setRootTag binds the root to this instance.
        setRootTag(root);
        // Marks the new binding dirty so one rebind pass follows.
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
     * Begins with all bits set, then is narrowed by invalidateAll and cleared by executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
