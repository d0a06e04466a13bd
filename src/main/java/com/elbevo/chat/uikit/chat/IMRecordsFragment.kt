/*
 * Shows a paged list of call records with filter tabs, pull-to-refresh, load-more, and a
 * recommended-host card that replaces the list when there are no records. onViewReady wires the
 * listeners, builds the adapter on viewModel.records and asks the ViewModel for tabs and the first
 * page. Results come back through the LiveData observers, which replace or append rows, switch to
 * the empty card, or show errors. When scrolling stops, online status is fetched for the visible
 * rows, and an online update redraws the list. recommendHost is filled by an observer and read by
 * the card's button.
 */
package com.elbevo.chat.uikit.chat

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestListener as ImageRequestListener
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.bumptech.glide.load.engine.GlideException as ImageLoadException
import com.bumptech.glide.request.target.Target as ImageTarget
import session.UserSessionManager
import app.ui.common.ImageLoader
import app.ui.common.ViewUtils
import app.util.DeviceInfo
import app.util.ObjectUtils
import app.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.home.ChangeStateModel
import com.chat.base.view.BaseRoundImageView
import com.elbevo.chat.R
import com.elbevo.chat.data.model.message.MsgCallRecordsModel
import com.elbevo.chat.data.model.message.MsgCallRecordsTabModel
import com.elbevo.chat.data.model.message.MsgRecommendHostInfoModel
import com.elbevo.chat.data.model.message.MsgRtcCallRecordsModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentImRecordsBinding
import com.elbevo.chat.uikit.chat.adapter.ImRecordsAdapter
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.google.android.material.tabs.TabLayout
import com.netease.nim.helper.WrapContentLinearLayoutManager
import event.AppEventBus
import ui.listener.ItemChildClickListener
import ui.listener.ItemClickListener
import app.navigation.TrackingUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.common.StatusBarUtils
import java.util.LinkedHashMap

/**
 * 功能：通话记录
 */
