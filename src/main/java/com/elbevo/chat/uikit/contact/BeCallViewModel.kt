/*
 * Backs the incoming-call screen: it keeps the channel and invite type given to init, rings
 * through RingtonePlayer, and exposes server results as LiveData. init must run first, because the
 * later methods use callManager, callNotifier, channel and context with !!. Repository requests
 * run on the io scheduler and deliver results with postValue. onStart registers this model as the
 * CallController's listener and subscribes to string events on AppEventBus, and onStop removes
 * both. The listener callbacks drive the call: onAccepted opens VRoomActivity when inviteType is
 * 1, and onError stops the ringing and posts to inviteErrorData.
 */
package com.elbevo.chat.uikit.contact

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.InviteErrorModel
import com.elbevo.chat.data.model.recharge.ReChargeStatusModel
import com.elbevo.chat.data.model.user.CallUserModel
import com.elbevo.chat.uikit.room.VRoomActivity
import event.DisposableUtils
import event.AppEventBus
import app.nim.RingtonePlayer
import app.network.MessageListCallback
import app.network.SchedulerHelper
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.rtc.InvitationListener
import app.rtc.CallController
import app.util.Logger

class BeCallViewModel(
    application: Application,
    private val repository: ChatRepository?
) : BaseViewModel<ChatRepository>(application, repository), InvitationListener {

    /**
     * Each LiveData is created on first access, so observers and posters always share the same
     * instance.
     */
    val userData by lazy {
        MutableLiveData<CallUserModel>()
    }
    val channelData by lazy {
        MutableLiveData<ChannelModel>()
    }
    val inviteErrorData by lazy {
        MutableLiveData<InviteErrorModel>()
    }
    val rechargeStatusData by lazy {
        MutableLiveData<ReChargeStatusModel>()
    }
    val errorData by lazy {
        MutableLiveData<ErrorModel>()
    }

    /**
     * Holds the bus subscription from onStart so that onStop disposes that same one.
     */
    private var subscription: Disposable? = null

    var context: Context? = null

    private var channel: ChannelModel? = null

    var callManager: CallController? = null

    var callNotifier: RingtonePlayer? = null

    /**
     * Only the value 1 makes onAccepted open the room; with any other value onAccepted only logs.
     */
    private var inviteType = 0

    /**
     * Creates a new CallController and RingtonePlayer on every call; a null context throws at the
     * !! when the player is built.
     */
    fun init(context: Context?, channel: ChannelModel?, inviteType: Int) {
        this.context = context
        this.channel = channel
        this.inviteType = inviteType
        this.callManager = CallController()
        this.callNotifier = RingtonePlayer(this.context!!)
    }

    fun enableNotification() {
        // Throws a NullPointerException if init has not run.
        callNotifier!!.startRinging(true)
    }

    fun disableNotification() {
        callNotifier!!.stopRinging()
    }

    /**
     * A success posts the user, which may be null, to userData; a failure is wrapped in an
     * ErrorModel and posted to errorData.
     */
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
     * Sends the stored channel's id and type with the status. finish() runs on success and on
     * failure, so the screen closes either way and a failure is only logged.
     */
    fun updateCallStatus(status: String?) {
        repository!!.submitTrio(channel!!.id, status, channel!!.type)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onSuccess(res: NullModel?) {
                    finish()
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode:$errorCode,errorMsg:$errorMsg")
                    finish()
                }
            })
    }

    /**
     * The type is sent as its decimal string, for example 3 becomes "3"; TriggerMsgCallback only
     * logs the outcome.
     */
    fun sendCallStatus(status: String?, type: Int) {
        repository!!.submitRequest(status, type.toString())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(TriggerMsgCallback())
    }

    /**
     * Uses the channel passed in, not the one stored by init.
     */
    fun acceptInvitation(channel: ChannelModel?) {
        callManager!!.startCall(repository!!, channel!!)
    }

    /**
     * Passes the channel's id and orderId together with the account id.
     */
    fun sendOrderInvitation(channel: ChannelModel?, accountId: String?) {
        callManager!!.answerCall(repository!!, channel!!.id, accountId, channel.orderId)
    }

    /**
     * Uses the id of the channel stored by init, so init must run first.
     */
    fun loadRechargeStatus() {
        repository!!.getRechargeStatus(channel!!.id)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : MessageListCallback<ReChargeStatusModel?>() {
                override fun onSuccess(res: ReChargeStatusModel?) {
                    rechargeStatusData.postValue(res)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    val error = ErrorModel(errorCode, errorMsg)
                    errorData.postValue(error)
                }
            })
    }

    /**
     * Registers this model so that the InvitationListener callbacks below reach it. On the bus,
     * only the string "P00030" closes the screen; any other string is ignored.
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
        // Handing the subscription to DisposableUtils lets onStop dispose it.
        DisposableUtils.add(subscription)
    }

    /**
     * Ends the bus subscription, then detaches from the controller, which undoes onStart.
     */
    override fun onStop() {
        DisposableUtils.dispose(subscription)
        callManager!!.removeListener(this)
    }

    override fun onAccepted() {
        Logger.logVerbose(TAG, "-->invitationSuccess")
        // Worked case: with fromUserId A and toUserId B, the room opens with fromUserId B and
        // toUserId A. The stored channel itself is changed, so a second onAccepted would swap the
        // ids back.
        if (inviteType == 1) {
            // Swap sender and receiver ids before opening the room
            val toUserId = channel!!.toUserId
            channel!!.toUserId = channel!!.fromUserId
            channel!!.fromUserId = toUserId
            VRoomActivity.launch(context!!, channel)
            finish()
        }
    }

    override fun onCancelled() {
        Logger.logVerbose(TAG, "-->refusedInvitationSuccess")
    }

    /**
     * Forwards the channel to channelData; the other invitation callbacks only log.
     */
    override fun onInvitationReceived(channel: ChannelModel?) {
        Logger.logVerbose(TAG, "-->sendInvitationSuccess")
        channelData.postValue(channel)
    }

    override fun onChannelInfo(channel: ChannelModel?) {
        Logger.logVerbose(TAG, "-->acceptInvitationSuccess")
    }

    override fun onMessage(message: String?) {
        Logger.logVerbose(TAG, "-->cancelInvitationSuccess")
    }

    /**
     * Stops the ringing before the error is posted, so the sound ends together with the failed
     * invite. errorMsg must be non-null or the !! throws.
     */
    override fun onError(errorCode: Int, errorMsg: ErrorModel?) {
        disableNotification()
        val error = InviteErrorModel(errorCode, errorMsg!!)
        inviteErrorData.postValue(error)
    }

    companion object {
        /**
         * TriggerMsgCallback also uses this tag for its log lines.
         */
        val TAG: String = BeCallViewModel::class.java.simpleName
    }

}
