package com.elbevo.chat.data.model.call

import java.io.Serializable

/**
 * Serializable, so every field type must stay serializable too.
 */
class ChannelModel : Serializable {
    var id: String? = null                   // 信令id
    var rtcUid: Int = 0              // rtc uid
    var rtcToken: String? = null             // rtc token
    var rtcChannelName: String? = null       // 频道名
    var fromUserId: String? = null
    var toUserId: String? = null
    /**
     * Free-form string rather than an enum, so values not listed here still parse and must be
     * handled by callers.
     */
    var bizType: String? =
        null                   // CALL普通电话，RECALL回拨电话
    var orderType: String? =
        null                // PROBE探针订单 RANDOM_MATCH：随机订单 DIRECT_MATCH：即时语音接听 DIRECT_VIDEO_MATCH: 即时视频接听
    /**
     * Kept nullable because these fields stay null until something sets them.
     */
    var orderId: String? = null               // 订单ID
    var pageSource: String? =
        null              // MARKET："美女市场" CHAT："聊天对话界面" CHAT_LEFT："聊天对话界面左挂断"
    var type: String? =
        null                   // VOICE:普通电话,VIDEO:视频通话,VOICE_PROBE标签语音探针,VIDEO_PROBE:标签视频探针.
}
