package com.elbevo.chat.data.model.message

import java.io.Serializable

/**
 * Every field is nullable except duration, which defaults to 0 when no value is given.
 */
class MsgCallRecordsModel : Serializable {

    /** 通话id */
    var id: String? = null

    /** 第一人id */
    var productId: String? = null
    /**
     * appId sits with productId under the first person's group.
     */
    var appId: String? = null

    /** 第二人id */
    var providerProductId: String? = null
    /**
     * providerAppId belongs to the second person's group, together with providerProductId.
     */
    var providerAppId: String? = null

    var providerId: String? = null     //provider id
    var providerImId: String? = null   //IM ID

    var providerNickName: String? = null

    //头像地址
    var providerFace: String? = null

    /** 通话状态及相关通话信息展示 */
    var statusDesc: String? = null
    /**
     * type and status are plain strings, so no set of allowed values is enforced here.
     */
    var type: String? = null
    var status: String? = null

    /** 通话时长及时间展示 */
    var orderTime: String? = null
    /**
     * duration is a Long with a default of 0, so an unset record reads as zero length.
     */
    var duration: Long = 0

    /** provider 来源及编码 */
    var providerSource: String? = null
    var providerCode: String? = null

    /** Host在线状态 */
    var onlineStatus: String? = null

    /**
     * The callRecordsNoOp methods have empty bodies and change no field.
     */
    fun callRecordsNoOp01() {}

    fun callRecordsNoOp02() {}

    fun callRecordsNoOp03() {}

    fun callRecordsNoOp04() {}

    fun callRecordsNoOp05() {}

    fun callRecordsNoOp06() {}

    fun callRecordsNoOp07() {}

    fun callRecordsNoOp08() {}

    fun callRecordsNoOp09() {}

    fun callRecordsNoOp10() {}

    fun callRecordsNoOp11() {}

    fun callRecordsNoOp12() {}

    fun callRecordsNoOp13() {}

    fun callRecordsNoOp14() {}

    fun callRecordsNoOp15() {}

    fun callRecordsNoOp16() {}

    fun callRecordsNoOp17() {}

    fun callRecordsNoOp18() {}

    fun callRecordsNoOp19() {}

    fun callRecordsNoOp20() {}
}
