/*
 * Holds a chat user's profile, relationship flags and first-charge flag as mutable fields; it is
 * Serializable so instances can be passed whole.
 */
package com.elbevo.chat.data.model.chat

import com.elbevo.chat.data.model.user.LabelModel
import java.io.Serializable

class ImUserModel : Serializable {

    var userId: String? = null//userId
    var imId: String? = null//imId
    var nickName: String? = null//nickName
    var face: String? = null//头像
    var gender: Int = 0//性别
    var followStatus: Int = 0//关注状态
    var blackStatus: Int = 0//拉黑状态
    var userFirstChargeStatus: Int = 0//用户首充状态  0不是首充，1是首充
    var source: String? = null//来源（首充，新用户，老用户，MA员工）
    /**
     * Null when no tags were supplied.
     */
    var tags: List<LabelModel>? = null
}
