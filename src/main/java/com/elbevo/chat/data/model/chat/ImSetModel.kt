package com.elbevo.chat.data.model.chat

/**
 * translateStatus holds 0 for off, 1 for translate by default next time, and 2 for always
 * translate by default.
 */
class ImSetModel {
    /**
     * 聊天是否开启自动翻译
     */
    // 0: 关闭 1.下次默认翻译  2.默认翻译
    var translateStatus = 0

    /**
     * 翻译默认语言 ('zh','en','id'...)
     */
    var translateLanguage: String? = null
}
