/*
 * Concrete binding for the search screen, with a ConstraintLayout root. Nine view ids, one of them
 * R.id.iv_back from the imported library R class, map to slots 1 to 9. mapBindings fills a
 * ten-slot array, and the second constructor casts the slots into the base constructor's parameter
 * order. The dirty flag is set by invalidateAll and cleared by executeBindings, which binds
 * nothing else.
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

import com.airbnb.lottie.LottieAnimationView;
import com.chat.base.view.BaseRoundImageView;
import com.netease.nim.uikit.R;

public class SerachActivityBindingImpl extends SerachActivityBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Set to -1 so a rebind is reported as pending from construction until the first
	 * executeBindings.
	 */
	public long mDirtyFlags = -1L;

	/**
	 * 主根布局
	 */
	@NonNull
	public final ConstraintLayout mboundView0;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131362444, 1);
		sViewsWithIds.put(2131362679, 2);
		sViewsWithIds.put(2131362440, 3);
		sViewsWithIds.put(2131362446, 4);
		sViewsWithIds.put(2131362957, 5);
		sViewsWithIds.put(2131363069, 6);
		sViewsWithIds.put(2131362760, 7);
		sViewsWithIds.put(2131362678, 8);
		// This id comes from R.id rather than a numeric literal. It is slot 9, which becomes the
		// base constructor's back parameter and so the iconImage field.
		sViewsWithIds.put(R.id.iv_back, 9);
	}

	public SerachActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten is the array length: the nine mapped ids plus slot 0, which holds the
		// ConstraintLayout root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	public SerachActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order is not the parameter order. For example, slot 9 is passed first as back
		// and slot 1 third as titleText, so changing the id table means updating these indices
		// too.
		super(bindingComponent, root, 0, (ImageView) bindings[9], (LinearLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (FrameLayout) bindings[8], (ImageView) bindings[2], (BaseRoundImageView) bindings[7], (TextView) bindings[5], (LottieAnimationView) bindings[6]);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Holds this binding's lock while setting the flag, matching the reads in
			// hasPendingBindings.
			this.mDirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any variable id and reports true without storing anything.
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Resets the flag to 0, and nothing else is bound, so hasPendingBindings becomes
			// false.
			this.mDirtyFlags = 0L;
		}

	}
}
