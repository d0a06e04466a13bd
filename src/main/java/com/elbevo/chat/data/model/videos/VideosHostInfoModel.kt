package com.elbevo.chat.data.model.videos

import com.elbevo.chat.data.model.user.LabelModel

/**
 * The host shown over a vlog video (/getInfoOnVideo).
 */
class VideosHostInfoModel {
    var userId: String? = null
    var imId: String? = null
    var nickName: String? = null
    var face: String? = null
    var regionFlag: String? = null
    var tags: List<LabelModel>? = null
}
