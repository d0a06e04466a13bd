package com.chat.base.data.model.common

import network.ApiRequest

/**
 * @description：网络请求
 */

class RequestModel {
    /**
     * Holds one request together with its key, data and nonce strings.
     */
    var request: ApiRequest? = null
    var key: String? = null
    var data: String? = null
    var nonce: String? = null
    var isFile: Boolean = false
}
