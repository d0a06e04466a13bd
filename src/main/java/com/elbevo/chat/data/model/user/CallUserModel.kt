/*
 * Extends BasicUserModel with the extra fields used for a call, such as age, relation flags and a
 * video price in raw and formatted forms.
 */
package com.elbevo.chat.data.model.user

class CallUserModel : BasicUserModel() {
    var region: String? = null

    /**
     * Age, follow and blacklist are nullable Ints, so a missing value stays null instead of
     * becoming 0 the way videoPrice does.
     */
    var age: Int? = null

    var follow: Int? = null

    var blacklist: Int? = null

    var videoPriceFormat: String? = null

    /**
     * A Float defaulting to 0f; the formatted string and the tip are stored separately, and
     * nothing here keeps them consistent with this number.
     */
    var videoPrice = 0f
    var videoPriceTip: String? = null

    //保留字段
    fun reservedSlot012() {}

    /**
     * The names in this block end in 2 because BasicUserModel already declares final
     * reservedSlot01 to reservedSlot20, and reusing those names here without override would not
     * compile.
     */
    fun reservedSlot022() {}

    fun reservedSlot032() {}

    fun reservedSlot042() {}

    fun reservedSlot052() {}

    fun reservedSlot062() {}

    fun reservedSlot072() {}

    fun reservedSlot082() {}

    fun reservedSlot092() {}

    fun reservedSlot102() {}

    fun reservedSlot112() {}

    fun reservedSlot122() {}

    fun reservedSlot132() {}

    fun reservedSlot142() {}

    fun reservedSlot152() {}

    fun reservedSlot162() {}

    fun reservedSlot172() {}

    fun reservedSlot182() {}

    fun reservedSlot192() {}

    fun reservedSlot202() {}
}
