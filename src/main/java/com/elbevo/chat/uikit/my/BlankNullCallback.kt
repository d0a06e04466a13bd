/*
 * Callback for requests that return NullModel; it ignores both success and failure, since both
 * bodies are empty.
 */
package com.elbevo.chat.uikit.my

import app.network.MessageListCallback
import com.chat.base.data.model.common.NullModel

class BlankNullCallback : MessageListCallback<NullModel?>(){

    override fun onSuccess(model: NullModel?) {

    }

    override fun onFailure(code: Int, errorMsg: String) {

    }
}
