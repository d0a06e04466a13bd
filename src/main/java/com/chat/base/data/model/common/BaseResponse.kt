package com.chat.base.data.model.common

/**
 * The server's reply envelope {code, msg, data}: code 200 is success, 6001 means the login expired.
 */
class BaseResponse<T> {
    var code = 0
    var msg: String? = null
    var data: T? = null
}
