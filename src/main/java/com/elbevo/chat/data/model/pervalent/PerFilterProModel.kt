/*
 * A PerFilterDitModel that a multi-type list can show, with its view type set in itemType.
 */
package com.elbevo.chat.data.model.pervalent

import com.chad.library.adapter.base.entity.MultiItemEntity

class PerFilterProModel() : PerFilterDitModel(), MultiItemEntity {
    var isCheck: Boolean = false

    /**
     * Defaults to 0, which matches none of the constants below, so the secondary constructor or a
     * later assignment must set it.
     */
    override var itemType: Int = 0

    constructor(type: Int) : this() {
        this.itemType = type
    }

    companion object {
        const val FILTER_LINE = 1
        const val FILTER_LANGUAGE = 2
        const val FILTER_REGION = 3
    }
}
