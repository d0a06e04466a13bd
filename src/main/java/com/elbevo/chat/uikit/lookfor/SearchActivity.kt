/*
 * Runs a matching screen that shows the user's avatar, polls a search queue every ten seconds and
 * fades up to four header titles in and out on a repeating, randomly delayed cycle. onResume loads
 * search data and builds the refresh and header Runnables in initTasks, and onPause removes and
 * nulls them in cancelTasks; the animation listeners only reschedule while their task field is
 * non-null, so nulling the fields ends each cycle. The header cycles begin when headerLiveData
 * emits. Tapping the close image checks the loaded match info and either requests camera and audio
 * permission, which leads to loadSearchState and the result screen, or opens the VIP page. Error
 * codes from the view model are routed to pages, a dialog or a toast.
 */
package com.elbevo.chat.uikit.lookfor

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.chat.base.basic.BaseActivity
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.home.ChangeStateModel
import com.elbevo.chat.data.model.search.SearchModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.SerachActivityBinding
import com.elbevo.chat.uikit.lookfor.ui.RandomHeaderView
import com.netease.nim.uikit.R

import app.nim.InitDataStore
import session.UserSessionManager
import app.ui.common.ImageLoader
import app.ui.common.StatusBarUtils
import app.ui.dialog.SearchHostGuideDialog
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker

import event.AppEventBus

import com.tbruyelle.rxpermissions2.RxPermissions

import web.UrlOpener

import app.navigation.TrackingUtils

import java.lang.String.format

import java.util.Random

class SearchActivity : BaseActivity<SerachActivityBinding, SearchViewModel>(), View.OnClickListener {

    /**
     * The five tasks are created on every resume by initTasks and set to null by cancelTasks on
     * pause; a null field is what stops a slot from rescheduling itself.
     */
    private var refreshTask: Runnable? = null
    private var firstHeaderTask: Runnable? = null
    private var secondHeaderTask: Runnable? = null
    private var thirdHeaderTask: Runnable? = null
    private var fourthHeaderTask: Runnable? = null
    /**
     * Holds the last non-empty value from searchLiveData; onClick reads its cards count to choose
     * between the permission request and the VIP page.
     */
    private var matchInfo: SearchModel? = null

    /**
     * There is one animator per header slot, so a new round in a slot cancels only that slot's
     * previous fade.
     */
    private var firstFloatAnimator: ObjectAnimator? = null
    private var secondFloatAnimator: ObjectAnimator? = null
    private var thirdFloatAnimator: ObjectAnimator? = null
    private var fourthFloatAnimator: ObjectAnimator? = null
    /**
     * Looper.myLooper() is the looper of the thread constructing the activity, so posted tasks and
     * the view changes they make run on that thread; the !! throws if that thread has no looper.
     */
    private val handler = SearchHandler(Looper.myLooper()!!)

