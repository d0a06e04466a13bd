/*
 * Logs the outcome of BeCallViewModel.sendCallStatus under BeCallViewModel's tag: debug on
 * success, and a warning with the code and message on failure. Nothing else reacts to the result.
 */
package com.elbevo.chat.uikit.contact

import com.chat.base.data.model.common.NullModel
import app.network.MessageListCallback
import app.util.Logger

class TriggerMsgCallback: MessageListCallback<NullModel?>() {

    override fun onSuccess(res: NullModel?) {
        Logger.logDebug(BeCallViewModel.TAG, "-->triggerMsgEvent onSuccess")
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        Logger.logWarning(BeCallViewModel.TAG, "-->triggerMsgEvent onFailure errorCode:$errorCode,errorMsg:$errorMsg")
    }

}
