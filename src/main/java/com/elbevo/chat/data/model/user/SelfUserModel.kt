package com.elbevo.chat.data.model.user

import java.io.Serializable

/**
 * Serializable, so tagList and album must also hold serializable values.
 */
class SelfUserModel : Serializable {
    var imId: String? = null
    var userId: String? = null
    var nickName: String? = null
    var face: String? = null
    var selfIntroduction: String? = null
    var videoFace: String? = null
    var videoFaceCover: String? = null
    /**
     * talkPrice is a String, so callers must parse it before using it as a number.
     */
    var talkPrice: String? = null

    /**
     * 页面展示标签
     */
    var tagList: List<LabelModel>? = null

    /**
     * 聊天按钮状态
     */
    var chatButtonStatus = 0

    /**
     * Price status 0: cannot name, 1: ask payment, 2: independent price.
     */
    var priceButtonStatus = 0

    /**
     * Follow status 1: followed, 0: unfollow.
     */
    var followStatus = 0

    /**
     * BlackStatus status 1: black, 0: normal.
     */
    var blackStatus = 0

    /**
     * 1 聊天记录进入 2隐私进入
     */
    var regSource: String? = null

    /**
     * 1分享用户
     */
    var userCode: String? = null

    /**
     * 主播相册
     */
    var album: List<String>? = null

    /**
     * 封面图
     */
    var poster: String? = null

    // True when a face (avatar) is set
    val isForget: Boolean
        get() = face != null
}
