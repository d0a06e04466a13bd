/*
 * Reports the result of an operation: success with no data, or failure with an optional message.
 */
package app.callback2

/**
 * 消息回调
 */
interface MessageCallback {
    fun onSuccess()
    fun onFailure(msg: String?)
}
