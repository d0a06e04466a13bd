package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chat.base.view.BaseRoundImageView;

/**
 * The views are stored under the names the chat screen reads (chat_tv_name as tvTitle, the online-state image as ivOnlineState).
 */
public abstract class ChatActionbarBinding extends ViewDataBinding {

    @NonNull
    public final BaseRoundImageView chatIvFace;
    @NonNull
    public final ImageView ivOnlineState;
    @NonNull
    public final TextView ivMore;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final TextView tvTitle;

    /**
     * ivBack comes before ivMore in this signature while the fields are declared the
     * other way round; the Impl follows this parameter order.
     */
    public ChatActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseRoundImageView chatIvFace, ImageView ivOnlineState, TextView ivBack
        , TextView ivMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatIvFace = chatIvFace;
        this.ivOnlineState = ivOnlineState;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
    }

}
