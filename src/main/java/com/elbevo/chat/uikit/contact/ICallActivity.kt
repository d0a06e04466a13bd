/*
 * Runs an outgoing call screen. Once camera and microphone access is granted, it starts ringing
 * and loads the callee. It then reacts to ICallViewModel LiveData for the user profile, the call
 * channel, invite errors, room state and general errors. callOverlay is a lateinit assigned in
 * onDataBound, and every delayed task here is posted on its handler, so onLayoutReady and all
 * scheduling rely on onDataBound having run first. Logged-out or non-VIP users have the countdown
 * released and an invite dispatched two seconds later, deferred to onResume if the screen is
 * paused. Room state 1 with a channel hands off to VRoomActivity.
 */
package com.elbevo.chat.uikit.contact

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.chat.base.basic.BaseActivity
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.InviteErrorModel
import com.elbevo.chat.data.model.call.RejectReasonModel
import com.elbevo.chat.data.model.user.CallUserModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.IcallActivityBinding
import com.elbevo.chat.uikit.contact.ui.GoCallAdapter
import com.elbevo.chat.uikit.room.VRoomActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.nim.uikit.R
import app.call.CallCountdownController
import session.UserSessionManager
import com.tbruyelle.rxpermissions2.RxPermissions
import app.rtc.RtcManager
import app.navigation.TrackingUtils
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import app.util.AnimationUtils
import app.util.GsonUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.VideoPlayer

class ICallActivity : BaseActivity<IcallActivityBinding, ICallViewModel>(), View.OnClickListener {

    /**
     * Set when a deferred invite fires while paused; onResume clears it and calls retryPendingCall
     * instead.
     */
    private var resumeActionPending: Boolean = false
    /**
     * True from onPause until onResume; fallbackInvite and retryInvite check it to decide whether
     * to dispatch now or defer.
     */
    private var isPaused: Boolean = false

    /**
     * Source page and callee id, read from the "pSource" and "uid" extras in onPreCreate; each is
     * null if the launcher did not put it.
     */
    private var fromPage: String? = null
    private var userId: String? = null

    /**
     * Owns the countdown views and the Handler used by the finish, fallback and retry runnables
     * below.
     */
    private lateinit var callOverlay: CallCountdownController


