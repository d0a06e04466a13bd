package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chat.base.view.BaseRoundImageView;

/**
 * The tvEnd argument is stored as actionText, so field and parameter names differ.
 */
public abstract class ChatActionbarBinding extends ViewDataBinding {

    @NonNull
    public final BaseRoundImageView avatarView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;

    /**
     * titleText comes before subtitleText in this signature while the fields are declared the
     * other way round; the Impl follows this parameter order.
     */
    public ChatActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseRoundImageView avatarView, ImageView backButton, TextView titleText
        , TextView subtitleText, TextView tvEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = tvEnd;
    }

}
