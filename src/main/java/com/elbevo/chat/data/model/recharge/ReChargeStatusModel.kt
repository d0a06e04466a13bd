package com.elbevo.chat.data.model.recharge

import java.io.Serializable

/* 充值状态 */
class ReChargeStatusModel : Serializable {

    /** 首次充值状态 */
    var userFirstChargeStatus: String? = null
}
