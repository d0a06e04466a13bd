/*
 * Holds video metadata as nullable strings, plus an optional first-frame bitmap.
 */
package com.chat.base.data.model.route

import android.graphics.Bitmap

class CompressVideoModel {
    var width: String? = null
    var height: String? = null
    var videoTime: String? = null
    var firstImg: Bitmap? = null
    var rotation: String? = null
}
