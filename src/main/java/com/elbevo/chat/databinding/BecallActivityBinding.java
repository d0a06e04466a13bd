/*
 * Holds typed references for a layout with a face background image, a video container, the root
 * ConstraintLayout, a message list, a plain View divider, three text views and a VideoView.
 */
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
 * Keeps nine of the thirteen views passed in; actionBarLayout, labelText, svgaGift and nameText's
 * sibling arguments that are not assigned are dropped.
 */
public abstract class BecallActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView callUserFaceBgIv;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final VideoView vvVideoFace;

    /**
     * The twelve view parameters follow the slot order BecallActivityBindingImpl passes. Several
     * share a type (three ConstraintLayout or TextView pairs among them), so reordering parameters
     * compiles but swaps views between fields.
     */
    public BecallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout actionBarLayout, ImageView callUserFaceBgIv, FrameLayout videoContainer
        , ConstraintLayout rootLayout, TextView labelText, RecyclerView messageList, View divider
        , TextView nameText, SVGAImageView svgaGift, TextView timeText, TextView statusText
        , VideoView vvVideoFace) {
        // The subclass passes 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.callUserFaceBgIv = callUserFaceBgIv;
        this.videoContainer = videoContainer;
        this.rootLayout = rootLayout;
        this.messageList = messageList;
        this.divider = divider;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.vvVideoFace = vvVideoFace;
    }

}
