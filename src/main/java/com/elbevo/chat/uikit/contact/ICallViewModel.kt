/*
 * Backs the outgoing-call screen for a room. init creates a CallController and an AsyncPlayer and
 * stores roomId, and it must run before the other methods. As the controller's listener, this
 * model stores each onMessage in connectStatus, which drives connected. It also posts received
 * channels to channelData, acceptance to callStatusData and errors to inviteErrorData.
 * dispatchPcode turns a few pcodes into paired status and event requests. finishCall clears the
 * connection state, reports status 0, and closes the screen whether or not that request succeeds.
 */
package com.elbevo.chat.uikit.contact

import android.app.Application
import android.media.AsyncPlayer
import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.InviteErrorModel
import com.elbevo.chat.data.model.user.AccountFollowingStatusEvent
import com.elbevo.chat.data.model.user.CallUserModel
import event.DisposableUtils
import event.AppEventBus
import app.network.MessageListCallback
import app.network.SchedulerHelper
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.rtc.InvitationListener
import app.rtc.CallController
import app.util.AppUtils
import app.util.ObjectUtils
import app.util.StringUtils

class ICallViewModel(
    application: Application,
    private val repository: ChatRepository?
) : BaseViewModel<ChatRepository>(application, repository), InvitationListener {

    val userData by lazy {
        MutableLiveData<CallUserModel>()
    }
    val channelData by lazy {
        MutableLiveData<ChannelModel>()
    }
    val inviteErrorData by lazy {
        MutableLiveData<InviteErrorModel>()
    }
    val callStatusData by lazy {
        MutableLiveData<Int>()
    }
    val errorData by lazy {
        MutableLiveData<ErrorModel>()
    }

    var subscription: Disposable? = null

    var roomId: String? = null

    var callManager: CallController? = null

    var ringtonePlayer: AsyncPlayer? = null

    /**
     * Recomputed on every read: true only when the last message was exactly "2". It reads false
     * after init and after removeConnectStatus.
     */
    val connected get() = (connectStatus == "2")

    /**
     * Starts empty and is replaced by every onMessage, which may set it to null.
     */
    private var connectStatus: String? = ""

    fun init(roomId: String?) {
        this.callManager = CallController()
        // The string is the player's log tag.
        this.ringtonePlayer = AsyncPlayer("CallViewModel")
        this.roomId = roomId
    }

    fun loadCallUser(providerId: String?) {
        repository!!.getCallUser(providerId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<CallUserModel?>() {
                override fun onSuccess(res: CallUserModel?) {
                    userData.postValue(res)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    val error = ErrorModel(errorCode, errorMsg)
                    errorData.postValue(error)
                }
            })
    }

    /**
     * Clears the connection state before the request, so connected reads false at once. Only a
     * successful request posts AccountFollowingStatusEvent("1") to the bus; both outcomes finish
     * the screen.
     */
    fun finishCall(privateRoomId: String?) {
        removeConnectStatus()
        repository!!.submitStatus(privateRoomId, 0)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onSuccess(res: NullModel?) {
                    removeTimeout()
                    AppEventBus.getInstance()
                        .post(AccountFollowingStatusEvent("1"))
                    finish()
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    removeTimeout()
                    finish()
                }
            })
    }

    /**
     * Requires userData to hold a user from loadCallUser, or the !! throws. Sends "1" with the
     * user's providerId and regSource and with roomId.
     */
    fun followUser() {
        val userModel = userData.value
        callManager!!.sendCallRequest(repository!!, "1", userModel!!.providerId, userModel.regSource, roomId)
    }

    fun sendCallStatus(privateRoomId: String?, status: Int) {
        // -1 means there is nothing to send; dispatchPcode passes it for pcodes it does not map.
        if (status == -1) return
        repository!!.submitRequest(privateRoomId, status.toString())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(SendInviteCallback())
    }

    /**
     * Uses the same -1 guard as sendCallStatus but a different repository call, and its result is
     * ignored by ReceiveInviteCallback.
     */
    fun sendCallEvent(privateRoomId: String?, event: Int) {
        if (event == -1) return
        repository!!.submitRequestAlt(privateRoomId, event.toString())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(ReceiveInviteCallback())
    }

    /**
     * Does nothing until onInvitationReceived has put a channel into channelData; after that it
     * cancels using that channel's id and the reply.
     */
    fun sendInvitationReply(reply: String?) {
        if (ObjectUtils.isNotEmpty(channelData.value)) {
            callManager!!.cancelCall(repository!!, channelData.value!!.id, reply)
        }
    }

    /**
     * Loops the app's raw resource with that fixed id on the ring stream, and vibrates alongside
     * it.
     */
    fun startRinging() {
        val uri = Uri.parse(
            "android.resource://${getApplication<Application>().packageName}/2131820546"
        )
        ringtonePlayer!!.play(
            getApplication(),
            uri,
            true,
            AudioManager.STREAM_RING
        )
        val vibrator = AppUtils.vibrator
        // The first value is the wait before vibration starts, and after that off and on times
        // alternate: wait 200 ms, vibrate 400, pause 600, vibrate 800.
        val pattern = longArrayOf(200, 400, 600, 800)
        // A repeat index of 0 loops the pattern from its start until stopRinging cancels it.
        vibrator.vibrate(pattern, 0)
    }

    fun stopRinging() {
        ringtonePlayer!!.stop()
        val vibrator = AppUtils.vibrator
        vibrator.cancel()
    }

    /**
     * For example, "P00014" sets both codes to 2 and sends two requests. An unmapped pcode leaves
     * both codes at -1, so both sends return at once, and a blank pcode sends nothing.
     */
    fun dispatchPcode(privateRoomId: String?, pcode: String?) {
        if (StringUtils.isBlank(pcode)) {
            return
        }
        var requestPcode = -1
        var receivePcode = -1
        when (pcode) {
            "P00008", "P00009" -> {
                requestPcode = 1
                receivePcode = 1
            }
            "P00014", "P00019" -> {
                requestPcode = 2
                receivePcode = 2
            }
        }
        sendCallStatus(privateRoomId, requestPcode)
        sendCallEvent(privateRoomId, receivePcode)
    }

    /**
     * Same setup as BeCallViewModel.onStart: the controller listener is registered, and the bus
     * string "P00030" closes the screen.
     */
    override fun onStart() {
        callManager!!.setListener(this)
        subscription = AppEventBus.getInstance()
            .toObservable(String::class.java)
            .subscribe { pcode ->
                if ("P00030" == pcode) {
                    finish()
                }
            }
        DisposableUtils.add(subscription)
    }

    /**
     * Detaches from the controller before disposing the bus subscription.
     */
    override fun onStop() {
        callManager!!.removeListener(this)
        DisposableUtils.dispose(subscription)
    }

    override fun onMessage(message: String?) {
        connectStatus = message
    }

    private fun removeConnectStatus() {
        connectStatus = ""
    }

    /** The accept countdown runs in the screen (CallCountdownController); this model keeps no timer. */
    private fun removeTimeout() {
    }

    /**
     * Unlike BeCallViewModel.onError, this leaves the ringing running. A null errorMsg throws at
     * the !!.
     */
    override fun onError(errorCode: Int, errorMsg: ErrorModel?) {
        val error = InviteErrorModel(errorCode, errorMsg!!)
        inviteErrorData.postValue(error)
    }

    override fun onChannelInfo(channel: ChannelModel?) {

    }

    /**
     * 1 is the only value this class posts to callStatusData.
     */
    override fun onAccepted() {
        callStatusData.postValue(1)
    }

    override fun onInvitationReceived(channel: ChannelModel?) {
        channelData.postValue(channel)
    }

    override fun onCancelled() {
    }

    companion object {

    }

}
