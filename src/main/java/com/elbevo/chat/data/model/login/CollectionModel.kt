/*
 * Groups two optional string lists, the recharge URLs and the secure domains, for the startup
 * response. It is Serializable with no declared serialVersionUID, so changing its members changes
 * the computed ID and breaks copies serialized earlier.
 */
package com.elbevo.chat.data.model.login

import java.io.Serializable

class CollectionModel : Serializable {
    var rechargeUrl: List<String>? = null
    var secureDomain: List<String>? = null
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
