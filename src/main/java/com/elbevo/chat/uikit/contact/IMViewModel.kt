/*
 * A view model for a one-to-one chat screen that ties the NIM message service, a ChatRepository
 * backend and a MessageListPanelEx together. Received messages enter through messageObserver,
 * which onStart registers and onDestroy removes, pass through dispatchMessages and may be
 * translated one by one before the panel shows them; gift attachments are also posted as animation
 * URLs. Text, image and gift sends go to the repository first, and an image message is only built
 * and handed to the panel's container proxy once the server answers. initMessagePanel has to run
 * before anything that touches messagePanel, and imSet, sessionId, conversationUser and imUser are
 * shared state that the load methods fill and the send and translate paths read.
 */
package com.elbevo.chat.uikit.contact

import android.app.Application
import android.content.Context
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.network.MessageListCallback
import app.network.SchedulerHelper
import session.UserSessionManager
import app.nim.InitDataStore
import app.repository.ChatRepository
import app.rtc.RtcManager
import app.util.GsonUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import app.ui.common.ViewUtils
import chat.dialog.TranslationSettingDialog
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.BaseResponse
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.chat.ImChatBodyModel
import com.elbevo.chat.data.model.chat.ImSetModel
import com.elbevo.chat.data.model.chat.ImUserModel
import com.elbevo.chat.data.model.message.ChatAwardModel
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.data.model.message.TranslationModel
import com.elbevo.chat.data.model.user.BalanceModel
import com.elbevo.chat.data.model.user.ConversationUserExtModel
import com.elbevo.chat.data.model.user.ConversationUserModel
import com.elbevo.chat.data.model.user.HostChatModel
import com.netease.nim.api.ModuleProxy
import com.netease.nim.attachment.GiftAttachment
import com.netease.nim.entity.LocalExpInfo
import com.netease.nim.helper.MessageListPanelEx
import com.netease.nim.helper.UserInfoHelper
import com.netease.nim.holder.ChatViewHolderBase
import com.netease.nim.uikit.R
import com.netease.nim.utils.CommonUtil
import com.netease.nim.utils.Container
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.NIMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import event.DisposableUtils
import event.AppEventBus
import event.ResponseObserver
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import io.reactivex.disposables.Disposable

/**
 * Also serves as the ModuleProxy passed into each Container built in initMessagePanel, so the
 * message panel calls back into onInputPanelExpand, sendMessage, isLongClickEnabled and the item
 * hooks below.
 */
class IMViewModel(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository), ModuleProxy {
    private val TAG = IMViewModel::class.java.simpleName

    /**
     * Set by loadUserInfo on success; the same model is also kept in conversationUser.
     */
    val conversationUserLive = MutableLiveData<ConversationUserModel>()
    val imUserLive = MutableLiveData<ImUserModel?>()
    /**
     * Shared sink for backend failures, carrying the server code and message.
     */
    val errorLive = MutableLiveData<ErrorModel>()
    /**
     * Emits true once the backend accepts a text in sendText; no local IM message is built for
     * text.
     */
    val textSentLive = MutableLiveData<Boolean>()
    /**
     * Only ever receives false, posted on pause and when the panel asks for the input panel to
     * collapse.
     */
    val inputPanelLive = MutableLiveData<Boolean>()
    /**
     * Holds the non-null gifts of the first page, or null when the page or its list is missing.
     */
    val giftListLive = MutableLiveData<List<GiftModel>?>()
    /**
     * Holds userBalance from loadBalance.
     */
    val balanceLive = MutableLiveData<Double>()
    /**
     * Receives one URL per gift attachment in postGiftUrls; because postValue is used, several
     * posts before the main thread runs deliver only the last one.
     */
    val svgaUrlLive = MutableLiveData<URL>()
    /**
     * Posted with null, not true, when a gift send returns code 200, so observers should treat any
     * emission as success.
     */
    val giftSuccessLive = MutableLiveData<Boolean>()
    /**
     * Carries the new blackStatus, 0 or 1, after updateBlackStatus succeeds.
     */
    val blackStatusLive = MutableLiveData<Int>()
    val hostChatLive = MutableLiveData<HostChatModel>()
    /**
     * Fed from the app event bus subscription made in onCreate.
     */
    val vipStatusLive = MutableLiveData<AppRechargeVipStatusModel>()

