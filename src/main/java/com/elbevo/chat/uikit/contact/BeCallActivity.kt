/*
 * Incoming-call screen, opened through CallLauncher.start with a call type and a ChannelModel in
 * the intent. When the layout is ready, the view model is set up, audio is muted unless the type
 * is 1, the caller is loaded and a timeout is posted. Tapping the video area asks for camera and
 * microphone access and then dispatchCall picks a flow by type: type 1 accepts the invitation,
 * type 2 checks login and VIP and then recharge status, and type 3 opens ICallActivity. Tapping
 * the time text or hitting the timeout goes through endCall. Both paths cancel the pending timeout
 * first.
 */
package com.elbevo.chat.uikit.contact

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.nim.InitDataStore
import session.UserSessionManager
import com.tbruyelle.rxpermissions2.RxPermissions
import app.rtc.RtcManager
import app.navigation.TrackingUtils
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import app.util.AnimationUtils
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.VideoPlayer
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.InviteErrorModel
import com.elbevo.chat.data.model.recharge.ReChargeStatusModel
import com.elbevo.chat.data.model.user.CallUserModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.BecallActivityBinding
import com.elbevo.chat.uikit.contact.ui.GoCallAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.nim.uikit.R

class BeCallActivity : BaseActivity<BecallActivityBinding, BeCallViewModel>(), View.OnClickListener {

    private var channelModel: ChannelModel? = null
    private var goCallAdapter: GoCallAdapter? = null
    /**
     * Selects the flow in dispatchCall and endCall. Only 1, 2 and 3 are handled, and it defaults
     * to 3 when the extra is missing.
     */
    var incomingCallType: Int = 0
    /**
     * Bound to the looper of the thread that constructs the activity. The !! throws if that thread
     * has no looper.
     */
    private val handler = CallTimeoutHandler(Looper.myLooper()!!)
    /**
     * Passes false, so the peer is sent the timeout value rather than the user-cancel value (see
     * endCall).
     */
    private val timeoutTask = Runnable {
        //超时会自动关闭
        endCall(false)
    }

