/*
 * Holds one page of a paged list plus its paging counters.
 */
package com.chat.base.data.model.common

/**
 * 分页列表
 */
class PageListModel<T> {
    var pageNum = 0
    var pageSize = 0
    var total = 0
    var seconds = 0
    var totalPage = 0
    var list: List<T>? = null
}
