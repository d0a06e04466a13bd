/*
 * Reports only success or failure; neither callback carries data or a message.
 */
package app.callback2

/**
 * 结果返回回调
 */
interface ResultCallback2 {
    fun onSuccess()
    fun onFailure()
}
