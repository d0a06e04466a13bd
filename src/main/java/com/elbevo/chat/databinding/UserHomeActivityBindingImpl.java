/*
 * Concrete binding for user_home_activity. The static table maps each of eighteen view ids to a
 * slot in the array that mapBindings fills, with slot 0 holding the tagged root. The private
 * constructor casts those slots into the base class fields. With no variables or expressions, the
 * dirty flag only records that a bind is pending, and executeBindings just clears it.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps user_home_activity: views found by id, the root by its tag.
 */
public class UserHomeActivityBindingImpl extends UserHomeActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the bindings indices the constructor casts; action_container is
        // slot 1, so it arrives as the LinearLayout at bindings[1].
        sViewsWithIds.put(com.elbevo.chat.R.id.action_container, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.age_text, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.avatar_image, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.bio_text, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.fans_count_text, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.follow_count_text, 6);
        sViewsWithIds.put(com.elbevo.chat.R.id.id_text, 7);
        sViewsWithIds.put(com.elbevo.chat.R.id.info_container, 8);
        sViewsWithIds.put(com.elbevo.chat.R.id.like_count_text, 9);
        sViewsWithIds.put(com.elbevo.chat.R.id.location_text, 10);
        sViewsWithIds.put(com.elbevo.chat.R.id.name_text, 11);
        sViewsWithIds.put(com.elbevo.chat.R.id.photo_list, 12);
        sViewsWithIds.put(com.elbevo.chat.R.id.signature_text, 13);
        sViewsWithIds.put(com.elbevo.chat.R.id.tags_container, 14);
        sViewsWithIds.put(com.elbevo.chat.R.id.user_album_rv, 15);
        sViewsWithIds.put(com.elbevo.chat.R.id.user_face_iv, 16);
        sViewsWithIds.put(com.elbevo.chat.R.id.video_list, 17);
        sViewsWithIds.put(com.elbevo.chat.R.id.vip_badge, 18);
    }

    public UserHomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the 18 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private UserHomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view at that slot has the stated type; a view of another class
        // there throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // homeRoot is the root itself, so its binding tag is cleared through that field;
        // setRootTag then stores this binding on the root.
        this.homeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. invalidateAll sets it, and requestRebind schedules
                // executeBindings.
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
        // The layout declares no variables, so every id is refused and false is returned.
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
            // Clearing the flag is all a rebind does; after it, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first, but the constructor's invalidateAll narrows this to bit 0 before
     * any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
