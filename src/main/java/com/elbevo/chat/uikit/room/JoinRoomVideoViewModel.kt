/*
 * Backs the video room screen: it calls repository endpoints, receives chat messages from the NIM
 * SDK and events from the app event bus, and hands every result to the UI through MutableLiveData
 * fields. Incoming text from the local user or the target account goes to messageLiveData, either
 * as is or after translation through TranslationCallback, while gift attachments become SVGA URLs.
 * State shared between calls is the target account, the last ImSetModel, the invitation flag and
 * three bus subscriptions. onInitData must run before events or messages arrive, and
 * onWindowTypeChanged undoes it; setTargetAccount has to come before loadImSet and before incoming
 * filtering can match the peer.
 */
package com.elbevo.chat.uikit.room

import android.app.Application
import android.content.Context
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.nim.InitDataStore
import session.UserSessionManager
import app.repository.ChatRepository
import app.util.GsonUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import chat.dialog.TranslationSettingDialog
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.call.InvitationEventModel
import com.elbevo.chat.data.model.call.MessageEventModel
import com.elbevo.chat.data.model.chat.ImChatBodyModel
import com.elbevo.chat.data.model.chat.ImSetModel
import com.elbevo.chat.data.model.login.InitConfigModel
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.data.model.message.TranslationModel
import com.elbevo.chat.data.model.user.AccountFollowingStatusEvent
import com.elbevo.chat.data.model.user.BalanceModel
import com.elbevo.chat.data.model.user.CallUserModel
import com.netease.nim.attachment.GiftAttachment
import com.netease.nim.entity.LocalExpInfo
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.IMMessageImpl
import event.DisposableUtils
import event.AppEventBus
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.MalformedURLException
import java.net.URL