    /**
     * Message type for image sends; sendText uses the mutable messageType instead.
     */
    private val defaultMessageType = 1
    private var vipSubscription: Disposable? = null

    /**
     * Created on the first initMessagePanel call and reused through reload afterwards; methods
     * that dereference it fail if it was never created.
     */
    var messagePanel: MessageListPanelEx? = null
        private set
    /**
     * Chat settings from loadImSet; translateStatus 1 turns on translation of incoming messages
     * and translateLanguage is the target. It stays null until the first load succeeds.
     */
    var imSet: ImSetModel? = null
    var messageType: Int = 0
    /**
     * Account of the peer; used as the NIM chatting account in onResume and as the target of image
     * messages.
     */
    var sessionId: String? = null
    var conversationUser: ConversationUserModel? = null
    /**
     * Backend user record from loadImUser; a fallback recipient when conversationUser has no
     * extension model.
     */
    var imUser: ImUserModel? = null

    /**
     * Kept in a field so the same instance can be unregistered later; the SDK matches observers by
     * reference.
     */
    private val messageObserver =
        Observer<List<IMMessage>> {
            dispatchMessages(it)
        }

    /**
     * Subscribes to VIP status events on the app bus, posting each one so it may arrive from any
     * thread.
     */
    override fun onCreate() {
        super.onCreate()
        vipSubscription = AppEventBus.getInstance().toObservable(AppRechargeVipStatusModel::class.java)
            .subscribe {
                vipStatusLive.postValue(it)
            }
        // Registered with DisposableUtils and disposed in onCleared, so the subscription ends with
        // the view model.
        DisposableUtils.add(vipSubscription)
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(vipSubscription)
    }

