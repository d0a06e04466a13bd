/*
 * Holds a user's id, region flag, online value, nickname, talk price and face, all nullable except
 * online.
 */
package com.elbevo.chat.data.model.pervalent

import java.io.Serializable

class PerLikeMeModel : Serializable {
    var userId: String? = null
    var regionFlag: String? = null

    var online: Int = 0

    var nickName: String? = null
    var talkPrice: String? = null
    var face: String? = null
}
