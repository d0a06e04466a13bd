/*
 * Holds a user's id, online value, IM id, nickname, source, talk price, face, talk status and
 * tags; unlike PerModel it is not Serializable.
 */
package com.elbevo.chat.data.model.pervalent

import com.elbevo.chat.data.model.user.LabelModel

class PerNewModel  {
     var userId: String? = null
    var online: Int=0
    var imId: String? = null
    var nickName: String? = null
    var regSource: String? = null
    var talkPrice: String? = null
    var face: String? = null
    var talkStatus: String? = null
    var tagList: List<LabelModel>? = null
}
