/*
 * Serializable holder for a single nullable file URL.
 */
package com.chat.base.data.model.sys

import java.io.Serializable

class FileModel: Serializable {
    var fileUrl: String? = null
}
