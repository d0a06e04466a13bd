/*
 * Mutable answer data: a signalling uid, the RTC uid, token, channel name and channel type for
 * joining a channel, and a call status code.
 */
package com.elbevo.chat.data.model.call

class AnswerModel {
    var signalUid: Long = 0                  // 信令uid
    var rtcUid: Int = 0                  // rtc的Uid
    var rtcToken: String? = null            // rtc 加入频道的token
    var rtcChannelName: String? = null      // 频道名
    var callStatus: Int = 0                  // 0:非活动用户通话中
                                             // 1:活动用户邀请通话中
                                             // 2:强制加入频道（消息丢失）,
                                             // 3:解散频道（幌子电话没有机器接听）
    var rtcChannelType: String? = null     // rtc频道类型
}
