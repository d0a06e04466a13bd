package com.elbevo.chat.uikit.chat

import android.content.Context
import com.elbevo.chat.R
import com.netease.nim.api.RecentContactsCallback
import com.netease.nim.attachment.AVChatAttachment
import com.netease.nim.attachment.GiftAttachment
import com.netease.nim.attachment.TipAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Digests of conversation rows whose last message is a tip or one of the app's custom
 * attachments (gift, call record), for the recent-contact lists of the messages tab; online states
 * come from onlineStates (none when it is not given).
 */
class RecentContactDigests(
    private val context: Context,
    private val onlineStates: Map<String, String?> = emptyMap()
) : RecentContactsCallback {
    override fun getDigestOfAttachment(recent: RecentContact, attachment: MsgAttachment?): String? = when (attachment) {
        is GiftAttachment -> context.getString(R.string.chatlist_digest_gift)
        is AVChatAttachment -> context.getString(R.string.chatlist_digest_call)
        is TipAttachment -> attachment.tipModel?.msg
        else -> null
    }

    override fun getDigestOfTipMsg(recent: RecentContact): String? = recent.content

    override fun getOnlineState(account: String?): String? = account?.let { onlineStates[it] }
}
