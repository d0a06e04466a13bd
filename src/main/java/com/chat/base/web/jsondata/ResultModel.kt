/*
 * Wraps a response as a status code plus an optional message, payload and display text, and turns
 * it into a map or a Gson JSON string. Companion helpers build success and failure results, and
 * toMap leaves out any field that is null.
 */
package com.chat.base.web.jsondata

import app.util.GsonUtils
import java.util.HashMap

class ResultModel(var code: String?) {

    var msg: String? = null
    var data: Any? = null
    var displayMsg: String? = null

    fun toMap(): Map<String, Any> = HashMap<String, Any>().apply {
        code?.let { put("code", it)}
        data?.let { put("data", it)}
        msg?.let { put("msg", it)}
        displayMsg?.let { put("displayMsg", it)}
    }

    fun toJsonStr(): String = GsonUtils.GsonToString(this)

    companion object {
        const val SUCCESS = "200"
        const val FAIL = "1000"
        const val CANCEL = "1001"
        val ILLEGAL_PARAMS = ResultModel("ILLEGAL_PARAMS")
        var NOT_IMPLEMENT = ResultModel("NOT_IMPLEMENT")

        fun success(data: Any?) = ResultModel(SUCCESS).apply {
            this.data = data
        }

        // Unlike the two-argument overload, this one returns the serialized JSON string rather
        // than the model.
        fun failStr(msg: String?) = ResultModel(FAIL).apply {
            this.msg = msg
        }.toJsonStr()

        fun failStr(code: String?, msg: String?) = ResultModel(code).apply {
            this.msg = msg
        }

    }
}
