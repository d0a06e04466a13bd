/*
 * Serializable matched-user profile that also carries an RTC uid and token.
 */
package com.elbevo.chat.data.model.call

import com.elbevo.chat.data.model.user.LabelModel
import java.io.Serializable

class MatchUserModel : Serializable {
    var userId: String? = null
    var rtcUid: Int = 0
    var face: String? = null
    var gender: Int = 0
    var nickName: String? = null
    var tags: List<LabelModel>? = null
    var rtcToken: String? = null
    var imId: String? = null
    /**
     * Unlike MarketCallModel.source, this is null by default rather than self.
     */
    var source: String? = null // self:自己 other:对方
}
