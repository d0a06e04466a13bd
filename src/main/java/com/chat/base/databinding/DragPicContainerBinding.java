/*
 * ViewBinding with a FrameLayout root in a public, non-final field; getRoot returns that field,
 * which is null until assigned.
 */
package com.chat.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 图片放大查看器容器的ViewBinding类
 */
public final class DragPicContainerBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
