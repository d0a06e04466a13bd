package com.elbevo.chat.uikit.chat.adapter

import app.ui.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elbevo.chat.R
import com.elbevo.chat.data.model.message.MsgCallRecordsModel

/**
 * The call-records list: per past call the host's avatar, name and online state, the call's
 * status and time, and a call button (R.id.btn_call, a child click).
 */
class ImRecordsAdapter(data: MutableList<MsgCallRecordsModel>) :
    BaseQuickAdapter<MsgCallRecordsModel, BaseViewHolder>(R.layout.im_call_record_item, data) {

    override fun convert(holder: BaseViewHolder, item: MsgCallRecordsModel) {
        ImageLoader.loadFaceUrl(holder.getView(R.id.iv_msg_call_records_avatar), item.providerFace)
        holder.setText(R.id.tv_msg_call_records_nickname, item.providerNickName)
        holder.setText(R.id.tv_msg_call_records_online, item.onlineStatus)
        holder.setGone(R.id.tv_msg_call_records_online, item.onlineStatus.isNullOrBlank())
        holder.setText(R.id.tv_msg_call_record_status, listOfNotNull(item.statusDesc, item.orderTime).joinToString("  "))
    }
}
