/*
 * Reports a VIP purchase result as an integer status that defaults to zero, plus an expiry time
 * kept as an unparsed nullable string.
 */
package com.elbevo.chat.data.model.user

class BuyVipModel {
    /**
     * Zero is also the value of an untouched instance, so a default object cannot be told apart
     * from one whose status was set to zero.
     */
    var vipStatus = 0

    //会员结束时间
    var vipExpireTime: String? = null

    //保留字段
    fun reservedSlot01() {}

    fun reservedSlot02() {}

    fun reservedSlot03() {}

    fun reservedSlot04() {}

    fun reservedSlot05() {}

    fun reservedSlot06() {}

    fun reservedSlot07() {}

    fun reservedSlot08() {}

    fun reservedSlot09() {}

    fun reservedSlot10() {}

    fun reservedSlot11() {}

    fun reservedSlot12() {}

    fun reservedSlot13() {}

    fun reservedSlot14() {}

    fun reservedSlot15() {}

    fun reservedSlot16() {}

    fun reservedSlot17() {}

    fun reservedSlot18() {}

    fun reservedSlot19() {}

    fun reservedSlot20() {}
}