class IMRecordsFragment : BaseFragment<FragmentImRecordsBinding, IMRecordsViewModel>(),
    OnRefreshListener, OnLoadMoreListener, ItemClickListener, ItemChildClickListener,
    View.OnClickListener {
    companion object {
        /**
         * The argument is stored under the "code" key that onPreCreate reads back, so the two keys
         * must stay the same. A null code is allowed.
         */
        fun newInstance(code: String?): IMRecordsFragment {
            val fragment = IMRecordsFragment()
            val bundle = Bundle().apply {
                putString("code", code)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read from the arguments in onPreCreate. onViewReady turns null into an empty string before
     * asking for the tabs.
     */
    var code: String? = null
    /**
     * Created in onViewReady. The observers dereference it with !!, so they rely on onViewReady
     * having run before any LiveData emits.
     */
    var adapter: ImRecordsAdapter? = null
    /**
     * Set by onRecommendHostChanged and cleared on error 4014. onClick opens this host's profile
     * only when it is non-empty and has a non-blank providerId; otherwise it falls back to
     * checkLoginAndExit.
     */
    var recommendHost: MsgRecommendHostInfoModel? = null
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    val views: MutableMap<Int, View> = LinkedHashMap()
    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_im_records
    }

    override fun getVariableId(): Int = 0

    override fun onPreCreate() {
        code = requireArguments().getString("code")
    }

    override fun observeViewModel() {
        // Each stream is observed with the fragment as lifecycle owner. Refresh results replace
        // the rows, load-more results append to them, and online updates only trigger a redraw.
        viewModel.refreshRecordsLiveData.observe(this, this::onRecordsLoaded)
        viewModel.loadMoreRecordsLiveData.observe(this, this::appendRecords)
        viewModel.errorLiveData.observe(this, this::onRecordsError)
        viewModel.rtcCallRecordsLiveData.observe(this, this::onRtcCallRecordsChanged)
        viewModel.callRecordTabsLiveData.observe(this, this::onTabsChanged)
        viewModel.recommendHostInfoLiveData.observe(this, this::onRecommendHostChanged)
        viewModel.getOnlineUpdatedLiveData().observe(this, this::onRefreshRequested)
    }

    //----------------------------------- observer start-----------------------------------
    private fun onRecordsLoaded(recordInfoList: List<MsgCallRecordsModel>) {
        // This runs first so the dialog and both refresh indicators stop, whichever branch
        // follows.
        finishLoading()
        if (ObjectUtils.isNotEmpty(recordInfoList)) {
            showEmptyView(false)
            adapter!!.setList(recordInfoList)
            if (viewModel.records.size > 0) {
                // The end is passed like an exclusive bound, the same way the scroll listener
                // passes last + 1. For example, 20 records request positions 0 to 8, and 5 records
                // request 0 to 5.
                val last = Math.min(viewModel.records.size, 8)
                viewModel.fetchOnlineStatus(viewModel.records, 0, last)
            }

        } else {
            // With no records, the list is hidden and the card is shown. A recommended host is
            // then requested, and its data arrives in onRecommendHostChanged.
            showEmptyView(true)
            viewModel.loadRecommendHost("")
        }
    }

    private fun appendRecords(recordInfoList: List<MsgCallRecordsModel>) {
        finishLoading()
        // addData appends to the rows already shown and does not clear them, so this path is only
        // for pages after the first.
        adapter!!.addData(recordInfoList)
    }

    private fun onRecordsError(errorItem: ErrorModel) {
        finishLoading()
        // Error code 4014 is treated like an empty result. The card is shown, the header is loaded
        // with an empty URL and an error drawable, and recommendHost is cleared so the card's
        // button takes the checkLoginAndExit path. Any other error only shows a toast.
        if (errorItem.errorCode == 4014) {
            showEmptyView(true)
            ImageLoader.loadUrlWith(binding!!.recommendView.ivRecommendHeader, "", ImageRequestOptions().error(R.mipmap.icon_default_reduce))
            recommendHost = null

        } else {
            showToast(errorItem.errorMessage)
        }
    }

    private fun onRtcCallRecordsChanged(model: MsgRtcCallRecordsModel?) {
        // The model is ignored. Any change reloads page 1 through loadData.
        viewModel.loadData(1)
    }

    private fun onTabsChanged(menuEvent: List<MsgCallRecordsTabModel>) {
        // An empty or null tab list leaves the TabLayout as it is.
        if (ObjectUtils.isNotEmpty(menuEvent)) {
            // 初始化顶部TabLayout
            setupTabs(menuEvent)
        }
    }

    private fun onRecommendHostChanged(recommendProviderInfoEvent: MsgRecommendHostInfoModel) {
        recommendHost = recommendProviderInfoEvent
        // The model is kept for the button click before its avatar is requested.
        loadHeaderImage(binding!!.recommendView.ivRecommendHeader, recommendProviderInfoEvent.face)
    }

    private fun onRefreshRequested(value: Boolean?) {
        // The Boolean is ignored. Every emission triggers a full redraw.
        refreshList()
    }

    override fun createViewModel(): IMRecordsViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))[IMRecordsViewModel::class.java]
    }

    fun setupTabs(list: List<MsgCallRecordsTabModel>?) {
        // Titles that are null are skipped, so the tab count can be smaller than the list. Tab
        // positions then count only the kept titles.
        if (ObjectUtils.isEmpty(list)) return
        //初始化tab数据
        val titleList = mutableListOf<String>()
        for (index in 0 until list!!.size) {
            val title = list[index].title
            if (title != null) {
                titleList.add(title)
            }
        }

        binding!!.tabLayout.setTabTitle(titleList)

        //选择监听
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Positions 0, 1 and 2 set the provider filter to "", "1" and "2" and reload. Any
                // other position does nothing, and reselecting a tab does nothing either.
                when (position) {
                    0 -> {
                        viewModel.setProviderId("")
                        reloadData()

                    }

                    1 -> {
                        viewModel.setProviderId("1")
                        reloadData()

                    }

                    2 -> {
                        viewModel.setProviderId("2")
                        reloadData()

                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

    }

    /**
     * 加载图像
     *
     * @param headerView
     * @param url
     */
    fun loadHeaderImage(headerView: BaseRoundImageView?, url: String?) {
        // The URL is only preloaded, with a placeholder. When it succeeds, a second Glide request
        // puts the returned Drawable into headerView, which must not be null at that point.
        // Returning false lets Glide continue its normal handling.
        Glide.with(this)
            .load(url)
            .apply(ImageRequestOptions()
                .placeholder(com.netease.nim.uikit.R.mipmap.ic_face_default_holder))
            .listener(object : ImageRequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any, target: ImageTarget<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    Glide.with(this@IMRecordsFragment)
                        .load(resource)
                        .into(headerView!!)
                    return false
                }

                override fun onLoadFailed(e: ImageLoadException?, model: Any, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
                    // On failure nothing is put into the header view.
                    return false
                }
            }).preload()
    }

    /**
     * 刷新当前列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // Without an adapter this does nothing.
        adapter?.let {
            // The redraw is skipped only when the list is scrolling and RecyclerView is computing
            // layout, because RecyclerView throws if notified during layout computation.
            if (binding!!.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动中.
                if (binding!!.recyclerView.isComputingLayout) {
                    return
                }
            }
            // 发送刷新消息
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * UI显示控制相关方法
     */
    // 显示空数据
    fun showEmptyView(isEmpty: Boolean) {
        // Exactly one of the two views is visible: the list for data, the recommend card for
        // empty.
        binding!!.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding!!.recommendView.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    fun finishLoading() {
        // Both finishRefresh and finishLoadMore are called, so this works after either a refresh
        // or a load-more.
        dismissDialog()
        // 关闭下拉刷新
        binding!!.refreshLayout.finishRefresh()
        // 关闭加载更多动画
        binding!!.refreshLayout.finishLoadMore()
    }
    //----------------------------------- UI event start-----------------------------------
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 is requested again, and the result replaces the rows through onRecordsLoaded.
        viewModel.refreshLoadData(1)
    }

    /**
     * 列表加载更多
     *
     * @param refreshLayout
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Type 2 asks for the next page; results are appended by appendRecords.
        viewModel.loadMoreData(2)
    }

    /**
     * Item 点击监听
     *
     * @param adapter
     * @param view
     * @param position
     */
    override fun onItemClick2(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The event is logged before the network check, so it is recorded even when offline.
        onEvent("E00313")
        if (!DeviceInfo.isNetworkConnected) {
            ViewUtils.showToast(ViewUtils.getStringById(com.netease.nim.uikit.R.string.base_net_error))
            return
        }
        // The row is read from the adapter's data and cast to MsgCallRecordsModel to get the
        // providerId for the profile screen.
        UserHomePageIndexActivity.launch(requireContext(), (this.adapter!!.data[position] as MsgCallRecordsModel).providerId)
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(requireActivity())
    }

    /**
     * ChildView Item 点击监听
     *
     * @param adapter
     * @param view
     * @param position
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 通过判断不同子view的ID值来决定点击事件的操作
        if (view.getId() == R.id.btn_call) {
            onEvent("E00312")
            if (!DeviceInfo.isNetworkConnected) {
                ViewUtils.showToast(ViewUtils.getStringById(com.netease.nim.uikit.R.string.base_net_error))
                return
            }
            // The row is looked up in viewModel.records by the adapter position, so that list must
            // stay aligned with the adapter's rows.
            ICallActivity.launch(requireContext(), viewModel.records[position].providerId, "called")
        }
    }

    /**
     * 点击监听
     *
     * @param v
     */
    override fun onClick(v: View) {
        // The card's button opens the recommended host's profile when one with a providerId is
        // known. Otherwise it goes through checkLoginAndExit.
        if (v == binding!!.recommendView.recommendButton) {
            if (ObjectUtils.isNotEmpty(recommendHost) && StringUtils.isNotBlank(recommendHost!!.providerId)) {
                if (!DeviceInfo.isNetworkConnected) {
                    ViewUtils.showToast(ViewUtils.getStringById(com.netease.nim.uikit.R.string.base_net_error))
                    return
                }
                // A user who is not logged in gets the VIP page with page id "P00035" instead of
                // the profile.
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    onEvent("E00340")
                    TrackingUtils.openVipPage(context, "P00035", false)
                    return
                }
                onEvent("E00338")
                UserHomePageIndexActivity.launch(requireContext(), recommendHost!!.providerId)
            } else {
                checkLoginAndExit()
            }
        } else if (v == binding!!.backButton) {
            // The back button closes the host activity.
            requireActivity().finish()
        }
    }


    fun reloadData() {
        // The dialog is shown first and later dismissed by finishLoading when a result or error
        // arrives. The request is skipped under the same scrolling-and-computing-layout condition
        // as refreshList.
        showLoadingDialog()
        if (binding!!.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动中.
            if (binding!!.recyclerView.isComputingLayout) {
                return
            }
        }
        viewModel.refreshLoadData(1)
    }

    //----------------------------------- UI event end-----------------------------------
    //----------------------------------- Util Function start-----------------------------------
    fun checkLoginAndExit() {
        // The checks run in order: network, then login, then the post and finish. Each earlier
        // failure returns before the later steps.
        if (!DeviceInfo.isNetworkConnected) {
            ViewUtils.showToast(ViewUtils.getStringById(com.netease.nim.uikit.R.string.base_net_error))
            return
        }
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            onEvent("E00341")
            TrackingUtils.openVipPage(context, "P00035", false)
            return
        }
        onEvent("E00339")
        // The ChangeStateModel(0) event is posted on the app event bus before the activity is
        // closed.
        AppEventBus.getInstance().post(ChangeStateModel(0))
        requireActivity().finish()
    }

    override fun onViewReady() {
        // All four click and refresh callbacks go to this fragment, and onClick tells the two
        // buttons apart by view.
        binding!!.backButton.setOnClickListener(this)
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.refreshLayout.setOnLoadMoreListener(this)
        binding!!.recommendView.recommendButton.setOnClickListener(this)

        // The adapter is built on viewModel.records, and the child-click handler indexes that same
        // list.
        adapter = ImRecordsAdapter(viewModel.records)
        // Registering btn_call is what makes onItemChildClick fire for the call button.
        adapter!!.addChildClickViewIds(R.id.btn_call)
        adapter!!.setOnItemChildClickListener(this)
        adapter!!.setOnItemClickListener(this)
        // This manager is kept in a local so the scroll listener below can read the visible
        // positions.
        val linearLayoutManager: WrapContentLinearLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.adapter = adapter

        // 初始化通话顶部tab
        viewModel.loadCallRecordTabs(code.orEmpty())
        // 获取通话记录数据
        viewModel.loadData(1)
        // When scrolling comes to rest, online status is requested for the visible rows. For
        // example, first 3 and last 9 give the range 3 to 10.
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItems: Int = linearLayoutManager.findFirstVisibleItemPosition()
                    val last: Int = linearLayoutManager.findLastVisibleItemPosition()
                    // 检查可见项的在线状态
                    viewModel.fetchOnlineStatus(viewModel.records, firstVisibleItems, last + 1)
                }
            }
        })
    }

    fun getTitleId(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped together with the view hierarchy.
        clearViews()
    }

    fun clearViews() {
        views.clear()
    }


    override fun onResume() {
        super.onResume()
        // Page "P00035" is tracked on every resume, and the same id is tracked on pause.
        trackPageLoad("P00035")
    }

    override fun onPause() {
        super.onPause()
        trackPageForward("P00035")
    }
    //----------------------------------- Util Function end-----------------------------------
}
