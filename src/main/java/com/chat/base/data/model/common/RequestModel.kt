/*
 * Bundles an OkHttp request with its key, data, nonce and file flag.
 */
package com.chat.base.data.model.common

import okhttp3.Request

/**
 * @description：网络请求
 */

class RequestModel {
    var request: Request? = null
    var key: String? = null
    var data: String? = null
    var nonce: String? = null
    var isFile: Boolean = false
}
