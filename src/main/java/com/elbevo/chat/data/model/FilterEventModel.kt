/*
 * Bundles a page index with a list of filter entries, plus a filter type and an optional chosen
 * entry that callers set after construction.
 */
package com.elbevo.chat.data.model

import com.elbevo.chat.data.model.pervalent.PerFilterProModel

class FilterEventModel(pageIndex: Int, dicInfoList: List<PerFilterProModel>) {

    /**
     * Starts at 0 and changes only by assignment, because the constructor never sets it.
     */
    var filterType = 0

    var dicInfoList: List<PerFilterProModel>

    var pageIndex: Int

    /**
     * Null after construction and not tied to dicInfoList, so nothing here ensures it is one of
     * that list's entries.
     */
    var dicInfo: PerFilterProModel? = null

    /**
     * Copies both constructor parameters into the non-null properties, which have no initializers
     * of their own.
     */
    init {
        this.pageIndex = pageIndex
        this.dicInfoList = dicInfoList
    }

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
