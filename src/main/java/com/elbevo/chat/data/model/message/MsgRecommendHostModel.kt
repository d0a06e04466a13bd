package com.elbevo.chat.data.model.message

/**
 * providerId is the only field and may be null until assigned.
 */
class MsgRecommendHostModel {

    /** provider id */
    var providerId: String? = null

    /**
     * The recommendHostNoOp methods have empty bodies and touch no field.
     */
    fun recommendHostNoOp01() {}

    fun recommendHostNoOp02() {}

    fun recommendHostNoOp03() {}

    fun recommendHostNoOp04() {}

    fun recommendHostNoOp05() {}

    fun recommendHostNoOp06() {}

    fun recommendHostNoOp07() {}

    fun recommendHostNoOp08() {}

    fun recommendHostNoOp09() {}

    fun recommendHostNoOp10() {}

    fun recommendHostNoOp11() {}

    fun recommendHostNoOp12() {}

    fun recommendHostNoOp13() {}

    fun recommendHostNoOp14() {}

    fun recommendHostNoOp15() {}

    fun recommendHostNoOp16() {}

    fun recommendHostNoOp17() {}

    fun recommendHostNoOp18() {}

    fun recommendHostNoOp19() {}

    fun recommendHostNoOp20() {}
}