class JoinRoomVideoViewModel(
    application: Application,
    private val repository: ChatRepository
) : BaseViewModel<ChatRepository>(application, repository) {
    private val logTag = "RoomVideoViewModel"
    fun getTag(): String {
        return logTag
    }

    /**
     * Carries plain integer results: 199 after a "P00006" bus string, 201 after sendTextMessage
     * succeeds and 202 after followUser succeeds, so observers must tell them apart by value.
     */
    val resultCodeLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<ErrorModel>()
    val translatedMessageLiveData: MutableLiveData<IMMessage> = MutableLiveData()
    val messageEventLiveData: MutableLiveData<MessageEventModel> = MutableLiveData()
    val giftListLiveData = MutableLiveData<List<GiftModel>>()
    val balanceLiveData = MutableLiveData<Double>()
    val successLiveData = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<IMMessage>()
    val svgaUrlLiveData = MutableLiveData<URL?>()
    val callUserLiveData: MutableLiveData<CallUserModel> = MutableLiveData()

    /**
     * Held so onWindowTypeChanged can dispose each bus subscription created in onInitData.
     */
    private var messageEventSubscription: Disposable? = null
    private var invitationEventSubscription: Disposable? = null
    private var stringEventSubscription: Disposable? = null

    /**
     * Starts false and only becomes true through handleInvitationEvent; nothing here resets it.
     */
    private var rtmInvited: Boolean = false


    /**
     * Shared by incoming-message filtering, translation and the translation dialog; the dialog
     * listener edits this same instance in place, so a toggle takes effect on the next incoming
     * message.
     */
    private var imSetModel: ImSetModel? = null

    //目标用户的account
    private var targetAccount: String? = null
    /**
     * Read once when the view model is built; the !! throws if no user info is stored at that
     * moment.
     */
    private val selfUserId: String? =
        UserSessionManager.getInstance().getUserInfo()!!.userId

    /**
     * Kept as one field because the SDK unregisters by the same observer instance that was
     * registered.
     */
    private val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        onIncomingMessages(messages)
    }

    fun getImSetModel(): ImSetModel? {
        return imSetModel
    }

    fun isInvited(): Boolean {
        return rtmInvited
    }

    private fun handleMessageEvent(inviteEvent: MessageEventModel) {
        if (ObjectUtils.isEmpty(inviteEvent)) {
            return
        }

        messageEventLiveData.postValue(inviteEvent)
    }

    private fun handleInvitationEvent(rtmInvitationEvent: InvitationEventModel) {
        if (ObjectUtils.isEmpty(rtmInvitationEvent)) {
            return
        }

        // This is the only event code that changes state; every other invitation event is ignored.
        if (70005 == rtmInvitationEvent.eventCode) {
            rtmInvited = true
        }
    }

    private fun handlePcodeEvent(pcode: String) {
        if ("P00006" == pcode) {
            resultCodeLiveData.postValue(199);
        }
    }

    /*
   * 获取用户信息接口
   * */
    fun fetchCallUser(roomCode: String?) {
        // The posted CallUserModel is what buildJoinMessage, sendGift and sendTextMessage read
        // later, so those do nothing useful until this call has succeeded.
        val observableOne =
            repository!!.getCallUserDetail(roomCode)
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<CallUserModel?>() {
            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }

            override fun onSuccess(t: CallUserModel?) {
                callUserLiveData.postValue(t)
            }
        })
    }

    /**
     * 获取当前加入用户信息消息
     */
    fun buildJoinMessage(isSelfJoin: Boolean): IMMessage? {

        val name: String?
        if (isSelfJoin) {
            name = UserSessionManager.getInstance().getUserInfo()!!.nickName
        } else {
            // Before fetchCallUser has delivered the peer, no join text can be built, so null is
            // returned.
            if (null == callUserLiveData.value) {
                return null
            }
            name = callUserLiveData.value!!.nickName
        }
        // The message is only built locally, marked as outgoing so it renders on the sender side;
        // e.g. a nickname "X" gives the content "X join the room".
        val message: IMMessage = IMMessageImpl()
        message.content = name + " join the room"
        message.direct = MsgDirectionEnum.Out
        return message
    }

    fun publishMessage(imMessage: IMMessage) {
        postMessage(imMessage)
    }

    /**
     * IM接收消息回调
     */
    fun onIncomingMessages(imMessages: List<IMMessage>) {
        // An empty batch from the observer returns at once.
        if (ObjectUtils.isEmpty(imMessages)) {
            return
        }

        // Each message is checked twice: first as text, then for an attachment, so one message
        // could reach both paths.
        for (imMessage in imMessages) {
            //处理文本消息
            if (imMessage.msgType == MsgTypeEnum.text && imMessage?.content != null) {
                if (ObjectUtils.isNotEmpty(imMessage?.remoteExtension)) {
                    // Text carrying either of these extension keys is dropped and never reaches
                    // the attachment check either, because continue skips the rest of the loop.
                    if (ObjectUtils.isNotEmpty(imMessage?.remoteExtension?.get("salesCallRefuseWord")) ||
                        ObjectUtils.isNotEmpty(imMessage?.remoteExtension?.get("strategyMessage"))
                    ) {
                        continue
                    }
                }

                // Own messages are posted without translation; messages from any account other
                // than self or targetAccount are not posted at all.
                if (imMessage.fromAccount == selfUserId) {
                    messageLiveData.postValue(imMessage)
                }
                if (imMessage.fromAccount == targetAccount) {
                    // Translation is tried only when settings are loaded and translateStatus is 1;
                    // with no settings or any other status the text is posted unchanged.
                    if (ObjectUtils.isNotEmpty(imSetModel)
                    ) {
                        if (imSetModel!!.translateStatus == 1) {
                            translateIfNeeded(imMessage)
                        } else {
                            messageLiveData.postValue(imMessage)
                        }
                    } else {
                        messageLiveData.postValue(imMessage)
                    }
                }
            }

            //处理自定义消息
            if (ObjectUtils.isEmpty(imMessage.attachment)) {
                continue
            }
            // Only GiftAttachment from the two room participants is acted on; other attachment
            // types fall through silently.
            val attachment = imMessage.attachment
            if (attachment is GiftAttachment &&
                (imMessage.fromAccount == selfUserId || imMessage.fromAccount == targetAccount)
            ) {
                val giftModel = attachment.giftModel
                var url: URL? = null
                // A malformed svgaUrl leaves url null, so nothing is posted for that gift.
                try {
                    url = URL(giftModel.svgaUrl)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                if (ObjectUtils.isNotEmpty(url)) {
                    svgaUrlLiveData.postValue(url)
                }
            }
        }
    }

    fun triggerMsgEvent(producerId: String?, msgResult: Int) {
        // -1 is the sentinel set by triggerEvents for codes that need no report.
        if (msgResult == -1) {
            return
        }
        val observableOne =
            repository!!.submitRequest(producerId, msgResult.toString())
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<NullModel?>() {
            override fun onFailure(code: Int, errorMsg: String) {
                Logger.logWarning(
                    getTag(),
                    "-->triggerMsgEvent onFailure errorCode:$code,errorMsg:$errorMsg"
                )
            }

            override fun onSuccess(t: NullModel?) {
                Logger.logDebug(getTag(), "-->triggerMsgEvent onSuccess")
            }
        })
    }

    fun triggerVideoEvent(producerId: String?, videoResult: Int) {
        if (videoResult == -1) {
            return
        }
        val observableOne =
            repository!!.submitRequestAlt(producerId, videoResult.toString())
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<NullModel?>() {
            override fun onFailure(code: Int, errorMsg: String) {
                Logger.logWarning(
                    getTag(),
                    "-->triggerVideoEvent onFailure errorCode:$code,errorMsg:$errorMsg"
                )
            }

            override fun onSuccess(t: NullModel?) {
                Logger.logDebug(getTag(), "-->triggerVideoEvent onSuccess")
            }
        })
    }

    /**
     * 加载im设置相关
     */
    fun loadImSet() {
        // Uses whatever targetAccount holds now; success replaces imSetModel, failure leaves the
        // previous value in place.
        val observableOne =
            repository!!.getImSet(targetAccount)
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<ImSetModel?>() {
            override fun onSuccess(t: ImSetModel?) {
                setImSetModel(t)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }
        })
    }

    fun sendGift(giftInfo: GiftModel) {
        // Without the peer from fetchCallUser the gift request is not sent.
        if (ObjectUtils.isEmpty(callUserLiveData.value)) {
            return
        }
        val params = ArrayMap<String, String>()
        params["toUserId"] = callUserLiveData.value!!.providerId
        params["shopId"] = giftInfo.shopId
        params["itemId"] = giftInfo.id
        //数量默认为1
        params["number"] = "1"

        // Success posts true to successLiveData; failure posts an ErrorModel.
        val observableOne = repository!!.submitForm(params)
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<NullModel?>() {
            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }

            override fun onSuccess(model: NullModel?) {
                successLiveData.postValue(true)
            }
        })
    }

    fun sendTextMessage(text: String) {
        // Same guard as sendGift: the message needs providerId and regSource of the loaded peer.
        if (ObjectUtils.isEmpty(callUserLiveData.value)) {
            return
        }
        val body = ImChatBodyModel(text)
        val params = HashMap<String, Any?>()
        params["body"] = body
        params["messageType"] = "0"
        params["source"] = "video"
        params["toUserImId"] = callUserLiveData.value!!.providerId
        params["toUserSource"] = callUserLiveData.value!!.regSource
        // The map is built with nullable values and cast to a non-null value type; regSource may
        // still be null at runtime.
        val observableOne = repository!!.submitObject(params as Map<String, Any>)
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<Any?>() {
            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }

            override fun onSuccess(t: Any?) {
                resultCodeLiveData.postValue(201)
            }
        })
    }

    fun setImSetModel(imSetModel: ImSetModel?) {
        this.imSetModel = imSetModel
    }

    fun showTranslationDialog(context: Context, model: String?) {
        // When no settings are loaded yet, an ErrorModel with code 70015 is posted instead of
        // building the dialog.
        if (ObjectUtils.isNotEmpty(imSetModel)) {
            //翻译
            TranslationSettingDialog
                .create(context, imSetModel)
                .withConversationId(model)
                .withApi(repository)
                .setListener(object : TranslationSettingDialog.TranslationListener {
                    // Writes 1 or 0 into translateStatus, the value onIncomingMessages tests
                    // before translating.
                    override fun onTranslateToggled(openTranslate: Boolean) {
                        if (ObjectUtils.isNotEmpty(imSetModel)) {
                            imSetModel!!.translateStatus = if (openTranslate) 1 else 0
                        }
                    }

                    override fun onLanguageSelected(language: String) {
                        if (ObjectUtils.isNotEmpty(imSetModel)) {
                            imSetModel!!.translateLanguage = language
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        errorLiveData.postValue(ErrorModel(code, msg))
                    }
                })
        } else {
            errorLiveData.postValue(
                ErrorModel(
                    70015,
                    context.getString(R.string.program_handles_wrong_re_open_the_chatting)
                )
            )
        }
    }

    fun translateMessage(imMessage: IMMessage) {
        // Every exit below, including both callbacks, calls hideLoading.
        showErrorMessage(null)
        if (ObjectUtils.isEmpty(imMessage)) {
            hideLoading()
            return
        }
        if (ObjectUtils.isEmpty(imSetModel)) {
            hideLoading()
            return
        }
        // Translates into the language stored in the current settings; unlike translateIfNeeded,
        // this path posts only to translatedMessageLiveData and only when a non-blank translation
        // arrives, so failure posts nothing.
        val observableOne =
            repository!!.translate(
                imSetModel!!.translateLanguage,
                imMessage.content
            )
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<TranslationModel?>() {
            override fun onSuccess(model: TranslationModel?) {
                hideLoading()
                if (!ObjectUtils.isEmpty(model)) {
                    if (!StringUtils.isBlank(model?.text)) {
                        // Reuses the message's existing local extension map so other keys survive;
                        // only "localExpInfo" is overwritten.
                        var localExtension: MutableMap<String?, Any>? =
                            imMessage.localExtension
                        if (localExtension == null) {
                            localExtension = HashMap<String?, Any>()
                        }
                        val localExpInfo =
                            LocalExpInfo()
                        localExpInfo.translationMsg = model?.text
                        // The translation is stored as the JSON of a LocalExpInfo, the same layout
                        // TranslationCallback writes.
                        localExtension["localExpInfo"] = GsonUtils.toJson(localExpInfo)
                        imMessage.localExtension = localExtension
                        // Persists the changed local extension through the SDK before the UI is
                        // notified.
                        NIMClient.getService(MsgService::class.java).updateIMMessage(imMessage)
                        translatedMessageLiveData.postValue(imMessage)
                    }
                }
            }

            override fun onFailure(code: Int, errorMsg: String) {
                hideLoading()
            }
        })
    }

    fun postMessage(imMessage: IMMessage?) {
        messageLiveData.postValue(imMessage)
    }

    /**
     * 翻译
     * 由接收消息时触发
     *
     * @param imMessage imMessage
     */
    fun translateIfNeeded(imMessage: IMMessage) {
        val model =
            InitDataStore.getInstance().getInitModel()
        // Requires the init model and its initConfig to be loaded; either being null throws.
        val initConfigModel: InitConfigModel = model!!.initConfig!!
        // A global switch: any value other than 1 posts the original message.
        if (initConfigModel.imEnableTranslate != 1) {
            postMessage(imMessage)
            return
        }
        // Only inbound P2P messages with a non-blank target language are translated; imSetModel
        // must be non-null here, which onIncomingMessages checks before calling.
        if ((imMessage.sessionType != SessionTypeEnum.P2P) ||
            (imMessage.direct != MsgDirectionEnum.In) ||
            !StringUtils.isNotBlank(imSetModel!!.translateLanguage)
        ) {
            postMessage(imMessage)
            return
        }
        val observableOne =
            repository!!.translate(
                imSetModel!!.translateLanguage,
                imMessage.content
            )
        // TranslationCallback publishes the message on both success and failure, so a message
        // reaching this point is always posted once.
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            TranslationCallback(imMessage, this)
        )
    }

    fun triggerEvents(providerId: String, pCode: String?) {
        if (StringUtils.isBlank(pCode)) {
            return
        }
        // Defaults mean: "P00008" or "P00009" sends msg result 1 and video result 1; "P00014" or
        // "P00019" sends msg 2 and video 2; any other code sets both to -1 so neither request is
        // made.
        var msgResult = 2
        var videoResult = 1
        if (pCode != null) {
            if (pCode == "P00008" || pCode == "P00009") {
                //app端发送的文字或者文件区分
                msgResult = 1
            } else if (pCode == "P00014" || pCode == "P00019") {
                //app端发送点赞或礼物
                videoResult = 2
            } else {
                msgResult = -1
                videoResult = -1
            }
        } else {
            msgResult = -1
            videoResult = -1
        }
        //数据消息事件触发，1文本消息，2点赞或礼物
        triggerMsgEvent(providerId, msgResult)
        // Both requests run independently; one failing does not stop the other.
        triggerVideoEvent(providerId, videoResult)
    }

    fun fetchBalance() {
        val observableOne =
            repository!!.getBalance()
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<BalanceModel?>() {
            override fun onSuccess(model: BalanceModel?) {
                // The body is assumed non-null; its userBalance is posted as is.
                balanceLiveData.postValue(model!!.userBalance)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                Logger.logWarning(
                    getTag(),
                    "-->onFailure getBalance errorCode:$code, errorMsg:$errorMsg"
                )
            }
        })
    }

    /**
     * 获当前留言等数据
     */
    fun fetchGifts() {
        val params = ArrayMap<String, String>()
        // Requests one page of up to 100 gifts; more than that are not fetched.
        params.put("pageNum", "1")
        params.put("pageSize", "100")
        val accountType: String
        // Without a login model the business type is sent as an empty string.
        accountType = if (UserSessionManager.getInstance().getLoginModel() == null) {
            ""
        } else {
            UserSessionManager.getInstance().getLoginModel()!!.userType.toString()
        }
        params.put("businessType", accountType)
        val observableOne = repository!!.getGifts(params)
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<PageListModel<GiftModel?>?>() {
            override fun onSuccess(model: PageListModel<GiftModel?>?) {
                // Null entries are dropped; a missing page or list posts null.
                giftListLiveData.postValue(model?.list?.filterNotNull())
            }

            override fun onFailure(code: Int, errorMsg: String) {
                Logger.logWarning(
                    getTag(),
                    "-->onFailure getGiftData errorCode:$code, errorMsg:$errorMsg"
                )
            }
        })
    }


    override fun onInitData() {
        // Each subscription is also registered with DisposableUtils; the fields let
        // onWindowTypeChanged dispose these three specifically.
        messageEventSubscription = AppEventBus.getInstance().toObservable(MessageEventModel::class.java).subscribe {
            handleMessageEvent(it)
        }
        DisposableUtils.add(messageEventSubscription)

        invitationEventSubscription = AppEventBus.getInstance().toObservable(InvitationEventModel::class.java).subscribe {
            handleInvitationEvent(it)
        }
        DisposableUtils.add(invitationEventSubscription)

        stringEventSubscription = AppEventBus.getInstance().toObservable(String::class.java).subscribe {
            handlePcodeEvent(it)
        }
        DisposableUtils.add(stringEventSubscription)
        // true registers the observer; onWindowTypeChanged passes false with the same instance to
        // unregister it.
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(incomingMessageObserver, true)
    }

    override fun onWindowTypeChanged() {
        // Disposes the three bus subscriptions and stops SDK delivery; after this, invitation,
        // P-code and incoming messages are no longer handled until onInitData runs again.
        DisposableUtils.dispose(messageEventSubscription)
        DisposableUtils.dispose(stringEventSubscription)
        DisposableUtils.dispose(invitationEventSubscription)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(incomingMessageObserver, false)
    }

    override fun onResume() {
        super.onResume()
        // Settings are reloaded on resume only once they have been loaded before, so the first
        // load must come from an explicit loadImSet or setImSetModel call.
        if (imSetModel != null) {
            //加载im设置相关
            loadImSet()
        }
    }

    //目标用户的account
    fun setTargetAccount(target: String?) {
        // Also used as the sender filter in onIncomingMessages, so it should be set before
        // messages arrive.
        targetAccount = target
    }


    fun followUser(producerId: String?) {
        showErrorMessage(null)
        // Status 0 is sent as is; on success the UI gets 202 and other screens receive an
        // AccountFollowingStatusEvent with "1".
        val observableOne =
            repository!!.submitStatus(producerId, 0)
        observableOne?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onFailure(code: Int, errorMsg: String) {
                    hideLoading()
                    errorLiveData.postValue(ErrorModel(code, errorMsg))
                }

                override fun onSuccess(t: NullModel?) {
                    hideLoading()
                    resultCodeLiveData.postValue(202)
                    AppEventBus.getInstance().post(AccountFollowingStatusEvent("1"))
                }
            })
    }

    fun handleRtcClose(roomCode: String?) {
        // Both outcomes are only logged at verbose level; nothing is posted to the UI.
        val observableOne =
            repository!!.submitToken(roomCode)
        observableOne?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
            MessageListCallback<NullModel?>() {
            override fun onFailure(code: Int, errorMsg: String) {
                Logger.logVerbose(getTag(), "-->onRtcClose onFailure code:$code, msg:$errorMsg")
            }

            override fun onSuccess(t: NullModel?) {
                Logger.logVerbose(getTag(), "-->onRtcClose onSuccess")
            }
        })
    }


    companion object
}
