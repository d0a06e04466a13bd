/*
 * Runs a one-to-one video call screen: it joins an RTC channel, shows the local camera preview and
 * then the remote video, and carries a text chat and a gift panel beside the call.
 * JoinRoomVideoViewModel results reach the screen through LiveData observers, and RTC engine
 * callbacks are moved onto the UI thread. A single main-thread Handler holds the join, first-frame
 * and network-loss timeouts and the dialog countdowns. Every way of ending the call goes through
 * closeRoom, whose type code picks an error dialog, an ending animation or an immediate finish.
 */
package com.elbevo.chat.uikit.room

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.CameraPreviewManager
import app.call.GiftAnimationManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseActivity
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.view.SpacesItemDecoration
import com.elbevo.chat.MyApp
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.MessageEventModel
import com.elbevo.chat.data.model.login.InitConfigModel
import com.elbevo.chat.data.model.login.InitModel
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.data.model.user.CallUserModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.VRoomActivityBinding
import com.elbevo.chat.uikit.contact.RecommendUserActivity
import com.elbevo.chat.uikit.room.ui.InMessageCallAdapter
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.IMMessageImpl
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import app.dialog.ConfirmDialog
import app.image.ImageRequestOptions
import io.agora.capture.video.camera.CameraVideoManager
import java.net.URL
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.rtc.RtcEventListener
import app.rtc.RtcManager
import app.nim.CallCopywriting
import app.nim.InitDataStore
import session.UserSessionManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.navigation.TrackingUtils
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.DisplayUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.SoftKeyboardWatcher
import app.util.StringUtils
import io.agora.capture.video.camera.VideoSource

