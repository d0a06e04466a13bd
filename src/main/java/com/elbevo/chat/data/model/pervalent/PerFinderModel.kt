/*
 * Holds one user's profile for serialization, with id, token, position, online value, face and
 * video media, follow status, album and tags.
 */
package com.elbevo.chat.data.model.pervalent

import com.elbevo.chat.data.model.user.LabelModel
import java.io.Serializable

class PerFinderModel : Serializable {

    /**
     * Unlike most fields, userId and googleToken are non-null and start as empty strings.
     */
    var userId: String = ""
    var googleToken: String = ""

    var curPosition = 0
    var online: Int=0
    var imId: String? = null
    var nickName: String? = null
    var regSource: String? = null
    var talkPrice: String? = null
    var face: String? = null
    var videoFace: String? = null
    var talkStatus: String? = null
    var videoFaceCover: Any? = null
    var followStatus=0
    var album: List<String>? = null
    var tagList: List<LabelModel>? = null
}
