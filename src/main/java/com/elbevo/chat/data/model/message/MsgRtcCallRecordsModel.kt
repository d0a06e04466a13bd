package com.elbevo.chat.data.model.message

/**
 * The flag passed in replaces the default of false.
 */
class MsgRtcCallRecordsModel(isShowUnread: Boolean) {

    var isShowUnread = false

    init {
        this.isShowUnread = isShowUnread
    }
}
