package com.chat.base.data.model.user

/**
 * Both flags default to 0, meaning not followed and not blocked.
 */
class BlockFollowModel {
    var followFlag = 0 // 1就是关注 0 就是 未关注
    var blackFlag = 0 // 是否拉黑 1 已拉黑
}
