package com.elbevo.chat.data.model.call

import java.io.Serializable

/**
 * Serializable only holds if the payload type T is serializable as well.
 */
class SignallingNotifyModel<T> : Serializable {
    var appId: String? = null
    /**
     * 事件枚举：
     * call：来电
     * agree：同意
     * join：加入频道
     * leave：离开频道
     * reject：拒绝
     * hangup：挂断
     * check：复检 三端同时发心跳
     * timeout：回复超时
     * start：开始通话
     * no_call：未接听 传此参数
     * no_pick：未接听 传此参数
     * time_info：时长信息 传此参数
     * need_pay_info：需要充值 传此参数
     * gift_info：收礼物 传此参数
     * match: 匹配到人
     * resume: 通话匹配心跳复检，三端同时发心跳
     */
    var eventType: String? = null
    var noticeId: String? = null
    /**
     * notifyMs defaults to 0 when unset, so zero means no time was given.
     */
    var notifyMs : Long = 0
    var payload: T? = null
    var productId: String? = null

}
