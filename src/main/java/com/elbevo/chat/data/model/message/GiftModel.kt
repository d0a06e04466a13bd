package com.elbevo.chat.data.model.message

import java.io.Serializable

/**
 * price is a String while realPrice is an Int, and nothing here ties one to the other. isSelect
 * starts false on every new instance.
 */
class GiftModel : Serializable {

    /** 是否选择，默认false */
    var isSelect: Boolean = false

    /** id */
    var id: String? = null

    /** 商店id */
    var shopId: String? = null

    /** 编码 */
    var code: String? = null

    /** icon地址 */
    var icon: String? = null

    /** 名称 */
    var name: String? = null

    /** 描述 */
    var describe: String? = null

    /** 价格 */
    var price: String? = null

    /** 实际价格 */
    var realPrice: Int = 0

    /** 当前持有数量 */
    var myNumber: Int = 0

    /** 剩余库存 */
    var stock: Int = 0

    /**
     * The giftNoOp methods have empty bodies and leave every field unchanged.
     */
    fun giftNoOp01() {}

    fun giftNoOp02() {}

    fun giftNoOp03() {}

    fun giftNoOp04() {}

    fun giftNoOp05() {}

    fun giftNoOp06() {}

    fun giftNoOp07() {}

    fun giftNoOp08() {}

    fun giftNoOp09() {}

    fun giftNoOp10() {}

    fun giftNoOp11() {}

    fun giftNoOp12() {}

    fun giftNoOp13() {}

    fun giftNoOp14() {}

    fun giftNoOp15() {}

    fun giftNoOp16() {}

    fun giftNoOp17() {}

    fun giftNoOp18() {}

    fun giftNoOp19() {}

    fun giftNoOp20() {}
}