    /**
     * Handles no messages itself; it is used only to post and remove Runnables.
     */
    private class SearchHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    // Fades a random header in and out, then schedules the next round of the same slot
    private fun showFirstHeaderView(headerTitle: String, floatStyle: Int) {
        // A queued task can still run while the activity is closing, so no view is added once it
        // is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        // A blank title starts no animation, so no listener reposts firstHeaderTask and this slot
        // stays idle until headerLiveData emits again.
        if (StringUtils.isBlank(headerTitle)) {
            return
        }
        val headerView = RandomHeaderView(this, headerTitle, floatStyle)
        binding!!.contentFrame.addView(headerView)
        // Cancelling also calls the old listener's onAnimationEnd, which removes the previous view
        // from the frame.
        firstFloatAnimator?.cancel()
        // The alpha keyframes 0, 1 and 0 over 2000 ms peak at full opacity about halfway, near
        // 1000 ms; the other three slots use 1500 ms.
        firstFloatAnimator =
            ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1.0f, 0.0f)
                .apply {
                    duration = 2000
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Each round adds a fresh view, so removing it here keeps views from
                            // piling up in contentFrame.
                            binding!!.contentFrame.removeView(headerView)
                            // The next round waits 1000 + nextInt(2000) ms, between 1000 and 2999;
                            // for example a draw of 500 gives 1500 ms. Once cancelTasks has nulled
                            // the field, the cycle stops here.
                            if (firstHeaderTask != null) {
                                handler.postDelayed(
                                    firstHeaderTask!!,
                                    1000L + Random().nextInt(2000)
                                )
                            }
                        }
                    })
                    start()
                }
    }

    /**
     * Runs the same fade-and-reschedule cycle as showFirstHeaderView for the second header, using
     * a 1500 ms fade with its own animator and secondHeaderTask.
     */
    private fun showSecondHeaderView(headerTitle: String, floatStyle: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (StringUtils.isBlank(headerTitle)) {
            return
        }
        val headerView = RandomHeaderView(this, headerTitle, floatStyle)
        binding!!.contentFrame.addView(headerView)
        secondFloatAnimator?.cancel()
        secondFloatAnimator =
            ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1.0f, 0.0f)
                .apply {
                    duration = 1500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding!!.contentFrame.removeView(headerView)
                            if (secondHeaderTask != null) {
                                handler.postDelayed(
                                    secondHeaderTask!!,
                                    1000L + Random().nextInt(2000)
                                )
                            }
                        }
                    })
                    start()
                }
    }

    /**
     * Runs the same cycle for the third header, using a 1500 ms fade with thirdFloatAnimator and
     * thirdHeaderTask.
     */
    private fun showThirdHeaderView(headerTitle: String, floatStyle: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (StringUtils.isBlank(headerTitle)) {
            return
        }
        val headerView = RandomHeaderView(this, headerTitle, floatStyle)
        binding!!.contentFrame.addView(headerView)
        thirdFloatAnimator?.cancel()
        thirdFloatAnimator =
            ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1.0f, 0.0f)
                .apply {
                    duration = 1500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding!!.contentFrame.removeView(headerView)
                            if (thirdHeaderTask != null) {
                                handler.postDelayed(
                                    thirdHeaderTask!!,
                                    1000L + Random().nextInt(2000)
                                )
                            }
                        }
                    })
                    start()
                }
    }

    /**
     * Runs the same cycle for the fourth header, using a 1500 ms fade with fourthFloatAnimator and
     * fourthHeaderTask.
     */
    private fun showFourthHeaderView(headerTitle: String, floatStyle: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (StringUtils.isBlank(headerTitle)) {
            return
        }
        val headerView = RandomHeaderView(this, headerTitle, floatStyle)
        binding!!.contentFrame.addView(headerView)
        fourthFloatAnimator?.cancel()
        fourthFloatAnimator =
            ObjectAnimator.ofFloat(headerView, "alpha", 0f, 1.0f, 0.0f)
                .apply {
                    duration = 1500
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding!!.contentFrame.removeView(headerView)
                            if (fourthHeaderTask != null) {
                                handler.postDelayed(
                                    fourthHeaderTask!!,
                                    1000L + Random().nextInt(2000)
                                )
                            }
                        }
                    })
                    start()
                }
    }

    override fun onLayoutReady() {
        binding!!.iconImage.setOnClickListener(this)
        binding!!.closeImage.setOnClickListener(this)
        // The !! on getUserInfo() throws if the session holds no user info.
        ImageLoader.loadFaceUrl(
            binding!!.avatarImage,
            UserSessionManager.getInstance().getUserInfo()!!.face
        )
        // The headers that arrive here trigger the staggered slot start in observeViewModel.
        viewModel!!.loadHeaders()
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.serach_activity
    }

    override fun initArguments() {

    }

    private fun requestCameraPermission() {
        // The subscriber gets true only when both camera and audio are granted. The loading dialog
        // shown after that is dismissed in the stateLiveData or errorLiveData observer.
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe { success ->
                if (!success) {
                    showToast(R.string.permission_please_enable)
                    return@subscribe
                }
                showLoadingDialog()
                viewModel!!.loadSearchState()
            }
    }

    override fun createViewModel(): SearchViewModel {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(BasicApplication.getInstance())
        ).get(SearchViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Starts the slots staggered: slot 0 at once, slot 1 after 2000 to 3999 ms, slot 2 after
        // 3000 to 4999 ms and slot 3 after 4000 to 5999 ms. The lambdas read the task fields when
        // they run, so after a pause they find null and do nothing.
        viewModel!!.headerLiveData.observe(this) { response ->
            if (ObjectUtils.isEmpty(response)) {
                return@observe
            }
            handler.post { firstHeaderTask?.run() }
            handler.postDelayed({ secondHeaderTask?.run() }, 2000L + Random().nextInt(2000))
            handler.postDelayed({ thirdHeaderTask?.run() }, 3000L + Random().nextInt(2000))
            handler.postDelayed({ fourthHeaderTask?.run() }, 4000L + Random().nextInt(2000))
        }
        // This closes the loading dialog from requestCameraPermission before the result screen
        // opens with the state's id and type.
        viewModel!!.stateLiveData.observe(this) { searchState ->
            dismissDialog()
            if (ObjectUtils.isEmpty(searchState)) {
                return@observe
            }
            LookforResultActivity.Launcher.start(this, searchState.id, searchState.type)
        }

        viewModel!!.searchLiveData.observe(this) { searchInfo ->
            if (ObjectUtils.isEmpty(searchInfo)) {
                return@observe
            }
            matchInfo = searchInfo
            // Zero or fewer cards hides the container; otherwise the count is shown, capped as
            // text: cards = 150 shows "99+" and cards = 7 shows 7.
            if (searchInfo.cards <= 0) {
                binding!!.container.visibility = View.GONE
            } else {
                binding!!.container.visibility = View.VISIBLE
                if (searchInfo.cards > 99) {
                    binding!!.hintText.text = format(getString(R.string.match_card), "99+")
                } else {
                    binding!!.hintText.text =
                        format(getString(R.string.match_card), searchInfo.cards)
                }
                // The delimiter "\\n" is the two characters backslash and n, not a newline; if the
                // formatted string lacks them, the whole title is enlarged.
                highlightLeadingText(
                    binding!!.titleText,
                    format(getString(R.string.match_girl_people), searchInfo.matchNumber),
                    "\\n"
                )
            }

        }

        // Fed by refreshTask's loadSearchQueue every ten seconds, this updates only the title and
        // uses count instead of matchNumber.
        viewModel!!.queueLiveData.observe(this) { searchInfo ->
            if (ObjectUtils.isEmpty(searchInfo)) {
                return@observe
            }
            highlightLeadingText(
                binding!!.titleText,
                format(getString(R.string.match_girl_people), searchInfo.count),
                "\\n"
            )
        }

        viewModel!!.errorLiveData.observe(this) { error ->
            dismissDialog()
            // Codes 4001 and 4002 open pages from the init config, whose !! calls throw if
            // initModel or initConfig is missing; 4004 shows the guide dialog and any other code
            // shows a toast.
            when (error.errorCode) {
                4001 -> {
                    UrlOpener.open(
                        this,
                        UrlTracker.appendFullTransParam(InitDataStore.getInstance().initModel!!.initConfig!!.insufficientMatchingCards!!),
                        null
                    )
                }

                4002 -> {
                    TrackingUtils.openFullTrans(
                        this,
                        InitDataStore.getInstance().initModel!!.initConfig!!.insufficientBalance
                    )
                }

                4004 -> {
                    showErrorDialog(error.errorMessage)
                }

                else -> {
                    showToast(error.errorMessage)
                }
            }
        }
    }

    /**
     * Called from every onResume, so fresh Runnables replace the old ones; onPause's cancelTasks
     * must have removed the old refresh chain first or it would keep posting with no way to reach
     * it. refreshTask runs at once and then every 10000 ms.
     */
    private fun initTasks() {
        refreshTask = Runnable {
            viewModel!!.loadSearchQueue()
            handler.postDelayed(refreshTask!!, 10000L)
        }
        handler.post(refreshTask!!)

        firstHeaderTask = Runnable {
            // The guard checks the LiveData object, then getOrNull keeps a short list safe; with
            // two headers, slots 2 and 3 do nothing. value!! throws if the LiveData has never been
            // set.
            if (!ObjectUtils.isEmpty(viewModel!!.headerLiveData) && !ObjectUtils.isEmpty(
                    viewModel!!.headerLiveData.value!!.getOrNull(0)
                )
            ) {
                val headerTitle = viewModel!!.headerLiveData.value!![0].dictValue!!
                // floatStyle is a random value from 0 to 3, drawn anew for each round.
                showFirstHeaderView(headerTitle, Random().nextInt(4))
            }

        }

        secondHeaderTask = Runnable {
            if (!ObjectUtils.isEmpty(viewModel!!.headerLiveData) && !ObjectUtils.isEmpty(
                    viewModel!!.headerLiveData.value!!.getOrNull(1)
                )
            ) {
                val headerTitle = viewModel!!.headerLiveData.value!![1].dictValue!!
                showSecondHeaderView(headerTitle, Random().nextInt(4))
            }
        }

        thirdHeaderTask = Runnable {
            if (!ObjectUtils.isEmpty(viewModel!!.headerLiveData) && !ObjectUtils.isEmpty(
                    viewModel!!.headerLiveData.value!!.getOrNull(2)
                )
            ) {
                val headerTitle = viewModel!!.headerLiveData.value!![2].dictValue!!
                showThirdHeaderView(headerTitle, Random().nextInt(4))
            }
        }

        fourthHeaderTask = Runnable {
            if (!ObjectUtils.isEmpty(viewModel!!.headerLiveData) && !ObjectUtils.isEmpty(
                    viewModel!!.headerLiveData.value!!.getOrNull(3)
                )
            ) {
                val headerTitle = viewModel!!.headerLiveData.value!![3].dictValue!!
                showFourthHeaderView(headerTitle, Random().nextInt(4))
            }
        }
    }


    /**
     * Tapping close logs E00017, then requests permission when no match info has loaded yet, when
     * the user is logged in, or when cards is above zero. Otherwise it opens the VIP page. The
     * icon image closes the screen.
     */
    override fun onClick(v: View) {
        if (v === binding!!.closeImage) {
            onEvent("E00017")
            if (ObjectUtils.isEmpty(matchInfo)) {
                requestCameraPermission()
                return
            }
            if (UserSessionManager.getInstance().isLoggedIn) {
                requestCameraPermission()
                return
            }
            if (ObjectUtils.isNotEmpty(matchInfo!!.cards) && matchInfo!!.cards > 0) {
                requestCameraPermission()
                return
            }
            TrackingUtils.openVipPage(this, "P00004", true)
        } else if (v === binding!!.iconImage) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        trackPageForward("P00004")
        // Stops polling and every header cycle while the screen is hidden; initTasks in onResume
        // restarts them.
        cancelTasks()
    }


    override fun onResume() {
        super.onResume()
        trackPageLoad("P00004")
        // Fresh search data arrives through searchLiveData each time the screen resumes.
        viewModel!!.loadSearchData()
        initTasks()
    }

    private fun showErrorDialog(message: String?) {
        val dialog = SearchHostGuideDialog(this)
        dialog.setMessage(message)
        // Pressing the dialog's button posts an idle state on the app event bus.
        dialog.setOnClickListener {
            publishIdleState()
        }
        dialog.show()
    }

    private fun publishIdleState() {
        // Posts ChangeStateModel(0) on the app-wide event bus; this screen does not subscribe to
        // it itself.
        AppEventBus.getInstance().post(ChangeStateModel(0))
    }


    /**
     * Enlarges by 1.3x the text before the first delimiter. For example, "12 girls\\nonline"
     * splits so parts[0] is "12 girls", and the span covers characters 0 to 8. Without the
     * delimiter, parts[0] is the whole text; blank text leaves the view unchanged.
     */
    private fun highlightLeadingText(textView: TextView, text: String, targetText: String) {
        if (StringUtils.isNotBlank(text)) {
            val parts = text.split(targetText)
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                RelativeSizeSpan(1.3f),
                0,
                parts[0].length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        }
    }

    private fun cancelTasks() {
        // The !! calls need initTasks to have run first; removing the callbacks drops queued
        // rounds, and nulling the fields stops animation listeners from reposting.
        handler.removeCallbacks(refreshTask!!)
        handler.removeCallbacks(firstHeaderTask!!)
        handler.removeCallbacks(secondHeaderTask!!)
        handler.removeCallbacks(thirdHeaderTask!!)
        handler.removeCallbacks(fourthHeaderTask!!)
        refreshTask = null
        firstHeaderTask = null
        secondHeaderTask = null
        thirdHeaderTask = null
        fourthHeaderTask = null
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Status bar setup is left to StatusBarUtils with a null second argument.
        StatusBarUtils.applyStatusBar(this, null)
    }

    companion object {
        @JvmStatic
        fun launch(activity: Context) {
            // The given Context starts the screen directly, with no extras; all of the screen's
            // data comes from the view model.
            Intent(activity, SearchActivity::class.java).apply { activity.startActivity(this) }
        }
    }
}
