/*
 * Discards both success and failure of the status requests sent by ICallViewModel.sendCallStatus.
 */
package com.elbevo.chat.uikit.contact

import com.chat.base.data.model.common.NullModel
import app.network.MessageListCallback

class SendInviteCallback : MessageListCallback<NullModel?>() {
    override fun onSuccess(res: NullModel?) {
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
    }
}