class VRoomActivity : BaseActivity<VRoomActivityBinding, JoinRoomVideoViewModel>(),
    View.OnClickListener, RtcEventListener, TextWatcher, View.OnFocusChangeListener,
    OnItemChildClickListener {
    /**
     * Read from the intent in onPreCreate. Most later methods dereference it with !!, so they rely
     * on that extra being present.
     */
    private var channel: ChannelModel? = null
    /**
     * Created in onLayoutReady from the application's camera manager. The lifecycle callbacks and
     * RTC callbacks assume it is already set.
     */
    private var videoHelper: CameraPreviewManager? = null
    private var giftHelper: GiftAnimationManager? = null
    private var messageAdapter: InMessageCallAdapter? = null
    /**
     * Holds the dialog that showErrorDialog shows last. The countdown tick (message 256) and
     * dismissPopupDialog both act on it.
     */
    private var popupDialog: ConfirmDialog? = null
    /**
     * Seconds left on the popup's OK button, taken from appPopUpCountdown in onPreCreate.
     * recommendCountdown and exitCountdown both decrement this one counter.
     */
    private var countdownSeconds = 5
    /**
     * Despite the name, onLayoutReady stores milliseconds here: a config rtcJoinChannelTimeOut of
     * 10 gives 10000. networkReceiver uses this value as the delay before the disconnect task
     * runs.
     */
    private var joinTimeoutSeconds = 15
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so
     * every posted runnable and message runs on the UI thread.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // countdown tick: refresh the remaining seconds on the dialog button
                256 -> if (popupDialog != null) {
                    val text =
                        "OK<font color='red'>(" + countdownSeconds + "s)</font>"
                    popupDialog!!.setConfirmText(text, true)
                }

                // network stayed disconnected for too long
                512 -> closeRoom(7)
            }
        }
    }

    /**
     * 70008 closes the room no matter which channel it names. 70009 and 70015 close it only when
     * the event's channel name matches this call's RTC channel, so events for other calls are
     * ignored.
     */
    private fun onInviteEvent(inviteEvent: MessageEventModel) {
        if (inviteEvent.eventCode == 70008) {
            closeRoom(2)
            return
        }
        if (inviteEvent.eventCode == 70009) {
            if (channel!!.rtcChannelName == inviteEvent.channelName) {
                closeRoom(3)
            }
        }
        if (inviteEvent.eventCode == 70015) {
            if (channel!!.rtcChannelName == inviteEvent.channelName) {
                closeRoom(3)
            }
        }
    }

    private fun onGiftsChanged(gifts: List<GiftModel>?) {
        // The list arrives after viewModel.fetchGifts, which onLayoutReady calls.
        giftHelper!!.showGiftDialog(gifts!!)
    }

    /**
     * Reached after fetchBalance, which is called when a gift call succeeds or the gift dialog
     * closes.
     */
    private fun onBalanceChanged(balance: Double?) {
        giftHelper!!.updateProgress(balance)
    }

    private fun onOpenCallChanged(isOpenCallSuccess: Boolean?) {
        // Closes the gift dialog and then asks for a fresh balance. The new balance comes back
        // through balanceLiveData to onBalanceChanged.
        giftHelper!!.dismissGiftDialog()
        viewModel!!.fetchBalance()
    }

    private fun onMessageReceived(message: IMMessage) {
        // The list uses a reversed LinearLayoutManager, so adapter position 0 sits at the bottom.
        // Inserting at 0 and scrolling there keeps the newest incoming message at the bottom.
        messageAdapter!!.addData(0, message)
        binding!!.messageList.smoothScrollToPosition(0)
    }

    private fun onBackgroundChanged(url: URL?) {
        // Queues the URL on the gift helper, which was bound to effectAnimationB in
        // bindGiftHelper, and then starts playback.
        giftHelper!!.addUrl(url)
        giftHelper!!.playAnimation()
    }

    private fun onImMessageUpdated(imMessage: IMMessage) {
        updateMessage(imMessage)
    }

    private fun onErrorReceived(errorItem: ErrorModel) {
        Logger.logWarning(
            "RoomVideoActivity",
            "-->errorCode：" + errorItem.errorCode + "，errorMsg：" + errorItem.errorMessage
        )
        dismissDialog()
        // Error codes 4006 and 4002 both retry the call page after two seconds and differ only in
        // the needThirtySeconds flag. 90001 is dropped with no toast. Any other code is shown to
        // the user.
        when (errorItem.errorCode) {
            4006 -> retryDelayed(true)
            4002 -> retryDelayed(false)
            90001 -> {}
            else -> showToast(errorItem.errorMessage)
        }
    }

    /**
     * Runs when the ending SVGA animation from showEndingAnimation completes. It reads the end
     * type back from the tag on noticeText, which showEndingAnimation set.
     */
    private val videoCallback: SVGACallback = object : SVGACallback {
        override fun onFinished() {
            // For an invited call the screen closes at once, with no close icon and no follow-up
            // page.
            if (viewModel!!.isInvited()) {
                closeActivity()
                return
            }
            // The cast relies on showEndingAnimation having stored an Int tag on noticeText before
            // the animation was played.
            val type: Int = binding!!.noticeText.tag as Int
            binding!!.closeIcon.visibility = View.VISIBLE
            if (type == 1) {
                binding!!.closeIcon.setImageResource(2131689546)
            } else {
                binding!!.closeIcon.setImageResource(2131689585)
            }
            // Same follow-up that playSvga's onError uses, so a failed decode and a finished
            // animation end in the same place.
            handleCallStateChange(type)
        }

        override fun onRepeat() {
        }

        override fun onStep(type: Int, animationTime: Double) {
        }

        override fun onPause() {
        }
    }

    /**
     * Runs two seconds after retryDelayed posts it. By then the activity may be finishing, which
     * openCallPage checks.
     */
    private fun onDelayedRetry(needThirtySeconds: Boolean) {
        openCallPage(needThirtySeconds)
    }

    fun initVideoPreview() {
        // Hides the remote seat until the first remote frame is decoded. showRemoteVideo makes it
        // visible again.
        binding!!.seatLayoutD.visibility = View.GONE
        videoHelper!!.showLoading(this)
    }

    fun addJoinMessage(isSelfJoin: Boolean) {
        // debug messages are only shown in the test environment
        if ("PRO" != "TEST") {
            return
        }
        val content =
            viewModel!!.buildJoinMessage(isSelfJoin)
        appendMessage(content!!)
    }

    /**
     * Returns early when the activity is finishing or destroyed, because delayed retries and
     * dialog callbacks can reach it late. Otherwise it fires the view-model events for the target
     * user and opens the call page through TrackingUtils with the page source.
     */
    fun openCallPage(needThirtySeconds: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }

        val userId = channel!!.toUserId
        viewModel!!.triggerEvents(userId!!, channel!!.pageSource)
        TrackingUtils.openPage(this, channel!!.pageSource ?: "", userId, "P00006", needThirtySeconds)
    }

    fun retryDelayed(needThirtySeconds: Boolean) {
        // The lambda is not kept in a field, so cleanupTimers cannot remove it. Only
        // handler.removeCallbacksAndMessages(null) in onDestroy drops it.
        handler.postDelayed({ onDelayedRetry(needThirtySeconds) }, 2000L)
    }

    /**
     * Ticks once a second after showErrorDialog posts it for the recommend case. Example: starting
     * at 5, ticks 1 to 4 post message 256 to show 4, 3, 2 and 1. Tick 5 reaches 0, dismisses the
     * dialog and opens the recommend page instead of rescheduling.
     */
    private val recommendCountdown: Runnable = object : Runnable {
        override fun run() {
            countdownSeconds--
            if (countdownSeconds == 0) {
                handler.removeCallbacks(this)
                dismissPopupDialog()
                openRecommend()
                return
            }
            handler.sendEmptyMessage(256)
            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Example with callState 1 (the user ended the call): the first condition is false, so the
     * evaluate page opens and the activity finishes. With callState 2 (the host left) on orderType
     * "2": a peer with regSource "market" leads to the recharge page for non-VIP users or the call
     * page for VIP users, and the method returns without finishing. Any other peer just finishes,
     * with no page opened.
     */
    fun handleCallStateChange(callState: Int) {
        if ("2" == channel!!.orderType && callState == 2) {
            // callUserLiveData may still be empty if fetchCallUser has not returned. In that case
            // the method falls through to closeActivity.
            if (ObjectUtils.isNotEmpty(viewModel!!.callUserLiveData.value)) {
                val value = viewModel!!.callUserLiveData.value!!
                if ("market" == value.regSource) {
                    if (!UserSessionManager.getInstance().isVip()) {
                        openRechargePage(true)
                    } else {
                        openCallPage(true)
                    }
                    return
                }
            }
        } else {
            openChatPage()
        }

        closeActivity()
    }

    /**
     * Passes the peer's id to the recommend screen and finishes this one.
     */
    fun openRecommend() {
        RecommendUserActivity.launch(this, channel!!.toUserId)
        finish()
    }

    fun openChatPage() {
        // Despite its name, this opens the evaluate page for this channel id.
        TrackingUtils.openEvaluatePage(this, channel!!.id!!)
    }

    /**
     * Same finishing guard as openCallPage, because closeRoom and handleCallStateChange can run
     * after teardown has begun.
     */
    fun openRechargePage(closeParentActivity: Boolean) {
        if (isFinishing || isDestroyed) {
            return
        }
        TrackingUtils.openVipPage(this, "P00006", closeParentActivity)
    }

    fun initMessageLayout() {
        // Resizes the layout around the soft keyboard. The overlay view below the input takes the
        // keyboard's height, and the message list shrinks, so the input and recent messages stay
        // visible.
        SoftKeyboardWatcher.attach(this, object : SoftKeyboardWatcher.SoftKeyboardListener {
            override fun onKeyboardClosed(keyboardHeight: Int) {
                // Keyboard closed: the overlay drops back to 30 dp and the message list returns to
                // 300 dp.
                var param = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this@VRoomActivity, 30f)
                )
                binding!!.overlayView.layoutParams =
                    param

                binding!!.seatLayoutC.setBackgroundResource(2131230811)
                binding!!.llMsgAreaView.setBackgroundResource(2131230844)
                binding!!.messageInput
                    .setTextColor(resources.getColor(R.color.white))
                param = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this@VRoomActivity, 300f)
                )
                binding!!.messageList.layoutParams =
                    param
            }

            override fun onKeyboardOpened(keyboardHeight: Int) {
                // Keyboard open: the overlay matches the keyboard height exactly, and the list
                // shrinks to 200 dp.
                val param = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    keyboardHeight
                )
                binding!!.overlayView.layoutParams =
                    param

                binding!!.seatLayoutC.setBackgroundResource(2131230844)
                binding!!.llMsgAreaView.setBackgroundResource(2131230840)
                binding!!.messageInput
                    .setTextColor(resources.getColor(2131099703))
                val param2 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(this@VRoomActivity, 200f)
                )
                binding!!.messageList.layoutParams =
                    param2
            }
        })
    }

    /**
     * Type 1 is used when the user ends the call, and type 2 when the remote user leaves. The
     * right icon is disabled so the user cannot start another close while the animation runs.
     */
    fun showEndingAnimation(type: Int) {
        binding!!.rightIcon.setEnabled(false)
        binding!!.seatLayoutA.visibility = View.VISIBLE
        val fileName: String
        val noticeText: String
        if (type == 1) {
            fileName = "a_05_user_end.svga"
            noticeText = "Leave the room now"
        } else {
            fileName = "a_06_host_end.svga"
            noticeText = "She have Leave the room"
        }
        binding!!.noticeText.text = noticeText
        // Stored as the tag so videoCallback.onFinished can tell which ending was played.
        binding!!.noticeText.tag = type
        playSvga(fileName, type)
    }

    /**
     * Decodes the named asset asynchronously. On success the drawable plays in effectAnimationA,
     * whose callback is videoCallback. On failure handleCallStateChange runs straight away, so a
     * missing asset still leads on to the next page.
     */
    fun playSvga(fileName: String, type: Int) {
        val player = SVGAParser(this)
        val callback = object : SVGAParser.ParseCompletion {
            override fun onError() {
                handleCallStateChange(type)
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding!!.effectAnimationA.setImageDrawable(drawable)
                binding!!.effectAnimationA.startAnimation()
            }
        }

        player.decodeFromAssets(fileName, callback)
    }

    /**
     * Synchronized because closeRoom is reached from timeout runnables, the handler, live-data
     * observers and the RTC onError callback.
     */
    @Synchronized
    fun closeRoom(type: Int) {
        Logger.logDebug("room", "-->close type:" + type)
        // Timers are cleared first so a pending join, first-frame or network task cannot fire a
        // second closeRoom while this one runs.
        cleanupTimers()
        val inChannel: Boolean = RtcManager.getOrCreate()!!.isInChannel
        // Only leaves the channel when the manager reports it is in one. For example, a join
        // timeout can happen before the join succeeds.
        if (inChannel) {
            RtcManager.getOrCreate()!!.leaveRoom()
        }

        // Done for every type, before the outcome for that type is chosen.
        viewModel!!.handleRtcClose(channel!!.id)
        // Type codes seen here: 0 for the close button, 1 for join timeout, 2 for event 70008, 3
        // for events 70009 or 70015, 4 for the remote user leaving, 5 for RTC error 123, 6 for
        // first-frame timeout and 7 for a lasting network loss. Types 1 and 7 show the exit
        // dialog, 6 shows the recommend dialog, 4 plays the host-ending animation, and 0 along
        // with any unlisted value plays the user-ending animation.
        when (type) {
            7, 1 -> showErrorDialog(false, ViewUtils.getStringById(R.string.base_net_exception))
            5, 3 -> closeActivity()
            2 -> if (UserSessionManager.getInstance().isVip()) {
                openCallPage(true)
            } else {
                openRechargePage(true)
            }

            4 -> showEndingAnimation(2)
            6 -> showErrorDialog(true, null)
            else -> showEndingAnimation(1)
        }
    }

    /**
     * Called from onDestroy. unregisterReceiver expects networkReceiver to be registered, and
     * onLayoutReady is where that happens.
     */
    fun releaseResources() {
        RtcManager.getOrCreate()!!.removeListener(this)
        videoHelper!!.releaseCamera()
        unregisterNetworkReceiver()
    }

    /**
     * Does not remove the countdown runnables or the retry lambda. Those keep running until they
     * finish or onDestroy clears the handler.
     */
    fun cleanupTimers() {
        stopTimer()
        binding!!.effectAnimationB.stopAnimation(true)
        handler.removeCallbacks(joinTimeoutTask)
        handler.removeCallbacks(firstFrameTimeoutTask)
        handler.removeCallbacks(networkDisconnectTask)
    }

    /**
     * Same one-second countdown as recommendCountdown, but on reaching zero it leaves the RTC
     * channel and finishes the activity.
     */
    private val exitCountdown = object : Runnable {
        override fun run() {
            countdownSeconds--
            if (countdownSeconds == 0) {
                handler.removeCallbacks(this)
                dismissPopupDialog()
                RtcManager.getOrCreate()!!.leaveRoom()
                closeActivity()
                return
            }
            handler.sendEmptyMessage(256)
            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Setup order matters. The camera helper and gift helper must exist before the binding helpers
     * use them. The message adapter is created before the user-info observer can set faceUrl on
     * it, and bindUserInfo checks for null in case it has not been. Timeouts start only after the
     * channel join has been requested.
     */
    override fun onLayoutReady() {
        RtcManager.getOrCreate()!!.setVideoEnabled(true)
        val manager = createCameraManager()
        videoHelper =
            CameraPreviewManager(manager!!)
        giftHelper = GiftAnimationManager(this)
        viewModel!!.setTargetAccount(channel!!.toUserId)
        viewModel!!.fetchCallUser(channel!!.toUserId)
        viewModel!!.loadImSet()

        bindVideoViews()
        initVideoPreview()
        bindGiftHelper()
        initMessageLayout()
        binding!!.rightIcon.setOnClickListener(this)
        binding!!.roomTitle.setOnClickListener(this)
        binding!!.leftIcon.setOnClickListener(this)
        binding!!.sendButton.setOnClickListener(this)
        binding!!.coverImage.setOnClickListener(this)
        binding!!.messageInput.addTextChangedListener(this)
        binding!!.messageList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding!!.messageList.addItemDecoration(
            SpacesItemDecoration(0, DisplayUtils.dpToPx(this, 5f))
        )
        messageAdapter = InMessageCallAdapter(this)
        binding!!.messageList.setAdapter(messageAdapter)
        messageAdapter!!.setOnItemChildClickListener(this)
        messageAdapter!!.addChildClickViewIds(R.id.recommand)
        // The empty header sits before the data items in the adapter's positions.
        messageAdapter!!.addHeaderView(View(this))

        binding!!.effectAnimationA.setCallback(this.videoCallback)

        // Registers this activity as the RTC listener and then joins the channel.
        initRtcEngine()
        viewModel!!.fetchGifts()
        val initModel: InitModel =
            InitDataStore.getInstance().initModel!!
        val initConfig: InitConfigModel = initModel.initConfig!!
        // Converted to milliseconds for networkReceiver. Example: a timeout of 15 seconds becomes
        // 15000.
        joinTimeoutSeconds = initConfig.rtcJoinChannelTimeOut * 1000
        registerNetworkReceiver()
        // Both timeouts run independently. A successful join cancels only the join timeout, and
        // the first-frame timeout stays armed until a remote frame is decoded.
        startJoinTimeout()
        startFirstFrameTimeout()
    }

    fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkReceiver, filter)
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return 2131558731
    }

    override fun onPreCreate() {
        // Filled by launch under the same "channelInfo" key. A missing or differently typed extra
        // leaves channel null or fails the cast.
        channel = intent.getSerializableExtra("channelInfo") as ChannelModel?
        val initModel: InitModel =
            InitDataStore.getInstance().initModel!!
        val initConfig: InitConfigModel = initModel.initConfig!!
        countdownSeconds = initConfig.appPopUpCountdown
    }

    override fun createViewModel(): JoinRoomVideoViewModel {
        // The shared factory gives the view model the application context rather than the
        // activity.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))[JoinRoomVideoViewModel::class.java]
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each observer forwards to one handler method. All of them are tied to this activity's
        // lifecycle, so updates stop once it is destroyed.
        viewModel!!.callUserLiveData.observe(this) { model -> onCallUserChanged(model) }

        viewModel!!.resultCodeLiveData.observe(this) { code ->
            onCallStatusChanged(code)
        }

        viewModel!!.messageEventLiveData.observe(this) { event ->
            onInviteEvent(event)
        }

        viewModel!!.giftListLiveData.observe(this) { list ->
            onGiftsChanged(list)
        }

        viewModel!!.balanceLiveData.observe(this) { balance ->
            onBalanceChanged(balance)
        }
        viewModel!!.successLiveData.observe(this) { openCallSuccess ->
            onOpenCallChanged(openCallSuccess)
        }
        viewModel!!.messageLiveData.observe(this) { imMessage ->
            onMessageReceived(imMessage)
        }
        viewModel!!.svgaUrlLiveData.observe(this) { url ->
            onBackgroundChanged(url)
        }

        viewModel!!.translatedMessageLiveData.observe(this) { imMessage ->
            onImMessageUpdated(imMessage)
        }
        viewModel!!.errorLiveData.observe(this) { error ->
            onErrorReceived(error)
        }
    }

    private val joinTimeoutTask: Runnable = Runnable { onJoinTimeout() }
    private val firstFrameTimeoutTask: Runnable = Runnable {
        onFirstFrameTimeout()
    }
    private val networkDisconnectTask: Runnable = Runnable { sendTimeoutMessage() }
    /**
     * Listens for connectivity broadcasts. Losing the network schedules networkDisconnectTask
     * after joinTimeoutSeconds milliseconds. Regaining it before then removes the task, so a short
     * drop does not end the call.
     */
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {
                if (DeviceInfo.isNetworkConnected) {
                    Logger.logVerbose("RoomVideoActivity", "-->network connected, remove task")
                    handler.removeCallbacks(networkDisconnectTask)
                } else {
                    Logger.logWarning(
                        "RoomVideoActivity", "-->network unconnected run disconnect task, time:" +
                                joinTimeoutSeconds
                    )
                    handler.postDelayed(
                        networkDisconnectTask,
                        joinTimeoutSeconds.toLong()
                    )
                }
            }
        }
    }

    private fun sendTimeoutMessage() {
        // Goes through message 512 rather than calling closeRoom directly. The handler then calls
        // closeRoom(7), which shows the network-exception exit dialog.
        handler.sendEmptyMessage(512)
    }

    /**
     * Cancels the other timeouts before closing so none of them can fire a second close. Then
     * closeRoom(1) shows the exit dialog.
     */
    private fun onJoinTimeout() {
        cancelJoinTimeout()
        cancelFirstFrameTimeout()
        cancelNetworkTask()
        closeRoom(1)
    }

    /**
     * Same cancellation as onJoinTimeout, but closeRoom(6) shows the dialog that offers
     * recommended users instead.
     */
    private fun onFirstFrameTimeout() {
        cancelJoinTimeout()
        cancelFirstFrameTimeout()
        cancelNetworkTask()
        closeRoom(6)
    }

    private fun handleJoinRoomSuccess(roomId: String?, uid: Int) {
        Logger.logDebug("room", "-->onJoinRoomSuccess self join room, roomId：$roomId, uid:$uid")
        cancelJoinTimeout()
        trackEvent("B00001", "callback", null)
        addJoinMessage(true)
        // Marks the channel as joined. onUserLeft and closeRoom check this flag.
        RtcManager.getOrCreate()!!.setInChannel(true)
    }

    private fun onUserJoined(uid: Int) {
        Logger.logDebug("room", "-->onUserJoinedRoom remote user join room, uid:$uid")
        trackEvent("B00003", "callback", null)
        addJoinMessage(false)
    }

    private fun onUserLeft(uid: Int, reason: Int) {
        Logger.logDebug("room", "-->onUserLeaveRoom, remote user leave room. uid:$uid")
        trackEvent("B00004", "callback", reason.toString())
        // The remote user leaving ends the call only while this side is still marked as in the
        // channel.
        val inChannel: Boolean = RtcManager.getOrCreate()!!.isInChannel
        if (inChannel) {
            closeRoom(4)
        }
    }

    /**
     * Cancels the first-frame timeout and makes the remote seat visible. It then starts the
     * duration timer from now, removes the loading view and attaches the remote user's video.
     */
    private fun handleFirstRemoteVideoDecoded(uid: Int) {
        Logger.logDebug("room", "-->onFirstRemoteVideoDecoded, uid:$uid")
        cancelFirstFrameTimeout()
        showRemoteVideo()
        startTimer()
        videoHelper!!.hideLoading()
        videoHelper!!.showRemoteVideo(this, uid)
    }

    private fun onCallUserChanged(userModel: CallUserModel?) {
        bindUserInfo(userModel)
    }

    private fun onCallStatusChanged(resultCode: Int?) {
        dismissDialog()
        if (resultCode != null) {
            // 199 finishes the screen. 201 clears the input and returns, which is the result after
            // sendTextMessage. 202 hides the follow button, which roomTitle's click requested.
            if (resultCode == 199) {
                closeActivity()
                return
            }
            if (resultCode == 201) {
                binding!!.messageInput.setText("")
                return
            }
            if (resultCode == 202) {
                binding!!.roomTitle.visibility = View.GONE
            }
        }
    }

    private fun hideGiftPanel() {
        giftHelper!!.pauseGiftDialog()
    }

    private fun sendErrorMessage(error: Int) {
        // debug messages are only shown in the test environment
        if ("PRO" != "TEST") {
            return
        }
        val content = IMMessageImpl()
        content.setContent("exception code:$error")
        content.direct = MsgDirectionEnum.Out
        appendMessage(content)
    }

    /**
     * Finds the incoming message with the same non-blank uuid and replaces it in place. Example: a
     * translated copy of the item at index 3 is removed and reinserted at 3. Outgoing messages are
     * never matched.
     */
    private fun updateMessage(message: IMMessage) {
        for (index in 0 until messageAdapter!!.data.size) {
            val imMessage = messageAdapter!!.data[index] as IMMessage
            if (!ObjectUtils.isEmpty(imMessage) && imMessage.direct != MsgDirectionEnum.Out && !StringUtils.isBlank(
                    imMessage.uuid
                )
            ) {
                if (message.uuid == imMessage.uuid) {
                    messageAdapter!!.removeAt(index)
                    messageAdapter!!.addData(index, message)
                    binding!!.messageList.scrollToPosition(index - 1)
                    break
                }
            }
        }
    }

    private fun appendMessage(content: IMMessage) {
        // Adds at the end of the data, which the reversed list draws at the top.
        messageAdapter!!.addData(content)
        binding!!.messageList.smoothScrollToPosition(messageAdapter!!.itemCount - 1)
    }

    /**
     * Removes the countdown that showErrorDialog started for the same isRecommend value.
     */
    private fun cancelCountdown(isRecommend: Boolean) {
        handler.removeCallbacks(if (isRecommend) recommendCountdown else exitCountdown)
    }

    private fun cancelJoinTimeout() {
        handler.removeCallbacks(joinTimeoutTask)
    }

    private fun cancelFirstFrameTimeout() {
        handler.removeCallbacks(firstFrameTimeoutTask)
    }

    private fun cancelNetworkTask() {
        handler.removeCallbacks(networkDisconnectTask)
    }

    /**
     * Config value is in seconds. Example: 10 posts the join timeout 10000 ms from now.
     */
    private fun startJoinTimeout() {
        val initModel: InitModel =
            InitDataStore.getInstance().initModel!!
        val initConfig: InitConfigModel = initModel.initConfig!!
        val rtcJoinChannelTimeOut = initConfig.rtcJoinChannelTimeOut
        handler.postDelayed(joinTimeoutTask, rtcJoinChannelTimeOut * 1000L)
    }

    /**
     * Example: a config value of 8 seconds posts the first-frame timeout 8000 ms from now.
     */
    private fun startFirstFrameTimeout() {
        val initModel: InitModel =
            InitDataStore.getInstance().initModel!!
        val initConfig: InitConfigModel = initModel.initConfig!!
        val rtcOnFirstRemoteVideoDecodedTimeOut = initConfig.rtcOnFirstRemoteVideoDecodedTimeOut
        handler.postDelayed(firstFrameTimeoutTask, rtcOnFirstRemoteVideoDecodedTimeOut * 1000L)
    }

    private fun startTimer() {
        // Resets the chronometer base to now, so it counts from the first decoded remote frame.
        binding!!.durationTimer.base = SystemClock.elapsedRealtime()
        binding!!.durationTimer.start()
    }

    private val myApp: MyApp
        get() = application as MyApp

    private fun stopTimer() {
        binding!!.durationTimer.stop()
    }

    private fun dismissPopupDialog() {
        if (popupDialog != null) {
            popupDialog!!.dismiss()
        }
    }

    fun closeActivity() {
        finish()
    }

    private fun showRemoteVideo() {
        binding!!.seatLayoutD.setVisibility(View.VISIBLE)
    }

    /**
     * Requires the channel's RTC name and token to be non-null. The RTC uid is passed through
     * unchanged.
     */
    private fun joinRtcChannel() {
        onEvent("B00000")
        RtcManager.getOrCreate()!!.joinChannel(
            channel!!.rtcChannelName!!,
            channel!!.rtcToken!!,
            channel!!.rtcUid
        )
    }

    /**
     * Builds and shows the dialog only while the activity is alive. A blank error falls back to a
     * random join-failure line. isRecommend enables the close button and picks which countdown
     * runs once the first second has passed.
     */
    private fun showErrorDialog(isRecommend: Boolean, error: String?) {
        if (AppUtils.isActivityAlive(this)) {
            popupDialog = ConfirmDialog(this)
            val text = if (StringUtils.isBlank(error)) {
                CallCopywriting.copywriting.randomJoinFail()
            } else {
                error
            }
            val confirm =
                "OK<font color='red'>(" + countdownSeconds + "s)</font>"
            popupDialog!!.setContent(2131689494, text, confirm, true)
            popupDialog!!.setCloseEnabled(isRecommend)
            popupDialog!!.setCallback(object : ConfirmDialog.Callback {
                // With isRecommend, confirm opens the recommend page. Without it, confirm leaves
                // the RTC channel and finishes. Both paths dismiss the dialog and stop the
                // countdown first.
                override fun onConfirm() {
                    dismissPopupDialog()
                    cancelCountdown(isRecommend)
                    if (isRecommend) {
                        openRecommend()
                        return
                    }

                    RtcManager.getOrCreate()!!.leaveRoom()
                    closeActivity()
                }

                // Closing stops the countdown and finishes without opening the recommend page.
                override fun onClose() {
                    dismissPopupDialog()
                    cancelCountdown(isRecommend)
                    closeActivity()
                }
            })
            popupDialog!!.show()
            handler.postDelayed(if (isRecommend) recommendCountdown else exitCountdown, 1000L)
        }
    }

    private fun bindGiftHelper() {
        giftHelper!!.setSvgaView(binding!!.effectAnimationB)
        // Gift choices go to sendGift. Closing the dialog triggers fetchBalance, and the result
        // comes back through balanceLiveData.
        giftHelper!!.listener = (object : GiftAnimationManager.GiftListener {
            override fun onGiftSelected(model: GiftModel) {
                viewModel!!.sendGift(model!!)
            }

            override fun onDialogClosed() {
                viewModel!!.fetchBalance()
            }
        })
    }

    /**
     * Accepts a null model. Each field is read with safe calls, and the face is passed on as
     * possibly null.
     */
    private fun bindUserInfo(model: CallUserModel?) {
        ImageLoader.loadUrlWith(
            binding!!.userFaceIv,
            model?.face,
            ImageRequestOptions.faceOptions()
        )
        if (messageAdapter != null) {
            messageAdapter!!.faceUrl = model?.face
        }
        binding!!.timeText.text =
            StringUtils.truncateWithEllipsis((model?.nickName).toString(), 16)
        videoHelper!!.setLoadingText(model?.face)
        // follow equal to 1 means the peer is already followed, so the follow button is hidden.
        val isSubscribe: Boolean = model?.follow == 1
        binding!!.roomTitle.visibility =
            if ((isSubscribe)) View.GONE else View.VISIBLE

        // Builds the region and age line. Example: region R and age 25 give "R，25". Age alone
        // gives "25", and neither gives an empty line.
        val string = SpannableStringBuilder("")
        if ((StringUtils.isNotBlank(model?.region))) {
            string.append(model!!.region)
                .append("，")
        }
        if (model?.age != null) {
            string.append("" + model.age)
        }

        binding!!.onlineCountText.text = string
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, channel: ChannelModel?) {
            val intent = Intent(context, VRoomActivity::class.java)
            intent.putExtra("channelInfo", channel)
            // NEW_TASK is added so the screen can be started from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        if (v == binding!!.rightIcon) {
            onEvent("E00021")
            // The close button uses type 0, which closeRoom treats like an unlisted type: it plays
            // the user-ending animation.
            closeRoom(0)
            return
        }

        if (v == binding!!.roomTitle) {
            onEvent("E00026")
            viewModel!!.followUser(channel!!.toUserId)
            return
        }

        if (v == binding!!.leftIcon) {
            onEvent("E00023")
            ViewUtils.hideKeyboard(this)
            // Hides the keyboard first and pauses the gift dialog 100 ms later, so the two layout
            // changes do not run at once.
            handler.postDelayed({ hideGiftPanel() }, 100L)
            return
        }

        if (v == binding!!.sendButton) {
            trackClick("E00027", channel!!.toUserId)
            val input =
                binding!!.messageInput.getText().toString()
            // Trims characters up to and including space, such as "  hi \n" to "hi". Blank input
            // is not sent, and the input is cleared later when resultCode 201 arrives.
            val content = input.trim { it <= ' ' }
            if (StringUtils.isBlank(content)) {
                return
            }

            viewModel!!.sendTextMessage(content)
            return
        }

        if (v == binding!!.coverImage) {
            onEvent("E00335")
            viewModel!!.showTranslationDialog(
                this,
                channel!!.toUserId
            )
            return
        }
    }

    override fun onDestroy() {
        // Clears every pending runnable and message, including countdowns and retries, so none of
        // them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        if (RtcManager.getOrCreate()!!.isInChannel) {
            RtcManager.getOrCreate()!!.leaveRoom()
        }
        releaseResources()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed after logging an event, so it does not close the screen. Only
        // closeRoom paths and dialogs finish it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onEvent("E00021")
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onNetworkTypeChanged(type: Int) {
        Logger.logVerbose("RoomVideoActivity", "-->onNetworkTypeChanged:$type")
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera while the screen is in the background. onResume restarts it.
        videoHelper!!.stopCamera()
        val attributes: MutableMap<String, Any?> = HashMap()
        attributes["toUserId"] = channel!!.toUserId
        trackPageForward("P00006", attributes)
    }

    override fun onResume() {
        super.onResume()
        videoHelper!!.startCamera()
        val attributes: MutableMap<String, Any?> = HashMap()
        attributes["toUserId"] = channel!!.toUserId
        trackPageLoad("P00006", attributes)
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Keeps the send button disabled while the input is blank or whitespace.
        binding!!.sendButton.setEnabled(!StringUtils.isBlank(s.toString()))
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On any touch down outside the message area the keyboard is hidden. The event is still
        // passed on, so the touched view receives it as usual.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view: LinearLayout = binding!!.llMsgAreaView
            if (ViewUtils.isTouchOutside(view, ev)) {
                if (ViewUtils.isTouchOutside(view, ev)) {
                    ViewUtils.hideKeyboardForView(view)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
    }

    override fun onJoinRoomSuccess(roomId: String?, uid: Int, elapsed: Int) {
        // RTC callbacks arrive on the engine's thread and are moved to the UI thread before they
        // touch views or the handler.
        runOnUiThread { handleJoinRoomSuccess(roomId, uid) }
    }

    override fun onUserJoinedRoom(uid: Int, elapsed: Int) {
        runOnUiThread { onUserJoined(uid) }
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        runOnUiThread { handleFirstRemoteVideoDecoded(uid) }
    }

    override fun onUserLeaveRoom(uid: Int, reason: Int) {
        runOnUiThread { onUserLeft(uid, reason) }
    }

    override fun onConnectionLost() {
        Logger.logWarning("room", "-->onConnectionLost")
        trackEvent("B00006", "callback", null)
        // Only warns the user. Ending the call on a lasting loss is left to networkReceiver's
        // delayed task.
        showToast(R.string.base_net_not_good)
    }

    override fun onError(error: Int) {
        Logger.logWarning("room", "-->onError，errorCode：$error")
        trackEvent("B00007", "callback", error.toString())
        // Error 123 closes the room with type 5, which finishes at once. Other codes go only to
        // sendErrorMessage.
        if (error == 123) {
            runOnUiThread { closeRoom(5) }
            return
        }

        sendErrorMessage(error)
    }

    override fun onLeaveRoom(reason: Int) {
        Logger.logWarning("room", "-->onLeaveRoom, self leave room")
        trackEvent("B00002", "callback", null)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions come from the adapter's data list, so the cast assumes every item is an
        // IMMessage.
        val item = adapter.data[position] as IMMessage
        if (view.id == R.id.recommand) {
            // The translated result returns through translatedMessageLiveData and replaces this
            // item in updateMessage.
            viewModel!!.translateMessage(item)
            return
        }
    }

    fun createCameraManager(): CameraVideoManager? {
        return myApp.cameraManager
    }

    fun unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver)
    }

    /**
     * The listener is added before joinRtcChannel so the join and first-frame callbacks reach this
     * activity.
     */
    fun initRtcEngine() {
        RtcManager.getOrCreate()!!.initRtcEngine()
        RtcManager.getOrCreate()!!.getRtcEngine()!!.setVideoSource(VideoSource())
        RtcManager.getOrCreate()!!.setVideoEncoderConfig()
        RtcManager.getOrCreate()!!.enableVideoBroadcast()
        RtcManager.getOrCreate()!!.addListener(this)
        joinRtcChannel()
    }

    fun bindVideoViews() {
        // The preview container and parent layout are set before addLocalPreview, which is called
        // last.
        videoHelper!!.setPreviewContainer(binding!!.giftContainer)
        videoHelper!!.setParentLayout(binding!!.roomRoot)
        videoHelper!!.addLocalPreview(this)
    }
}
