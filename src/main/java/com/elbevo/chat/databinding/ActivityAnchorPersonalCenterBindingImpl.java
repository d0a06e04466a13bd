/*
 * Resolves the personal-center views and hands them to the abstract binding. The short constructor
 * has mapBindings walk the inflated tree into a 19-slot array, placing each view whose id is a key
 * in sViewsWithIds at its mapped slot. The long constructor then casts those slots into the
 * superclass parameters. No variables or observable fields are bound, so a binding pass only
 * clears the dirty flag.
 */
package com.elbevo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAnchorPersonalCenterBindingImpl extends ActivityAnchorPersonalCenterBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 18. Slots 0 and 1 are absent from this table; they hold the
     * root FrameLayout and the LinearLayout kept as mboundView1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361884, 2);
        sViewsWithIds.put(2131362006, 3);
        sViewsWithIds.put(2131362917, 4);
        sViewsWithIds.put(2131363013, 5);
        sViewsWithIds.put(2131362978, 6);
        sViewsWithIds.put(2131362710, 7);
        sViewsWithIds.put(2131362916, 8);
        sViewsWithIds.put(2131362708, 9);
        sViewsWithIds.put(2131362009, 10);
        sViewsWithIds.put(2131362825, 11);
        sViewsWithIds.put(2131362297, 12);
        sViewsWithIds.put(2131362922, 13);
        sViewsWithIds.put(2131362400, 14);
        sViewsWithIds.put(2131362303, 15);
        sViewsWithIds.put(2131362921, 16);
        sViewsWithIds.put(2131362994, 17);
        sViewsWithIds.put(2131362995, 18);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityAnchorPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must cover every slot used below, 0 through 18; any slot index of 19 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityAnchorPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by position. For example, the id mapped to 4 becomes titleText, and
        // the view in slot 2 is turned into the header's binding through
        // LayoutAnchorHeaderViewBinding.bind.
        super(bindingComponent, root, 0
            , bindings[2] != null ? LayoutAnchorHeaderViewBinding.bind((View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, leaving the tag free for other
        // code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags. This call narrows the
        // flags to 1 and requests a rebind.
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
            // True from construction or invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Updates no views; clearing the flags is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
