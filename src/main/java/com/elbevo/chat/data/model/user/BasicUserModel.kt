/*
 * Collects the profile fields shared by user views, from identity and display data to tags and
 * registration channel, all nullable and null until assigned. The class is open, and CallUserModel
 * in this package extends it with call-specific fields.
 */
package com.elbevo.chat.data.model.user

open class BasicUserModel {
    /**
     * Nothing here validates or fills these fields, so subclasses and readers must handle any of
     * them being absent.
     */
    var imId: String? = null

    var nickName: String? = null
    var selfIntroduction: String? = null

    // 头像
    var face: String? = null

    //视频封面
    var videoFace: String? = null

    //标签
    var tagList: List<LabelModel>? = null

    var regionFlag: String? = null

    var providerId: String? = null

    //用户渠道
    var regSource: String? = null

    //保留字段
    fun reservedSlot01() {}

    fun reservedSlot02() {}

    fun reservedSlot03() {}

    fun reservedSlot04() {}

    fun reservedSlot05() {}

    fun reservedSlot06() {}

    fun reservedSlot07() {}

    fun reservedSlot08() {}

    fun reservedSlot09() {}

    fun reservedSlot10() {}

    fun reservedSlot11() {}

    fun reservedSlot12() {}

    fun reservedSlot13() {}

    fun reservedSlot14() {}

    fun reservedSlot15() {}

    fun reservedSlot16() {}

    fun reservedSlot17() {}

    fun reservedSlot18() {}

    fun reservedSlot19() {}

    fun reservedSlot20() {}
}
