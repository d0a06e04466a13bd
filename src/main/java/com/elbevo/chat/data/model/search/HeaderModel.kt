package com.elbevo.chat.data.model.search

/**
 * weight and dictSort default to 0, so an unset value sorts as zero.
 */
class HeaderModel {

    /** 名称 */
    var dictLabel: String? = null

    /** 值 */
    var dictValue: String? = null

    /** 类型 */
    var dictType: String? = null

    /** 权重 */
    var weight: Int = 0

    /** 排序 */
    var dictSort : Int = 0

    /** id */
    var id: String? = null
}
