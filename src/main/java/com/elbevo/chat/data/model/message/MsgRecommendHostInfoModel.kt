package com.elbevo.chat.data.model.message

import com.elbevo.chat.data.model.user.LabelModel

/**
 * tagList can be null as well as empty, and callers must handle both cases.
 */
class MsgRecommendHostInfoModel {

    /** provider id */
    var providerId: String? = null

    /** IM ID */
    var imId: String? = null

    /** 昵称 */
    var nickName: String? = null

    /** 头像地址 */
    var face: String? = null

    /** 自我介绍 */
    var selfIntroduction: String? = null

    /** 标签 */
    var tagList: List<LabelModel>? = null

    /** 地区标识 */
    var regionFlag: String? = null

    /** 注册来源 */
    var regSource: String? = null

    /**
     * The hostInfoNoOp methods have empty bodies and modify nothing.
     */
    fun hostInfoNoOp01() {}

    fun hostInfoNoOp02() {}

    fun hostInfoNoOp03() {}

    fun hostInfoNoOp04() {}

    fun hostInfoNoOp05() {}

    fun hostInfoNoOp06() {}

    fun hostInfoNoOp07() {}

    fun hostInfoNoOp08() {}

    fun hostInfoNoOp09() {}

    fun hostInfoNoOp10() {}

    fun hostInfoNoOp11() {}

    fun hostInfoNoOp12() {}

    fun hostInfoNoOp13() {}

    fun hostInfoNoOp14() {}

    fun hostInfoNoOp15() {}

    fun hostInfoNoOp16() {}

    fun hostInfoNoOp17() {}

    fun hostInfoNoOp18() {}

    fun hostInfoNoOp19() {}

    fun hostInfoNoOp20() {}
}
