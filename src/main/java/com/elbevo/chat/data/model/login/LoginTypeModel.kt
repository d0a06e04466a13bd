/*
 * Describes one login button listed in InitModel.listBtn: its type code, label, icon, start and
 * end color strings, and a hide flag. The code is a String, so the values in its note keep their
 * leading zero.
 */
package com.elbevo.chat.data.model.login

import java.io.Serializable

class LoginTypeModel : Serializable {
    /* 登录方式:
    01 手机号码  02  邮箱  03 游客登录  04  google登录  05 facebook登录
*/
    var code: String? = null
    var text: String? = null
    var icon: String? = null
    var startColor: String? = null
    var endColor: String? = null
    /**
     * Any Int is accepted, and the class applies no rule that links this flag to code.
     */
    var hideStatus = 0 //（Int）是否隐藏(除4,5)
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
