/*
 * Callback for NullModel requests whose outcome is discarded: the success and failure handlers do
 * nothing.
 */
package com.elbevo.chat.uikit.my

import app.network.MessageListCallback
import com.chat.base.data.model.common.NullModel

class QuietNullCallback : MessageListCallback<NullModel?>(){

    override fun onSuccess(model: NullModel?) {

    }

    override fun onFailure(code: Int, errorMsg: String) {

    }
}
