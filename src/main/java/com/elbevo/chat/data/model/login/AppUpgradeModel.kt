/*
 * Carries the details of an available app upgrade as mutable properties that start null or 0: the
 * notes, link, version, size, whether the upgrade is forced and how often to prompt.
 */
package com.elbevo.chat.data.model.login

class AppUpgradeModel {
    var updateDesc: String? = null
    var downloadLink: String? = null //升级链接
    /**
     * Any Int is accepted here, and nothing in this class limits it to 0 or 1.
     */
    var updateForce = 0 //是否强制更新  0 不强制1强制
    var versionNo = 0 //版本号
    var versionName:String? = null //版本名称
    var packageSize: String? = null //包大小
    var promptRate = 0 //提醒频率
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
