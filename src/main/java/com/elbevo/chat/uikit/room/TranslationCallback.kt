/*
 * Handles the translation reply for one incoming message: a non-blank result is saved as
 * LocalExpInfo JSON in the message's local extension and stored through the SDK. On success or
 * failure the message is then handed to JoinRoomVideoViewModel.publishMessage, so it is posted
 * exactly once.
 */
package com.elbevo.chat.uikit.room

import app.network.MessageListCallback
import app.util.GsonUtils
import app.util.ObjectUtils
import app.util.StringUtils
import com.elbevo.chat.data.model.message.TranslationModel
import com.netease.nim.entity.LocalExpInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage

class TranslationCallback(
    private val message: IMMessage,
    private val viewModel: JoinRoomVideoViewModel
) : MessageListCallback<TranslationModel?>() {
    override fun onSuccess(model: TranslationModel?) {
        // When the body is empty or the text is blank, the message is published unchanged.
        if (!ObjectUtils.isEmpty(model)) {
            if (!StringUtils.isBlank(model!!.text)) {
                var localExtension: MutableMap<String?, Any>? =
                    message.localExtension
                if (localExtension == null) {
                    localExtension = HashMap<String?, Any>()
                }
                val localExpInfo =
                    LocalExpInfo()
                localExpInfo.translationMsg = model.text
                localExtension["localExpInfo"] = GsonUtils.toJson(
                    localExpInfo
                )
                message.localExtension = localExtension
                NIMClient.getService(MsgService::class.java).updateIMMessage(message)
            }
        }
        viewModel.publishMessage(message)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        // On failure the untranslated message still reaches the UI, so no incoming text is lost.
        viewModel.publishMessage(message)
    }
}
