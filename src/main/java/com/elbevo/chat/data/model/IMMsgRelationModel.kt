/*
 * Describes the relation to one target user through a nullable toUserId and two Int fields, follow
 * and blacklist, that both start at 0.
 */
package com.elbevo.chat.data.model

class IMMsgRelationModel {

    var toUserId: String? = null

    /**
     * A plain Int with no range check, so any value written to it is kept as is.
     */
    var follow: Int = 0

    var blacklist: Int = 0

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