    override fun onPreCreate() {
        intent.apply {
            incomingCallType = getIntExtra("incomingCallType", 3)
            // May be null. Later channelModel!! uses throw in that case.
            channelModel = getSerializableExtra("channelModel") as ChannelModel?
        }
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return com.elbevo.chat.R.layout.becall_activity
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null)
    }

    override fun createViewModel(): BeCallViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(BeCallViewModel::class.java)
    }

    override fun onLayoutReady() {
        viewModel!!.init(this, channelModel, incomingCallType)
        // Audio is turned off for types 2 and 3. onDestroy turns it back on.
        RtcManager.getOrCreate()!!.setAudioOff(incomingCallType != 1)
        binding!!.videoContainer.setOnClickListener(this)
        binding!!.timeText.setOnClickListener(this)
        viewModel!!.enableNotification()
        viewModel!!.loadCallUser(channelModel!!.fromUserId)
        // The countdown starts as soon as the screen is ready. Only dispatchCall, endCall and
        // onDestroy cancel it.
        scheduleTimeout()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.userData.observe(this) { onCallUserChanged(it) }
        viewModel!!.inviteErrorData.observe(this) { handleInviteError(it) }
        viewModel!!.errorData.observe(this) { handleErrorMessage(it) }
        viewModel!!.rechargeStatusData.observe(this) { handleRechargeStatus(it) }
    }

    /**
     * Schedules a timeout task based on the call type.
     * The timeout in seconds is read from the init configuration for call types 1, 2 and 3.
     * If the configuration value is null, or for other call types, a default timeout of 30 seconds is used.
     */
    private fun scheduleTimeout() {
        // Example: type 2 with rtcForwardAcceptTimeout "45" gives 45 * 1000 = 45000 ms. For a
        // non-numeric value, 30 is passed as the fallback, giving 30000 ms.
        val timeoutMs = when (incomingCallType) {
            1 -> {
                // Both !! calls throw if the init data has not been loaded yet.
                val initConfig = InitDataStore.getInstance().initModel!!.initConfig!!
                val configuredTimeout = initConfig.targetUserTimeOut
                if (configuredTimeout == null) 30_000L else StringUtils.parseIntOrDefault(configuredTimeout, 30) * 1000L
            }

            2, 3 -> {
                val initConfig = InitDataStore.getInstance().initModel!!.initConfig!!
                val configuredTimeout = initConfig.rtcForwardAcceptTimeout
                if (configuredTimeout == null) 30_000L else StringUtils.parseIntOrDefault(
                    configuredTimeout,
                    30
                ) * 1000L
            }

            else -> 30_000L
        }
        // cancelTimeout removes every pending post of this same Runnable instance, which is why
        // the task is kept in a field.
        handler.postDelayed(timeoutTask, timeoutMs)
    }

    private fun cancelTimeout() {
        handler.removeCallbacks(timeoutTask)
    }

    private fun onCallUserChanged(userInfo: CallUserModel) {
        ImageLoader.loadUrl(binding!!.callUserFaceBgIv, userInfo.face)
        binding!!.statusText.text = userInfo.nickName
        // When the price tip is blank, both the divider and the name text are hidden.
        if (StringUtils.isNotBlank(userInfo.videoPriceTip)) {
            binding!!.nameText.text = userInfo.videoPriceTip
        } else {
            binding!!.divider.visibility = View.GONE
            binding!!.nameText.visibility = View.GONE
        }
        if (ObjectUtils.isNotEmpty(userInfo.tagList)) {
            // Creates a fresh adapter each time user data arrives, so a second emission replaces
            // the list rather than appending to it.
            setupTagList()
            goCallAdapter!!.addData(userInfo.tagList!!)
        }
        if (StringUtils.isNotBlank(userInfo.videoFace)) {
            showVideoFace(userInfo.videoFace)
        } else {
            // Without a video URL only the static face image stays visible.
            binding!!.vvVideoFace.visibility = View.GONE
        }
    }

    private fun handleInviteError(inviteErrorItem: InviteErrorModel) {
        val errorItem = inviteErrorItem.errorItem
        val reason = inviteErrorItem.reason
        // 10002 goes to handleInviteFailure and the listed codes close the screen. Any other
        // reason is ignored and the screen stays open.
        when (reason) {
            10002 -> {
                handleInviteFailure(errorItem)
            }

            10004,
            2001,
            2002,
            2003,
            2004,
                -> {
                finish()
            }
        }
    }

    private fun handleErrorMessage(errorItem: ErrorModel) {
        dismissDialog()
        showToast(errorItem.errorMessage)
    }

    private fun onVideoFacePrepared(player: MediaPlayer?) {
        // Runs once the video is prepared, so the static image fades only when playback can start.
        revealVideoFace()
    }

    private fun handleRechargeStatus(chargeStatusInfo: ReChargeStatusModel) {
        // Only the exact string "0" rejects the call. Any other value, including null, opens
        // ICallActivity with "repurchase" and closes this screen.
        if ("0" == chargeStatusInfo.userFirstChargeStatus) {
            rejectCall()
        } else {
            ICallActivity.launch(this, channelModel!!.fromUserId, "repurchase")
            finish()
        }
    }

    private fun dispatchCall() {
        // Cancelled before any flow starts, so the timeout cannot end the call while an accept is
        // in progress.
        cancelTimeout()
        when (incomingCallType) {
            1 -> {
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    TrackingUtils.openVipPage(this, "P00032", false)
                    return
                }
                viewModel!!.acceptInvitation(channelModel)
            }

            2 -> {
                startPaidCall()
            }

            3 -> {
                openRechargeForCall()
            }
        }
    }

    private fun handleInviteFailure(errorItem: ErrorModel) {
        showToast(errorItem.errorMessage)
        // Re-enables both controls so the user can retry or cancel. onPermissionGranted had
        // disabled the video area.
        binding!!.timeText.isEnabled = true
        binding!!.videoContainer.isEnabled = true
        // For 4002 a page opens and this screen stays open. For any other code the screen closes.
        if (errorItem.errorCode == 4002) {
            TrackingUtils.openPage(this, "P00032", channelModel!!.toUserId!!, "P00032", false)
        } else {
            showToast(errorItem.errorMessage)
            finish()
        }
    }

    private fun revealVideoFace() {
        // Fades the static face image over 2000 ms, turns the background black and starts the
        // video.
        AnimationUtils.fadeOut(binding!!.callUserFaceBgIv, 2000L)
        binding!!.rootLayout.setBackgroundColor(ViewUtils.getColorValue(this, R.color.black))
        binding!!.vvVideoFace.start()
    }

    private fun showVideoFace(videoUrl: String?) {
        try {
            binding!!.vvVideoFace.visibility = View.VISIBLE
            // A null URL throws here and lands in the catch, which shows the static image again.
            VideoPlayer.playVideo(this, binding!!.vvVideoFace, videoUrl!!)
            VideoPlayer.attachErrorListener(binding!!.vvVideoFace)
            // Restarting playback on completion loops the video for as long as the screen is
            // shown.
            binding!!.vvVideoFace.setOnCompletionListener { mp -> replayVideoFace(videoUrl, mp) }
            binding!!.vvVideoFace.setOnPreparedListener { player -> onVideoFacePrepared(player) }
        } catch (e: Exception) {
            binding!!.callUserFaceBgIv.visibility = View.VISIBLE
            binding!!.vvVideoFace.visibility = View.GONE
        }
    }

    private fun replayVideoFace(videoUrl: String, mp: MediaPlayer?) {
        VideoPlayer.playVideo(this, binding!!.vvVideoFace, videoUrl)
        binding!!.vvVideoFace.start()
    }

    private fun rejectCall() {
        // Sends status 3 for toUserId and then opens the P00030 page.
        viewModel!!.sendCallStatus(channelModel!!.toUserId, 3)
        TrackingUtils.openPage(this, "P00030", channelModel!!.toUserId!!, "P00030", true)
    }

    private fun openRechargeForCall() {
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            TrackingUtils.openVipPage(this, "P00030", true)
            return
        }
        ICallActivity.launch(this, channelModel!!.fromUserId, "repurchase")
        finish()
    }

    private fun startPaidCall() {
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            TrackingUtils.openVipPage(this, "P00030", true)
            return
        }
        // A logged-in non-VIP user is rejected at once. A VIP user continues in
        // handleRechargeStatus once the recharge status arrives.
        if (!UserSessionManager.getInstance().isVip()) {
            rejectCall()
            return
        }
        viewModel!!.loadRechargeStatus()
    }

    companion object CallLauncher {
        fun start(context: Context, incomingCallType: Int, channelModel: ChannelModel?) {
            val intent = Intent(context, BeCallActivity::class.java)
            intent.putExtra("incomingCallType", incomingCallType)
            intent.putExtra("channelModel", channelModel)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // 请求权限
    private fun requestCallPermissions() {
        val permission = RxPermissions(this)
        // RxPermissions emits a single true only when both permissions are granted. A denial
        // closes the screen.
        permission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe { granted ->
                this.handlePermissionResult(granted!!)
            }
    }

    private fun handlePermissionResult(granted: Boolean) {
        if (!granted) {
            showToast(R.string.permission_please_enable)
            finish()
        } else {
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
        //视频权限通过后就不能再点击了
        binding!!.videoContainer.isEnabled = false
        dispatchCall()
    }

    private fun onCancelClicked() {
        // The tag is never cleared in this class, so only the first tap sends the end-call
        // request. Later taps go to confirmExit.
        if (binding!!.timeText.tag == null) {
            //设置防抖
            binding!!.timeText.tag = true
            endCall(true)
        } else {
            confirmExit()
        }
    }

    /**
     * Example: a user tap on type 1 sends "1" and a timeout sends "2". For types 2 and 3, a tap
     * sends "0" and a timeout sends "1". Other types only cancel the timeout.
     */
    private fun endCall(byUser: Boolean) {
        cancelTimeout()
        when (incomingCallType) {
            1 -> {
                viewModel!!.sendOrderInvitation(channelModel, if (byUser) "1" else "2")
            }

            2, 3 -> {
                viewModel!!.updateCallStatus(if (byUser) "0" else "1")
            }
        }
    }

    private fun buildTrackParams(): Map<String, Any> {
        // The same parameters are sent for page load and page forward.
        val trackParams: MutableMap<String, Any> = HashMap()
        trackParams["invitedType"] = incomingCallType
        return trackParams
    }

    private fun setupTagList() {
        // Tags flow left to right and wrap onto new rows.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding!!.messageList.layoutManager = layoutManager
        goCallAdapter = GoCallAdapter()
        binding!!.messageList.adapter = goCallAdapter
    }

    override fun onClick(v: View) {
        // Compared by identity against the two bound views. Clicks on other views do nothing.
        if (v === binding!!.videoContainer) {
            trackClick("E00316", incomingCallType.toString())
            requestCallPermissions()
        } else if (v === binding!!.timeText) {
            trackClick("E00314", incomingCallType.toString())
            onCancelClicked()
        }
    }

    override fun onDestroy() {
        cancelTimeout()
        dismissDialog()
        // Undoes the mute applied in onLayoutReady.
        RtcManager.getOrCreate()!!.setAudioOff(false)
        // Paired with enableNotification in onLayoutReady.
        viewModel!!.disableNotification()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is swallowed, so the call can be left only through the on-screen controls, an
        // accept flow or the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回按钮的处理
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with trackPageLoad in onResume under the same page id.
        trackPageForward("P00032", buildTrackParams())
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00032", buildTrackParams())
    }

}
