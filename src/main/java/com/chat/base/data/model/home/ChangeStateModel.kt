/*
 * Carries a tab index plus optional page code, state code, parameters.
 */
package com.chat.base.data.model.home

/**
 * @description：切换状态
 */
class ChangeStateModel(var tabIndex: Int) {
    var pageCode: String? = null
    var stateCode: Int = 0
    var params: String? = null
}
