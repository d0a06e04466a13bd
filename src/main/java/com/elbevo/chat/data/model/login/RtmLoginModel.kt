package com.elbevo.chat.data.model.login

import java.io.Serializable

/**
 * Rtm登录model
 */
class RtmLoginModel : Serializable {
    /** id */
    var userId: String? = null

    /** token */
    var token: String? = null

    /**
     * Both fields start as null and stay null until assigned. Callers must handle a missing userId
     * or token.
     */
    fun rtmNoOp01() {}

    /**
     * This and the other rtmNoOp methods have empty bodies and touch no state.
     */
    fun rtmNoOp02() {}

    fun rtmNoOp03() {}

    fun rtmNoOp04() {}

    fun rtmNoOp05() {}

    fun rtmNoOp06() {}

    fun rtmNoOp07() {}

    fun rtmNoOp08() {}

    fun rtmNoOp09() {}

    fun rtmNoOp10() {}

    fun rtmNoOp11() {}

    fun rtmNoOp12() {}

    fun rtmNoOp13() {}

    fun rtmNoOp14() {}

    fun rtmNoOp15() {}

    fun rtmNoOp16() {}

    fun rtmNoOp17() {}

    fun rtmNoOp18() {}

    fun rtmNoOp19() {}

    fun rtmNoOp20() {}
}
