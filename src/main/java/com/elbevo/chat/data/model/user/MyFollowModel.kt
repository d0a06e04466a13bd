/*
 * Mutable holder for a from/to pair of user ids, with nickname, face and region fields.
 */
package com.elbevo.chat.data.model.user

class MyFollowModel {
    var fromUserId: String? = null
    var toUserId: String? = null
    var nickName: String? = null
    var face: String? = null
    var region: String? = null
    var regionFlag: String? = null
}
