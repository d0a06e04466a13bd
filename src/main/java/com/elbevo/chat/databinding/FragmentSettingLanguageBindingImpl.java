/*
 * Binds the language settings layout: mapBindings fills three slots with the LinearLayout root,
 * the included title-bar binding and the list with id language_rlv. The title bar is watched as
 * local field 0, so its whole-object changes set dirty bit 0. invalidateAll sets bit 1 and also
 * invalidates the title bar. With no variables declared, executeBindings clears both bits and runs
 * the title bar's pending bindings.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps fragment_setting_language: the title bar include (slot 1), the list by id (slot 2), the root by its tag.
 */
public class FragmentSettingLanguageBindingImpl extends FragmentSettingLanguageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 3 equals the slot count passed to mapBindings. The title bar include, found inside
        // the root at slot 0, is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"setting_title_bar_layout"},
            new int[] {1},
            new int[] {com.elbevo.chat.R.layout.setting_title_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list with id language_rlv takes slot 2.
        sViewsWithIds.put(com.elbevo.chat.R.id.language_rlv, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentSettingLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSettingLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title bar, at index 0.
        super(bindingComponent, root, 1
            , (com.elbevo.chat.databinding.SettingTitleBarLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the title bar to this binding as its container.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag served only for mapping, so it is cleared before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Resets the title bar too, so both layouts rebind together.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending work counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Always false: this layout declares no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.elbevo.chat.databinding.SettingTitleBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.elbevo.chat.databinding.SettingTitleBarLayoutBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true. Other field ids are
        // ignored.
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
            // Clearing before the title bar runs means a change raised during that pass leaves a
            // fresh bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * Bit 0 means the title bar changed and bit 1 means a full invalidation. The field starts with
     * every bit set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
