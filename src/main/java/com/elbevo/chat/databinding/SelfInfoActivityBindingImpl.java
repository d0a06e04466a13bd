/*
 * Concrete binding for the self info screen. It maps fourteen view ids to slots 1 to 14 in a
 * static table and lets mapBindings collect those views plus slot 0 from the root. The second
 * constructor then casts each slot to the type the base constructor expects, in that constructor's
 * parameter order. No variables are declared, so a binding pass only clears the dirty flag.
 */
package com.elbevo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.chat.view.AppNoDataView;

public class SelfInfoActivityBindingImpl extends SelfInfoActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Initialised to -1, so hasPendingBindings is already true before invalidateAll runs in the
     * constructor. Later writes are only 1 from invalidateAll and 0 from executeBindings.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363022, 1);
        sViewsWithIds.put(2131363020, 2);
        sViewsWithIds.put(2131363021, 3);
        sViewsWithIds.put(2131363027, 4);
        sViewsWithIds.put(2131363026, 5);
        sViewsWithIds.put(2131362724, 6);
        sViewsWithIds.put(2131363028, 7);
        sViewsWithIds.put(2131363024, 8);
        sViewsWithIds.put(2131363025, 9);
        sViewsWithIds.put(2131363023, 10);
        sViewsWithIds.put(2131363029, 11);
        sViewsWithIds.put(2131363030, 12);
        sViewsWithIds.put(2131362894, 13);
        sViewsWithIds.put(2131363031, 14);
    }

    public SelfInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: the fourteen ids in sViewsWithIds plus slot 0, which the next
        // constructor reads as mboundView0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public SelfInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast by position. For example, slot 6 goes in as firstEmptyViewRecyclerView
        // and slot 11 as secondEmptyView, so the order here must match both the id table and the
        // base constructor.
        super(bindingComponent, root, 0, (RecyclerView) bindings[6], (TextView) bindings[13], (CardView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[1], (RecyclerView) bindings[10], (RecyclerView) bindings[8], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (AppNoDataView) bindings[11], (ImageView) bindings[12], (ImageView) bindings[14]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root tag is cleared after mapBindings has read it, and setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty under its lock, then requestRebind schedules the next
        // executeBindings.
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
        // Always reports true, even though no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, so hasPendingBindings returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0L;
        }

    }
}
