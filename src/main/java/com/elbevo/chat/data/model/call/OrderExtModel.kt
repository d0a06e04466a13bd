package com.elbevo.chat.data.model.call

import java.io.Serializable

class OrderExtModel : Serializable {
    /**
     * countdown is stored multiplied by ten, so a value of 300 means 30.
     */
    var countdown: Long = 0 // 倒计时 * 10
    var msg: String? = null // warnNonCharge:（不计费预警）, warnReduce（扣卡预警）
    var reduceCardTime: Long = 0 // 扣卡总时长
    var status: String? = null // init:计费未，success:计费中,pause:计费暂停
    var tipsTime: Long = 0    // 当前还剩多少秒，在收费开始后 剩余多久的秒数
}
