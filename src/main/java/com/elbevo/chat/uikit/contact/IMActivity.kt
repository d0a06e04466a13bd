/*
 * Hosts a one-to-one chat screen for the contact whose id arrives in the "contactId" intent extra.
 * onPreCreate reads that id, onLayoutReady hands it to the IMViewModel, builds the message panel
 * and wires the input, keyboard and header views, and observeViewModel routes each LiveData result
 * to an on... handler that updates the action bar, dialogs or gift animation. The contact equal to
 * the init model's systemNotifyId gets a read-only layout with no input bar, call button or
 * header, and skips the host-chat and IM-user loads. Gift animation URLs are queued in pendingUrls
 * and played one at a time through SVGAParser and playerCallback, while giftDialog is built once
 * from the gift list and reused for later balance refreshes.
 */
package com.elbevo.chat.uikit.contact

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.AppSysUnreadMsgNumberEventModel
import com.elbevo.chat.data.model.chat.ImUserModel
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.data.model.user.ConversationUserExtModel
import com.elbevo.chat.data.model.user.ConversationUserModel
import com.elbevo.chat.data.model.user.HostChatModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.ImChatActivityBinding
import com.elbevo.chat.uikit.chat.ui.InAppGiftDialog
import com.elbevo.chat.uikit.contact.ui.HeaderChatView
import com.elbevo.chat.uikit.my.SelfInfoActivity
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nim.api.ChatItemClickListener
import com.netease.nim.entity.MsgReplyInfo
import com.netease.nim.holder.ChatViewHolderBase
import com.netease.nim.listener.MarketMessageListener
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.net.URL
import app.nim.InitDataStore
import session.UserSessionManager
import app.util.DeviceInfo
import app.util.DisplayUtils
import app.util.GsonUtils
import app.util.ObjectUtils
import app.util.SoftKeyboardWatcher
import app.util.Logger
import app.util.StringUtils
import app.util.UrlTracker
import app.ui.common.BlockReportDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ImageEngines
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import app.event.EventReporter
import chat.dialog.BusyDialog
import event.AppEventBus
import web.UrlOpener
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.navigation.TrackingUtils

/**
 * Acts as its own click, chat-item and market-message listener, so one onClick serves every bound
 * view and tells them apart by comparing the clicked view with each binding view.
 */
