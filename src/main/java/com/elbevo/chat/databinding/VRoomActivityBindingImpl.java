/*
 * Concrete binding for v_room_activity. Twenty-one view ids map to slots 1 to 21 of the array that
 * mapBindings fills by walking the root, with the tagged root in slot 0. The private constructor
 * casts every slot into the base fields and marks a bind pending. Because the layout binds no
 * variables, executeBindings only clears the one dirty flag.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps v_room_activity: views found by id, the root by its tag.
 */
public class VRoomActivityBindingImpl extends VRoomActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to bind.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers match the constructor's indices: close_icon at 1 becomes closeIcon, and
        // user_face_iv at 21 becomes userFaceIv.
        sViewsWithIds.put(com.elbevo.chat.R.id.close_icon, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.cover_image, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.duration_timer, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.effect_animation_a, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.effect_animation_b, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.gift_container, 6);
        sViewsWithIds.put(com.elbevo.chat.R.id.left_icon, 7);
        sViewsWithIds.put(com.elbevo.chat.R.id.ll_msg_area_view, 8);
        sViewsWithIds.put(com.elbevo.chat.R.id.message_input, 9);
        sViewsWithIds.put(com.elbevo.chat.R.id.message_list, 10);
        sViewsWithIds.put(com.elbevo.chat.R.id.notice_text, 11);
        sViewsWithIds.put(com.elbevo.chat.R.id.online_count_text, 12);
        sViewsWithIds.put(com.elbevo.chat.R.id.overlay_view, 13);
        sViewsWithIds.put(com.elbevo.chat.R.id.right_icon, 14);
        sViewsWithIds.put(com.elbevo.chat.R.id.room_title, 15);
        sViewsWithIds.put(com.elbevo.chat.R.id.seat_layout_a, 16);
        sViewsWithIds.put(com.elbevo.chat.R.id.seat_layout_c, 17);
        sViewsWithIds.put(com.elbevo.chat.R.id.seat_layout_d, 18);
        sViewsWithIds.put(com.elbevo.chat.R.id.send_button, 19);
        sViewsWithIds.put(com.elbevo.chat.R.id.time_text, 20);
        sViewsWithIds.put(com.elbevo.chat.R.id.user_face_iv, 21);
    }

    public VRoomActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0 plus the 21 ids in the table. The count and the table grow
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private VRoomActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from the cast at its slot throws ClassCastException when the
        // binding is created.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Chronometer) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            );
        // roomRoot is the root. Its tag only marked it for mapBindings and is cleared here;
        // setRootTag then stores this binding on it.
        this.roomRoot.setTag(null);
        setRootTag(root);
        // Marks a bind pending and requests one.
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
            // True from construction until executeBindings has run, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is refused, because the layout has none.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag completes the bind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x1 before any
     * check.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
