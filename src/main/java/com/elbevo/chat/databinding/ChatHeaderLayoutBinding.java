package com.elbevo.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only four of the six views passed in are kept; punishmentCountdown and labelText are dropped.
 */
public abstract class ChatHeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout chatHeaderBg;
    @NonNull
    public final ImageView chatReplyClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatMsgList;
    @NonNull
    public final android.widget.TextView voiceRecordLayoutTitle;

    /**
     * Three TextView parameters in a row; their order must match bindings indices 2, 5 and 4 in
     * the Impl.
     */
    public ChatHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout chatHeaderBg, ImageView chatReplyClose, RecyclerView chatMsgList
        , TextView punishmentCountdown, TextView labelText, TextView voiceRecordLayoutTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatHeaderBg = chatHeaderBg;
        this.chatReplyClose = chatReplyClose;
        this.chatMsgList = chatMsgList;
        this.voiceRecordLayoutTitle = voiceRecordLayoutTitle;
    }

}
