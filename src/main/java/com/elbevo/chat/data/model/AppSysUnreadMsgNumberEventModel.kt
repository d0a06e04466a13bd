package com.elbevo.chat.data.model

/**
 * Event carrying the number of unread system messages.
 */
class AppSysUnreadMsgNumberEventModel(var count: Int)
