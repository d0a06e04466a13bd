package com.elbevo.chat.data.model.user

import java.io.Serializable

/**
 * 描述: 主播照片
 */
class HostPhotosModel : Serializable {
    /**
     * Serializable like HostMediaModel; fields default to null or 0 when the payload omits them.
     */
    var id: String? = null
    var bizId: String? = null
    var bizType = 0

    /**
     * 缩略图地址
     */
    var url: String? = null

    /**
     * 排序码
     */
    var sortCode = 0

    /**
     * 视频截图地址
     */
    var videoCoverPicture: String? = null

    /**
     * 视频播放地址
     */
    var ext: String? = null
    /**
     * Width and height default to 0, so code using them as a ratio must handle zero.
     */
    var width = 0
    var height = 0

    /**
     * 视频时长
     */
    var duration = 0

    /**
     * 大小
     * B
     */
    var size = 0

    /**
     * 类型 1 照片 3视频
     */
    var type = 0

}
