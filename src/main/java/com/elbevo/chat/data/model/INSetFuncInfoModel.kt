/*
 * Describes one entry of a function list, with display, link and parent fields, and derives its
 * adapter item type from key. Through MultiItemEntity, a multi-type adapter can read itemType to
 * tell entries apart, and Serializable lets whole entries be passed along.
 */
package com.elbevo.chat.data.model

import java.io.Serializable

import com.chad.library.adapter.base.entity.MultiItemEntity

//key: "btn"对应模型ItemType=1，"splitline"对应模型ItemType=2
class INSetFuncInfoModel: MultiItemEntity, Serializable {

    var name: String? = null

    var title: String? = null
    var icon: String? = null
    var codePath: String? = null
    var weight: Int = 0

    /**
     * Typed Any?, so the stored value is held without conversion and readers must cast it.
     */
    var bizType: Any? = null
    var bizDesc: Any? = null

    var iconActive: Any? = null
    var normalColor: Any? = null
    var selectColor: Any? = null

    var key: String? = null
    var link: String? = null

    var linkType: String? = null

    var code: String? = null
    var parentCode:String? = null

    var id: String? = null

    var parentId: String? = null


    /**
     * Recomputed on every read. A key of "btn" yields LOGOUT (1) and "splitline" yields VIEW_LINE
     * (2). A null key or any other key, for example "settings", falls through to FUNCTION (0).
     */
    override val itemType: Int get() {
        key?.let{
            if (it == "btn") return LOGOUT

            if (it == "splitline") return VIEW_LINE
        }
        return FUNCTION
    }

    companion object {
        const val FUNCTION = 0

        const val LOGOUT = 1

        const val VIEW_LINE = 2
    }


    fun stubHook01() {}
    fun stubHook02() {}
    fun stubHook03() {}
    fun stubHook04() {}
    fun stubHook05() {}
    fun stubHook06() {}
    fun stubHook07() {}
    fun stubHook08() {}
    fun stubHook09() {}
    fun stubHook10() {}
    fun stubHook11() {}
    fun stubHook12() {}
    fun stubHook13() {}
    fun stubHook14() {}
    fun stubHook15() {}
    fun stubHook16() {}
    fun stubHook17() {}
    fun stubHook18() {}
    fun stubHook19() {}
    fun stubHook20() {}
}
