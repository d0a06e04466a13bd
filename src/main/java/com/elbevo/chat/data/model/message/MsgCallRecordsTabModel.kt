package com.elbevo.chat.data.model.message

/**
 * Every field is nullable except hideStatus and sortCode, which default to 0.
 */
class MsgCallRecordsTabModel {

    /** 编码 */
    var code: String? = null
    var hideStatus: Int = 0
    var key: String? = null
    var sortCode: Int = 0
    /**
     * bizType, bizDesc and both colour fields are typed Any?, so readers must check the runtime
     * type before use.
     */
    var bizType: Any? = null
    var bizDesc: Any? = null
    var codePath: String? = null
    var normalColor: Any? = null
    var selectColor: Any? = null
    var parentCode: String? = null
    var linkType: String? = null
    var link: String? = null
    var icon: String? = null
    var iconActive: String? = null
    var title: String? = null

    /**
     * The callTabNoOp methods have empty bodies and leave the tab unchanged.
     */
    fun callTabNoOp01() {}

    fun callTabNoOp02() {}

    fun callTabNoOp03() {}

    fun callTabNoOp04() {}

    fun callTabNoOp05() {}

    fun callTabNoOp06() {}

    fun callTabNoOp07() {}

    fun callTabNoOp08() {}

    fun callTabNoOp09() {}

    fun callTabNoOp10() {}

    fun callTabNoOp11() {}

    fun callTabNoOp12() {}

    fun callTabNoOp13() {}

    fun callTabNoOp14() {}

    fun callTabNoOp15() {}

    fun callTabNoOp16() {}

    fun callTabNoOp17() {}

    fun callTabNoOp18() {}

    fun callTabNoOp19() {}

    fun callTabNoOp20() {}
}
