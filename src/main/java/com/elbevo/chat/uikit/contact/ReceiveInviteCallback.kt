/*
 * Ignores both the result and any failure of the event requests sent by
 * ICallViewModel.sendCallEvent.
 */
package com.elbevo.chat.uikit.contact

import com.chat.base.data.model.common.NullModel
import app.network.MessageListCallback

class ReceiveInviteCallback : MessageListCallback<NullModel?>() {
    override fun onSuccess(res: NullModel?) {
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
    }
}
