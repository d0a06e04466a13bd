/*
 * Shows a paged list of PerModel users in a four-column grid with pull-to-refresh and load-more,
 * backed by PrevalentViewModel. The page index comes in through the fragment arguments, is read in
 * onInitData and passed to the view model in onViewReady. onViewReady also builds the adapter over
 * the fragment's own items list and requests the first load. Results arrive through pageLiveData,
 * where loadType decides whether the list is replaced or extended; errors arrive through
 * errorLiveData, and both paths stop the refresh indicators. Tapping a cell opens the user's home
 * page, and tapping its call icon starts a call after a network check.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.util.BundleParser
import app.util.DeviceInfo
import app.util.DisplayUtils
import app.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.chat.base.view.BaseGridSpanDecoration
import com.elbevo.chat.data.model.pervalent.PerModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.PopularFragmentBinding
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.recommend.adapter.PopularAdapter
import com.elbevo.chat.view.AppBlankView
import com.netease.nim.helper.WrapContentGridLayoutManager
import com.netease.nim.uikit.R
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as PullRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as LoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener

/**
 * Registers itself as the refresh, load-more, item click and child click listener, so those
 * callbacks are the methods below.
 */
class PopularFragment : BaseFragment<PopularFragmentBinding?, PrevalentViewModel?>(), RefreshListener, LoadMoreListener, ItemChildClickListener, ItemClickListener {
    private var pageIndex: Int = 0
    private var adapter: PopularAdapter? = null
    /**
     * Shared with PopularAdapter at creation; appendItems and replaceItems change it in place and
     * then notify the adapter of the changed range.
     */
    private var items: MutableList<PerModel>? = null


    companion object {
        fun newInstance(pageIndex: Int): PopularFragment {
            val fragment = PopularFragment()
            val args = Bundle()
            args.putInt("pageIndex", pageIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onRefresh(prevalentRefreshLayout: PullRefreshLayout) {
        viewModel!!.refresh(1)
    }

    override fun onLoadMore(prevalentRefreshLayout: PullRefreshLayout) {
        viewModel!!.loadNextPage(2)
    }

    override fun onItemClick(popularAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        context?.let {
            UserHomePageIndexActivity.launch(it, this.adapter!!.data[position].userId)
        }
    }

    override fun onItemChildClick(popularAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the call icon is registered as a clickable child in onViewReady; without a network
        // connection the call is neither tracked nor started.
        if (view.id == R.id.call_iv) {
            if (!DeviceInfo.isNetworkConnected) {
                showToast(R.string.base_net_error)
                return
            }

            val model = items!![position]
            trackClick("E00130", model.userId)
            ICallActivity.launch(requireContext(), model.userId, "popular")

        }
    }

    override fun onPause() {
        super.onPause()
        trackPageForward("P00009")
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00009")
    }


    override fun onViewReady() {
        viewModel!!.onPageIndexChanged(pageIndex)

        binding!!.run {
            refreshLayout.setOnRefreshListener(this@PopularFragment)
            refreshLayout.setOnLoadMoreListener(this@PopularFragment)

            val layoutManager = WrapContentGridLayoutManager(activity, 4)
            recyclerView.layoutManager = layoutManager

            items = mutableListOf()
            adapter = context?.let { ctx -> PopularAdapter(ctx, items) }
            adapter!!.setGridSpanSizeLookup { gridLayoutManager: GridLayoutManager, viewType: Int, position: Int ->
                spanSizeOf(gridLayoutManager, viewType, position)
            }

            adapter!!.addChildClickViewIds(R.id.call_iv)
            adapter!!.setOnItemChildClickListener(this@PopularFragment)
            adapter!!.setOnItemClickListener(this@PopularFragment)

            val emptyLayout = requireActivity().let { ctx -> AppBlankView(ctx) }
            emptyLayout.setBackgroundResource(R.drawable.base_common_background_color)
            adapter!!.setEmptyView(emptyLayout)

            recyclerView.adapter = adapter
            val intSpace = context?.let { ctx -> DisplayUtils.dpToPx(ctx, 12f) }
            recyclerView.addItemDecoration(BaseGridSpanDecoration(intSpace!!))
            // Initial request, made only after the adapter and empty view are attached so the
            // first result has somewhere to show.
            viewModel!!.loadPage(1)
        }
    }

    override fun onInitData() {
        pageIndex = arguments?.let {
            BundleParser.getBundleInt(
                    it, "pageIndex")
        }!!
    }

    override fun getVariableId() = 0

    override fun getLayoutId(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.popular_fragment
    }

    fun getMenuResId(): Int {
        return 0
    }

    /**
     * Finishes both the refresh and the load-more animation, whichever of the two was running when
     * the result or error arrived.
     */
    fun hideLoading() {
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
    }

    override fun createViewModel(): PrevalentViewModel {
        val factory: ViewModelProvider.Factory = AppViewModelFactory.getInstance(BasicApplication.getInstance())
        // Scoped to this fragment, so the same PrevalentViewModel instance is returned while the
        // fragment's ViewModel store lives.
        return ViewModelProviders.of(this, factory).get(PrevalentViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.pageLiveData.observe(this, Observer { model -> onPageListLoaded(model as PageListModel<PerModel>) })
        viewModel!!.errorLiveData.observe(this, Observer { model: ErrorModel -> onErrorLoaded(model) })
    }

    private fun onPageListLoaded(pageListInfo: PageListModel<PerModel>) {
        dismissDialog()
        hideLoading()

        // An empty result while loading more leaves the page number where it was
        if (ObjectUtils.isEmpty(pageListInfo.list) && viewModel!!.loadType == 2) {
            val pageNum: Int = viewModel!!.pageNum
            // For example, a load-more that comes back empty with pageNum 3 sets it back to 2.
            viewModel!!.pageNum = pageNum - 1
        }

        // loadType 1 replaces the list; any other value appends, including an empty append after
        // the decrement above.
        if (viewModel!!.loadType == 1) {
            replaceItems(pageListInfo.list)
        } else {
            appendItems(pageListInfo.list as List<PerModel>)
        }
    }

    private fun onErrorLoaded(errorItem: ErrorModel) {
        dismissDialog()
        hideLoading()
        showToast(errorItem.errorMessage)
    }

    fun appendItems(list: List<PerModel>) {
        val previousSize = items!!.size
        items!!.addAll(list)
        // With 20 items shown and 10 added, this reports an insertion of 10 items starting at
        // position 20.
        adapter!!.notifyItemRangeInserted(previousSize, list.size)
    }

    fun replaceItems(list: List<PerModel>?) {
        val previousSize = items!!.size
        // Old rows are reported removed before the new list is added, and notifyDataSetChanged
        // then rebinds everything. For example, with 20 old rows and 10 new ones, rows 0 to 19 are
        // reported removed, then all 10 are drawn.
        if (items!!.size > 0) {
            items!!.clear()
            adapter!!.notifyItemRangeRemoved(0, previousSize)
        }
        items!!.addAll(list!!)
        adapter!!.notifyDataSetChanged()
    }

    // Span size in the 4-column grid by item type
    private fun spanSizeOf(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        val itemType: Int = adapter!!.data[position].itemType

        // Type 2 fills the whole row of four, type 1 takes two spans so two sit side by side, and
        // every other type returns 0.
        when (itemType) {
            2 -> return 4
            1 -> return 2
            else -> return 0
        }
    }
}