class IMActivity : BaseActivity<ImChatActivityBinding, IMViewModel>(), ChatItemClickListener,
        MarketMessageListener, View.OnClickListener {
    private val tag = "IMActivity"
    private var headerView: HeaderChatView? = null
    /**
     * Stays empty until onPreCreate copies the intent extra; every call in onLayoutReady and the
     * click handlers reads it after that.
     */
    private var contactId = ""
    /**
     * FIFO queue of gift animations: index 0 is the one being parsed or played, and it is removed
     * only when playback finishes.
     */
    private val pendingUrls = mutableListOf<URL>()
    /**
     * True from the start of decodeFromURL until its completion or error, so a URL arriving
     * mid-parse is only queued and does not start a second decode.
     */
    private var isParsing = false

    /**
     * 标记是否需要进行刷新
     */
    private var resumeRefresh = false

    override fun getLayoutId(bundle: Bundle?) : Int {
        return R.layout.im_chat_activity
    }

    /**
     * Order matters here: initMessagePanel creates messagePanel, and every later messagePanel!!
     * call in this method would throw if it ran first.
     */
    override fun onLayoutReady() {
        viewModel!!.sessionId = contactId
        bindClickListeners()
        viewModel!!.loadUserInfo(contactId)
        // The system notification contact has no host profile, so the host-chat load is skipped
        // for it, as is loadImUser further down.
        if(contactId!=InitDataStore.getInstance().getInitModel()!!.systemNotifyId)
            viewModel!!.loadHostChat(contactId)
        viewModel!!.initMessagePanel(this, binding!!.messageListContainer, contactId)
        viewModel!!.messagePanel!!.setChatTitleTv(binding!!.chatActionbar.tvTitle)
        viewModel!!.messagePanel!!.setChatItemClickListener(this)

        // Built for every contact, but attached to the panel only in the non-system branch at the
        // end of this method.
        headerView = HeaderChatView(this, contactId)
        // Any focus change clears the hint (onResume restores it when the text is blank); gaining
        // focus also reports an event, sends logged-out users to the VIP page and shows the
        // keyboard.
        binding!!.chatActivityTextLayout.editTextMessage.onFocusChangeListener = View.OnFocusChangeListener {
            _, hasFocus ->
            binding!!.chatActivityTextLayout.editTextMessage.hint = ""
            updateSendButton(binding!!.chatActivityTextLayout.editTextMessage)
            if (hasFocus) {
                onEvent("E00067")
                if(!UserSessionManager.getInstance().isLoggedIn())
                    TrackingUtils.openVipPage(this@IMActivity, "P00014", false)
                ViewUtils.showKeyboard(binding!!.chatActivityTextLayout.editTextMessage)
            }
        }

        // Keeps the message list above the soft keyboard by resizing bottomSpace: an 800 px
        // keyboard gives an 800 px spacer and then a scroll to the newest message.
        SoftKeyboardWatcher.attach(this, object: SoftKeyboardWatcher.SoftKeyboardListener {
            override fun onKeyboardClosed(keyboardHeight: Int) {
                // Closing always sets 0 dp, whatever vipStatus is, so the 55 dp spacer that
                // updateVipLayout gives vipStatus 0 users is replaced here.
                binding!!.bottomSpace.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this@IMActivity, 0f)
                )
            }

            override fun onKeyboardOpened(keyboardHeight: Int) {
                binding!!.bottomSpace.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight
                )
                viewModel!!.messagePanel!!.doScrollToBottom()
            }
        })

        // Keeps the send button's enabled state in step with every edit, not only with focus
        // changes.
        binding!!.chatActivityTextLayout.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSendButton(binding!!.chatActivityTextLayout.editTextMessage)
            }
        })

        viewModel!!.messagePanel!!.setMarketMsgListener(this)
        // Runs before the system-contact branch below, so that branch's hideBottomPanels has the
        // last word on which bottom panels are visible.
        updateVipLayout()
        if(contactId!=InitDataStore.getInstance().getInitModel()!!.systemNotifyId)
            viewModel!!.loadImUser(contactId, false)
        binding!!.tvRechargeGuide.text = InitDataStore.getInstance().getInitModel()!!.initConfig!!.imRechargeGuide.toString()
        binding!!.tvRiskWarning.text = InitDataStore.getInstance().getInitModel()!!.initConfig!!.imRiskWarning.toString()
        // System notification view: shows the empty layout, hides the online dot, input bar, call
        // button and more menu, and posts an unread count of 0.
        if(contactId==InitDataStore.getInstance().getInitModel()!!.systemNotifyId){
            viewModel!!.setEmptyView(binding!!.emptyLayout)
            binding!!.chatActionbar.ivOnlineState.visibility=View.GONE
            binding!!.chatActivityTextLayout.textMessageLayout.visibility=View.GONE
            binding!!.chatActionbar.ivBack.setBackgroundResource(R.drawable.ic_back_white)
            binding!!.chatActionbar.ivMore.visibility = View.INVISIBLE
            binding!!.ivCall.visibility=View.GONE
            AppEventBus.getInstance().post(AppSysUnreadMsgNumberEventModel(0))
            hideBottomPanels()
        }else{
            viewModel!!.messagePanel!!.addHeaderView(headerView)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Requires a non-null "contactId" extra; Launcher accepts a null id, and in that case the
        // !! here throws before the layout is built.
        contactId = intent.getStringExtra("contactId")!!
    }

    /**
     * Each LiveData is bound to one handler; imUserLive, inputPanelLive and giftListLive values
     * are asserted non-null, so a null posted there throws.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.conversationUserLive.observe(this) { onUserInfoChanged(it) }
        viewModel!!.hostChatLive.observe(this) { onProviderChatInfoLoaded(it) }
        viewModel!!.errorLive.observe(this) { onErrorReceived(it) }
        viewModel!!.imUserLive.observe(this) { onChatUserStateLoaded(it!!) }
        viewModel!!.textSentLive.observe(this) { onTextClearRequested(it) }
        viewModel!!.inputPanelLive.observe(this) {
            // Only a false value acts, hiding the keyboard; true leaves the keyboard as it is.
            if (!it!!) ViewUtils.hideKeyboard(this)
        }
        viewModel!!.giftListLive.observe(this) { onGiftListLoaded(it!!) }
        viewModel!!.balanceLive.observe(this) { onGiftBalanceUpdated(it) }
        viewModel!!.svgaUrlLive.observe(this) { onUrlReceived(it) }
        viewModel!!.giftSuccessLive.observe(this) { onGiftDialogRefresh(it) }
        viewModel!!.blackStatusLive.observe(this) { onBlockStatusChanged(it) }
        viewModel!!.vipStatusLive.observe(this) { onChargeVipStatusLoaded(it) }
    }

    private fun bindClickListeners() {
        binding!!.chatActionbar.ivBack.setOnClickListener(this)
        binding!!.chatActionbar.ivMore.setOnClickListener(this)
        binding!!.chatActivityTextLayout.ivGift.setOnClickListener(this)
        binding!!.chatActivityTextLayout.ivImage.setOnClickListener(this)
        binding!!.chatActivityTextLayout.layoutSend.setOnClickListener(this)
        binding!!.chatActivityTextLayout.ivTranslate.setOnClickListener(this)
        binding!!.ivCall.setOnClickListener(this)
        binding!!.tvRechargeGuide.setOnClickListener(this)
        // playerCallback is a property initialised when the activity is constructed, so it already
        // exists when this runs from onLayoutReady.
        binding!!.giftAnimView.setCallback(playerCallback)
    }

    private fun updateOnlineState(onlineState: String?) {
        // A blank state or "offline" hides the online dot; any other non-blank value, such as
        // "online", shows it.
        if (StringUtils.isBlank(onlineState)) {
            binding!!.chatActionbar.ivOnlineState.visibility = View.GONE
        } else {
            binding!!.chatActionbar.ivOnlineState.visibility = if ("offline" == onlineState) View.GONE else View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindHostChatInfo(info: HostChatModel) {
        // A null onlineState leaves the dot as it was set by any earlier call.
        if (info.onlineState != null)
            updateOnlineState(info.onlineState)
        // The title is the nickname cut by truncateWithEllipsis to 16 characters, then a comma and
        // the age with no space, e.g. "nick" and 25 give "nick,25".
        val truncate = StringUtils.truncateWithEllipsis("${info.nickName}", 16)
        binding!!.chatActionbar.tvTitle.text = "$truncate" + "," + info.age
        ImageLoader.loadUrl(binding!!.chatActionbar.chatIvFace, info.face)
        headerView?.setProviderChatInfo(info)
    }

    /**
     * 发送聊天请求
     */
    private fun sendChatRequest() {
        // Triggers the message event for this contact with type 4, then opens page P00014 for the
        // same contact.
        viewModel!!.triggerMsgEvent(contactId, 4)
        TrackingUtils.openPage(this, "P00014", contactId, "P00014", false)
    }

    /**
     * 开始通话
     */
    private fun startCall() {
        // Without a network connection a toast is shown and no call activity is launched.
        if(!DeviceInfo.isNetworkConnected){
            ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
            return
        }

        ICallActivity.launch(this, contactId, "imConversation")
    }


    /**
     * 请求聊天/通话->登录
     */
    private fun redirectToLogin() {
        //标记 回来后需要刷新界面
        resumeRefresh = true
        TrackingUtils.openVipPage(this, "P00014", false)
    }

    override fun createViewModel(): IMViewModel {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        )[IMViewModel::class.java]
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(this, null)
    }


    override fun getVariableId(): Int {
        return 0
    }

    private fun updateSendButton(editText: EditText) {
        val text = editText.text.toString()
        // Enabled only when the text still has characters after whitespace is removed: "  "
        // disables the button, " hi " enables it.
        binding!!.chatActivityTextLayout.ivSend.isEnabled = !TextUtils.isEmpty(StringUtils.removeWhitespace(text))
    }

    /**
     * Confirmation step before unblocking; the loading dialog opened here is closed by
     * onBlockStatusChanged or onErrorReceived, both of which call dismissDialog.
     */
    private fun showBlockDialog(blackStatus: Int) {
        val confirmDialog = ConfirmCancelDialog(this)
        confirmDialog.setContentById(R.string.block_tips_msg)
        confirmDialog.setAffirm(
                ViewUtils.getStringById(R.string.base_ok)
            ) {
                showLoadingDialog()
                viewModel!!.updateBlackStatus(blackStatus)
                confirmDialog.dismiss()
            }
        confirmDialog.show()
    }

    /**
     * 有礼物弹窗时刷新余额，否则加载礼物列表
     */
    private fun toggleGiftDialog() {
        // First tap loads the gift list, which onGiftListLoaded turns into giftDialog; later taps
        // only load the balance, and onGiftBalanceUpdated re-shows the existing dialog with the
        // new price.
        if(!DeviceInfo.isNetworkConnected){
            ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
            return
        }
        if (giftDialog == null)
            viewModel!!.loadGifts()
        else
            viewModel!!.loadBalance()
    }

    override fun onBackPressed() {
        // The panel handles back first, then the activity's default back runs and closes the
        // screen.
        viewModel!!.messagePanel!!.onBackPressed()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v == binding!!.chatActionbar.ivBack) {
            onEvent("E00061")
            finish()
        }else if (v == binding!!.chatActionbar.ivMore) {
            onEvent("E00062")
            viewModel!!.ensureImUser(contactId)
        }else if (v == binding!!.chatActivityTextLayout.layoutSend) {
            trackClick("E00064", contactId)
            // The trimmed text is sent; clearing the box is left to textSentLive, which reaches
            // onTextClearRequested.
            viewModel!!.sendText(binding!!.chatActivityTextLayout.editTextMessage.text.toString().trim())
        }else if (v == binding!!.chatActivityTextLayout.ivImage) {
            onEvent("E00065")
            // Opens the gallery for at most one image; on a result the first item's realPath is
            // sent, and cancelling does nothing.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(null)
                .setImageEngine(ImageEngines.create())
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (ObjectUtils.isNotEmpty(result)) {
                            viewModel!!.sendImage(result[0].realPath)
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }else if (v == binding!!.chatActivityTextLayout.ivGift) {
            onEvent("E00066")
            // The keyboard is hidden before toggleGiftDialog so the gift dialog does not open
            // under it.
            ViewUtils.hideKeyboard(this)
            toggleGiftDialog()
        }else if (v == binding!!.ivCall) {
            //通话
            trackClick("E00220", contactId)
            if(!DeviceInfo.isNetworkConnected){
                showToast(R.string.base_net_error)
                return
            }
            startCall()
        }else if (v == binding!!.tvRechargeGuide) {
            trackClick("E00219", contactId)
            // A logged-in user sends a chat request; a logged-out user goes to the VIP page with
            // resumeRefresh set.
            if (UserSessionManager.getInstance().isLoggedIn())
                sendChatRequest()
            else
                redirectToLogin()
        }  else if (v == binding!!.chatActivityTextLayout.ivTranslate) {
            onEvent("E00334")
            viewModel!!.showTranslation(this, contactId)
        }
    }

    // 播放结束后移除当前动画，队列中还有则继续播放下一个
    private val playerCallback: SVGACallback = object : SVGACallback {
        override fun onRepeat() {}
        override fun onPause() {}
        // Removing the head here, and not when parsing starts, keeps pendingUrls[0] equal to the
        // animation on screen; the view has stopped animating, so playNextPendingSvga can decode
        // the next URL.
        override fun onFinished() {
            if (pendingUrls.isNotEmpty())
                pendingUrls.removeAt(0)

            if (pendingUrls.isNotEmpty())
                playNextPendingSvga()
        }

        override fun onStep(frame: Int, percentage: Double) {}
    }

    /**
     * Returns at once while an animation plays, a parse runs or the queue is empty; otherwise
     * decodes pendingUrls[0]. Example: three URLs arrive quickly, the first starts decoding and
     * the other two only queue; when the first finishes, onFinished drops it and the second is
     * decoded.
     */
    private fun playNextPendingSvga() {
        if (binding!!.giftAnimView.isAnimating || isParsing) return

        if (pendingUrls.isEmpty()) return

        // A fresh parser is created for every decode.
        val parser = SVGAParser(this)
        isParsing = true
        parser.decodeFromURL(pendingUrls[0], object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                isParsing = false
                val drawable = SVGADrawable(videoItem)
                binding!!.giftAnimView.setImageDrawable(drawable)
                binding!!.giftAnimView.startAnimation()
            }

            override fun onError() {
                isParsing = false
                // A failed decode discards the whole queue, not only its head, so queued URLs play
                // again only after a later onUrlReceived.
                pendingUrls.clear()
                Logger.logDebug(tag, "---->SVGAParser onError")
            }
        })
    }

    /**
     * Routes clicks inside chat items by view id: translation, the contact's home page, the user's
     * own profile, a chat request or a call.
     */
    override fun onClickListener(view: View, itemHolder: ChatViewHolderBase?) {
        if (view.id == R.id.nim_message_item_translation)
            viewModel!!.translateMessage(itemHolder!!)
        else if (view.id == R.id.tv_im_helloinfo) {
            // Until the conversation user and its ext info are loaded, a loading toast is shown in
            // place of the home page.
            if (ObjectUtils.isEmpty(viewModel!!.conversationUser) || ObjectUtils.isEmpty(viewModel!!.conversationUser!!.userExtInfo))
                showToast(R.string.base_loading)
            else{
                // For the system notification contact the click does nothing.
                if (contactId == InitDataStore.getInstance().getInitModel()!!.systemNotifyId) {
                    return
                }
                val userExtInfo: ConversationUserExtModel? = viewModel!!.conversationUser!!.userExtInfo
                UserHomePageIndexActivity.launch(this@IMActivity, userExtInfo?.userId)
            }
        } else if (view.id == R.id.tv_im_hellologinin) {
            // Opens the current user's own profile, passing their userId as a bundle extra.
            val bundle = Bundle()
            val info = UserSessionManager.getInstance().getUserInfo()!!
            bundle.putString("userId", info.userId)
            navigateTo(SelfInfoActivity::class.java, bundle)
        }else if (view.id == R.id.tv_im_hellocall) {
            if (UserSessionManager.getInstance().isLoggedIn())
                sendChatRequest()
            else
                redirectToLogin()
        } else if (view.id == R.id.tv_im_hellovideo) {
            //点击通话
            resumeRefresh = false

            // Reports the event with the contact's userId when the conversation user is loaded,
            // otherwise without it.
            if (ObjectUtils.isEmpty(viewModel!!.conversationUser))
                onEvent("E00103")
            else
                trackClick("E00103", viewModel!!.conversationUser!!.userExtInfo?.userId)
            if (UserSessionManager.getInstance().isLoggedIn())
                startCall()
            else
                redirectToLogin()
        }
    }

    override fun onMarketMsgListener(
        type: Int,
        marketMsg: IMMessage?,
        replyList: List<MsgReplyInfo>?
    ) {

    }

    /**
     * Forwards the chosen reply's record id, id and content with the item holder; a null holder
     * throws at the !!.
     */
    override fun onMarketMsgItemListener(replyInfo: MsgReplyInfo, itemHolder: ChatViewHolderBase?) {
        viewModel!!.replyMessage(
            replyInfo.recordDetailId,
            replyInfo.id,
            replyInfo.content,
            itemHolder!!
        )
    }

    override fun onMarketMsgReply(markMsg: IMMessage?) {
        // The delay comes from StringUtils.randomInRange(2, 5) in seconds, e.g. 3 gives 3000 ms
        // before the loading image is inserted on the panel's UI handler.
        val delayInSeconds = StringUtils.randomInRange(2, 5)
        viewModel!!.messagePanel!!.uiHandler.postDelayed(
            { viewModel!!.insertLoadingImage(markMsg!!) }, delayInSeconds * 1000L
        )
    }

    /**
     * Clearing focus here means the focus listener fires again, and checks login again, the next
     * time the input is tapped.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00014")
        ViewUtils.hideKeyboard(this)
        binding!!.chatActivityTextLayout.editTextMessage.clearFocus()
    }

    /**
     * A blank box gets its hint back, since the focus listener cleared it; otherwise the text is
     * rewritten trimmed with the cursor at the end, so "hi  " becomes "hi" with the cursor at 2.
     */
    override fun onResume() {
        super.onResume()
        trackPageLoad("P00014")
        val msg = binding!!.chatActivityTextLayout.editTextMessage.text.toString().trim()
        if (StringUtils.isBlank(msg))
            binding!!.chatActivityTextLayout.editTextMessage.setHint(R.string.enter_something)
        else {
            binding!!.chatActivityTextLayout.editTextMessage.setText(msg)
            binding!!.chatActivityTextLayout.editTextMessage.setSelection(msg.length)
        }

        if (resumeRefresh)
            viewModel!!.messagePanel!!.onResume()
    }

    /**
     * bindHostChatInfo also writes this title, so whichever LiveData arrives last decides what the
     * title shows.
     */
    fun onUserInfoChanged(imUserInfo: ConversationUserModel) {
        binding!!.chatActionbar.tvTitle.text = imUserInfo.name
    }

    /**
     * The block/report dialog opens only when the model and its blackStatus are both non-empty
     * according to ObjectUtils.
     */
    fun onChatUserStateLoaded(chatUserStateInfo: ImUserModel) {
        dismissDialog()
        if (ObjectUtils.isNotEmpty(chatUserStateInfo) && ObjectUtils.isNotEmpty(
                chatUserStateInfo.blackStatus
            )
        ) {
            showBlockConfirmDialog(chatUserStateInfo)
        }
    }

    /**
     * An empty model only dismisses the loading dialog and leaves the action bar untouched.
     */
    fun onProviderChatInfoLoaded(providerChatInfo: HostChatModel) {
        dismissDialog()
        if (ObjectUtils.isEmpty(providerChatInfo)) {
            return
        }
        bindHostChatInfo(providerChatInfo)
    }

    fun onTextClearRequested(clearText: Boolean) {
        if (clearText) {
            binding!!.chatActivityTextLayout.editTextMessage.setText("")
        }
    }

    /**
     * Creates a new dialog from the gift list and stores it in giftDialog, so later gift taps go
     * to loadBalance. Its listener loads the balance when the dialog prepares, and on a choice
     * checks the network, reports the event with toUserId and itemId as JSON, and sends the gift.
     */
    fun onGiftListLoaded(gifts: List<GiftModel>) {
        val listener: InAppGiftDialog.GiftSelectListener = object : InAppGiftDialog.GiftSelectListener {
            override fun onSelectionChanged() {
                EventReporter.getInstance().reportEvent("E00071", "click", null);
            }

            override fun onPrepare() {
                viewModel!!.loadBalance()
            }

            override fun onGiftChosen(gift: GiftModel?) {
                if(!DeviceInfo.isNetworkConnected){
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }

                val jsonObject: MutableMap<String, String?> =
                    HashMap()
                jsonObject["toUserId"] = contactId
                // A null gift throws at the !!, before the event is reported or the gift is sent.
                jsonObject["itemId"] = gift?.id!!
                val mapJsonStr: String = GsonUtils.toJson(jsonObject)

                EventReporter.getInstance().reportEvent("E00072", "click", mapJsonStr)

                viewModel!!.sendGift(gift)
            }
        }

        giftDialog = InAppGiftDialog(this, gifts, listener)
        giftDialog!!.show()
    }



    /**
     * Does nothing while giftDialog is null; otherwise sets the price and shows the same dialog
     * again.
     */
    fun onGiftBalanceUpdated(price: Double?) {
        giftDialog?.apply {
            setPrice(price)
            show()
        }
    }

    /**
     * Dismisses the dialog whatever value is posted, but keeps the instance for reuse.
     */
    fun onGiftDialogRefresh(isBlock: Boolean?) {
        giftDialog?.dismiss()
    }

    var giftDialog: InAppGiftDialog? = null

    /**
     * Queues the URL; playback starts at once only when nothing is playing or parsing.
     */
    fun onUrlReceived(url: URL) {
        pendingUrls.add(url)
        playNextPendingSvga()
    }

    /**
     * A status of 0 only shows the unblock toast; any other status shows the block toast, returns
     * RESULT_OK with imUser.blackStatus as "blockStatus" and closes the screen.
     */
    fun onBlockStatusChanged(blackStatus: Int) {
        this@IMActivity.dismissDialog()
        if (blackStatus == 0) {
            showToast(getString(R.string.unblock_success))
        } else {
            showToast(getString(R.string.block_success))

            //返回本页的数据
            val intent = Intent()
            intent.putExtra("blockStatus", viewModel!!.imUser!!.blackStatus)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    fun onErrorReceived(errorItem: ErrorModel) {
        dismissDialog()
        // Error 4002 leads to a chat request, 4003 to the busy dialog showing the contact, and
        // every other code shows the error message as a toast.
        if (errorItem.errorCode == 4002) {
            sendChatRequest()
        } else if (errorItem.errorCode == 4003) {
            showUserProfileDialog()
        } else
            showToast(errorItem.errorMessage)
    }

    private fun showUserProfileDialog() {
        val busyDialog = BusyDialog(this@IMActivity)
        // Needs conversationUser to be loaded, because both its name and avatar are read through
        // !!.
        busyDialog.showUser(viewModel!!.conversationUser!!.name, viewModel!!.conversationUser!!.avatar)
        busyDialog.show()
    }

    fun onChargeVipStatusLoaded(chargeVipStatusInfo: AppRechargeVipStatusModel) {
        updateVipLayout()
        // Only the string "1" maps to 1; "0", null or any other value gives 0.
        viewModel!!.messagePanel!!.setUserFirstChargeStatus(if ("1" == chargeVipStatusInfo.vipStatus) 1 else 0)
    }

    private fun hideBottomPanels() {
        binding!!.chatActivityTextLayout.textMessageLayout.visibility = View.GONE
        binding!!.bottomGuideLayout.visibility = View.GONE
    }

    /**
     * vipStatus 0 shows the guide, hides the input and adds a 55 dp spacer; 1 hides the guide,
     * shows the input and uses 0 dp; any other value hides both panels with a 0 dp spacer.
     */
    private fun updateVipLayout() {
        binding!!.bottomGuideLayout.visibility = if (UserSessionManager.getInstance().getUserInfo()!!.vipStatus == 0) View.VISIBLE else View.GONE
        binding!!.chatActivityTextLayout.textMessageLayout.visibility = if (UserSessionManager.getInstance().getUserInfo()!!.vipStatus == 1) View.VISIBLE else View.GONE

        var bottomHeight = 0f
        if (UserSessionManager.getInstance().getUserInfo()!!.vipStatus == 0) {
            bottomHeight = 55f
        }
        binding!!.bottomSpace.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(this, bottomHeight)
        )
    }

    /**
     * Unblocking (status 0) goes through the confirmation dialog first; any other status calls
     * updateBlackStatus at once behind a loading dialog. Report appends the contact's userId to
     * the configured report URL and opens it.
     */
    private fun showBlockConfirmDialog(userModel: ImUserModel) {
        val dialog = BlockReportDialog(this, userModel.blackStatus)
        dialog.setListener(object : BlockReportDialog.OnBlockActionListener {
            override fun onBlockClicked(status: Int) {
                onEvent("E00069")
                if (status == 0) {
                    showBlockDialog(status)
                } else {
                    showLoadingDialog()
                    viewModel!!.updateBlackStatus(status)
                }
            }

            override fun onReportClicked() {
                onEvent("E00070")
                val info = InitDataStore.getInstance().getInitModel()!!
                val durl: String? = info.initConfig!!.report

                val params = HashMap<String, String>().apply {
                    put("userId", userModel.userId!!)
                }
                val url = UrlTracker.appendParams(durl!!, params)
                UrlOpener.open(this@IMActivity, url, null)
            }
        })
        dialog.show()
    }


    /**
     * A touch that starts outside the input layout hides the keyboard; the event is still
     * dispatched normally either way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View = binding!!.chatActivityTextLayout.textMessageLayout
            if (ViewUtils.isTouchOutside(v, ev)) {
                ViewUtils.hideKeyboardForView(v)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both launchers put the id in the "contactId" extra that onPreCreate reads; startForResult
     * passes its resultCode argument as the request code, and start needs a non-null context.
     */
    companion object Launcher {
        fun start(context: Context?, contactId: String?) {
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("contactId", contactId)
            context!!.startActivity(intent)
        }

        fun startForResult(
            activity: Activity,
            contactId: String?,
            resultCode: Int
        ) {
            val intent = Intent(activity, IMActivity::class.java)
            intent.putExtra("contactId", contactId)
            activity.startActivityForResult(intent, resultCode)
        }
    }
}
