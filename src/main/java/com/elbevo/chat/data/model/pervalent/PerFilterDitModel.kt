/*
 * Holds one dictionary entry with its key, label, value, sort and type, plus index and selection
 * state, all defaulting to empty, zero or false.
 */
package com.elbevo.chat.data.model.pervalent

open class PerFilterDitModel {
    var id: String = ""
    var dictKey: String = ""
    var dictLabel: String = ""
    var dictValue: String = ""
    var dictSort = 0
    var dictType: String = ""
    var weight = 0
    var index: Int = 0
    var isSelected: Boolean = false
}
