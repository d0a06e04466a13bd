// Stand-in for the NetEase NIM IM SDK: message service (answered by session.LocalImServer).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** setChattingAccount's account for "in no conversation". */
    String MSG_CHATTING_ACCOUNT_NONE = "nim_msg_chatting_account_none";

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount);

    void updateIMMessage(IMMessage message);

    /** Sends a message of the logged-in account to its session. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The conversation on screen: its incoming messages count as read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /** Up to limit messages of the anchor's session older (or newer) than the anchor. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);
}
