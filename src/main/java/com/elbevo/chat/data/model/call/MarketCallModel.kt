/*
 * Serializable, mutable set of a user's profile fields; only source has a non-null default.
 */
package com.elbevo.chat.data.model.call

import com.elbevo.chat.data.model.user.LabelModel
import java.io.Serializable

class MarketCallModel : Serializable {
    /**
     * The documented values are self and other.
     */
    var source: String = "self" // self:自己 other:对方
    var face : String? =  null
    var faceVideo : String?=null
    var gender : Int = 0
    var id : String? = null
    var nickName : String? = null
    var tags : List<LabelModel>? = null
    var type : String? =null
    var userId : String? =null
    var userImId : String? = null
}
