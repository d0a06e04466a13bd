/*
 * Declares typed references for a layout with a banner container, an included header (held as that
 * header's own binding), an action bar, two RecyclerViews and five text views. A subclass resolves
 * seventeen views from the inflated layout and passes them positionally to the constructor. Only
 * eleven of them are stored as public final fields; the root ConstraintLayout, two close images,
 * an SVGA image and two further text views are not kept.
 */
package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ActivityAnchorPersonalCenterBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Holds whatever the subclass passes. That is null when no view was found for the include's
     * slot, so callers reading it cannot rely on it being set.
     */
    @NonNull
    public final LayoutAnchorHeaderViewBinding headerBinding;

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView fansText;
    @NonNull
    public final TextView likesText;

    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final TextView bioText;

    /**
     * The parameter order is fixed by the subclass, which passes its bindings array slots by
     * position. Eight of the parameters are TextViews, so swapping any two of them would still
     * compile but would wire the wrong views to the fields.
     */
    public ActivityAnchorPersonalCenterBinding(Object bindingComponent, View root, int localFieldCount,
                                                  LayoutAnchorHeaderViewBinding headerBinding,
                                                  ConstraintLayout rootLayout,
                                                  FrameLayout bannerContainer,
                                                  ImageView messageClose,
                                                  ImageView actionBarClose,
                                                  LinearLayout actionBar,
                                                  RecyclerView messageList,
                                                  RecyclerView contentList,
                                                  SVGAImageView svgaImageView,
                                                  TextView recentGiftCount,
                                                  TextView titleText,
                                                  TextView bioText,
                                                  TextView labelText,
                                                  TextView nameText,
                                                  TextView followText,
                                                  TextView fansText,
                                                  TextView likesText) {
        // localFieldCount is the number of observable fields the base class tracks. The only
        // subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.bannerContainer = bannerContainer;
        this.actionBar = actionBar;
        this.messageList = messageList;
        this.contentList = contentList;
        this.titleText = titleText;
        this.bioText = bioText;
        this.nameText = nameText;
        this.followText = followText;
        this.fansText = fansText;
        this.likesText = likesText;
    }

}
