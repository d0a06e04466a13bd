package com.elbevo.chat.data.model.user

import java.io.Serializable

/**
 * Implements Serializable so it can be passed whole between screens; every field must stay
 * serializable.
 */
class HostMediaModel : Serializable {
    //播放状态 1: 播放中 2: 暂停中 3: 播放结束
    var playState = 0
    /**
     * Starts at 0, which is not one of the listed play states, so a new item has no play state
     * yet.
     */
    var playProgress = 0

    /**
     * 地址
     */
    var url: String? = null

    /**
     * 是否被选中
     */
    var isSelect = false

    /**
     * 类型 0图片 1视频
     */
    var type = 0

    /**
     * 封面
     */
    var videoFaceCover: String? = null
}
