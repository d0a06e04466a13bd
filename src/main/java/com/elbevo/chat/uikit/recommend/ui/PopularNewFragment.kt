/*
 * Shows a two-column grid of users from a paged view model, with pull-to-refresh and load-more.
 * onViewReady builds the list, wires the listeners and asks for page 1. Results come back through
 * pageLiveData into handlePageList, which replaces or appends items depending on the view model's
 * loadType, while errorLiveData only ends the loading state and shows a message. items is the list
 * handed to the adapter, so it is changed in place and each change is followed by an adapter
 * notification.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.chat.base.view.BaseGridSpanDecoration
import com.elbevo.chat.data.model.pervalent.PerNewModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.PopularNewFragmentBinding
import com.elbevo.chat.uikit.contact.ICallActivity
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.recommend.adapter.PopularNewAdapter
import com.elbevo.chat.view.AppBlankView
import com.netease.nim.helper.WrapContentGridLayoutManager
import com.netease.nim.uikit.R
import app.util.DeviceInfo
import app.util.DisplayUtils
import app.util.ObjectUtils
import session.UserSessionManager
import app.navigation.TrackingUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class PopularNewFragment : BaseFragment<PopularNewFragmentBinding, PrevalentNewPageViewModel>(), OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    lateinit var adapter: PopularNewAdapter
    /**
     * Elements are nullable here but cast to a non-null list for the adapter.
     */
    lateinit var items: MutableList<PerNewModel?>

    companion object {

        /**
         * Creates the fragment with its page index and page code as arguments.
         */
        fun newInstance(pager: Int, code: String)= PopularNewFragment().apply {
            val args = Bundle().apply {
                putInt("pageIndex", pager)
                putString("pageCode", code)
            }
            arguments = args
        }
    }

    fun onVisible() {
    }

    /**
     * Pause and resume report the same page code, so each stretch of time the page is shown is
     * bracketed by a load event and a forward event.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00037")
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00037")
    }

    fun getLoadingType(): Int {
        return 0
    }

    /**
     * Order matters: items must exist before the adapter is built, the adapter must exist before
     * bindListeners attaches to it, and page 1 is requested last so its result lands in a ready
     * list.
     */
    override fun onViewReady() {

        binding.recyclerView.layoutManager = WrapContentGridLayoutManager(activity, 2)
        items = ArrayList()
        adapter = PopularNewAdapter(requireActivity(), items as List<PerNewModel>)
        adapter.addChildClickViewIds(R.id.dl_call)
        adapter.setEmptyView(AppBlankView(requireActivity()))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(BaseGridSpanDecoration(DisplayUtils.dpToPx(requireContext(), 12f)))
        bindListeners()
        viewModel.loadPage(1)
    }

    fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
    fun bindListeners() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
    }


    override fun createViewModel(): PrevalentNewPageViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance())).get(PrevalentNewPageViewModel::class.java)
    }

    /**
     * The arguments 1 here and 2 in onLoadMore match the loadType values that handlePageList
     * checks.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadNextPage(2)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.pageLiveData.observe(this, ::handlePageList)
        viewModel.errorLiveData.observe(this, ::handleError)
    }

    /**
     * Both refresh indicators are stopped before the list is inspected, so they end even when the
     * page is empty.
     */
    private fun handlePageList(pageListInfo: PageListModel<*>) {
        dismissDialog()
        finishRefreshing()
        if (ObjectUtils.isEmpty(pageListInfo.list)){
            // an empty load-more page does not advance the page number
            if (viewModel.loadType == 2){
                viewModel.pageNum--
            }
        }
        // Any loadType other than 1 appends, e.g. with 10 items shown and 5 returned, the new rows
        // are inserted at positions 10 to 14.
        if (viewModel.loadType == 1){
            replaceItems(pageListInfo.list as List<PerNewModel?>?)
        } else {
            appendItems(pageListInfo.list as List<PerNewModel?>)
        }

    }
    /**
     * The shown list is left untouched on error; only the dialog, the indicators and a toast
     * react.
     */
    private fun handleError(errorItem: ErrorModel) {
        dismissDialog()
        finishRefreshing()
        showToast(errorItem.errorMessage)
    }

    fun appendItems(list: List<PerNewModel?>) {
        val oldSize = items.size
        items.addAll(list)
        adapter.notifyItemRangeInserted(oldSize, list.size)
    }

    /**
     * With 8 old and 6 new items, rows 0 to 7 are reported removed, the 6 are added, and a full
     * data change is then reported.
     */
    fun replaceItems(list: List<PerNewModel?>?) {
        val oldSize = items.size
        if (items.size > 0) {
            items.clear()
            adapter.notifyItemRangeRemoved(0, oldSize)
        }
        items.addAll(list!!)
        adapter.notifyDataSetChanged()
    }

    override fun getVariableId() = 0

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.popular_new_fragment
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The event is recorded before the login check, so taps by logged-out users are counted
        // too.
        onEvent("E00352")
        if (UserSessionManager.getInstance().isLoggedIn()) {
            UserHomePageIndexActivity.launch(requireContext(), this.adapter.data[position].userId)
        }else{
            TrackingUtils.openVipPage(requireContext(), "P00037", false)
        }
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only this view id is registered for child clicks in onViewReady.
        if (view.id == R.id.dl_call) {

            // The network check comes before tracking, so no click event is recorded while
            // offline.
            if (!DeviceInfo.isNetworkConnected) {
                showToast(R.string.base_net_error)
                return
            }

            // Reads the row from items, the same list passed to the adapter.
            var group = items[position]!!

            trackClick("E00351", group.userId)

            if (UserSessionManager.getInstance().isLoggedIn()) {
                ICallActivity.launch(requireContext(), group.userId, "popular")
            } else {
                TrackingUtils.openVipPage(requireContext(), "P00037", false)
            }
        }
    }

}
