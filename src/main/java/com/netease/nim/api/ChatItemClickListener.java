package com.netease.nim.api;

import android.view.View;

import com.netease.nim.entity.MsgReplyInfo;
import com.netease.nim.holder.ChatViewHolderBase;

/**
 * Clicks inside the chat message rows, reported to the chat screen: a view of a row (translate,
 * call record, top-up overlay ...) and a tapped quick reply of a strategy letter.
 */
public interface ChatItemClickListener {
    /**
     * itemHolder is the tapped row's holder; its message field holds the message shown there.
     */
    void onClickListener(View view, ChatViewHolderBase itemHolder);

    void onMarketMsgItemListener(MsgReplyInfo replyInfo, ChatViewHolderBase itemHolder);
}
