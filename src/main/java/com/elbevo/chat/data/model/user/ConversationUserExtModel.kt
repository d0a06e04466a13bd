/*
 * Holds extra identity data for a conversation partner and derives one concatenated string from
 * its four nullable fields.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class ConversationUserExtModel : Serializable {
    var userId: String? = null

    var productId: String? = null

    var appId: String? = null

    //客户来源
    var regSource: String? = null



      /**
       * This is recomputed on every read by joining the four fields with no separator, and Kotlin
       * renders a null part as the text null, so userId u1 with the rest null gives
       * u1nullnullnull.
       */
      val UUU:String
            get() = userId + productId + appId + regSource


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
