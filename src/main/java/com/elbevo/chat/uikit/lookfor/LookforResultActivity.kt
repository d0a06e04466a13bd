/*
 * Runs the random-match waiting screen: while a search is pending it polls the user's queue
 * position, fades avatars in and out in four independent slots, and shows the remaining balance.
 * All data comes from LiveData on LookforResultViewModel and goes to the on* handlers, which
 * update the binding. One handler carries the queue poll, the four avatar tasks and the delayed
 * room entry. onPause removes the poll and avatar tasks. The cancelOnExit flag decides whether
 * leaving the screen also cancels the match. When a match signal arrives, the success view is
 * filled and the room opens 1.5 s later.
 */
package com.elbevo.chat.uikit.lookfor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.request.RequestOptions
import com.chat.base.basic.BaseActivity
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.call.ChannelModel
import com.elbevo.chat.data.model.call.SignallingMatchModel
import com.elbevo.chat.data.model.call.SignallingNotifyModel
import com.elbevo.chat.data.model.search.HeaderModel
import com.elbevo.chat.data.model.search.MatchInfoModel
import com.elbevo.chat.data.model.search.SearchQueueModel
import com.elbevo.chat.data.model.user.LabelModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.LookforResultActivityBinding
import com.elbevo.chat.uikit.lookfor.ui.RandomHeaderView
import com.elbevo.chat.uikit.room.VRoomActivity
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.common.ViewUtils
import chat.dialog.BusyDialog
import app.nim.InitDataStore
import session.UserSessionManager
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import java.util.Random

class LookforResultActivity : BaseActivity<LookforResultActivityBinding?, LookforResultViewModel?>(), View.OnClickListener {
    /**
     * Match id from the "id" extra; every cancel request sends it.
     */
    private var matchId: String? = null
    /**
     * One animator per avatar slot, so a slot can cancel its previous fade before starting the
     * next; onDestroy cancels all four.
     */
    private var firstHeaderAnimator: ObjectAnimator? = null
    private var secondHeaderAnimator: ObjectAnimator? = null
    private var thirdHeaderAnimator: ObjectAnimator? = null
    private var fourthHeaderAnimator: ObjectAnimator? = null
    /**
     * Set only by onMatchSignalReceived; buildChannelModel, fillConnectSuccessView and the busy
     * dialog read it after a signal has arrived.
     */
    private var matchSignal: SignallingMatchModel? = null
    /**
     * While true, stopMatching (called from onPause) also asks the view model to cancel the match;
     * cancelMatch and enterRoom clear it first so leaving does not send a cancel.
     */
    private var cancelOnExit = true
    /**
     * Poll period in milliseconds; onLayoutReady may replace the 10000 default with a configured
     * value.
     */
    private var queueIndexInterval = 10000

