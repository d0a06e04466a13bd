/*
 * Holds one user's profile as plain mutable properties with no validation. Status fields are bare
 * integer codes whose meanings appear only in their comments.
 */
package com.elbevo.chat.data.model.user

class HsUserInfoModel {
    var imId: String? = null
    var userId: String? = null
    var nickName: String? = null
    var face: String? = null
    var sex = 0
    var vipStatus = 0
    var language: String? = null
    var region: String? = null

    /**
     * 国旗
     */
    var regionFlag: String? = null

    /**
     * 翻译状态 1开启 2关闭
     */
    var translateStatus = 0

    /**
     * 用户首单状态 0无1有
     */
    var userFirstChargeStatus = 0

    /**
     * 信息完善状态 1需要 2不需要
     */
    var infoCompleteStatus = 0
    /**
     * Sets only userId. Every other field keeps whatever value it already had.
     */
    fun setInfo(userId: String?) {
        this.userId = userId
    }
}
