/*
 * Binds the call-records layout by having mapBindings fill a six-slot array. Slot 0 holds the
 * LinearLayout root, slot 1 the back ImageView and slot 2 the included recommend-view binding.
 * Slots 3 to 5 hold the RecyclerView, refresh layout and tab layout found by id. The include is
 * watched as local field 0, so its whole-object changes set dirty bit 0, and invalidateAll sets
 * bit 1. With no variables declared, executeBindings clears the flags and runs the include's
 * pending bindings.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps fragment_im_records: views found by id, the root by its tag, included layouts by their root tags.
 */
public class FragmentImRecordsBindingImpl extends FragmentImRecordsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six is the total slot count passed to mapBindings. The include inside the root (slot 0)
        // is placed at slot 2, between the back button and the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"msg_call_records_recommend_view"},
            new int[] {2},
            new int[] {com.elbevo.chat.R.layout.msg_call_records_recommend_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot index, e.g. iv_back to 1 and tab_msg_call_records to 5,
        // matching the casts in the constructor.
        sViewsWithIds.put(com.elbevo.chat.R.id.iv_back, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.rv_msg_call_records, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.msg_call_records_refresh_layout, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.tab_msg_call_records, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentImRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentImRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the recommend include, watched at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.elbevo.chat.databinding.MsgCallRecordsRecommendViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.chat.base.view.TitleTabLayout) bindings[5]
            );
        // Links the include to this binding as its container.
        setContainedBinding(this.recommendView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root carried a tag only so mapBindings could find it. It is cleared here and
        // replaced by this binding through setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and requests a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full invalidation also resets the include, so both are rebound together.
        recommendView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include makes this binding pending as well.
        if (recommendView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Always false, because no variable id is accepted.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
        recommendView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendView((com.elbevo.chat.databinding.MsgCallRecordsRecommendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendView(com.elbevo.chat.databinding.MsgCallRecordsRecommendViewBinding RecommendView, int fieldId) {
        // For example, an include reporting BR._all sets bit 0 and returns true, while a change to
        // one of its properties returns false.
        if (fieldId == com.elbevo.chat.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The include's own bindings run in this pass, after this binding's flags are cleared.
        executeBindingsOn(recommendView);
    }
    /**
     * Bit 0 means the include changed and bit 1 means a full invalidation. All bits are set until
     * the constructor runs invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendView
        flag 1 (0x2L): null
    flag mapping end*/
}
