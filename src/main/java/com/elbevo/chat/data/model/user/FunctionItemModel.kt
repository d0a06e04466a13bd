/*
 * Groups two lists of MenuModel, one under funcList and one under banners, both null until
 * assigned.
 */
package com.elbevo.chat.data.model.user

import com.elbevo.chat.data.model.home.MenuModel

class FunctionItemModel {
    /**
     * Null and empty mean different things here: a null list was never set, while an empty list
     * was set with no entries, so callers must handle both cases.
     */
    var funcList: List<MenuModel>? = null
    var banners: List<MenuModel>? = null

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
