package com.netease.nim.listener;

import com.netease.nim.entity.MsgReplyInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Strategy ("market") messages in the open conversation, reported by the message panel: one
 * arrived (with its next content type and its quick replies), and one announces a picture to come.
 */
public interface MarketMessageListener {
    /**
     * type is the content type the next market message will have; replyList holds that message's
     * quick replies.
     */
    void onMarketMsgListener(int type, IMMessage marketMsg, List<MsgReplyInfo> replyList);

    void onMarketMsgReply(IMMessage markMsg);
}
