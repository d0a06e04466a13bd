/*
 * Groups a click's type, event and payload, all nullable and mutable.
 */
package com.chat.base.data.model.sys

class ClickModel(var type: String?, event: String?, payload: Any?) {
    var event: String? = null
    var payload: Any? = null

    init {
        this.event = event
        this.payload = payload
    }
}
