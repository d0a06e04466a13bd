/*
 * Builds the preview text for a recent conversation from the type of its last message. getContent
 * hands off to queryMessageDescription, and the base class still supplies the online-state text.
 * Text messages and Ysf sessions show their raw content. Images and videos show localized labels.
 * Tips and other attachments are summarised by the adapter callback.
 */
package com.elbevo.chat.uikit.chat.viewholder

import app.ui.common.ViewUtils
import app.util.ObjectUtils
import com.netease.nim.adapter.BaseQuickAdapter
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

class XRecentContactsViewHolder(adapter: BaseQuickAdapter<*, *>) : RecentContactsViewHolder(adapter) {

    override fun getOnlineStateContent(recent: RecentContact): String {
        return super.getOnlineStateContent(recent)
    }

    override fun getContent(recent: RecentContact?): String? {
        return queryMessageDescription(recent)
    }

    private fun queryMessageDescription(recent: RecentContact?): String? {
        // recent!! throws if the contact is null. The branch order matters: text, tip, image and
        // video are matched first, so only other attachment-bearing types reach the callback
        // branch.
        return if (recent!!.msgType == MsgTypeEnum.text) {
            recent.content
        } else if (recent.msgType == MsgTypeEnum.tip) {
            // Returns null, meaning no preview, when no callback has been set.
            if (callback != null) callback!!.getDigestOfTipMsg(recent) else null
        } else if (recent.msgType == MsgTypeEnum.image) {
            var isLoading = false
            if (recent.attachment is ImageAttachment) {
                val attachment = recent.attachment as ImageAttachment
                // An image whose attachment display name is "hy_market_loading" shows "..."
                // instead of the image label.
                if (ObjectUtils.isNotEmpty(attachment) && attachment.displayName == "hy_market_loading") {
                    isLoading = true
                }
            }
            if (isLoading) "..." else ViewUtils.getStringById(R.string.im_image)
        } else if (recent.msgType == MsgTypeEnum.video) {
            ViewUtils.getStringById(R.string.im_video)
        } else if (recent.attachment != null) {
            if (callback != null) callback!!.getDigestOfAttachment(recent, recent.attachment) else null
        } else if (recent.sessionType == SessionTypeEnum.Ysf) {
            recent.content
        } else {
            "[unknown]"
        }
    }

}
