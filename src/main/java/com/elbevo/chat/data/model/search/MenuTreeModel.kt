/*
 * Holds an optional list of TreeChildrenModel entries and is Java-serializable, as each entry is.
 */
package com.elbevo.chat.data.model.search

import java.io.Serializable

class MenuTreeModel : Serializable {

    /** 子菜单 */
    var children : List<TreeChildrenModel>? = null
}
