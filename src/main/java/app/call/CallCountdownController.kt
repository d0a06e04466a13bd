/*
 * Runs the waiting screen for an outgoing call: a per-second invite countdown with text, a
 * progress ring advanced every 100 ms, an accept timeout, and a confirm dialog whose OK label
 * counts down. Each timer is a Runnable on one Handler that reschedules itself and sends a
 * numbered message (100, 200, 300, 400), so all view updates happen in handleMessage. setStatus
 * picks the dialog content from a status code, and CallDialogCallback turns the dialog buttons
 * into CallActionListener calls through this controller. startCountdown starts the invite and
 * progress timers, startAcceptTimeout starts the timeout, and release removes all four tasks and
 * stops the love animation.
 */
package app.call

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.ConfirmDialog
import app.nim.InitDataStore
import app.nim.CallCopywriting
import app.util.AnimationUtils
import app.util.AppUtils
import app.util.DisplayUtils
import app.util.Logger
import app.util.StringUtils
import com.elbevo.chat.R
import com.elbevo.chat.view.RoundProgressBarView
import com.opensource.svgaplayer.SVGAImageView

/**
 * 呼叫界面的倒计时与提示弹窗控制
 */
class CallCountdownController(
        private val context: Context,
        private val rotateWarpView: View,
        private val animaLoadView: ImageView,
        private val progressBar: RoundProgressBarView,
        private val countdownTimeText: TextView,
        private val tipsText: TextView,
        private val loveView: SVGAImageView
) {
    /** 回调*/
    private var callListener: CallActionListener? = null

    /** 当前关注的状态*/
    private var followState = 0

    /** 提醒状态 */
    private var status = 0

    /** 邀请倒计时秒数 */
    private var inviteCountdown = 15

    /** 弹窗倒计时秒数 */
    private var popUpCountdown = 3

    /** 进度条数值 */
    private var stepProgress = 1f
    /**
     * Percentage shown on the ring; progressTask adds stepProgress every 100 ms, e.g.
     * inviteCountdown 15 gives a step of 100 / 15 / 10 ≈ 0.667, so 100 is passed after about 150
     * ticks, i.e. 15 s.
     */
    private var progress = 0f

    /**
     * Stays null until the first setStatus, which builds a new ConfirmDialog on every call; the
     * dialog helpers below check for null first.
     */
    private var dialog: ConfirmDialog? = null

    /** 接听超时任务的状态，为 2 时不再通知超时 */
    var state: Int = -1
        /**
         * The setter is synchronized; acceptTimeoutTask writes 1 when it fires and skips the
         * timeout when it finds 2.
         */
        @Synchronized set

    /** 配置 通话的等待时长  */
    private val acceptTimeoutMillis: Long

    /**
     * Bound to the Looper of the constructing thread; the !! throws there if that thread has no
     * Looper, so construct on the UI thread.
     */
    val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Refreshes the OK label with the remaining popUpCountdown seconds; dialog!!
                // relies on setStatus having created a dialog.
                100 -> dialog!!.setConfirmText("OK<font color='#FF5486'>($popUpCountdown" + "s)</font>", true)

                200 -> updateCountdownText()

                // Sent by acceptTimeoutTask; status 4 takes the else branch of setStatus, which
                // shows the timeout copy.
                300 -> setStatus(4, null)

                400 -> {
                    // The last tick can overshoot, e.g. to 100.67, so anything above 100 is drawn
                    // as 100.
                    if (progress <= 100) {
                        progressBar.setProgress(progress)
                    } else {
                        progressBar.setProgress(100f)
                    }
                }
            }
        }
    }

    /**
     * Ticks once per second after setStatus or resumeCountdown posts it; with popUpCountdown 3 the
     * label shows 2s and then 1s, and on the third tick the listener gets status 2, whatever
     * status opened the dialog.
     */
    private val popUpCountdownTask = object : Runnable {
        override fun run() {
            popUpCountdown--

            if (popUpCountdown == 0) {
                notifyStatusChanged(2)
                handler.removeCallbacks(this)
            } else {
                handler.sendEmptyMessage(100)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Ticks once per second; with 15 the text shows 14 down to 1, and at 0 the love animation
     * replaces the countdown instead of sending message 200.
     */
    private val inviteCountdownTask = object : Runnable {
        override fun run() {
            inviteCountdown--

            if (inviteCountdown == 0) {
                showLoveAnimation()
                handler.removeCallbacks(this)
            } else {
                handler.sendEmptyMessage(200)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Fires once, acceptTimeoutMillis after startAcceptTimeout; unless state is 2 it calls
     * onTimeout, sets state to 1 and shows the status-4 dialog through message 300.
     */
    private val acceptTimeoutTask = object : Runnable {
        override fun run() {
            if (state != 2) {
                notifyTimeout()
                state = 1
                handler.sendEmptyMessage(300)
                handler.removeCallbacks(this)
            } else {
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * Sends message 400 before it checks the bound, so the tick that passes 100 is still drawn,
     * clamped to 100, and then the task stops.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            progress += stepProgress

            handler.sendEmptyMessage(400)

            if (progress > 100) {
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 100)
            }
        }
    }

    companion object {
        private val TAG = CallCountdownController::class.java.simpleName
    }

    /**
     * Reads the timing values from InitDataStore; each !! throws here if the init model, its
     * initConfig or rtcAcceptTimeout is null.
     */
    init {
        progressBar.setInnerStrokeWidth(DisplayUtils.dpToPx(context, 5f))
        progressBar.setStrokeWidth(DisplayUtils.dpToPx(context, 5f))


        val rtcAcceptTimeoutStr = InitDataStore.getInstance().getInitModel()!!.initConfig!!.rtcAcceptTimeout

        // The config value is a string given in seconds with 30 as the fallback, e.g. "45" gives
        // 45000 ms and the fallback gives 30000 ms.
        acceptTimeoutMillis = StringUtils.parseIntOrDefault(rtcAcceptTimeoutStr!!, 30) * 1000L

        //邀请倒计时,默认15秒
        inviteCountdown = InitDataStore.getInstance().getInitModel()!!.initConfig!!.rtcChannelInviteCountdown

        //弹窗时间
        popUpCountdown = InitDataStore.getInstance().getInitModel()!!.initConfig!!.appPopUpCountdown

        // 进度条数值
        stepProgress = (100.0 / inviteCountdown / 10).toFloat()


        //随机提示文案
        val tips = CallCopywriting.copywriting.randomInviteWait15s()
        // A blank random tip keeps whatever text the view already has.
        if (StringUtils.isNotBlank(tips)) {
            tipsText.text = tips
        }

        // Runs the loading rotation until startCountdown clears it.
        AnimationUtils.startRotateAnimation(animaLoadView, 3000L)
    }

    fun setCallListener(callListener: CallActionListener?) {
        this.callListener = callListener
    }

    // 更新倒计时文本
    private fun updateCountdownText() {
        // Pads one-digit seconds, e.g. 9 shows as "00:09" and 12 as "00:12".
        if (inviteCountdown < 10) {
            countdownTimeText.text = "00:0$inviteCountdown"
        } else {
            countdownTimeText.text = "00:$inviteCountdown"
        }
    }

    /**
     * 启动邀请等待倒计时
     */
    fun startCountdown() {
        // Shows the starting value at once; the first decrement follows 1 s later and the first
        // progress tick 100 ms later.
        countdownTimeText.visibility = View.VISIBLE
        updateCountdownText()
        handler.postDelayed(inviteCountdownTask, 1000)
        handler.postDelayed(progressTask, 100)

        AnimationUtils.clearViewAnimation(animaLoadView)
    }

    /**
     * 展示爱心动画
     */
    fun showLoveAnimation() {
        // Hides the rotating wrapper and the timer text, plays the SVGA animation and switches the
        // tip to the after-wait copy.
        rotateWarpView.visibility = View.GONE

        countdownTimeText.text = ""

        loveView.visibility = View.VISIBLE
        loveView.startAnimation()

        tipsText.text = CallCopywriting.copywriting.randomInviteWait15sAfter()
    }

    fun dismissDialog() {
        if (dialog != null) {
            // Dismisses only when the dialog is showing and AppUtils.isActivityAlive(context)
            // holds.
            if (dialog!!.isShowing && AppUtils.isActivityAlive(context)) {
                dialog!!.dismiss()
            }
        }
    }

    fun showDialog() {
        if (dialog != null && AppUtils.isActivityAlive(context)) {
            dialog!!.show()
        }
    }

    fun isDialogShowing(): Boolean {
        if (dialog != null) {
            return dialog!!.isShowing
        }
        return false
    }

    /**
     * 设置业务状态并弹出提示框
     * @param callback 提示文案，为空时使用随机文案
     */
    fun setStatus(status: Int, callback: String?) {
        // Status 1 is the busy copy (confirm "Follow" or "OK" by followState, close disabled), 2
        // offline, 3 reject with the VIP icon and "Send a message", and any other value timeout; a
        // non-blank callback replaces the random copy.
        Logger.logVerbose(TAG, "-->status:$status,desc:$callback")

        val content: String
        val text: String?
        var enableConfirm = true
        var res: Int = R.mipmap.icon_confirm_info_withdraw

        this.status = status

        // A new dialog replaces the reference on every call, so pause, resume and dismiss act only
        // on the latest one.
        dialog = ConfirmDialog(context)

        when (status) {
            1 -> {
                content = if (followState == 0) "Follow" else "OK"
                text = if (StringUtils.isBlank(callback)) {
                    CallCopywriting.copywriting.randomInviteBusy()
                } else {
                    callback
                }

                dialog!!.setCloseEnabled(false)

                enableConfirm = false
            }
            2 -> {
                content = "OK<font color='red'>(" + popUpCountdown + "s)</font>"

                text = if (StringUtils.isBlank(callback)) {
                    CallCopywriting.copywriting.randomInviteOffline()
                } else {
                    callback
                }

                dialog!!.setCloseEnabled(true)
            }
            3 -> {
                res = R.mipmap.icon_confirm_vip

                content = "Send a message"

                dialog!!.setCloseEnabled(true)

                text = if (StringUtils.isBlank(callback)) {
                    CallCopywriting.copywriting.randomInviteReject()
                } else {
                    callback
                }

                enableConfirm = false
            }
            else -> {
                content = "OK<font color='red'>(" + popUpCountdown + "s)</font>"
                text = if (StringUtils.isBlank(callback)) {
                    CallCopywriting.copywriting.randomInviteTimeout()
                } else {
                    callback
                }

                dialog!!.setCloseEnabled(true)
            }
        }

        dialog!!.setContent(res, text, content, enableConfirm)
        dialog!!.setCallback(CallDialogCallback(status, this))

        // Casts context to Activity, so a non-Activity context throws ClassCastException here.
        if (!(context as Activity).isFinishing && !context.isDestroyed) {
            showDialog()
        }

        // Only statuses 2 and 4 run the OK countdown, which ends with notifyStatusChanged(2).
        if (status == 2 || status == 4) {
            handler.postDelayed(popUpCountdownTask, 1000)
        }
    }

    /**
     * 记录关注状态后设置业务状态
     */
    fun setStatusWithFollow(status: Int, callback: String?, hasFollow: Int) {
        // Stored before setStatus, because status 1 reads it for the confirm label and
        // CallDialogCallback reads it again on confirm.
        this.followState = hasFollow
        setStatus(status, callback)
    }

    /**
     * 关闭弹窗并通知外部状态变化
     */
    fun notifyStatusChanged(status: Int) {
        // With no listener set this does nothing, and the dialog stays open.
        if (callListener != null) {
            dismissDialog()
            callListener!!.onStatusChange(status)
        }
    }

    /**
     * 弹窗显示时，暂停弹窗倒计时
     */
    fun pauseCountdown() {
        // The remaining seconds stay in popUpCountdown, so resumeCountdown continues from them.
        if (isDialogShowing()) {
            handler.removeCallbacks(popUpCountdownTask)
        }
    }

    /**
     * 弹窗显示时，恢复弹窗倒计时
     */
    fun resumeCountdown() {
        Logger.logVerbose(TAG, "-->busyStatus:$status")
        if (isDialogShowing()) {
            if (status == 2 || status == 4) {
                // Posts with no delay, so one decrement happens at once, e.g. paused at 2 the
                // label shows 1 right away.
                handler.post(popUpCountdownTask)
            }
        }
    }

    fun notifyTimeout() {
        if (callListener != null) {
            callListener!!.onTimeout()
        }
    }

    /**
     * Leaves the dialog as it is; only the scheduled tasks and the animation are stopped.
     */
    fun release() {
        handler.removeCallbacks(inviteCountdownTask)
        handler.removeCallbacks(popUpCountdownTask)
        handler.removeCallbacks(acceptTimeoutTask)
        handler.removeCallbacks(progressTask)

        loveView.stopAnimation()
    }

    fun acceptCall() {
        if (callListener != null) {
            dismissDialog()
            callListener!!.onAccept()
        }
    }

    fun rejectCall() {
        if (callListener != null) {
            dismissDialog()
            callListener!!.onReject()
        }
    }

    fun closeCall() {
        if (callListener != null) {
            // Unlike accept and reject, closing also stops the OK countdown, so it cannot later
            // report status 2.
            handler.removeCallbacks(popUpCountdownTask)

            dismissDialog()
            callListener!!.onClose()
        }
    }

    fun startAcceptTimeout() {
        handler.postDelayed(acceptTimeoutTask, acceptTimeoutMillis)
    }

    /**
     * Keeps the status the dialog was built with: on confirm, status 1 rejects when not following
     * (the "Follow" button) and closes otherwise, 3 accepts, and every other status stops the OK
     * countdown and reports itself; the close button always closes.
     */
    class CallDialogCallback(
        private val status: Int,
        private val controller: CallCountdownController
    ) : ConfirmDialog.Callback {
        override fun onConfirm() {
            if (status == 1) {
                if (controller.followState == 0) {
                    controller.rejectCall()
                } else {
                    controller.closeCall()
                }
            } else if (status == 3) {
                controller.acceptCall()
            } else {
                controller.handler.removeCallbacks(controller.popUpCountdownTask)
                controller.notifyStatusChanged(status)
            }
        }

        override fun onClose() {
            controller.closeCall()
        }
    }

    /**
     * 界面行为 监听
     */
    interface CallActionListener {
        fun onClose()

        fun onAccept()

        fun onReject()

        fun onTimeout()

        /**
         * Receives the status of a confirmed dialog, or 2 when the OK countdown runs out.
         */
        fun onStatusChange(status: Int)
    }
}
