/*
 * Holds nullable iconAction and link strings for one menu child, Java-serializable.
 */
package com.elbevo.chat.data.model.search

import java.io.Serializable

class TreeChildrenModel : Serializable {

    /** 图标动作 */
    var iconAction: String?=null

    /** 链接 */
    var link: String?=null
}
