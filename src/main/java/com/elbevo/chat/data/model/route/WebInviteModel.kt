package com.elbevo.chat.data.model.route

import java.io.Serializable

/** 邀请活动 */
class WebInviteModel : Serializable {

    /** 用户ID */
    var userId: String? = null

    /** 页面来源 */
    var pageSource: String? = null
}
