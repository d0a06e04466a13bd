/*
 * Pairs an integer event code with a required, mutable ChannelModel.
 */
package com.elbevo.chat.data.model.call

class InvitationEventModel(
    var eventCode: Int,
    var channelInfo: ChannelModel,
)
