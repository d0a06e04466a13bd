/*
 * Top-level startup response that nests the configuration, the login options, the pop-up entries
 * and the domain collection alongside the upgrade and document-upload status flags. All fields are
 * mutable and start null or 0, so readers must handle nested objects that are absent.
 */
package com.elbevo.chat.data.model.login

import com.elbevo.chat.data.model.home.PopsModel
import java.io.Serializable

class InitModel : Serializable {
    var systemNotifyId: String? = null
    var initConfig: InitConfigModel? = null
    var authStatus = 0 //是否上传过证件主播
    var updateStatus = 0 //升级状态 0 无需升级 1有升级
    /**
     * These are plain Ints, and nothing here ties updateForce to updateStatus.
     */
    var updateForce = 0 //是否强制更新 0 不强制更新 1强制更新
    var listBtn: List<LoginTypeModel>? = null
    var popsInfos: List<PopsModel>? = null
    var configCollection: CollectionModel? = null

    /**
     * 以下为占位符信息
     */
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