    /**
     * Destroys the panel first, then stops receiving messages; assumes initMessagePanel has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        messagePanel!!.onDestroy()
        observeMessages(false)
    }

    override fun onInputPanelExpand() {
        messagePanel!!.doScrollToBottom()
    }

    override fun shouldCollapseInputPanel() {
        inputPanelLive.postValue(false)
    }

    /**
     * On success operateType 1 sets blackStatus to 0 and any other value sets it to 1; for example
     * 2 gives 1. The user id comes from conversationUser, while the status is written to imUser,
     * so both must be set.
     */
    fun updateBlackStatus(operateType: Int) {
        val disposable = repository.submitUserState(operateType, conversationUser!!.userExtInfo?.userId)
            ?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<NullModel>() {
            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }

            override fun onSuccess(model: NullModel?) {
                imUser!!.blackStatus = if (operateType == 1) 0 else 1
                blackStatusLive.postValue(imUser!!.blackStatus)
            }
        })

    }

    /**
     * Long click on message items is turned off for this screen.
     */
    override fun isLongClickEnabled(): Boolean {
        return false
    }

    /**
     * An eventType of -1 means no request; any other value is sent as a string, for example 3 as
     * "3". The outcome is only logged.
     */
    fun triggerMsgEvent(msgId: String, eventType: Int) {
        if (eventType == -1)
            return
        val disposable = repository.submitRequest(msgId, "" + eventType)
            ?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<NullModel>() {
            override fun onFailure(i: Int, errorMsg: String) {
                Logger.logWarning(TAG, "-->triggerMsgEvent onFailure errorCode:$i,errorMsg:$errorMsg")
            }

            override fun onSuccess(model: NullModel?) {
                Logger.logDebug(TAG, "-->triggerMsgEvent onSuccess")
            }
        })
    }

    /**
     * Opens the translation dialog only when imSet is loaded; otherwise it posts error 70015 with
     * a text asking to reopen the chat. The given language is passed through withConversationId.
     */
    fun showTranslation(context: Context, targetLanguage: String) {
        if (ObjectUtils.isNotEmpty(imSet))
            TranslationSettingDialog.create(context, imSet)
                .withConversationId(targetLanguage)
                .withApi(repository)
                .setListener(object : TranslationSettingDialog.TranslationListener {
                // Switching on refreshes every row so existing messages can show translations;
                // switching off only updates the flag.
                override fun onTranslateToggled(enabled: Boolean) {
                    if (ObjectUtils.isNotEmpty(imSet)) {
                        imSet!!.translateStatus = if (enabled) 1 else 0
                        if (enabled)
                            messagePanel!!.adapter.notifyDataSetChanged()
                    }
                }

                override fun onLanguageSelected(language: String) {
                    if (ObjectUtils.isNotEmpty(imSet))
                        imSet!!.translateLanguage = language
                }

                override fun onError(code: Int, message: String) {
                    errorLive.postValue(ErrorModel(code, message))
                }
            })
        else
            errorLive.postValue(
                ErrorModel(
                    70015,
                    context.getString(R.string.program_handles_wrong_re_open_the_chatting)
                )
            )
    }

    /**
     * Clearing the chatting account tells the SDK no conversation is on screen while paused.
     */
    override fun onPause() {
        super.onPause()
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        inputPanelLive.postValue(false)
    }

    /**
     * imSet is reloaded only once it has been loaded before, then this peer is marked as the open
     * P2P conversation.
     */
    override fun onResume() {
        super.onResume()
        if (imSet != null)
            loadImSet()
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(sessionId, SessionTypeEnum.P2P)
    }

    /**
     * Observation is only turned off in onDestroy, since onStop does nothing extra, so messages
     * keep arriving while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        observeMessages(true)
    }

    override fun onStop() {
        super.onStop()
    }

    fun observeMessages(observe: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, observe)
    }

    /**
     * The Container wraps this view model for the given uuid as a P2P session. The VIP flag is
     * read from the logged-in user only when the panel is first created; later calls reload the
     * existing panel with the new container and keep that flag.
     */
    fun initMessagePanel(activity: IMActivity, view: RecyclerView, uuid: String) {
        val container = Container(activity, uuid, SessionTypeEnum.P2P, this, true)
        if (messagePanel == null) {
            val userModel = UserSessionManager.getInstance().userInfo!!
            messagePanel = MessageListPanelEx(container, view, null, false, false, userModel.vipStatus)
        } else {
            messagePanel!!.reload(container, null)
        }
    }

    /**
     * Failures are only logged, so balanceLive keeps its last value.
     */
    fun loadBalance() {
        val disposable = repository.getBalance()?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<BalanceModel>() {
            override fun onFailure(i: Int, errorMsg: String) {
                Logger.logDebug(
                    TAG,
                    "-->onFailure：code=$i, msg=$errorMsg"
                )
            }

            override fun onSuccess(userBalanceInfo: BalanceModel) {
                balanceLive.postValue(userBalanceInfo.userBalance)
            }
        })
    }

    /**
     * Replaces imSet on success without emitting anything; readers see the new settings on their
     * next access.
     */
    fun loadImSet() {
        val disposable = repository.getImSet(sessionId)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<ImSetModel>() {
            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }

            override fun onSuccess(setInfo: ImSetModel) {
                imSet = setInfo
            }
        })
    }

    /**
     * Wraps one message in a list because the panel only accepts lists.
     */
    fun addIncomingMessage(message: IMMessage) {
        val messages = ArrayList<IMMessage>()
        messages.add(message)
        messagePanel!!.onIncomingMessage(messages)
    }

    /**
     * With translation turned off in the app init config, the message is shown as is. This path
     * expects imSet to be loaded, which dispatchMessages ensures before calling it.
     */
    fun translateIncoming(message: IMMessage) {
        val initDataModel = InitDataStore.getInstance().initModel!!
        val initConfig = initDataModel.initConfig!!
        if (initConfig.imEnableTranslate != 1) {
            addIncomingMessage(message)
            return
        }
        // Only received P2P messages reach the translation request below, and only with a target
        // language set; any other message is shown untranslated.
        if (message.sessionType != SessionTypeEnum.P2P || message.direct != MsgDirectionEnum.In ||
            !StringUtils.isNotBlank(imSet!!.translateLanguage)
        ) {
            addIncomingMessage(message)
            return
        }
        // Each message waits for its own request, so several messages may appear in the order
        // their responses return rather than the order they came in.
        val disposable = repository.translate(imSet!!.translateLanguage, message.content)
            ?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<TranslationModel>() {
            // A failed translation still shows the message, just without translated text.
            override fun onFailure(i: Int, errorMsg: String) {
                addIncomingMessage(message)
            }

            // A non-blank result is stored as JSON under localExpInfo in the local extension and
            // saved through updateIMMessage before the message is added, so the row can render it
            // at once.
            override fun onSuccess(translationInfo: TranslationModel) {
                if (!ObjectUtils.isEmpty(translationInfo) && !StringUtils.isBlank(translationInfo.text)) {
                    var localExtension = message.localExtension
                    if (localExtension == null)
                        localExtension = HashMap()
                    val localExpInfo = LocalExpInfo()
                    localExpInfo.translationMsg = translationInfo.text
                    localExtension["localExpInfo"] = GsonUtils.toJson(localExpInfo)
                    message.localExtension = localExtension
                    NIMClient.getService(MsgService::class.java).updateIMMessage(message)
                }
                addIncomingMessage(message)
            }
        })
    }

    /**
     * Messages are translated only when imSet is loaded and translateStatus is 1; in every other
     * case the whole batch goes straight to the panel.
     */
    fun dispatchMessages(messages: List<IMMessage>) {
        if (CommonUtil.isEmpty(messages))
            return
        if (ObjectUtils.isNotEmpty(imSet)) {
            if (imSet!!.translateStatus == 1) {
                for (message in messages) {
                    translateIncoming(message)
                }
            } else {
                messagePanel!!.onIncomingMessage(messages)
            }
        } else {
            messagePanel!!.onIncomingMessage(messages)
        }
        // Gift animations are checked for every batch, whether or not it was translated.
        postGiftUrls(messages)
    }

    /**
     * Sends the provider id as the only request parameter and posts the result or the error.
     */
    fun loadHostChat(providerId: String) {
        val map = ArrayMap<String, String>()
        map["providerId"] = providerId
        val disposable = repository.getHostChat(map)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<HostChatModel>() {
            override fun onSuccess(model: HostChatModel) {
                hostChatLive.postValue(model)
            }

            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }

        })
    }

    /**
     * The NIM user lookup and loadImSet run side by side; neither waits for the other.
     */
    fun loadUserInfo(userId: String) {
        UserInfoHelper.getUser(userId, object : UserInfoHelper.FetchUserInfoListener {
            override fun failed(msg: String) {
                // On failure a placeholder with an empty extension model is kept, so the send
                // methods still take their conversationUser branch for this user.
                conversationUser = ConversationUserModel(userId)
                conversationUser!!.userExtInfo = ConversationUserExtModel()
                Logger.logWarning(TAG, "-->im getUser failed msg：$msg")
            }

            // The name and avatar come from the NIM profile, and the JSON extension is parsed into
            // userExtInfo only when it is not blank.
            override fun success(userInfo: NimUserInfo) {
                if (ObjectUtils.isEmpty(userInfo))
                    return
                val conversationModel = ConversationUserModel(
                    userInfo.name,
                    userInfo.avatar
                )
                conversationModel.contactId = userId
                if (StringUtils.isNotBlank(userInfo.extension)) {
                    val userExtInfo = GsonUtils.fromJson(
                        userInfo.extension,
                        ConversationUserExtModel::class.java
                    )
                    conversationModel.userExtInfo = userExtInfo
                }
                conversationUser = conversationModel
                conversationUserLive.postValue(conversationModel)
            }
        })
        loadImSet()
    }

    /**
     * The model is always cached in imUser; notify decides whether observers also get it.
     */
    fun loadImUser(userId: String, notify: Boolean) {
        val disposable = repository.getImUser(userId)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<ImUserModel>() {
            override fun onSuccess(model: ImUserModel) {
                this@IMViewModel.imUser = model
                if (notify)
                    imUserLive.postValue(this@IMViewModel.imUser)
            }

            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }
        })
    }

    /**
     * Hands the message to the SDK and tells the panel right away, without waiting for the result,
     * so the item shows up before delivery is confirmed. It always returns true.
     */
    override fun sendMessage(message: IMMessage): Boolean {
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(v: Void?) {
                }

                override fun onFailed(i: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
        this@IMViewModel.messagePanel!!.onMsgSend(message)
        return true
    }

    fun setEmptyView(view: View) {
        messagePanel!!.setListEmptyView(view)
    }

    /**
     * Blank text is ignored. The body object goes into the map as is, while sendImage sends its
     * body as a JSON string.
     */
    fun sendText(content: String) {
        if (StringUtils.isBlank(content))
            return
        val messageModel = ImChatBodyModel(content)
        val map = HashMap<String, Any>()
        // The recipient comes from conversationUser when it is set with its extension, and
        // otherwise from imUser. With neither set, a toast is shown and nothing is sent.
        if (ObjectUtils.isNotEmpty(conversationUser) && conversationUser!!.userExtInfo != null) {
            map["toUserImId"] = "" + sessionId
            map["toUserSource"] = "" + conversationUser!!.userExtInfo!!.regSource
        } else if (ObjectUtils.isNotEmpty(imUser)) {
            map["toUserImId"] = imUser!!.imId!!
            map["toUserSource"] = imUser!!.source!!
        } else {
            showMessage(ViewUtils.getStringById(R.string.the_lanmu_wrong_contact_your_manager))
            return
        }
        map["body"] = messageModel
        map["messageType"] = messageType
        map["source"] = "message"
        val disposable = repository.submitObject(map)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<Any>() {
            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }

            override fun onSuccess(o: Any) {
                textSentLive.postValue(true)
            }
        })
    }

    /**
     * The server is asked first with a body of pic and the default message type; the local image
     * message is only built and sent once that request succeeds.
     */
    fun sendImage(imagePath: String) {
        val messageModel = ImChatBodyModel("pic")
        val map = ArrayMap<String, Any>()
        if (ObjectUtils.isNotEmpty(conversationUser) && conversationUser!!.userExtInfo != null) {
            map["toUserImId"] = sessionId!!
            map["toUserSource"] = conversationUser!!.userExtInfo!!.regSource!!
        } else if (ObjectUtils.isNotEmpty(imUser)) {
            map["toUserImId"] = imUser!!.imId
            map["toUserSource"] = imUser!!.source
        } else {
            showMessage(ViewUtils.getStringById(R.string.the_lanmu_wrong_contact_your_manager))
            return
        }
        map["source"] = "message"
        map["body"] = GsonUtils.toJson(messageModel)
        map["messageType"] = defaultMessageType
        val disposable = repository.submitObject(map)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<Any>() {
            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }

            override fun onSuccess(o: Any) {
                // The server response becomes the message's remote extension map, or an empty map
                // when it cannot be turned into one.
                var remote = GsonUtils.toMap(GsonUtils.toJson(o))
                if (remote == null) {
                    remote = HashMap()
                }
                val imageFile = File(imagePath)
                val message =
                    MessageBuilder.createImageMessage(
                        sessionId,
                        SessionTypeEnum.P2P,
                        imageFile,
                        imageFile.name
                    )
                val dataModel = InitDataStore.getInstance().initModel!!
                val initConfig = dataModel.initConfig!!
                // The message environment comes from the app init config, which must already be
                // loaded.
                message.env = initConfig.imEnvDev
                val userInfo = NIMClient.getService(UserService::class.java)
                    .getUserInfo(conversationUser?.userExtInfo?.userId)
                // When the peer's NIM profile has an extension, its regSource replaces any source
                // value from the server response.
                if (ObjectUtils.isNotEmpty(userInfo) && StringUtils.isNotBlank(userInfo.extension)) {
                    val extModel =
                        GsonUtils.fromJson(
                            userInfo.extension,
                            ConversationUserExtModel::class.java
                        )
                    remote["source"] = extModel.regSource
                }
                message.remoteExtension = remote
                // An award with takeAward above 0 sets subtype 1; for example an award of
                // {"takeAward":2} gives subtype 1, while 0 or no award leaves the subtype alone.
                val awardJson = GsonUtils.toJson(remote["award"])
                if (StringUtils.isNotBlank(awardJson)) {
                    val awardModel =
                        GsonUtils.fromJson(awardJson, ChatAwardModel::class.java)
                    if (ObjectUtils.isNotEmpty(awardModel) && awardModel.takeAward > 0) {
                        message.subtype = 1
                    }
                }
                messagePanel!!.container.proxy.sendMessage(message)
            }
        })
    }

    /**
     * No action on footer clicks or reply requests from the panel.
     */
    override fun onItemFooterClick(message: IMMessage) {
    }

    override fun onReplyMessage(message: IMMessage) {

    }

    /**
     * Asks for the first page of 100 gifts, filtered by the logged-in user's userType; failures
     * are ignored, so giftListLive keeps its last value.
     */
    fun loadGifts() {
        val map = ArrayMap<String, String>()
        map["pageNum"] = "1"
        map["pageSize"] = "100"
        val userModel = UserSessionManager.getInstance().loginModel!!
        map["businessType"] = "" + userModel.userType
        val disposable = repository.getGifts(map)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<PageListModel<GiftModel?>?>() {
            override fun onSuccess(model: PageListModel<GiftModel?>?) {
                giftListLive.postValue(model?.list?.filterNotNull())
            }

            override fun onFailure(i: Int, errorMsg: String) {
            }

        })
    }

    /**
     * Recipient selection matches the send methods but uses the user id rather than the IM id; one
     * unit of the chosen gift is sent as a form.
     */
    fun sendGift(giftModel: GiftModel) {
        val map = ArrayMap<String, String>()
        if (ObjectUtils.isNotEmpty(conversationUser) && conversationUser!!.userExtInfo != null) {
            map["toUserId"] = conversationUser!!.userExtInfo!!.userId!!
            map["toUserSource"] = conversationUser!!.userExtInfo!!.regSource!!
        } else if (ObjectUtils.isNotEmpty(imUser)) {
            map["toUserId"] = imUser!!.userId.toString()
            map["toUserSource"] = imUser!!.source.toString()
        } else {
            showMessage(ViewUtils.getStringById(R.string.the_lanmu_wrong_contact_your_manager))
            return
        }
        map["shopId"] = giftModel.shopId!!
        map["itemId"] = giftModel.id!!
        map["number"] = "1"
        val disposable = repository.submitForm(map)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : ResponseObserver<BaseResponse<*>>() {
            override fun onEvent(baseResponse: BaseResponse<*>) {
                // Only code 200 counts as success; every other code is passed on with the server
                // message.
                if (baseResponse.code == 200)
                    giftSuccessLive.postValue(null)
                else
                    errorLive.postValue(ErrorModel(baseResponse.code, baseResponse.msg))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Each message is cast to NIMMessage, so the list must hold only that type. If an RTC channel
     * is active when a message is checked, the whole loop stops, so later messages are skipped
     * too.
     */
    fun postGiftUrls(messages: List<IMMessage>) {
        for (imMessage in messages) {
            val message = imMessage as NIMMessage
            if (RtcManager.getOrCreate()!!.isInChannel) {
                return
            }
            if (message.attachment != null) {
                val attachment = message.attachment
                if (attachment is GiftAttachment) {
                    var url: URL? = null
                    // A malformed SVGA URL is printed and that gift is skipped.
                    try {
                        url = URL(attachment.giftModel.svgaUrl)
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                    }
                    if (url != null) {
                        svgaUrlLive.postValue(url)
                    }
                }
            }
        }
    }

    /**
     * Translates one message on demand, whatever translateStatus and message direction are. Every
     * exit path calls hideLoading, including an empty message or missing imSet.
     */
    fun translateMessage(chatViewHolderBase: ChatViewHolderBase) {
        showErrorMessage(null)
        if (ObjectUtils.isEmpty(chatViewHolderBase.message)) {
            hideLoading()
            return
        }
        if (ObjectUtils.isEmpty(imSet)) {
            hideLoading()
            return
        }
        val disposable = repository.translate(imSet!!.translateLanguage, chatViewHolderBase.message.content)
            ?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<TranslationModel>() {
            override fun onSuccess(translationInfo: TranslationModel) {
                hideLoading()
                // On success the translation is saved under localExpInfo the same way as automatic
                // translation, and only this row is refreshed.
                if (!ObjectUtils.isEmpty(translationInfo) && !StringUtils.isBlank(translationInfo.text)) {
                    var localExtension = chatViewHolderBase.message.localExtension
                    if (localExtension == null)
                        localExtension = HashMap()
                    val localExpInfo = LocalExpInfo()
                    localExpInfo.translationMsg = translationInfo.text
                    localExtension["localExpInfo"] = GsonUtils.toJson(localExpInfo)
                    chatViewHolderBase.message.localExtension = localExtension
                    NIMClient.getService(MsgService::class.java)
                        .updateIMMessage(chatViewHolderBase.message)
                    chatViewHolderBase.refreshCurrentItem()
                }
            }

            override fun onFailure(i: Int, errorMsg: String) {
                hideLoading()
            }
        })
    }

    /**
     * Builds an image message with an empty file and a fixed name, stores it locally through the
     * repository, then marks its session as the open chat.
     */
    fun insertLoadingImage(imMessage: IMMessage) {
        val message =
            MessageBuilder.createImageMessage(
                imMessage.sessionId,
                SessionTypeEnum.P2P,
                File(""),
                "hy_market_loading"
            )
        repository.insertLocalMessage(message, imMessage.sessionId)
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(imMessage.sessionId, SessionTypeEnum.P2P)
    }

    /**
     * After the backend accepts the reply, the original message is flagged with reply set to 1 in
     * its local extension, saved and its row refreshed; a holder with no message is left alone.
     */
    fun replyMessage(
        sessionId: String,
        messageId: String,
        replyText: String,
        chatViewHolderBase: ChatViewHolderBase
    ) {
        val disposable = repository.submitTriple(sessionId, messageId, replyText)?.compose(SchedulerHelper.transformer())
        disposable?.subscribe(object : MessageListCallback<NullModel>() {
            override fun onFailure(i: Int, errorMsg: String) {
                errorLive.postValue(ErrorModel(i, errorMsg))
            }

            override fun onSuccess(model: NullModel?) {
                Logger.logDebug(TAG, "-->onSuccess replyMessage")
                if (chatViewHolderBase.message != null) {
                    val message = chatViewHolderBase.message
                    var localExtension = message.localExtension
                    if (localExtension == null)
                        localExtension = HashMap()
                    localExtension["reply"] = "1"
                    message.localExtension = localExtension
                    NIMClient.getService(MsgService::class.java)
                        .updateIMMessage(message)

                    chatViewHolderBase.refreshCurrentItem()
                }
            }
        })
    }

    /**
     * A cached imUser is posted again without a request; otherwise it is fetched with notify on,
     * so imUserLive fires when the fetch completes.
     */
    fun ensureImUser(userId: String) {
        if (ObjectUtils.isNotEmpty(imUser)) {
            imUserLive.postValue(imUser)
            return
        }
        showErrorMessage(null)
        loadImUser(userId, true)
    }

}
