/*
 * Carries two nullable lists of filter entries, one under tag_language and one under tag_region,
 * and both stay null until assigned.
 */
package com.elbevo.chat.data.model

import com.elbevo.chat.data.model.pervalent.PerFilterDitModel

class FilterInfoModel {

    /**
     * Null and an empty list are different states here, so callers must check for null before
     * iterating either list.
     */
    var tag_language: List<PerFilterDitModel>? = null
    var tag_region: List<PerFilterDitModel>? = null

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
