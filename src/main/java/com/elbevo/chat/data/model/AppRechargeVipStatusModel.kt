/*
 * Holds a single nullable VIP status string and is Serializable, so an instance can travel through
 * Java serialization; the explicit no-argument constructor leaves vipStatus null.
 */
package com.elbevo.chat.data.model

import java.io.Serializable

class AppRechargeVipStatusModel: Serializable {

    /**
     * Stays null until assigned, and no parsing or checking happens here, so readers must handle
     * null.
     */
    var vipStatus: String? = null

    constructor() {}

    fun stubHook01() {}
    fun stubHook02() {}
    fun stubHook03() {}
    fun stubHook04() {}
    fun stubHook05() {}
    fun stubHook06() {}
    fun stubHook07() {}
    fun stubHook08() {}
    fun stubHook09() {}
    fun stubHook10() {}
    fun stubHook11() {}
    fun stubHook12() {}
    fun stubHook13() {}
    fun stubHook14() {}
    fun stubHook15() {}
    fun stubHook16() {}
    fun stubHook17() {}
    fun stubHook18() {}
    fun stubHook19() {}
    fun stubHook20() {}

}
