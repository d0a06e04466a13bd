/*
 * Runs each step of a call invitation as a server request through ChatRepository, on the
 * schedulers from SchedulerHelper. Only when that request succeeds does it move the shared
 * CallInvitationManager on to send, accept, refuse or cancel the invitation. Every outcome goes to
 * the one InvitationListener stored by setListener, which is also registered with
 * CallInvitationManager, and results are dropped while none has been set. Codes 10001 to 10004
 * mark server request failures, and 1000, 1001, 2000 and 2001 mark CallInvitationManager failures,
 * so a listener can tell which step failed.
 */
package app.rtc

import app.network.MessageListCallback
import app.network.ResultCallback2
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.util.GsonUtils
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.call.AnswerModel
import com.elbevo.chat.data.model.call.ChannelModel

class CallController {
    /**
     * Set only by setListener. removeListener unregisters from CallInvitationManager but leaves
     * this field set, so callbacks keep arriving here.
     */
    private var listener: InvitationListener? = null

    fun setListener(invitationListener: InvitationListener?) {
        listener = invitationListener
        // A null argument throws here, after the field has already been assigned.
        CallInvitationManager.getInstance()!!.addListener(invitationListener!!)
    }

    fun removeListener(invitationListener: InvitationListener?) {
        CallInvitationManager.getInstance()!!.removeListener(invitationListener!!)
    }

    /*
     * Cancel call.
     */
    fun cancelCall(model: ChatRepository, id: String?, channelId: String?) {
        // The server request runs first, and cancelInvitation is called only after it succeeds. A
        // server failure reported as 10003 therefore leaves CallInvitationManager untouched.
        val observeCall = model.submitPairAlt(id, channelId)
        observeCall?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onFailure(code: Int, errorMsg: String) {
                    if (listener != null) {
                        listener!!.onError(10003, ErrorModel(code, errorMsg))
                    }
                }

                override fun onSuccess(model: NullModel?) {
                    CallInvitationManager.getInstance()!!
                        .cancelInvitation(object : ResultCallback2<Void?> {
                            override fun onError(error: ErrorModel?) {
                                if (listener != null) {
                                    listener!!.onError(1001, error)
                                }
                            }

                            override fun onSuccess(unused: Void?) {
                                if (listener != null) {
                                    // Reports the channelId the caller passed in, not a value from
                                    // the server.
                                    listener!!.onMessage(channelId)
                                }
                            }
                        })
                }
            })
    }

    /*
     * Response invitation.
     */
    fun answerCall(model: ChatRepository, id: String?, channelId: String?, userId: String?) {
        // After submitAction succeeds, the invitation is refused by userId, and a successful
        // refusal reaches the listener as onCancelled. 10004 marks the server failure and 2001 the
        // refusal failure.
        val observe = model.submitAction(id, channelId)
        observe?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onSuccess(model: NullModel?) {
                    CallInvitationManager.getInstance()!!
                        .refuseInvitationByOrderId(userId, object : ResultCallback2<Void?> {

                            override fun onSuccess(unused: Void?) {
                                if (listener != null) {
                                    listener!!.onCancelled()
                                }
                            }

                            override fun onError(error: ErrorModel?) {
                                if (listener != null) {
                                    listener!!.onError(2001, error)
                                }
                            }
                        })
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    if (listener != null) {
                        listener!!.onError(10004, ErrorModel(code, errorMsg))
                    }
                }
            })
    }

    /**
     * Call someone.
     */
    fun sendCallRequest(
        model: ChatRepository,
        callId: String?,
        userId: String?,
        roomKey: String?,
        pageStyle: String?
    ) {
        // Gets the channel for this call from the server, passing the literal "2" as the first
        // argument; the invitation is sent only once this returns successfully.
        val channelModelObservable = model.getChannel("2", callId, userId, roomKey, pageStyle)
        channelModelObservable?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<ChannelModel?>() {
                override fun onSuccess(channelModel: ChannelModel?) {
                    // A null ChannelModel throws here. pageStyle is copied in before serialising
                    // so that the invitation content carries it.
                    channelModel!!.pageSource = pageStyle
                    val content = GsonUtils.toJson(channelModel)
                    CallInvitationManager.getInstance()!!
                        .sendInvitation(userId, content, object : ResultCallback2<Void?> {
                            override fun onError(error: ErrorModel?) {
                                if (listener != null) {
                                    listener!!.onError(1000, error)
                                }
                            }

                            override fun onSuccess(unused: Void?) {
                                if (listener != null) {
                                    // The listener receives the same channelModel that was
                                    // serialised, and only after the send succeeds.
                                    listener!!.onInvitationReceived(channelModel)
                                }
                            }
                        })
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    if (listener != null) {
                        listener!!.onError(10001, ErrorModel(code, errorMsg))
                    }
                }
            })
    }

    fun startCall(model: ChatRepository, channelInfo: ChannelModel) {
        // Fetches the answer for channelInfo.id, and accepting the invitation waits for that
        // request; a server failure is reported as 10002.
        val answerModelObservable = model.getAnswer(channelInfo.id)
        answerModelObservable?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<AnswerModel?>() {
                override fun onSuccess(model: AnswerModel?) {
                    // Writes the RTC channel name, token and uid into the caller's own
                    // ChannelModel, so they remain there even if acceptInvitation then fails with
                    // 2000.
                    channelInfo.rtcChannelName = model!!.rtcChannelName
                    channelInfo.rtcToken = model.rtcToken
                    channelInfo.rtcUid = model.rtcUid
                    CallInvitationManager.getInstance()!!
                        .acceptInvitation(object : ResultCallback2<Void?> {

                            override fun onSuccess(unused: Void?) {
                                if (listener != null) {
                                    // Delivers the updated channelInfo, now holding the RTC
                                    // fields, only after the accept succeeds.
                                    listener!!.onChannelInfo(channelInfo)
                                }
                            }

                            override fun onError(error: ErrorModel?) {
                                if (listener != null) {
                                    listener!!.onError(2000, error)
                                }
                            }
                        })
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    if (listener != null) {
                        listener!!.onError(10002, ErrorModel(code, errorMsg))
                    }
                }
            })
    }
}
