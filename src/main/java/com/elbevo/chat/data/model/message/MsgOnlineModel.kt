package com.elbevo.chat.data.model.message

/**
 * All three states are nullable strings, so an unset state reads as null rather than a known
 * value.
 */
class MsgOnlineModel {

    /** provider id */
    var providerId: String? = null

    /** Host在线状态 */
    var onlineState: String? = null

    /** RTM状态 */
    var rtmState: String? = null

    /**
     * The onlineNoOp methods have empty bodies and change no state.
     */
    fun onlineNoOp01() {}

    fun onlineNoOp02() {}

    fun onlineNoOp03() {}

    fun onlineNoOp04() {}

    fun onlineNoOp05() {}

    fun onlineNoOp06() {}

    fun onlineNoOp07() {}

    fun onlineNoOp08() {}

    fun onlineNoOp09() {}

    fun onlineNoOp10() {}

    fun onlineNoOp11() {}

    fun onlineNoOp12() {}

    fun onlineNoOp13() {}

    fun onlineNoOp14() {}

    fun onlineNoOp15() {}

    fun onlineNoOp16() {}

    fun onlineNoOp17() {}

    fun onlineNoOp18() {}

    fun onlineNoOp19() {}

    fun onlineNoOp20() {}
}
