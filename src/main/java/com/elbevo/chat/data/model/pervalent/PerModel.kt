/*
 * Serializable list item for a multi-type adapter, holding a user's profile, faces, tags and
 * optional ads.
 */
package com.elbevo.chat.data.model.pervalent

import com.elbevo.chat.data.model.other.BabyAdvertiseModel
import com.elbevo.chat.data.model.user.FaceModel
import com.elbevo.chat.data.model.user.LabelModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class PerModel : MultiItemEntity,Serializable {

    companion object {
        const val PRE_NORMAL = 1
        const val PRE_ADS = 2
    }

    /**
     * A new PerModel counts as a PRE_NORMAL row until this is set to PRE_ADS.
     */
    override var itemType: Int = PRE_NORMAL
    var userId: String? = null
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
    var faceList: List<FaceModel>? = null
    var tagList: List<LabelModel>? = null
    /**
     * BabyAdvertiseModel is Serializable, so this field does not block serializing PerModel.
     */
    var userAds: BabyAdvertiseModel? = null

}
