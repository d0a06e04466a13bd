package com.elbevo.chat.data.model.search

/** 开始排队 */
class SearchStateModel {

    /** 匹配ID */
    var id: String? = null

    /** 匹配状态 */
    var type: String? = null

}