    companion object {

        private val TAG = ICallActivity::class.java.simpleName

        @JvmStatic
        fun launch(context: Context, uid: String?, fromPage: String?) {
            val intent = Intent(context, ICallActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("pSource", fromPage)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * Created only in setupTagList, which runs only when the callee has tags.
     */
    private lateinit var goCallAdapter: GoCallAdapter

    override fun createViewModel(): ICallViewModel {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(application)
        )[ICallViewModel::class.java]
    }

    override fun getVariableId(): Int = 0


    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.icall_activity



    /**
     * The RtcManager flag set here is reset in onDestroy. The permission request comes last so
     * that startCall, which it can trigger, finds callOverlay already built.
     */
    override fun onDataBound() {
        RtcManager.getOrCreate()!!.isSwitchMofe = true
        viewModel.init(fromPage)
        callOverlay = CallCountdownController(
            this,
            binding.rotateWarpView,
            binding.animaLoadingIv,
            binding.progressBar,
            binding.countdownTimeTv,
            binding.loadingTipsTv,
            binding.svgInviteLove
        )
        binding.cancelCallBtn.setOnClickListener(this)
        requestPermissions()
    }

    override fun onPreCreate() {
        userId = intent.getStringExtra("uid")
        fromPage = intent.getStringExtra("pSource")
    }

    override fun onLayoutReady() {
        // Accept opens the chat screen, reject ends the call, timeout replies "2" (cancel replies
        // "1"), a status change opens RecommendUserActivity, and close finishes.
        callOverlay.setCallListener(object : CallCountdownController.CallActionListener {
            override fun onAccept() {
                IMActivity.Launcher.start(this@ICallActivity, userId)
                finish()
            }

            override fun onReject() {
                viewModel.finishCall(userId)
            }

            override fun onTimeout() {
                viewModel.sendInvitationReply("2")
            }

            override fun onStatusChange(type: Int) {
                RecommendUserActivity.launch(this@ICallActivity, userId)
                finish()
            }

            override fun onClose() {
                finish()
            }
        })

        viewModel.userData.observe(this) { userInfo ->
            bindCallUser(userInfo)
        }

        viewModel.channelData.observe(this) { channelModel ->
            onChannelReady(channelModel)
        }

        viewModel.inviteErrorData.observe(this) { i ->
            onInviteError(i)
        }

        viewModel.callStatusData.observe(this) { i ->
            onRoomStateChanged(i)
        }

        viewModel.errorData.observe(this) { errorModel ->
            onErrorMessage(errorModel)
        }
    }


    /**
     * cancelCallState only stops ringing; this runnable does not finish the activity itself.
     */
    private val delayedFinishRunnable: Runnable = Runnable { cancelCallState() }

    private fun cancelCallState() {
        viewModel.stopRinging()
    }

    private val fallbackInviteRunnable: Runnable = Runnable { fallbackInvite() }

    /**
     * Invite path for a logged-out user; while paused, the dispatch waits for onResume.
     */
    private fun fallbackInvite() {
        if (isPaused) {
            resumeActionPending = true
        } else {
            startCallWithoutSource()
        }
    }

    private val inviteRetryRunnable: Runnable = Runnable { retryInvite() }

    /**
     * Invite path for a logged-in non-VIP user, with the same pause deferral as fallbackInvite.
     */
    private fun retryInvite() {
        if (isPaused) {
            resumeActionPending = true
        } else {
            startCallWithSource()
        }
    }




    /**
     * Runs from a two-second delayed post or from onResume, so it checks that the activity is
     * still alive before dispatching and opening the page.
     */
    private fun startCallWithoutSource() {
        if (!isFinishing && !isDestroyed) {
            viewModel.dispatchPcode(userId, fromPage)

            TrackingUtils.openVipPage(this, "P00030", true)

        }
    }


    private fun startCallWithSource() {
        if (!isFinishing && !isDestroyed) {
            viewModel.dispatchPcode(userId, fromPage)
            // A missing source page is sent empty; the !! makes this throw if the uid extra was
            // missing from the launch intent.
            TrackingUtils.openPage(this, fromPage ?: "", userId!!, "P00030", true)
        }
    }


    /**
     * Ringing starts before the profile request, and the accept timeout is armed at once rather
     * than after the profile arrives.
     */
    private fun startCall() {

        viewModel.startRinging()
        viewModel.loadCallUser(userId)
        callOverlay.startAcceptTimeout()
    }

    /**
     * Swaps the loading image for the progress bar once a channel exists.
     */
    private fun showRingingView() {
        callOverlay.startCountdown()
        binding.animaLoadingIv.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * A null profile is ignored. Otherwise the avatar, name, price tip, tags and face video are
     * shown, and only then does checkCallConditions run, so the login and VIP checks wait for the
     * profile.
     */
    private fun bindCallUser(userInfo: CallUserModel?) {
        if (userInfo == null) return

        ImageLoader.loadUrl(binding.faceBgIv, userInfo.face)
        binding.nickNameTv.text = userInfo.nickName

        if (StringUtils.isNotBlank(userInfo.videoPriceTip)) {
            binding.videoPriceTipTv.text = userInfo.videoPriceTip
        } else {
            binding.videoPriceIcon.visibility = View.GONE
            binding.videoPriceTipTv.visibility = View.GONE
        }

        if (ObjectUtils.isNotEmpty(userInfo.tagList)) {
            setupTagList()
            goCallAdapter.addData(userInfo.tagList!!)
        }

        if (StringUtils.isNotBlank(userInfo.videoFace)) {
            playFaceVideo(userInfo.videoFace!!)
        } else {
            binding.faceVideoView.visibility = View.GONE
        }

        checkCallConditions()
    }

    /**
     * Checked in order: not logged in leads to the fallback invite; logged in but not VIP leads to
     * the invite retry; otherwise the callee is followed. The countdown is released before either
     * invite is scheduled.
     */
    private fun checkCallConditions() {
        val sessionManager = UserSessionManager.getInstance()

        if (!sessionManager.isLoggedIn) {
            callOverlay.release()
            scheduleFallbackInvite()
            return
        }

        if (!sessionManager.isVip) {
            callOverlay.release()
            scheduleInviteRetry()
            return
        }

        viewModel.followUser()
    }

    /**
     * The fallback invite fires 2000 ms later on the overlay's handler; clearPendingTasks and
     * onCancelCall remove it.
     */
    private fun scheduleFallbackInvite() {
        callOverlay.handler.postDelayed(fallbackInviteRunnable, 2000)
    }

    private fun scheduleInviteRetry() {
        callOverlay.handler.postDelayed(inviteRetryRunnable, 2000)
    }

    /**
     * The video loops by restarting from the same url on completion. It is muted in onPrepared,
     * and only then is it revealed over the still image.
     */
    fun playFaceVideo(url: String) {
        binding.faceVideoView.visibility = View.VISIBLE
        VideoPlayer.playVideo(this, binding.faceVideoView, url)
        VideoPlayer.attachErrorListener(binding.faceVideoView)

        binding.faceVideoView.setOnCompletionListener {
            VideoPlayer.playVideo(this@ICallActivity, binding.faceVideoView, url)
            binding.faceVideoView.start()
        }

        binding.faceVideoView.setOnPreparedListener { mp ->
            mp.setVolume(0f, 0f)
            revealVideo()
        }
    }

    /**
     * Fades out the still avatar over 2000 ms and blackens the background behind the now-playing
     * video.
     */
    private fun revealVideo() {
        AnimationUtils.fadeOut(binding.faceBgIv, 2000)
        binding.contentLayout.setBackgroundColor(ViewUtils.getColorValue(this, R.color.black))
        binding.faceVideoView.start()
    }

    /**
     * onInviteError posts null to channelData, so this observer can receive null; that case leaves
     * the view unchanged.
     */
    private fun onChannelReady(model: ChannelModel?) {
        if (model != null) {
            showRingingView()
        }
    }

    private fun onInviteError(inviteErrorItem: InviteErrorModel) {
        // postValue applies later on the main thread, so channelData.value still holds the old
        // channel for the rest of this method. For example, reason 10001 with code 4013 schedules
        // the ringing stop for 1500 ms, releases the countdown and shows status 2.
        viewModel.channelData.postValue(null)
        val errorItem = inviteErrorItem.errorItem

        when (inviteErrorItem.reason) {
            1000 -> {
                // Other error codes under reason 1000 are ignored.
                if (errorItem.errorCode == 90002) {
                    scheduleFinishDelayed()
                    callOverlay.release()
                    callOverlay.setStatus(1, errorItem.errorMessage)
                }
            }
            10001 -> {
                when (errorItem.errorCode) {
                    4012 -> {
                        scheduleFinishDelayed()
                        callOverlay.release()
                        // With no loaded profile a plain status 1 is shown. With a profile, status
                        // 1 carries its follow value, and nothing is shown if that value is null.
                        if (ObjectUtils.isEmpty(viewModel.userData.value)) {
                            callOverlay.setStatus(1, errorItem.errorMessage)
                        } else {
                            val callUser = viewModel.userData.value!!
                            val follow = callUser.follow
                            if (follow != null) {
                                callOverlay.setStatusWithFollow(1, errorItem.errorMessage, follow)
                            }
                        }
                    }
                    4013 -> {
                        scheduleFinishDelayed()
                        callOverlay.release()
                        callOverlay.setStatus(2, errorItem.errorMessage)
                    }
                    4002 -> {
                        // This code retries the invite after two seconds instead of showing a
                        // status.
                        callOverlay.release()
                        scheduleInviteRetry()
                    }
                    else -> {
                        showToast(errorItem.errorMessage)
                        finish()
                    }
                }
            }
            10003, 1001 -> {
                // Code 1002 is only logged; every error under these reasons finishes the screen.
                if (errorItem.errorCode == 1002) {
                    Logger.logWarning(TAG, "-->" + errorItem.errorMessage)
                }
                finish()
            }
            // Finishes only while the view model reports no connection; otherwise this reason is
            // ignored.
            1002 -> if (!viewModel.connected) finish()
            1003 -> {
                scheduleFinishDelayed()
                callOverlay.release()
                // A blank message parses to the fallback model from parseRejectReason. A reason of
                // "1" selects status 3, and any other reason selects status 4.
                val errorInfo = parseRejectReason(errorItem.errorMessage)
                if ("1" == errorInfo.reason) {
                    callOverlay.setStatus(3, null)
                } else {
                    callOverlay.setStatus(4, null)
                }
            }
            1004 -> {
                // Skipped once the overlay state is 1. Otherwise the state is forced to 2, and
                // only codes 1 to 4 show status 2 and schedule the ringing stop.
                if (callOverlay.state != 1) {
                    callOverlay.state = 2
                    when (errorItem.errorCode) {
                        1, 2, 3, 4 -> {
                            scheduleFinishDelayed()
                            callOverlay.release()
                            callOverlay.setStatus(2, null)
                        }
                    }
                }
            }
        }
    }

    /** Removes this screen's delayed posts (finish, fallback invite, invite retry). */
    private fun clearPendingTasks() {
        callOverlay.handler.removeCallbacks(delayedFinishRunnable)
        callOverlay.handler.removeCallbacks(fallbackInviteRunnable)
        callOverlay.handler.removeCallbacks(inviteRetryRunnable)
    }

    private fun scheduleFinishDelayed() {
        // Stops ringing 1500 ms after an invite error, leaving the status on screen.
        callOverlay.handler.postDelayed(delayedFinishRunnable, 1500)
    }

    private fun onRoomStateChanged(i: Int) {
        // Every state change cancels the pending finish, fallback and retry posts, but only state
        // 1 with a channel present opens the room.
        clearPendingTasks()
        if (i == 1 && viewModel.channelData.value != null) {
            callOverlay.release()
            VRoomActivity.launch(this, viewModel.channelData.value)
            finish()
        }
    }

    private fun onErrorMessage(errorItem: ErrorModel) {
        showToast(errorItem.errorMessage)
    }




    private fun requestPermissions() {
        // RxPermissions emits a single result that is true only if both permissions are granted.
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .subscribe { granted -> onPermissionResult(granted) }
    }

    /**
     * Denial finishes the screen with a toast; a grant starts ringing and the profile load.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (!granted) {
            showToast(R.string.permission_please_enable)
            finish()
        } else {
            startCall()
        }
    }

    private fun parseRejectReason(s: String?): RejectReasonModel {
        // A non-blank message is parsed as JSON into RejectReasonModel; a blank or null message
        // yields a fixed model built from "" and "1".
        return if (StringUtils.isNotBlank(s)) {
            GsonUtils.fromJson(s, RejectReasonModel::class.java)
        } else {
            RejectReasonModel("", "1")
        }
    }

    private fun setupTagList() {
        // Tags flow left to right in rows that wrap; each call installs a new adapter.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.alignItems = AlignItems.STRETCH
        manager.justifyContent = JustifyContent.FLEX_START

        binding.tagRecyclerView.layoutManager = manager
        goCallAdapter = GoCallAdapter()
        binding.tagRecyclerView.adapter = goCallAdapter
    }

    override fun onClick(v: View) {
        when (v) {
            // The event is logged on every press. The first press marks the button's tag and
            // cancels the call; any later press goes to confirmExit instead.
            binding.cancelCallBtn -> {
                onEvent("E00318")
                if (binding.cancelCallBtn.tag == null) {
                    binding.cancelCallBtn.tag = true
                    onCancelCall()
                } else {
                    confirmExit()
                }
            }
        }
    }

    private fun onCancelCall() {
        // The retry and fallback posts are removed, but a pending delayedFinishRunnable stays.
        // With a channel it sends reply "1" and stays open for the view model's answer; without
        // one it finishes at once.
        callOverlay.release()
        callOverlay.handler.removeCallbacks(inviteRetryRunnable)
        callOverlay.handler.removeCallbacks(fallbackInviteRunnable)
        if (!ObjectUtils.isEmpty(viewModel.channelData.value)) {
            viewModel.sendInvitationReply("1")
        } else {
            finish()
        }
    }

    /**
     * Every finish path, including listener callbacks and error branches, stops ringing first.
     */
    override fun finish() {
        viewModel.stopRinging()
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        // Pausing freezes the countdown and makes the invite runnables defer to onResume.
        trackPageForward("P00030")
        callOverlay.pauseCountdown()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00030")
        callOverlay.resumeCountdown()
        // isPaused is cleared before the deferred invite runs, so the retry is not deferred again.
        isPaused = false
        if (resumeActionPending) {
            resumeActionPending = false
            retryPendingCall()
        }
    }

    /**
     * The session is checked again at resume time. If the user is now logged in and VIP, nothing
     * is dispatched.
     */
    private fun retryPendingCall() {
        val sessionManager = UserSessionManager.getInstance()
        if (!sessionManager.isLoggedIn) {
            // resumeActionPending is reset in onResume before this runs, so one deferred invite
            // dispatches once.
            startCallWithoutSource()
        } else if (!sessionManager.isVip) {
            startCallWithSource()
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back always goes through onCancelCall and is consumed, so the base back handling never
        // runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancelCall()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Removes posted runnables so that none runs against a destroyed activity, then clears the
        // loading animation and resets the RtcManager flag set in onDataBound.
        clearPendingTasks()
        AnimationUtils.clearViewAnimation(binding.animaLoadingIv)
        RtcManager.getOrCreate()!!.isSwitchMofe = false
        super.onDestroy()
    }
}
