/*
 * Integer event code plus an optional reason and channel name.
 */
package com.elbevo.chat.data.model.call

class MessageEventModel(
    var eventCode: Int,
    var reason: String?,
    var channelName: String?
)
