/*
 * Two mutable Int fields, count and index, each zero until assigned.
 */
package com.elbevo.chat.data.model.search

class SearchQueueModel {
    /** 队列数 */
    var count: Int = 0;

    /** 当前用户位置 */
    var index: Int = 0;
}
