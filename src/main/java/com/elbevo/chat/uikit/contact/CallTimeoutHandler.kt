/*
 * Handler on a required looper; the call screen posts and cancels its timeout through it.
 */
package com.elbevo.chat.uikit.contact

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class CallTimeoutHandler : Handler {
    constructor(looper: Looper?) : super(looper!!)
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
