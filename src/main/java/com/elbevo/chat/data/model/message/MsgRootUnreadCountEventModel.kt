package com.elbevo.chat.data.model.message

/**
 * The count passed in replaces the default of 0.
 */
class MsgRootUnreadCountEventModel(allMessageUnreadCount: Int) {

    /** 所有未读消息数 */
    var allMessageUnreadCount = 0

    init {
        this.allMessageUnreadCount = allMessageUnreadCount
    }
}
