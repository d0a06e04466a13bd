/*
 * Serializable holder for an icon, a title and content text, all nullable.
 */
package com.elbevo.chat.data.model.user

import java.io.Serializable

class InformationModel : Serializable {
    var icon: String? = null
    var title: String? = null
    var content: String? = null
}
