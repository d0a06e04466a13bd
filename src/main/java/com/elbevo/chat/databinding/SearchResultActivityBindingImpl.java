/*
 * Concrete binding for the search result screen. The static block maps ten view ids to slots 1 to
 * 10. The public constructor has mapBindings fill an eleven-slot array from the root, with slot 0
 * read as mboundView0, and the second constructor casts each slot to the type the base constructor
 * expects. setVariable always reports true, onFieldChange always reports no change, and
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.elbevo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * SearchResultActivityBindingImpl.java
 *
 * @Description: 搜索结果
 */
public class SearchResultActivityBindingImpl extends SearchResultActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, which has every bit set, so hasPendingBindings reports true even before the
     * constructor calls invalidateAll. After that, the flag is only ever set to 1 or cleared to 0.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362037, 1);
        sViewsWithIds.put(2131362039, 2);
        sViewsWithIds.put(2131362750, 3);
        sViewsWithIds.put(2131362680, 4);
        sViewsWithIds.put(2131362036, 5);
        sViewsWithIds.put(2131362443, 6);
        sViewsWithIds.put(2131362749, 7);
        sViewsWithIds.put(2131362301, 8);
        sViewsWithIds.put(2131361904, 9);
        sViewsWithIds.put(2131362087, 10);
    }

    public SearchResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the length of the bindings array: ten mapped ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SearchResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the root of an included layout. It is wrapped with
        // SearchResultLayoutBinding.bind when present and passed as null otherwise.
        super(bindingComponent, root, 0, (LinearLayout) bindings[9], (TextView) bindings[5], bindings[1] != null ? SearchResultLayoutBinding.bind((View) bindings[1]) : null, (ConstraintLayout) bindings[2], (TextView) bindings[10], (ImageView) bindings[8], (LinearLayout) bindings[6], (FrameLayout) bindings[4], (TextView) bindings[7], (SVGAImageView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it. setRootTag then records this
        // binding on root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under this binding's lock so that hasPendingBindings and executeBindings
        // on other threads see it.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag, since this binding declares no variables to push into
            // views; hasPendingBindings returns false afterwards.
            this.mDirtyFlags = 0L;
        }

    }
}
