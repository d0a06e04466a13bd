package com.elbevo.chat.data.model.message

/**
 * The count passed in replaces the default of 0.
 */
class MsgFollowingUnreadCountEventModel(messageFollowingUnreadCount: Int) {

    /** 关注消息未读数 */
    var messageFollowingUnreadCount = 0

    init {
        this.messageFollowingUnreadCount = messageFollowingUnreadCount
    }
}
