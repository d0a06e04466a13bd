package com.elbevo.chat.data.model.user

/**
 * A plain holder with three nullable strings and no checks.
 */
class InformationModel {
    var icon: String? = null
    var title: String? = null
    var content: String? = null
}
