/*
 * Carries a host's detailed profile: identity and display fields, relation status flags, video
 * price, a media album, several tag and information lists, and an online flag. Status values are
 * Ints that start at 0 and everything else is nullable, so an unfilled instance reads as zeros and
 * nulls instead of failing.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class HostInfoModel : Serializable {
    var userId: String? = null


    var face: String? = null

    var nickName: String? = null


    var talkPrice: String? = null

    var userCode: String? = null

    var regSource: String? = null
    var selfIntroduction: String? = null

    var blackStatus = 0

    //關注狀態
    var followStatus = 0



    //视频通话价格
    var videoPrice = 0f
    /**
     * This sits beside the Float videoPrice above, and nothing here derives one from the other, so
     * both must be set together.
     */
    var videoPriceFormat: String? = null
    var imId: String? = null
    /**
     * Serializing this object also writes every HostMediaModel in the list, which works only if
     * that class is Serializable too.
     */
    var providerAlbumList: List<HostMediaModel>? = null

    /**
     * This list and operationTagList share the LabelModel type but are kept as two lists that this
     * class never merges.
     */
    var tagList: List<LabelModel>? = null

    var operationTagList: List<LabelModel>? = null

    var basicInformationList: List<InformationModel>? = null

    var online = 0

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
