/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are only logged, and data
 * payloads are handed to a handler with an empty body. A refreshed token is stored in CommonParams
 * and submitted through MyApp.submitThirdInfo.
 */
package com.elbevo.chat.core.service

import com.chat.base.data.model.common.CommonParams
import com.elbevo.chat.MyApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.util.Logger

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logDebug(TAG, "-->From: " + remoteMessage.from)

        // handleNow is called only when the data map is non-empty.
        if (remoteMessage.data.isNotEmpty()) {
            Logger.logDebug(TAG, "-->Message data payload: " + remoteMessage.data)
            handleNow(remoteMessage.data)
        }

        // check if the message contains a notification payload
        remoteMessage.notification?.let {
            Logger.logDebug(TAG, "-->Message Notification Body: ${it.body}")
        }
    }

    override fun onDeletedMessages() {
        Logger.logDebug(TAG, "onDeletedMessages: ")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.logDebug(TAG, "-->Refreshed token: $token")
        sendRegistrationToServer(token)
    }

    private fun handleNow(data: MutableMap<String, String>) {

    }

    private fun scheduleJob() {
    }

    /**
     * The token is stored before the submit call, so it is kept even if submitThirdInfo returns
     * early because no user is logged in.
     */
    private fun sendRegistrationToServer(token: String) {
        CommonParams.fcToken = token
        MyApp.submitThirdInfo()
    }

    companion object {
        private const val TAG = "FCMService"
    }
}
