/*
 * Builds the register_activity binding. mapBindings fills an eleven-slot array: slot 0 is the root
 * LinearLayout, and slots 1 to 10 are the ids in sViewsWithIds. The private constructor casts each
 * slot into the base field of the same position. The layout has no variables or observed fields,
 * so the remaining methods only keep a dirty flag that invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears.
 */
package com.elbevo.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Maps register_activity: views found by id, the root by its tag.
 */
public class RegisterActivityBindingImpl extends RegisterActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The order here fixes each field's source. For example, login_tv_agreement_switch is slot
        // 2, read as a TextView into loginAgree, and login_llt_visitor is slot 10, read as a
        // LinearLayout into loginVisitor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elbevo.chat.R.id.login_llt_account, 1);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_tv_agreement_switch, 2);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_llt_facebook, 3);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_llt_google, 4);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_tv_agreement, 5);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_tv_last_account, 6);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_tv_last_facebook, 7);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_tv_last_google, 8);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_tv_last_visitor, 9);
        sViewsWithIds.put(com.elbevo.chat.R.id.login_llt_visitor, 10);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public RegisterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RegisterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 4 and 10 are cast to LinearLayout and the rest to TextView, so the layout's
        // views must have these types, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call the flag is 0x1, so a rebind is pending.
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
     * All 64 bits start set; invalidateAll reduces them to 0x1 and executeBindings to 0, always
     * under this object's monitor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
