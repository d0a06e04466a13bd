/*
 * Shows recommended videos as a vertical pager and plays only the video on the selected page.
 * VLogLayoutManager reports page selection, drag start and reset through pageChangeListener. The
 * fragment then plays, stops or restarts the VideoView found in that page's row. The view model's
 * videoList is shared with the adapter, so the fragment edits that list and then notifies the
 * adapter. The onResume/onPause flags gate every start() call. Row taps pause or resume playback,
 * and child views open a profile, chat, call, follow toggle, or a block/report flow that first
 * fetches block status.
 */
package com.elbevo.chat.uikit.vlog

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import remote.repository.ApiRepository
import api.ApiService
import app.callback.SelectionCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.user.BlockFollowModel
import com.chat.base.view.SpacesItemDecoration
import com.elbevo.chat.data.model.videos.VideosVideoModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.VideoRecommendationFragmentBinding
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.contact.IMActivity
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.vlog.ui.VLogLayoutManager
import com.elbevo.chat.uikit.vlog.ui.VLogRecommendAdapter
import com.elbevo.chat.view.AppBlankView
import com.netease.nim.uikit.R
import app.ui.common.BlockReportDialog
import app.ui.common.ConfirmCancelDialog
import app.ui.common.ViewUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import app.nim.InitDataStore
import session.UserSessionManager
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.network.RetrofitClient
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.navigation.TrackingUtils
import app.util.AnimationUtils
import app.util.DeviceInfo
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker
import app.util.VideoPlayer
import web.UrlOpener
import java.util.HashMap

