package com.elbevo.chat.data.model.message

/**
 * takeAward and takeAwardFormat are set separately. Nothing here keeps the formatted string in
 * step with the float.
 */
class ChatAwardModel {

    /** 可领取奖励 */
    var takeAward: Float = 0f

    /** takeAward格式化后的数量 */
    var takeAwardFormat: String? = null

    /**
     * The chatAwardNoOp methods have empty bodies and change nothing.
     */
    fun chatAwardNoOp01() {}

    fun chatAwardNoOp02() {}

    fun chatAwardNoOp03() {}

    fun chatAwardNoOp04() {}

    fun chatAwardNoOp05() {}

    fun chatAwardNoOp06() {}

    fun chatAwardNoOp07() {}

    fun chatAwardNoOp08() {}

    fun chatAwardNoOp09() {}

    fun chatAwardNoOp10() {}

    fun chatAwardNoOp11() {}

    fun chatAwardNoOp12() {}

    fun chatAwardNoOp13() {}

    fun chatAwardNoOp14() {}

    fun chatAwardNoOp15() {}

    fun chatAwardNoOp16() {}

    fun chatAwardNoOp17() {}

    fun chatAwardNoOp18() {}

    fun chatAwardNoOp19() {}

    fun chatAwardNoOp20() {}
}
