/*
 * Wraps a nullable list of ad entries, each with text, link, icon, color, sort and visibility
 * fields, all unset or zero by default.
 */
package com.elbevo.chat.data.model.other

import java.io.Serializable

class BabyAdvertiseModel : Serializable {
    var ads: List<AdsInfo>? = null

    /**
     * AdsInfo must stay Serializable, because serializing a BabyAdvertiseModel also serializes
     * every entry in ads.
     */
    class AdsInfo : Serializable {
        var bizDesc: String? = null
        var bizType: String? = null
        var code: String? = null
        var codePath: String? = null
        var deviceType = 0
        var hideStatus = 0
        var icon: String? = null
        var iconActive: String? = null
        var key: String? = null
        var language: String? = null
        var link: String? = null
        var linkType: String? = null
        var normalColor: String? = null
        var parentCode: String? = null
        var selectColor: String? = null
        var sortCode = 0
        var title: String? = null
    }
}
