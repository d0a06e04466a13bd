/*
 * Label entries carrying display text, colors, an image and a sort code. The companion folds a
 * list of labels into a map with region and flag keys.
 */
package com.elbevo.chat.data.model.user

import app.util.ObjectUtils
import java.io.Serializable
import java.util.HashMap

class LabelModel : Serializable {
    /**
     * 类型 1地区 2性别 3打招呼选项
     */
    var type = 0

    /**
     * 文案
     */
    var text: String? = null
    var bizCode: String? = null

    /**
     * 性别标签时  业务类型 1男 2女 3 2和3用户情况
     */
    var bizType = 0
    var startColor: String? = null
    var endColor: String? = null
    var image: String? = null

    /**
     * 排序码
     */
    var sortCode = 0

    companion object {
        /**
         * Returns an empty map when ObjectUtils.isEmpty reports no tags. Otherwise each matching
         * label overwrites its key, so the last match in list order wins.
         */
        fun getTags(tags: List<LabelModel>): Map<String, String?> {
            val infoMaps: MutableMap<String, String?> = HashMap()
            if (ObjectUtils.isEmpty(tags)) {
                return infoMaps
            }
            for (labelModel in tags) {
                // This check runs first, so a type 1 label only ever sets region.
                if (labelModel.type == 1) {
                    infoMaps["region"] = labelModel.text
                } else if (labelModel.bizType == 2) {
                    infoMaps["flag"] = labelModel.image
                } else if (labelModel.type == 3) {
                    infoMaps["region"] = labelModel.text
                    infoMaps["flag"] = labelModel.image
                }
            }
            return infoMaps
        }
    }
}
