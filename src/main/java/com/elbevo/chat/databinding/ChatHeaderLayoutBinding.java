/*
 * Holds a ConstraintLayout, a region image, a gallery RecyclerView and a title text view resolved
 * by a subclass.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatHeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivRegion;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGallery;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Takes six views by position but stores only four; punishmentCountdown and labelText are
     * received and not kept.
     */
    public ChatHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView ivRegion, RecyclerView rvGallery
        , TextView punishmentCountdown, TextView labelText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivRegion = ivRegion;
        this.rvGallery = rvGallery;
        this.titleText = titleText;
    }

}
