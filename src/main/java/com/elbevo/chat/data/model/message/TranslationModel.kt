package com.elbevo.chat.data.model.message

/**
 * text stays null until a result is assigned, so null means no result yet.
 */
class TranslationModel {

    /** 翻译的结果文本 */
    var text: String? = null

    /**
     * The translationNoOp methods have empty bodies and change nothing.
     */
    fun translationNoOp01() {}

    fun translationNoOp02() {}

    fun translationNoOp03() {}

    fun translationNoOp04() {}

    fun translationNoOp05() {}

    fun translationNoOp06() {}

    fun translationNoOp07() {}

    fun translationNoOp08() {}

    fun translationNoOp09() {}

    fun translationNoOp10() {}

    fun translationNoOp11() {}

    fun translationNoOp12() {}

    fun translationNoOp13() {}

    fun translationNoOp14() {}

    fun translationNoOp15() {}

    fun translationNoOp16() {}

    fun translationNoOp17() {}

    fun translationNoOp18() {}

    fun translationNoOp19() {}

    fun translationNoOp20() {}
}
