package com.elbevo.chat.data.model.chat

/**
 * 发送消息数据对象
 */
data class ImChatBodyModel(
    var msg: String//文本内容
)
