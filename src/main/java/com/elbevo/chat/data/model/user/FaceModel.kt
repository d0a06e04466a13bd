/*
 * Describes a profile media item with an integer type that defaults to 0 and nullable url and
 * cover strings, and it is Serializable.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class FaceModel : Serializable {
    /**
     * An unassigned instance also holds 0, so 0 cannot signal that no type was set.
     */
    var type = 0
    var url: String? = null
    /**
     * The cover is separate from the url, so readers that need both must check each one for null.
     */
    var cover: String? = null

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
