/*
 * Holds the startup configuration carried in InitModel.initConfig: branding text and images,
 * call-engine keys, session keep-alive settings, call and queue timing, video upload limits, chat
 * switches and page links. Numeric settings start at defaults that stay in place until they are
 * overwritten, and every other setting starts null. Like the other login models it is Serializable
 * with no declared serialVersionUID, so adding or removing members alters the computed ID and
 * breaks copies serialized earlier.
 */
package com.elbevo.chat.data.model.login

import java.io.Serializable

class InitConfigModel : Serializable {
    var phoneLoginPageFont: String? = null
    var defaultRingtone: String? = null
    var appProductName: String? = null
    var appProductLogo: String? = null
    var appProductLoginBackgroundImage: String? = null
    var appProductLogoFont: String? = null
    var phoneLoginPageFontImage: String? = null
    var guideLink: String? = null
    var agoraAppId: String? = null
    var skuId: String? = null
    var umsKeepaliveEnable = 1 //（Int）会话保活开关（1开0）
    var umsKeepaliveIntvl = 10 //（int）心跳间隔时间（默认10，单位s）
    var rtcJoinChannelTimeOut = 15 //（int）加入频道超时时间（默认15，单位s）
    var rtcOnFirstRemoteVideoDecodedTimeOut = 15 //（int）等待对方视频解码超时时间（默认15，单位s）
    var rtcChannelInviteCountdown = 15 //(int) 频道邀请倒计时时间
    /**
     * These interval and timeout settings are nullable strings, unlike the Int timers above, so a
     * caller that needs a number must convert them and handle null or non-numeric text.
     */
    var rtcForwardInviteTimeout: String? = null //（String）用于机器人转发邀请时间间隔
    var rtcForwardAcceptTimeout: String? = null //（String）机器人转发接通时间间隔
    var rtcRecommendCountdown = 5 //（int）接通成功用户加入频道超时时间
    var rtcRecommendFailCount = 10 //（int）连环接通失败次数
    var rtcAcceptTimeout: String? = null
    var targetUserTimeOut: String? = null //（String）角标显示提示的时间
    var rtcQueueInfoInterval: String? = null
    var rtcQueueIndexInterval: String? = null
    /**
     * The setter is private and nothing in this class assigns it, so outside code can only read
     * it, and a new instance holds 0.
     */
    var apmVideoMaxUploadSize = 0 //(int) 上传视频最大值
        private set
    /**
     * The frame count and compression factor are fixed vals, 24 and 28, so no caller can change
     * them.
     */
    val apmVideoCompressFrame = 24 //(int) 视频帧数
    val apmVideoCompressCrf = 28 //(int) 视频压缩因子
    /**
     * Unlike imEnableTranslate, this switch is a nullable string rather than an Int.
     */
    var imEnableNotice: String? = null
    var imEnableTranslate = 0 //(int)1启用0关闭
    var imRechargeGuide: String? = null
    var imRiskWarning: String? = null
    var imEnvDev: String? = null
    var appPopUpCountdown = 3 //（int）app弹框倒计时
    var h5Version: String? = null
    var vipPage: String? = null
    var customer: String? = null
    var wallet: String? = null
    var evaluate: String? = null
    var callPage: String? = null
    var userInfoEdit: String? = null
    var providerInfoEdit: String? = null
    var recordsOfConsumption: String? = null
    var report: String? = null
    var providerRegisterLink: String? = null
    var femaleProfile: String? = null
    var insufficientMatchingCards: String? = null
    var buyMatchCard: String? = null
    var insufficientBalance: String? = null
    var matchImageByIndexWhite: String? = null
    var matchImageByIndexBlack: String? = null
    var fbAppIdForAnd: String? = null
    var fbLoginProtocolSchemeForAnd: String? = null
    var googleServerClientIdForAnd: String? = null
    var appUmsPrivateProtocol: String? = null
    var appUmsProtocol: String? = null
    var appProductImage: String? = null

    /**
     * 以下为占位符信息
     */
    fun reservedSlot01() {}

    fun reservedSlot02() {}

    fun reservedSlot03() {}

    fun reservedSlot04() {}

    fun reservedSlot05() {}

    fun reservedSlot06() {}

    fun reservedSlot07() {}

    fun reservedSlot08() {}

    fun reservedSlot09() {}

    fun reservedSlot10() {}

    fun reservedSlot11() {}

    fun reservedSlot12() {}

    fun reservedSlot13() {}

    fun reservedSlot14() {}

    fun reservedSlot15() {}

    fun reservedSlot16() {}

    fun reservedSlot17() {}

    fun reservedSlot18() {}

    fun reservedSlot19() {}

    fun reservedSlot20() {}
}