class VLogRecommendFragment :
    BaseFragment<VideoRecommendationFragmentBinding, VLogRecommendViewModel>(),
    OnRefreshListener,
    OnLoadMoreListener,
    View.OnClickListener,
    ItemChildClickListener,
    ItemClickListener {
    /**
     * Set true on the first onResume and never cleared; together with isResumed it gates every
     * VideoView.start().
     */
    private var hasResumed = false
    private var videoStarted = false
    /**
     * True only between onResume and onPause, so a looping video that completes while paused is
     * reloaded but not started.
     */
    private var isResumed = false
    /**
     * Built in onViewReady over viewModel.videoList, so adapter.data and videoList are the same
     * list and positions from either side match.
     */
    private var adapter: VLogRecommendAdapter? = null
    private var layoutManager: VLogLayoutManager? = null
    /**
     * Playback offset in milliseconds saved by pauseVideoAt; playVideoAt and resumeVideoAt seek to
     * it when it is above 0. Page changes and onReset set it back to 0 so a new page starts from
     * the beginning.
     */
    private var resumePosition = 0
    /**
     * Last hasReachedBottom from onSelectionChanged; while true, starting a drag does not stop the
     * video under the finger.
     */
    private var atBottom = false
    /**
     * Set by playVideoAt and read by reportVideo, so the report button targets the last video that
     * playVideoAt accepted.
     */
    private var currentVideoUrl: String? = null
    private var currentUserId: String? = null
    /**
     * Set after a successful block so the next onReset in mode 1 keeps currentPosition instead of
     * jumping back to 0; onReset clears it.
     */
    private var blocked = false
    /**
     * 1 after a pull-to-refresh, 2 after a load-more; onReset uses it to decide whether to rewind
     * to the first page.
     */
    private var loadMode = 1

    /**
     * 当前位置
     */
    private var currentPosition = -1
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onInitData() {
    }

    companion object Factory {
        private val TAG = VLogRecommendFragment::class.java.simpleName
        fun newInstance(): VLogRecommendFragment {
            return VLogRecommendFragment()
        }
    }

    override fun getVariableId(): Int {
        return 0
    }

    /**
     * Clears isResumed before pausing, so the completion listener cannot restart the video.
     * pauseVideoAt stores the offset that onResume's playVideoAt later seeks to.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00027")
        isResumed = false
        if (adapter != null) {
            Logger.logDebug(TAG, "-->onVideoPause")
            pauseVideoAt(currentPosition)
        }
    }


    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.video_recommendation_fragment
    }

    /**
     * A currentPosition of -1 means no page has been selected yet, so nothing is replayed.
     * Otherwise the saved resumePosition makes playback continue where onPause stopped it.
     */
    override fun onResume() {
        super.onResume()
        trackPageLoad("P00027")
        hasResumed = true
        isResumed = true
        if (adapter != null) {
            if (currentPosition != -1) {
                playVideoAt(currentPosition)
            }
        }
    }

    /**
     * Wires refresh and load-more, installs the pager layout manager with its page callback,
     * builds the adapter over the shared list, and starts the first page load; results come back
     * through observeViewModel.
     */
    override fun onViewReady() {
        val refreshLayout = binding.vlogVideoRefreshLayout
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)

        binding.tipText.setOnClickListener(this)

        layoutManager = VLogLayoutManager(context, GridLayoutManager.VERTICAL, false)
        layoutManager!!.setListener(pageChangeListener)
        binding.listView.setLayoutManager(layoutManager)
        val fragmentActivity: FragmentActivity? = activity
        adapter = if (fragmentActivity != null) {
            VLogRecommendAdapter(fragmentActivity, viewModel.videoList)
        } else {
            null
        }
        // AppBlankView is what the adapter shows while videoList is empty.
        adapter!!.setEmptyView(AppBlankView(requireContext()))

        // onItemChildClick only receives clicks from ids registered here; each id has its own
        // branch there.
        adapter!!.addChildClickViewIds(
            R.id.video_report,
            R.id.tv_age_name,
            R.id.cl_btn,
            R.id.iv_chat,
            R.id.iv_like,
            R.id.tv_follow
        )
        adapter!!.setOnItemChildClickListener(this)
        adapter!!.setOnItemClickListener(this)

        binding.listView.setAdapter(adapter)

        binding.listView
            .addItemDecoration(SpacesItemDecoration(0, 0))
        // First load uses mode 1; loadMode already starts at 1, so the first onReset rewinds to
        // page 0.
        viewModel.refreshList(1)
    }

    /**
     * Scoped to this fragment through the application-wide factory, so the list survives
     * configuration changes but not the fragment.
     */
    override fun createViewModel(): VLogRecommendViewModel {
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(
                BasicApplication.getInstance()
            )
        )[VLogRecommendViewModel::class.java]
    }

    /**
     * Each stream is observed with the fragment as lifecycle owner and mapped to one handler
     * below.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadingLiveData.observe(this) {
            onDataRefreshed(it)
        }

        viewModel.errorLiveData.observe(this) {
            onLoadError(it)
        }

        viewModel.providerUpdateLiveData.observe(this) {
            onItemStateChanged(
                it
            )
        }

        viewModel.likeStateLiveData.observe(this) {
            onBlockResult(it)
        }

        viewModel.followChangeLiveData.observe(this) {
            onVideoUpdated(it)
        }
    }

    /**
     * 数据刷新了
     */
    private fun onDataRefreshed(load: Boolean) {
        // Whatever the flag, both the refresh and the load-more indicators are finished and every
        // row is rebound.
        dismissDialog()
        hideLoadingViews()
        adapter!!.notifyDataSetChanged()
    }

    /**
     * 数据刷新失败
     */
    private fun onLoadError(
        error: ErrorModel
    ) {
        // Same cleanup as a successful load, plus the server's message as a toast.
        dismissDialog()
        hideLoadingViews()
        showToast(error.errorMessage)
    }

    /**
     * 数据刷新了
     */
    private fun onItemStateChanged(position: Int) {
        // Passes payload 1002 so the adapter can rebind only part of the row instead of the whole
        // item.
        adapter!!.notifyItemChanged(position, 1002)
    }

    /**
     * 拉黑或取消拉黑的结果
     */
    private fun onBlockResult(like: Int) {
        // Result 1 removes the current item from the shared list. If the item that took its place
        // is the last one, or none is left, the next page is also requested. Example: 5 items with
        // currentPosition 3 leaves size 4, and 3 >= 3 triggers onLoadMore. blocked keeps onReset
        // on the same index, which now holds the following video.
        if (like == 1) {
            showToast(R.string.block_success)
            blocked = true
            viewModel.videoList.removeAt(currentPosition)
            if (currentPosition >= viewModel.videoList.size - 1) {
                adapter!!.notifyDataSetChanged()
                onLoadMore(binding.vlogVideoRefreshLayout)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        } else {
            showToast(R.string.unblock_success)
        }
    }

    /**
     * 数据刷新了
     */
    private fun onVideoUpdated(obj: VideosVideoModel) {
        // Rebinds the item at the position carried by the model, with payload 1004.
        adapter!!.notifyItemChanged(obj.curPosition, 1004)
    }

    /**
     * Mode 1 makes the next onReset rewind playback to the first item.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refreshList(1)
        loadMode = 1
    }

    /**
     * Both indicators are finished because this is shared by the refresh and load-more paths.
     */
    private fun hideLoadingViews() {
        binding.vlogVideoRefreshLayout.finishRefresh()
        binding.vlogVideoRefreshLayout.finishLoadMore()
    }

    /**
     * Mode 2 makes onReset keep playing at the current index after new items are appended.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadNextPage(2)
        loadMode = 2
    }

    /**
     * Only R.id.tv_report is handled; it reports the video that playVideoAt last accepted.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_report -> {
                reportVideo()
            }
        }

    }

    /**
     * 显示加载
     */
    private fun showLoading(view: ImageView) {
        // The play-button image doubles as a spinner: it is shown and rotated until the player is
        // prepared.
        view.visibility = View.VISIBLE
        AnimationUtils.startRotateAnimation(view, 2000)
    }

    /**
     * 隐藏加载
     */
    private fun hideLoading(view: ImageView) {
        view.visibility = View.GONE
        AnimationUtils.clearViewAnimation(view)
    }

    /**
     * Receives paging events from VLogLayoutManager, which is given this listener in onViewReady.
     */
    private val pageChangeListener: SelectionCallback =
        object : SelectionCallback {
            // Plays only when the page differs from currentPosition, so re-selecting the same page
            // does not restart it. currentPosition is updated after the call.
            override fun onSelectionChanged(position: Int, hasReachedBottom: Boolean) {
                resumePosition = 0
                Logger.logDebug(
                    TAG,
                    "onPageSelected->isBottom->$hasReachedBottom,$position"
                )
                if (currentPosition != position) {
                    playVideoAt(position)
                }
                currentPosition = position
                atBottom = hasReachedBottom
            }

            // At the start of a drag, stops the video at the touch-down page. Page 0 and the
            // bottom page are left playing; for example, dragging from page 3 stops page 3.
            override fun onModeChanged(dragging: Boolean, downPosition: Int) {
                if (dragging) {
                    if (downPosition > 0 && !atBottom) {
                        stopVideoAt(downPosition)
                    }
                }
            }

            // In mode 1 it rewinds to page 0 unless a block just removed an item; mode 2 keeps the
            // index. requestUserInfo runs after playVideoAt because playVideoAt returns before
            // loading host info when the row has no view yet.
            override fun onReset() {
                if (loadMode == 1) {
                    if (blocked) {
                        blocked = false
                    } else {
                        currentPosition = 0
                    }

                    resumePosition = 0
                    playVideoAt(currentPosition)
                    requestUserInfo(currentPosition)

                } else if (loadMode == 2) {
                    blocked = false
                    playVideoAt(currentPosition)
                    requestUserInfo(currentPosition)
                }
            }
        }

    /**
     * 暂停视频
     */
    private fun pauseVideoAt(pos: Int) {
        // Does nothing when the list is empty, the index is out of range, nothing is laid out, or
        // the page has no view or URL.
        if (ObjectUtils.isEmpty(adapter!!.data)) {
            return
        }

        if (pos >= adapter!!.data.size) {
            return
        }

        if (binding.listView.getChildAt(0) == null) {
            return
        }

        if (layoutManager == null) {
            return
        }


        if (layoutManager!!.findViewByPosition(pos) == null) {
            return
        }

        val videoUrl = adapter!!.data[pos]
            .videoUrl

        if (StringUtils.isBlank(videoUrl)) {
            return
        }

        val itemSelectedView =
            layoutManager!!.findViewByPosition(pos)

        val selectedVideoView: VideoView? =
            itemSelectedView!!.findViewById(R.id.video_player)
        if (selectedVideoView != null) {
            // Saves the offset before pausing so a later resume or replay can seek back to it.
            resumePosition = selectedVideoView.currentPosition
            selectedVideoView.pause()
        }
    }

    /**
     * 加载并播放当前位置的视频
     */
    fun playVideoAt(pos: Int) {
        // Requires data at pos and a non-blank URL before anything else.
        if (ObjectUtils.isEmpty(adapter!!.data)) {
            return
        }

        if (pos >= adapter!!.data.size) {
            return
        }

        val videoUrl = (adapter!!.data[pos] as VideosVideoModel).videoUrl
        val coverUrl = (adapter!!.data[pos] as VideosVideoModel).videoCoverUrl

        if (StringUtils.isBlank(videoUrl)) {
            return
        }

        // Stored before the view checks, so reporting targets this video even if its row is not
        // laid out yet.
        currentVideoUrl = videoUrl

        if (binding.listView.getChildAt(0) == null) {
            return
        }

        if (layoutManager == null) {
            return
        }


        if (layoutManager!!.findViewByPosition(pos) == null) {
            return
        }

        // A blank userId aborts playback entirely, so the host info, play state and player for
        // this page are left untouched.
        val hostId = (adapter!!.data[pos] as VideosVideoModel).userId
        if (StringUtils.isBlank(hostId)) {
            return
        }

        currentUserId = hostId

        // playState 1 marks the item as playing, so the next row tap pauses it.
        viewModel.loadHostInfo(hostId, pos)
        (adapter!!.data[pos] as VideosVideoModel).playState = 1


        val itemSelectedView =
            layoutManager!!.findViewByPosition(pos)

        val progressBar: ImageView? =
            itemSelectedView!!.findViewById(R.id.video_loading)

        if (progressBar != null) {
            progressBar.visibility = View.GONE
        }


        val placeholderView =
            layoutManager!!.findViewByPosition(pos)

        val placeholder: ImageView? =
            placeholderView!!.findViewById(R.id.video_placeholder)

        // The cover is drawn over the player until it is prepared; the activity check keeps
        // requireActivity from throwing after detach.
        if (placeholder != null && activity != null) {
            Glide.with(requireActivity())
                .load(coverUrl)
                .into(placeholder)
            placeholder.visibility = View.VISIBLE
        }

        val playBtnView =
            layoutManager!!.findViewByPosition(pos)

        val playBtn: ImageView? =
            playBtnView!!.findViewById(R.id.video_play_btn)

        // The remaining steps need the play button as the loading spinner, so without it the video
        // is not started.
        if (playBtn == null) {
            return
        }


        showLoading(playBtn)

        val selectedVideoView =
            layoutManager!!.findViewByPosition(pos)

        val videoView: VideoView? =
            selectedVideoView!!.findViewById(R.id.video_player)

        if (videoView == null) {
            return
        }

        // An already playing view is left alone so re-selection does not restart it.
        if (videoView.isPlaying) {
            return
        }

        VideoPlayer.playVideo(requireContext(), videoView, videoUrl!!)

        VideoPlayer.attachErrorListener(videoView)

        // 设置循环播放
        val finalVideoView: VideoView? = videoView
        // Loops by reloading the same URL on completion, restarting it only while the fragment is
        // resumed.
        videoView.setOnCompletionListener {
            VideoPlayer.playVideo(requireContext(), finalVideoView!!, videoUrl)
            if (hasResumed && isResumed) {
                finalVideoView.start()
            }
        }

        // With a saved offset it seeks and installs no prepared listener. From offset 0 the
        // prepared listener stops the spinner, sets full volume and hides the cover.
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition)
        } else {
            videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
                hideLoading(
                    playBtn
                )
                mediaPlayer.setVolume(1f, 1f)
                placeholder!!.visibility = View.GONE
            }
        }

        if (hasResumed && isResumed) {
            videoView.start()
        }

        // Row taps are ignored until this is set.
        videoStarted = true
    }

    /**
     * 播放视频
     */
    private fun resumeVideoAt(pos: Int) {
        // Tap-to-resume path: unlike playVideoAt, it neither reloads the URL nor checks the
        // lifecycle flags. It needs the loading image to exist and seeks to resumePosition only
        // when it is above 0.
        if (ObjectUtils.isEmpty(adapter!!.data)) {
            return
        }

        if (pos >= adapter!!.data.size) {
            return
        }

        val videoUrl = adapter!!.data[pos]
            .videoUrl

        if (StringUtils.isBlank(videoUrl)) {
            return
        }


        if (layoutManager == null) {
            return
        }

        if (layoutManager!!.findViewByPosition(pos) == null) {
            return
        }


        val progressBarView =
            layoutManager!!.findViewByPosition(pos)

        val progressBar: ImageView? =
            progressBarView!!.findViewById(R.id.video_loading)
        if (progressBar == null) {
            return
        }

        progressBar.visibility = View.GONE

        val videoItemView =
            layoutManager!!.findViewByPosition(pos)

        val videoView1: VideoView? =
            videoItemView!!.findViewById(R.id.video_player)
        if (videoView1 != null) {
            if (resumePosition > 0) {
                videoView1.seekTo(resumePosition)
            }

            videoView1.start()
        }
    }

    /**
     * 停止视频
     */
    fun stopVideoAt(pos: Int) {
        // stopPlayback leaves the view not playing, so a later playVideoAt on this page reloads
        // the URL from the start.
        if (ObjectUtils.isEmpty(adapter!!.data)) {
            return
        }

        if (pos >= adapter!!.data.size) {
            return
        }

        val videoUrl = adapter!!.data[pos]
            .videoUrl

        if (StringUtils.isBlank(videoUrl)) {
            return
        }

        if (layoutManager == null) {
            return
        }

        if (layoutManager!!.findViewByPosition(pos) == null) {
            return
        }


        val selectedVideoItemView =
            layoutManager!!.findViewByPosition(pos)

        val selectedVideoView: VideoView? =
            selectedVideoItemView!!.findViewById(R.id.video_player)

        selectedVideoView?.stopPlayback()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter position indexes viewModel.videoList directly, since the adapter shares that
        // list. Every branch shows a network-error toast and returns when offline.
        val item = viewModel.videoList[position]
        if (ObjectUtils.isEmpty(item)) {
            return
        }
        when (view.id) {
            R.id.video_report -> {
                onEvent("E00306")
                if (!DeviceInfo.isNetworkConnected) {
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                // Fetches block status first; the dialog opens only once that request succeeds.
                checkBlockAndFollowStatus(
                    item.videoUrl,
                    item.userId
                )
            }
            R.id.tv_age_name -> {
                onEvent("E00303")
                if (!DeviceInfo.isNetworkConnected) {
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                val context = requireContext()
                UserHomePageIndexActivity.launch(context, item.userId)
            }
            R.id.iv_chat -> {
                onEvent("E00304")
                if (!DeviceInfo.isNetworkConnected) {
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                // Chat opens only when the item has providerInfo with a non-blank imId; otherwise
                // the tap does nothing.
                if (!ObjectUtils.isEmpty(item.providerInfo)) {
                    val providerInfo = item.providerInfo!!
                    if (!StringUtils.isBlank(providerInfo.imId)) {
                        IMActivity.Launcher.start(context,providerInfo.imId)

                    }
                }
            }
            // Both ids start a call; callHost checks the network again itself.
            R.id.cl_btn, R.id.tv_follow -> {
                onEvent("E00305")
                if (!DeviceInfo.isNetworkConnected) {
                    showToast(R.string.base_net_error)
                    return
                }
                callHost(position)
            }

            R.id.iv_like -> {
                if (!DeviceInfo.isNetworkConnected) {
                    ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
                    return
                }
                // Hands the item and its position to the view model; the row is not changed here.
                viewModel.toggleFollow(item, position)
            }
        }
    }

    /**
     * call
     */
    private fun callHost(position: Int) {
        // The message event is sent before the login check, so it fires for logged-out users too.
        // Logged-out users get the VIP page; otherwise the call targets providerInfo.userId rather
        // than the video's userId.
        if (!DeviceInfo.isNetworkConnected) {
            ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
            return
        }

        val videoItem = viewModel.videoList[position]
        if (ObjectUtils.isNotEmpty(videoItem)) {
            viewModel.triggerMsgEvent(
                videoItem.userId,
                0x7
            )
        }

        if (!UserSessionManager.getInstance().isLoggedIn()) {
            TrackingUtils.openVipPage(context, "P00027", false)
            return
        }
        if (ObjectUtils.isEmpty(videoItem)) {
            return
        }
        val hostInfo = videoItem.providerInfo
        if (ObjectUtils.isEmpty(hostInfo)) {
            return
        }
        val userId = hostInfo!!.userId
        ICallActivity.launch(requireContext(), userId, "video")
    }

    /**
     * 上报视频
     */
    private fun reportVideo() {
        // Skipped until playVideoAt has recorded both a URL and a user id.
        onEvent("E00306")
        if (!DeviceInfo.isNetworkConnected) {
            ViewUtils.showToast(ViewUtils.getStringById(R.string.base_net_error))
            return
        }
        if (StringUtils.isNotBlank(currentVideoUrl) &&
            StringUtils.isNotBlank(currentUserId)
        ) {
            checkBlockAndFollowStatus(currentVideoUrl, currentUserId)
        }
    }


    /**
     * 显示不喜欢和举报的弹框
     */
    private fun showReportDialogAt(
        videoUrl: String?,
        userId: String?,
        blockState: Int
    ) {
        // The dialog is built with the blackFlag fetched by checkBlockAndFollowStatus. Block state
        // 0 goes through a confirmation first, and any other state is sent straight to toggleLike.
        // The report link carries the video URL, report type "3" and the logged-in user's id, not
        // the video owner's.
        val reportDialog = BlockReportDialog(requireContext(), blockState)
        reportDialog.setListener(object : BlockReportDialog.OnBlockActionListener {
            override fun onBlockClicked(state: Int) {
                if (state == 0) {
                    showBlockConfirm(state, userId)
                } else {
                    viewModel.toggleLike(state, userId)
                }
            }

            override fun onReportClicked() {
                onEvent("E00308")
                val initConfig =
                    InitDataStore.getInstance().initModel!!.initConfig!!
                val reportUrl = initConfig.report
                val pairs: MutableMap<String?, String?> =
                    HashMap()
                pairs["reportUrl"] = videoUrl
                pairs["reportType"] = "3"
                val userId1 = UserSessionManager.getInstance().userInfo?.userId
                pairs["userId"] = userId1
                UrlOpener.open(
                    this@VLogRecommendFragment.context, UrlTracker.buildUriWithParams(reportUrl!!, pairs).toString(), null
                )
            }
        })
        reportDialog.show()
    }

    /**
     * 不喜欢二次弹框
     */
    private fun showBlockConfirm(like: Int, providerId: String?) {
        // Confirming sends the same state and provider id to toggleLike, then closes the dialog.
        val dialog = ConfirmCancelDialog(requireContext())
        dialog.setContentById(R.string.block_tips_msg)
        dialog.setAffirm(ViewUtils.getStringById(R.string.base_ok)) {
            viewModel.toggleLike(like, providerId)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun checkBlockAndFollowStatus(
        videoUrl: String?,
        userId: String?
    ) {
        // Shows a loading dialog that every outcome closes. A null model on success just closes
        // it, and a failure is only logged, so no dialog appears in either case.
        showLoadingDialog()
        ApiRepository.getInstance(
            RetrofitClient
                .getInstance()
                .create(ApiService::class.java)
        )
            .getBlockFollow(userId)
            .compose(
                SchedulerHelper.transformer()
            )
            .subscribe(object :
                MessageListCallback<BlockFollowModel>() {
                override fun onSuccess(model: BlockFollowModel?) {
                    dismissDialog()
                    if (model != null) {
                        showReportDialogAt(videoUrl, userId, model.blackFlag)
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    Logger.logWarning(
                        TAG, "-->getBlockAndFollowStatus onFailure: code=" +
                                code + ",msg=" + msg
                    )
                    dismissDialog()
                }
            })
    }

    /**
     * 请求用户信息
     */
    private fun requestUserInfo(currentPosition: Int) {

        // Same data checks as playVideoAt but without needing a laid-out row, so host info still
        // loads for a page whose view is not ready.
        if (ObjectUtils.isEmpty(adapter!!.data)) {
            return
        }

        if (currentPosition >= adapter!!.data.size) {
            return
        }

        val hostId = (adapter!!.data[currentPosition] as VideosVideoModel).userId

        if (StringUtils.isBlank(hostId)) {
            return
        }

        viewModel.loadHostInfo(hostId, currentPosition)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Taps do nothing until some video has started; after that they toggle between pause,
        // which saves the offset, and resume.
        if (!videoStarted) {
            return
        }
        val item = viewModel.videoList[position]
        if (ObjectUtils.isEmpty(item)) {
            return
        }
        // 播放或者暂停
        if (item.playState == 1) {
            onEvent("E00309")
            item.playState = 0
            pauseVideoAt(position)
        } else {
            onEvent("E00310")
            item.playState = 1
            resumeVideoAt(position)
        }

        // Payload 1003 lets the adapter rebind only the part of the row that reflects the new
        // playState.
        this.adapter!!.notifyItemChanged(position, 1003)
    }
}
