/*
 * Holds an account user's id, name, gender and picture, all nullable strings that start as null.
 * It implements java.io.Serializable, so an instance can be written with Java object
 * serialization. No defaults other than null are applied.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class AccountFBUUserModel : Serializable {
    /**
     * Each field stays null until it is assigned, so readers must handle missing values.
     */
    var id: String? = null

    var name: String? = null

    var gender: String? = null

    var picture: String? = null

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
