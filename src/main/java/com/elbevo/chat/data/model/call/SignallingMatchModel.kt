/*
 * Serializable match notice linking provider and user profiles with order, price and RTC channel
 * details.
 */
package com.elbevo.chat.data.model.call

import java.io.Serializable

class SignallingMatchModel : Serializable {
    /**
     * Holds an OrderExtModel, with its billing countdown and status data.
     */
    var channelInfo: OrderExtModel? = null
    var provider: MatchUserModel? = null
    var user: MatchUserModel? = null
    var channelId: String? = null
    var channelType: String? = null
    var orderId: String? = null
    var orderType: String? = null
    var price: String? = null
    var rtcChannelName: String? = null
}
