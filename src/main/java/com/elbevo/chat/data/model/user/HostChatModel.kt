/*
 * Holds a host's profile for starting a chat: identity, display data, demographics, location and
 * language, a photo album list and an online state string. Most fields are nullable strings left
 * null until set. Gender and age are plain Ints that start at 0. The class is Serializable, so it
 * can go through Java object serialization.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class HostChatModel : Serializable {
    var source: String? = null

    //用户 id
    var userId: String? = null

    var imId: String? = null

    // 昵称
    var nickName: String? = null

    // 头像
    var face: String? = null

    /**
     * The comment between the name and the initializer is valid Kotlin; the property is still an
     * Int that starts at 0.
     */
    var gender // 性別
            = 0
    /**
     * Birthday stays an unparsed string and age is a separate field, so nothing in this class
     * keeps the two in step.
     */
    var birthday // 生日
            : String? = null
    var age = 0
    var language
            : String? = null
    var country // 国家
            : String? = null
    var city // 城市
            : String? = null
    var region // 位置
            : String? = null
    var regionFlag // 位置
            : String? = null
    var secondLanguage // 第二語言
            : String? = null
    /**
     * Java serialization of this object also writes every HostPhotosModel in album, and that only
     * succeeds if that class is Serializable too.
     */
    var album: List<HostPhotosModel>? = null
    var cityCode // 城市代码
            : String? = null
    var regionCode // 国家代码
            : String? = null

    //在线状态
    var onlineState: String? = null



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
