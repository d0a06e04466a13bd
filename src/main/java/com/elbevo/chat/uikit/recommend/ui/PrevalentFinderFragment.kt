/*
 * Shows a vertically paging feed of finder items where each row carries a muted inline video, and
 * keeps playback tied to the selected row. The view model loads pages into the list the adapter
 * was built on. Its loading LiveData refreshes the adapter, then starts row 0 after a refresh or
 * re-plays the current row after a load-more; refreshType records which request was last made. The
 * ViewPagerLayoutManager selection callback calls playVideo and stopVideo as the user swipes.
 * onResume and onPause toggle the adapter's show-video flag and resume or pause the current row,
 * carrying the offset in playbackPosition.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.ui.VPlayActivity
import com.chat.base.view.SpacesItemDecoration
import com.elbevo.chat.common.ViewPagerLayoutManager
import com.elbevo.chat.data.model.pervalent.PerFinderModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentPrevalentFinderContainerBinding
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.recommend.adapter.PrevalentFinderAdapter
import com.elbevo.chat.view.AppBlankView
import com.netease.nim.uikit.R
import app.util.AnimationUtils
import app.util.BundleParser
import app.util.DisplayUtils
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import app.util.UrlTracker
import app.util.VideoPlayer
import app.callback.SelectionCallback
import app.nim.InitDataStore
import chat.dialog.BusyDialog
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import web.UrlOpener
import com.scwang.smart.refresh.layout.api.RefreshLayout as PullRefreshView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as PullLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as PullRefreshListener

class PrevalentFinderFragment : BaseFragment<FragmentPrevalentFinderContainerBinding, PrevalentFinderViewModel>(),
    PullRefreshListener, PullLoadMoreListener, View.OnClickListener, ItemChildClickListener {

    companion object Factory {
        val TAG: String = PrevalentFinderFragment::class.java.simpleName

        /**
         * onInitData reads the value back under the same "pageIndex" key, so both places must use
         * the same key.
         */
        fun newInstance(pageIndex: Int): PrevalentFinderFragment {
            val fragment = PrevalentFinderFragment()
            val bundle = Bundle()
            bundle.putInt("pageIndex", pageIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var adapter: PrevalentFinderAdapter? = null
    private var layoutManager: ViewPagerLayoutManager? = null
    /**
     * Adapter position chosen for playback; it stays -1 until the first selection or load, and
     * onResume and onPause skip all video work while it is -1.
     */
    private var currentPlayPosition = -1
    /**
     * True only between onResume and onPause. playVideo and its prepared and completion listeners
     * start the VideoView only while it is true, so a video that finishes preparing in the
     * background stays stopped.
     */
    private var resumed: Boolean = false
    /**
     * Millisecond offset saved by pauseVideo and applied by playVideo through seekTo. It is reset
     * to 0 on every selection and reload, so only resuming the same row continues from where it
     * stopped.
     */
    private var playbackPosition = 0
    private var pageIndex = 0
    /**
     * Last isBottom flag reported by the selection callback; while it is true, onModeChanged does
     * not stop released rows.
     */
    private var isBottom = false
    /**
     * It starts at 1, so the first loadData(1) is handled by the loading observer as a refresh and
     * starts row 0.
     */
    private var refreshType = 1 // 刷新类型 1：刷新，2：加载更多


    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_prevalent_finder_container
    }

    override fun getVariableId() = 0

    override fun createViewModel(): PrevalentFinderViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))
            .get(PrevalentFinderViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The current row is rebound with the flag turned on before playVideo looks up its VideoView,
     * then played from the saved playbackPosition.
     */
    override fun onResume() {
        super.onResume()
        trackPageLoad("P00008")
        resumed = true
        if (adapter != null && currentPlayPosition != -1) {
            Logger.logDebug(TAG, "-->onVideoResume")
            adapter!!.setShowVideo(resumed)
            adapter!!.notifyItemChanged(currentPlayPosition)
            this.playVideo(currentPlayPosition)
        }
    }

    /**
     * pauseVideo stores the row's current offset in playbackPosition before pausing, so the next
     * onResume can seek back to it.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00008")
        resumed = false
        if (adapter != null && currentPlayPosition != -1) {
            Logger.logDebug(TAG, "-->onVideoPause")
            adapter!!.setShowVideo(resumed)
            adapter!!.notifyItemChanged(currentPlayPosition)
            this.pauseVideo(currentPlayPosition)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onInitData() {
        // The !! throws when the fragment has no arguments, so it must be created through
        // newInstance.
        pageIndex = arguments?.let {
            BundleParser.getBundleInt(it, "pageIndex")
        }!!
    }

    override fun onViewReady() {
        // Data is requested before the adapter exists; the adapter wraps viewModel.finderList, so
        // loaded rows appear once the loading observer calls notifyDataSetChanged.
        viewModel!!.apply {
            placeholder(pageIndex)
            loadData(1)
        }
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.refreshLayout.setOnLoadMoreListener(this)
        layoutManager = ViewPagerLayoutManager(context, OrientationHelper.VERTICAL, false)
        binding!!.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                DisplayUtils.dpToPx(requireContext(), 15f),
                DisplayUtils.dpToPx(requireContext(), 10f)
            )
        )
        (binding!!.recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        // Change animations were turned off on the line above, so notifyItemChanged calls from
        // onResume, onPause and follow updates rebind rows in place.
        binding!!.recyclerView.layoutManager = layoutManager
        // When the fragment has no activity, adapter stays null and every later adapter!! throws.
        adapter = activity?.let { PrevalentFinderAdapter(it, viewModel!!.finderList!!, resumed) }
        binding!!.recyclerView.adapter = adapter

        layoutManager!!.setSelectionCallback(object : SelectionCallback {
            override fun onSelectionChanged(position: Int, isBottom: Boolean) {
                Logger.logDebug(
                    "TAG",
                    "onPageSelected: position " + position + ", isBottom: " + isBottom + ", currentPlayPosition: " + currentPlayPosition
                )
                //重置跳转进度
                playbackPosition = 0
                // Playback starts only when the selection moves to a different row, so reporting
                // the same row again does not restart its video.
                if (currentPlayPosition != position) {
                    playVideo(position)
                }
                currentPlayPosition = position
                this@PrevalentFinderFragment.isBottom = isBottom
            }

            override fun onModeChanged(isNext: Boolean, position: Int) {
                Logger.logDebug("TAG", "onPageRelease: isNext： $isNext, position: $position")
                // A forward release of row 0, or any release while at the bottom, leaves that
                // row's video running.
                if (isNext && position > 0 && !isBottom) {
                    this@PrevalentFinderFragment.stopVideo(position)
                }
            }

            override fun onReset() {
                Logger.logDebug("TAG", "onInitComplete:")
            }
        })
        adapter!!.apply {
            setEmptyView(AppBlankView(this@PrevalentFinderFragment.requireActivity()))
            addChildClickViewIds(R.id.tv_follow, R.id.tv_call, R.id.iv_play)
            setOnItemChildClickListener(this@PrevalentFinderFragment)
            // currentPlayPosition is set to the tapped row, so after returning from the home page
            // onResume resumes that row.
            setOnItemClickListener { adapter1, view, position ->
                this@PrevalentFinderFragment.trackClick(
                    "E00044",
                    this@PrevalentFinderFragment.adapter!!.data[position].userId
                )
                UserHomePageIndexActivity
                    .launch(
                        this@PrevalentFinderFragment.requireContext(),
                        this@PrevalentFinderFragment.adapter!!.data[position].userId
                    )
                // 统计点击了那个用户
                currentPlayPosition = position
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_play -> {
                trackClick("E00046", this.adapter!!.data[position].userId)
                // The inline video is stopped before the full-screen player opens, so the two
                // never play together.
                stopVideo(position)
                openVideoPlayer(position)
            }
            R.id.tv_follow -> {
                // 关注
                onEvent("E00045")
                // The outcome comes back through followStatusLiveData on success or errorLiveData
                // on failure.
                viewModel!!.followUser(this.adapter!!.data[position], position)
            }
            R.id.tv_call -> {
                // This reads viewModel.finderList, which is the same list the adapter was built
                // on, so positions match adapter.data.
                val dataList = viewModel!!.finderList
                val findsData = dataList?.get(position)
                trackClick("E00047", findsData!!.userId)
                ICallActivity.launch(requireContext(), findsData.userId, "discover")
            }
        }
    }


    override fun observeViewModel() {
        super.observeViewModel()

        viewModel!!.loadingLiveData.observe(this, Observer {
            // 停止刷新状态
            dismissDialog()
            finishRefreshing()
            adapter!!.notifyDataSetChanged()
            if (refreshType == 1) {
                currentPlayPosition = 0
                playbackPosition = 0
                // Posted so the RecyclerView lays out the new rows first; otherwise
                // findViewByPosition(0) inside playVideo finds no view. The binding check covers
                // the view being destroyed before the post runs.
                binding!!.recyclerView.post {
                    if (binding != null) playVideo(0)
                }
            } else if (refreshType == 2) {
                // If the current row is still playing, playVideo returns at its isPlaying check
                // and does nothing.
                playVideo(currentPlayPosition)
            }
        })
        viewModel!!.followStatusLiveData.observe(this, Observer {
            // Payload 1 is passed, so the adapter receives it in its bind call instead of doing a
            // plain full rebind.
            adapter!!.notifyItemChanged(it.curPosition, 1)
            showToast(getString(R.string.user_follow_success))
        })
        viewModel!!.errorLiveData.observe(this, Observer {
            dismissDialog()
            finishRefreshing()
            when (it.errorCode) {
                // Opens the URL stored as insufficientBalance in the cached init config, with
                // tracking parameters added; it throws if the init model or config is missing.
                4002 -> {
                    // 钻石不足
                    val mlocalData = InitDataStore.getInstance().getInitModel()!!
                    val initConfig = mlocalData.initConfig!!
                    val insufficientBalance = initConfig.insufficientBalance
                    val url = UrlTracker.appendFullTransParam(insufficientBalance!!)
                    UrlOpener.open(context, url, null)
                }
                // The dialog shows viewModel.currentItem, which the view model is expected to have
                // set for the failed request.
                4003 -> {
                    showFollowDialog()
                }
                else -> {
                    showToast(it.errorMessage)
                }
            }
        })
    }

    /**
     * refreshType is set after the request call; the loading observer uses whatever value it holds
     * when results arrive.
     */
    override fun onRefresh(refreshLayout: PullRefreshView) {
        viewModel!!.refresh(1)
        refreshType = 1
    }

    override fun onLoadMore(refreshLayout: PullRefreshView) {
        viewModel!!.loadNextPage(2)
        refreshType = 2
    }

    override fun onClick(v: View) {
    }


    /** 完成刷新 */
    private fun finishRefreshing() {
        // Both are called because one method serves both a finished refresh and a finished
        // load-more.
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
    }

    /** 弹出提示框，显示当前用户信息 */
    private fun showFollowDialog() {
        // The dialog is shown even when there is no current item, just without user details.
        val mBusyDialog = BusyDialog(requireContext())
        val currentItem = viewModel!!.currentItem
        if (ObjectUtils.isNotEmpty(currentItem) && currentItem != null) {
            mBusyDialog.showUser(currentItem.nickName, currentItem.face)
        }
        mBusyDialog.show()
    }

    /**
     * 播放视频
     */
    private fun playVideo(position: Int) {
        // Each guard returns silently: empty data, position out of range, blank URL, no attached
        // children, or row not laid out. Only visible rows can start.
        if (ObjectUtils.isEmpty(adapter!!.data)) return

        if (position >= adapter!!.data.size) return

        val url = adapter!!.data[position].videoFace
        if (StringUtils.isBlank(url)) return

        val parent = binding!!.recyclerView.getChildAt(0)
        if (parent == null) return

        if (layoutManager == null) return

        val child = layoutManager!!.findViewByPosition(position)
        if (child != null) {

            val ivLoading: ImageView = child.findViewById(R.id.iv_loading) ?: return
            val mVideoView = child.findViewById<VideoView>(R.id.videoView) ?: return

            // Makes repeated calls for a row that is already playing harmless, for example from
            // selection and load-more together.
            if (mVideoView.isPlaying) return

            showLoading(ivLoading)

            VideoPlayer.playVideo(requireContext(), mVideoView, url!!)
            VideoPlayer.attachErrorListener(mVideoView)

            // On completion the same URL is set again and restarted while resumed, which makes the
            // video loop.
            mVideoView.setOnCompletionListener {
                VideoPlayer.playVideo(requireContext(), mVideoView, url)
                if (resumed) {
                    mVideoView.start()
                }
            }

            // With a saved offset it only seeks. With no offset, the prepared listener hides the
            // spinner, mutes the player and starts it if resumed.
            if (playbackPosition > 0) {
                mVideoView.seekTo(playbackPosition)
            } else {
                mVideoView.setOnPreparedListener { p0 ->
                    hideLoading(ivLoading)
                    p0.setVolume(0f, 0f)
                    if (!mVideoView.isPlaying && resumed) {
                        mVideoView.start()
                    }
                }
            }
            // VideoView accepts start before preparation finishes and begins once prepared; the
            // spinner is shown again until then.
            if (resumed) {
                ivLoading.visibility = View.VISIBLE
                mVideoView.start()
            }
        }
    }

    /**
     * 暂停播放
     */
    private fun pauseVideo(position: Int) {
        // Mirrors playVideo's guards, so pausing a row that is missing or not laid out does
        // nothing.
        if (ObjectUtils.isEmpty(adapter!!.data)) return

        if (position >= adapter!!.data.size) return

        val parent = binding!!.recyclerView.getChildAt(0)
        if (parent == null) return

        if (layoutManager == null) return

        val child = layoutManager!!.findViewByPosition(position)
        if (child != null) {

            val url = adapter!!.data[position].videoFace
            if (StringUtils.isBlank(url)) return

            val mVideoView = child.findViewById<VideoView>(R.id.videoView)
            if (mVideoView != null && mVideoView.isPlaying()) {
                // The offset is saved only if the video was actually playing, so a paused row
                // keeps its earlier saved offset.
                playbackPosition = mVideoView.currentPosition
                mVideoView.pause()
            }
        }
    }

    /**
     * 停止播放
     */
    private fun stopVideo(position: Int) {
        // Unlike pauseVideo, stopVideo releases playback and does not touch playbackPosition.
        if (ObjectUtils.isEmpty(adapter!!.data)) return

        if (position >= adapter!!.data.size) return
        val url = adapter!!.data[position].videoFace
        if (StringUtils.isBlank(url)) return

        if (layoutManager == null) return

        val child = layoutManager!!.findViewByPosition(position) ?: return

        val mVideoView = child.findViewById<VideoView>(R.id.videoView)
        mVideoView?.stopPlayback()
    }

    /** 关闭加载 */
    private fun hideLoading(ivLoading: ImageView) {
        // Called from the prepared listener to undo showLoading once the video can play.
        AnimationUtils.clearViewAnimation(ivLoading)
        ivLoading.visibility = View.GONE
    }

    /** 打开加载 */
    private fun showLoading(ivLoading: ImageView) {
        ivLoading.visibility = View.VISIBLE
        AnimationUtils.startRotateAnimation(ivLoading, 2000)
    }

    /**
     * 打开视频播放器
     */
    private fun openVideoPlayer(position: Int) {
        // Passes the video URL, the report id from the cached init config and the user id; it
        // throws if the init model or config is absent.
        val finderData: PerFinderModel = adapter!!.data[position]
        val context: Context = requireContext();
        val videoUrl = finderData.videoFace
        val mlocalData = InitDataStore.getInstance().getInitModel()!!
        val initConfig = mlocalData.initConfig!!
        val adminReportId = initConfig.report
        val targetId = finderData.userId
        VPlayActivity.launch(context, videoUrl, adminReportId, targetId);
    }

}
