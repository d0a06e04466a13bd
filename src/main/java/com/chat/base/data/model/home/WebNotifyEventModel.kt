/*
 * Pairs a notification id with a typed payload of any kind.
 */
package com.chat.base.data.model.home

class WebNotifyEventModel<T> {
    var notifyId: String? = null
    var data: T? = null
}
