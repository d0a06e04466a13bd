/*
 * Builds the icall_activity binding. mapBindings walks the inflated tree and stores the root, plus
 * every view whose id appears in sViewsWithIds, at that id's slot. The private constructor then
 * casts slots 1 to 14 to their view types and hands them to IcallActivityBinding. With no data to
 * bind, the dirty flag only marks that invalidateAll asked for a rebind, and executeBindings
 * clears it.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps icall_activity: views found by id, the root by its tag.
 */
public class IcallActivityBindingImpl extends IcallActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot its view takes in the bindings array, 1 through 14, since 0 is the
        // root; progress_bar, for instance, maps to 9, and bindings[9] is cast to
        // RoundProgressBarView for the progressBar field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elbevo.chat.R.id.anima_loading_iv, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.cancel_call_btn, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.content_layout, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.countdown_time_tv, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.face_bg_iv, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.face_video_view, 6);
        sViewsWithIds.put(com.elbevo.chat.R.id.loading_tips_tv, 7);
        sViewsWithIds.put(com.elbevo.chat.R.id.nick_name_tv, 8);
        sViewsWithIds.put(com.elbevo.chat.R.id.progress_bar, 9);
        sViewsWithIds.put(com.elbevo.chat.R.id.rotate_warp_view, 10);
        sViewsWithIds.put(com.elbevo.chat.R.id.svg_invite_love, 11);
        sViewsWithIds.put(com.elbevo.chat.R.id.tag_recycler_view, 12);
        sViewsWithIds.put(com.elbevo.chat.R.id.video_price_icon, 13);
        sViewsWithIds.put(com.elbevo.chat.R.id.video_price_tip_tv, 14);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public IcallActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IcallActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view's type differs from its cast, for example a TextView under the progress_bar
        // id, this constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.VideoView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.elbevo.chat.view.RoundProgressBarView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's plain tag once mapBindings has used it; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock, so the rebind is only scheduled here and executeBindings
        // runs later.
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
            // Always false: no variable id is accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole binding pass; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