    private val mBinding get() = binding
    /**
     * Bound to the looper of the thread that builds the activity; MatchHandler adds no message
     * handling, so only posted Runnables run on it.
     */
    private val handler: Handler = MatchHandler(Looper.myLooper()!!)
    /**
     * Each run loads the queue and reposts itself, so polling goes on until stopMatching removes
     * it; with 10000 ms, loads happen at 0 s, 10 s, 20 s and so on after onResume.
     */
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            viewModel!!.loadSearchQueue()
            handler.postDelayed(this, queueIndexInterval.toLong())
        }
    }
    /**
     * Kept as fixed instances so stopMatching can remove exactly these callbacks from the handler.
     */
    private val firstHeaderTask = Runnable { loadFirstHeader() }
    private val secondHeaderTask = Runnable { loadSecondHeader() }
    private val thirdHeaderTask = Runnable { loadThirdHeader() }
    private val fourthHeaderTask = Runnable { loadFourthHeader() }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.lookfor_result_activity
    }

    override fun getVariableId(): Int {
        return 0
    }

    /**
     * init data of subclass
     */
    override fun onLayoutReady() {
        mBinding!!.cancelView.setOnClickListener(this)
        val initObj = InitDataStore.getInstance().getInitModel()
        // The configured interval is a string of seconds; null falls back to "10" and non-positive
        // values keep 10000, so "5" gives 5000 ms and "0" leaves 10000.
        var interval = initObj!!.initConfig!!.rtcQueueIndexInterval
        if (interval == null) {
            interval = "10"
        }
        if (interval.toInt() > 0) {
            queueIndexInterval = interval.toInt() * 1000
        }
        // Starts in the searching state, with the success panel hidden until a match signal
        // arrives.
        setSearchingVisible(true)
        setConnectSuccessVisible(false)

        viewModel!!.loadMatchInfo()

        //获取头像列表
        viewModel!!.loadHeaders()

        //获取主播排队信息
        viewModel!!.loadSearchQueue()
    }

    override fun initArguments() {
        val intent = intent
        matchId = intent.getStringExtra("id")
        intent.getStringExtra("type")
    }

    /**
     * Observers are tied to this activity's lifecycle, so handlers run only while it is at least
     * started.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        //监听头像信息数据
        viewModel!!.headerData.observe(this) { headerElements: List<HeaderModel>? -> onHeaderListLoaded(headerElements) }

        //释放匹配用户
        viewModel!!.resultFlag.observe(this) { flag: Boolean? -> onMatchCancelled(flag) }

        //监听匹配成功
        viewModel!!.notifyData.observe(this) { signal: SignallingNotifyModel<Any> -> onMatchSignalReceived(signal) }

        //监听队列更新
        viewModel!!.searchQueueData.observe(this) { queue: SearchQueueModel -> onQueueUpdated(queue) }

        //监听Signaling错误消息
        viewModel!!.errorData.observe(this) { error: ErrorModel -> onErrorReceived(error) }

        //显示剩余金币
        viewModel!!.matchInfoData.observe(this) { info: MatchInfoModel? -> onMatchInfoReceived(info) }
    }

    override fun createViewModel(): LookforResultViewModel? {
        val factory = AppViewModelFactory.getInstance(BasicApplication.getInstance())
        return ViewModelProviders.of(this, factory)[LookforResultViewModel::class.java]
    }

    override fun onClick(view: View) {
        if (view === mBinding!!.cancelView) {
            cancelMatch()
        }
    }

    /**
     * Clears cancelOnExit before the request so the onPause that comes with finishing does not
     * repeat the cancel; onMatchCancelled closes the dialog and finishes when resultFlag posts.
     */
    fun cancelMatch() {
        onEvent("E00018")
        showLoadingDialog()
        updateCancelOnExit(false)
        viewModel!!.cancelMatch(matchId)
    }

    fun updateCancelOnExit(cancel: Boolean) {
        cancelOnExit = cancel
    }

    override fun onDestroy() {
        super.onDestroy()
        firstHeaderAnimator?.cancel()
        secondHeaderAnimator?.cancel()
        thirdHeaderAnimator?.cancel()
        fourthHeaderAnimator?.cancel()
    }

    /**
     * Back is routed through cancelMatch instead of the default finish, so the screen closes only
     * after the cancel result arrives.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelMatch()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops handler work; if cancelOnExit is still true, for example when the app goes to the
     * background mid-search, the match is cancelled too.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00005")
        stopMatching()
    }

    /**
     * Restarts the queue poll and refreshes the user's own avatar each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        trackPageLoad("P00005")
        startPolling()
        val userInfo = UserSessionManager.getInstance().getUserInfo()
        if (ObjectUtils.isNotEmpty(userInfo?.face)) {
            ImageLoader.loadFaceUrl(mBinding!!.ivRandomAvatar, UserSessionManager.getInstance().getUserInfo()!!.face)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtils.applyStatusBar(this, null)
    }

    fun stopMatching() {
        handler.removeCallbacks(pollRunnable)
        handler.removeCallbacks(firstHeaderTask)
        handler.removeCallbacks(secondHeaderTask)
        handler.removeCallbacks(thirdHeaderTask)
        handler.removeCallbacks(fourthHeaderTask)
        if (cancelOnExit) {
            viewModel!!.cancelMatch(matchId)
        }
    }

    /**
     * Copies the signal into a room description: the user side gives the RTC token, uid and
     * fromUserId, and the provider gives toUserId; pageSource matches the tracked page code.
     */
    fun buildChannelModel(): ChannelModel {
        val channel = ChannelModel()
        //房间ID
        channel.id = matchSignal!!.channelId
        //房间类型
        channel.orderType = matchSignal!!.orderType
        channel.rtcChannelName = matchSignal!!.rtcChannelName
        channel.rtcToken = matchSignal!!.user!!.rtcToken
        channel.rtcUid = matchSignal!!.user!!.rtcUid
        channel.fromUserId = matchSignal!!.user!!.userId
        channel.toUserId = matchSignal!!.provider!!.userId
        channel.pageSource = "P00005"
        return channel
    }

    fun startPolling() {
        handler.post(pollRunnable)
    }

    /**
     * Hides the result rows before fillConnectSuccessView fills them and shows them again.
     */
    fun onMatchFound() {
        setSearchingVisible(false)
        setConnectSuccessVisible(true)
        setResultViewsVisible(false)
        fillConnectSuccessView()
    }

    /**
     * Runs 1.5 s after the success view, so it checks the activity is still alive; clearing
     * cancelOnExit keeps the onPause during finish from cancelling the match being joined.
     */
    fun enterRoom() {
        if (!isFinishing && !isDestroyed) {
            updateCancelOnExit(false)
            VRoomActivity.launch(this, buildChannelModel())
            finish()
        }
    }

    /**
     * The number comes first, then the suffix resource; index 3 shows "3" followed by that string.
     */
    fun showQueueIndex(index: Int) {
        val txt = "" + index + getString(R.string.match_numbers)
        mBinding!!.tvQueueIndex.text = txt
        mBinding!!.tvQueueIndex.visibility = View.VISIBLE
    }

    /**
     * The provider goes in the second avatar and third text, the user in the first avatar and
     * fourth text; the "flag" and "region" tag values give each side's icon and label, and blank
     * text is set to GONE.
     */
    fun fillConnectSuccessView() {
        val host = LabelModel.getTags(matchSignal!!.provider!!.tags!!)
        ImageLoader.loadUrlWith(mBinding!!.connectSuccessView.secondAvatar, matchSignal!!.provider!!.face, RequestOptions.placeholderOf(R.mipmap.ic_face_default_holder).error(R.mipmap.ic_face_default_holder))
        mBinding!!.connectSuccessView.thirdText.visibility = if (StringUtils.isNotBlank(matchSignal!!.provider!!.nickName)) View.VISIBLE else View.GONE
        mBinding!!.connectSuccessView.thirdText.text = matchSignal!!.provider!!.nickName
        ImageLoader.loadUrlWith(mBinding!!.connectSuccessView.firstIcon, host["flag"], RequestOptions.circleCropTransform())
        mBinding!!.connectSuccessView.secondText.visibility = if (StringUtils.isNotBlank(host["region"])) View.VISIBLE else View.GONE
        mBinding!!.connectSuccessView.secondText.text = host["region"]
        val user = LabelModel.getTags(matchSignal!!.user!!.tags!!)
        ImageLoader.loadUrlWith(mBinding!!.connectSuccessView.firstAvatar, matchSignal!!.user!!.face, RequestOptions.placeholderOf(R.mipmap.ic_face_default_holder).error(R.mipmap.ic_face_default_holder))
        mBinding!!.connectSuccessView.fourthText.visibility = if (StringUtils.isNotBlank(matchSignal!!.user!!.nickName)) View.VISIBLE else View.GONE
        mBinding!!.connectSuccessView.fourthText.text = matchSignal!!.user!!.nickName
        ImageLoader.loadUrlWith(mBinding!!.connectSuccessView.secondIcon, user["flag"], RequestOptions.circleCropTransform())
        mBinding!!.connectSuccessView.fifthText.visibility = if (StringUtils.isNotBlank(user["region"])) View.VISIBLE else View.GONE
        mBinding!!.connectSuccessView.fifthText.text = user["region"]
        mBinding!!.connectSuccessView.firstText.text = ViewUtils.getStringById(R.string.match_connecting)
        setResultViewsVisible(true)
        // Gives the success view 1.5 s on screen before the room opens.
        handler.postDelayed({ enterRoom() }, 1500)
    }

    /**
     * A blank URL returns without rescheduling, so this slot stops cycling. Otherwise the avatar
     * fades 0→1→0 over 1500 ms, its view is removed when the fade ends, and the slot's next load
     * is posted 1000–2999 ms later. Android calls onAnimationEnd on cancel too, so cancelling the
     * previous animator also removes its view and posts the task again.
     */
    fun addFirstHeaderView(avatarUrl: String?, displayType: Int) {
        if (StringUtils.isBlank(avatarUrl)) {
            return
        }
        val headerView = RandomHeaderView(this, avatarUrl, displayType)
        mBinding!!.headerContainer.addView(headerView)
        if (firstHeaderAnimator != null) {
            firstHeaderAnimator!!.cancel()
        }
        firstHeaderAnimator = ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1f, 0f)
        firstHeaderAnimator!!.duration = 1500
        firstHeaderAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mBinding!!.headerContainer.removeView(headerView)
                // nextInt(2000) gives 0–1999; adding 1000 as a Long makes the delay range
                // 1000–2999 ms.
                handler.postDelayed(firstHeaderTask, Random().nextInt(2000) + 1000.toLong())
            }
        })
        firstHeaderAnimator!!.start()
    }

    /**
     * Same cycle as addFirstHeaderView, using the second animator and secondHeaderTask.
     */
    fun addSecondHeaderView(avatarUrl: String?, displayType: Int) {
        if (StringUtils.isBlank(avatarUrl)) {
            return
        }
        val headerView = RandomHeaderView(this, avatarUrl, displayType)
        mBinding!!.headerContainer.addView(headerView)
        if (secondHeaderAnimator != null) {
            secondHeaderAnimator!!.cancel()
        }
        secondHeaderAnimator = ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1f, 0f)
        secondHeaderAnimator!!.duration = 1500
        secondHeaderAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mBinding!!.headerContainer.removeView(headerView)
                handler.postDelayed(secondHeaderTask, Random().nextInt(2000) + 1000.toLong())
            }
        })
        secondHeaderAnimator!!.start()
    }

    /**
     * Same cycle as addFirstHeaderView, using the third animator and thirdHeaderTask.
     */
    fun addThirdHeaderView(avatarUrl: String?, displayType: Int) {
        if (StringUtils.isBlank(avatarUrl)) {
            return
        }
        val headerView = RandomHeaderView(this, avatarUrl, displayType)
        mBinding!!.headerContainer.addView(headerView)
        if (thirdHeaderAnimator != null) {
            thirdHeaderAnimator!!.cancel()
        }
        thirdHeaderAnimator = ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1f, 0f)
        thirdHeaderAnimator!!.duration = 1500
        thirdHeaderAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mBinding!!.headerContainer.removeView(headerView)
                handler.postDelayed(thirdHeaderTask, Random().nextInt(2000) + 1000.toLong())
            }
        })
        thirdHeaderAnimator!!.start()
    }

    /**
     * Same cycle as addFirstHeaderView, using the fourth animator and fourthHeaderTask.
     */
    fun addFourthHeaderView(avatarUrl: String?, displayType: Int) {
        if (StringUtils.isBlank(avatarUrl)) {
            return
        }
        val headerView = RandomHeaderView(this, avatarUrl, displayType)
        mBinding!!.headerContainer.addView(headerView)
        if (fourthHeaderAnimator != null) {
            fourthHeaderAnimator!!.cancel()
        }
        fourthHeaderAnimator = ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1f, 0f)
        fourthHeaderAnimator!!.duration = 1500
        fourthHeaderAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mBinding!!.headerContainer.removeView(headerView)
                handler.postDelayed(fourthHeaderTask, Random().nextInt(2000) + 1000.toLong())
            }
        })
        fourthHeaderAnimator!!.start()
    }

    /**
     * The isDestroyed check matters because cancelling animators in onDestroy triggers
     * onAnimationEnd, which posts this task once more. Slot 0 has no size check because
     * onHeaderListLoaded only starts the slots for a non-empty list. dictValue is the avatar URL,
     * and the display type is a random value from 0 to 3.
     */
    fun loadFirstHeader() {
        if (isDestroyed) {
            return
        }
        // The index is fixed per slot. A slot whose index is beyond the list size shows nothing.
        if (ObjectUtils.isEmpty(viewModel!!.headerData.value!![0])) {
            return
        }
        addFirstHeaderView(viewModel!!.headerData.value!![0].dictValue, Random().nextInt(4))
    }

    /**
     * Needs at least two entries; with one, the slot returns and never shows anything.
     */
    fun loadSecondHeader() {
        if (isDestroyed) {
            return
        }
        if (viewModel!!.headerData.value!!.size <= 1 || ObjectUtils.isEmpty(viewModel!!.headerData.value!![1])) {
            return
        }
        addSecondHeaderView(viewModel!!.headerData.value!![1].dictValue, Random().nextInt(4))
    }

    /**
     * Needs at least three entries; otherwise this slot stays empty.
     */
    fun loadThirdHeader() {
        if (isDestroyed) {
            return
        }
        if (viewModel!!.headerData.value!!.size <= 2 || ObjectUtils.isEmpty(viewModel!!.headerData.value!![2])) {
            return
        }
        addThirdHeaderView(viewModel!!.headerData.value!![2].dictValue, Random().nextInt(4))
    }

    /**
     * Needs at least four entries; otherwise this slot stays empty.
     */
    fun loadFourthHeader() {
        if (isDestroyed) {
            return
        }
        if (viewModel!!.headerData.value!!.size <= 3 || ObjectUtils.isEmpty(viewModel!!.headerData.value!![3])) {
            return
        }
        addFourthHeaderView(viewModel!!.headerData.value!![3].dictValue, Random().nextInt(4))
    }

    /**
     * Confirming sends a cancel, and its resultFlag then finishes the screen; the provider's name
     * and face appear only when a signal has already arrived.
     */
    fun showMatchErrorDialog() {
        val busyDialog = BusyDialog(this).also {
            it.setListener(object : BusyDialog.ClickCallback {
                override fun onConfirm() {
                    viewModel!!.cancelMatch(matchId)
                }
            })
        }
        if (ObjectUtils.isNotEmpty(matchSignal)) {
            busyDialog.showUser(matchSignal!!.provider!!.nickName, matchSignal!!.provider!!.face)
        }
        busyDialog.show()
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space; the status text is empty while searching
     * and shows the connecting text otherwise.
     */
    fun setSearchingVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        mBinding!!.searchingLayout.visibility = visibility
        mBinding!!.tvStatus.text = if (visibility == View.VISIBLE) "" else getString(R.string.match_connecting)
    }

    /**
     * Shows or hides only the outer success panel; the rows inside are driven by
     * setResultViewsVisible.
     */
    fun setConnectSuccessVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        mBinding!!.connectSuccessView.searchResult.visibility = visibility
    }

    /**
     * Sets the name texts and rows together, including texts fillConnectSuccessView may have set
     * to GONE just before.
     */
    fun setResultViewsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        mBinding!!.connectSuccessView.thirdText.visibility = visibility
        mBinding!!.connectSuccessView.firstRow.visibility = visibility
        mBinding!!.connectSuccessView.fourthText.visibility = visibility
        mBinding!!.connectSuccessView.thirdRow.visibility = visibility
    }

    /**
     * Starts the slots staggered: the first at once, the second after 2000–3999 ms, the third
     * after 3000–4999 ms and the fourth after 4000–5999 ms; an empty list starts none.
     */
    fun onHeaderListLoaded(headerElements: List<HeaderModel>?) {
        if (ObjectUtils.isEmpty(headerElements)) {
            return
        }
        handler.post(firstHeaderTask)
        handler.postDelayed(secondHeaderTask, (2000 + Random().nextInt(2000)).toLong())
        handler.postDelayed(thirdHeaderTask, (3000 + Random().nextInt(2000)).toLong())
        handler.postDelayed(fourthHeaderTask, (4000 + Random().nextInt(2000)).toLong())
    }

    /**
     * The flag value is not checked, so any cancel result closes the loading dialog and the
     * screen.
     */
    fun onMatchCancelled(flag: Boolean?) {
        dismissDialog()
        finish()
    }

    /**
     * The payload is cast to SignallingMatchModel and kept for the success view and room entry.
     */
    fun onMatchSignalReceived(signal: SignallingNotifyModel<Any>) {
        matchSignal = signal.payload as SignallingMatchModel?
        onMatchFound()
    }

    /**
     * An empty model is skipped, so the last shown index stays on screen.
     */
    fun onQueueUpdated(queue: SearchQueueModel) {
        if (ObjectUtils.isEmpty(queue)) {
            return
        }
        showQueueIndex(queue.index)
    }

    /**
     * Code 4003 leaves the match in place until the user confirms the busy dialog; any other error
     * shows its message and cancels, which then finishes the screen through resultFlag.
     */
    fun onErrorReceived(error: ErrorModel) {
        Logger.logDebug(TAG, "-->errorCode：" + error.errorCode + "，errorMsg：" + error.errorMessage)
        dismissDialog()
        if (error.errorCode == 4003) {
            showMatchErrorDialog()
        } else {
            showToast(error.errorMessage)
            viewModel!!.cancelMatch(matchId)
        }
    }

    fun onMatchInfoReceived(data: MatchInfoModel?) {
        showBalance(data!!)
    }

    fun showBalance(data: MatchInfoModel) {
        // usableBalance is shown exactly as received, without formatting.
        mBinding!!.tvBalance.text = data.usableBalance
    }

    /**
     * Delegates to the base Handler; the activity posts only Runnables to it.
     */
    class MatchHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    companion object Launcher {
        val TAG: String = LookforResultActivity::class.java.simpleName

        /**
         * Puts the "id" and "type" extras that initArguments reads when the activity starts.
         */
        fun start(context: Context, id: String?, type: String?) {
            val intent = Intent(context, LookforResultActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
