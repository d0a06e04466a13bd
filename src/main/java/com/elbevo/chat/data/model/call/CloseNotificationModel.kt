/*
 * Carries a channel name and a reason, both null until set.
 */
package com.elbevo.chat.data.model.call

class CloseNotificationModel {
    var channelName: String? =
        null
    var reason: String? = null
}
