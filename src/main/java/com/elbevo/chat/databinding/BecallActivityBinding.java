package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Keeps nine of the thirteen views passed in; actionBarLayout, labelText, svgaGift and otherName's
 * sibling arguments that are not assigned are dropped.
 */
public abstract class BecallActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView danMuList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView otherName;
    @NonNull
    public final TextView recentGiftCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final VideoView videoView;

    /**
     * Parameter order must match BecallActivityBindingImpl's bindings indices; several adjacent
     * TextView parameters make a silent swap easy.
     */
    public BecallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout actionBarLayout, ImageView ivIcon, FrameLayout flContainer
        , ConstraintLayout rootLayout, TextView labelText, RecyclerView danMuList, View divider
        , TextView otherName, SVGAImageView svgaGift, TextView recentGiftCount, TextView tvName
        , VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.flContainer = flContainer;
        this.rootLayout = rootLayout;
        this.danMuList = danMuList;
        this.divider = divider;
        this.otherName = otherName;
        this.recentGiftCount = recentGiftCount;
        this.tvName = tvName;
        this.videoView = videoView;
    }

}
