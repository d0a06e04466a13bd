/*
 * Shows users who liked the current user in a three-column grid with pull-to-refresh and
 * load-more. The page index comes from the arguments set by newInstance and is read in onInitData.
 * onViewReady wires the refresh layout, binds the adapter to the view model's likeMeList and
 * starts the first mode-1 load. Pull-to-refresh calls refresh(1), and load-more calls
 * loadNextPage(2). Both loading and error updates stop the refresh indicators, and a finished load
 * redraws the grid from the shared list.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.R
import com.elbevo.chat.data.model.pervalent.PerLikeMeModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentPrevalentLikePageBinding
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.recommend.adapter.PrevalentLikeMeAdapter
import com.elbevo.chat.view.AppBlankView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.BundleParser

class PrevalentLikePageFragment :
        BaseFragment<FragmentPrevalentLikePageBinding, PrevalentLikePageViewModel>(), OnRefreshListener, OnLoadMoreListener {


    companion object {


        /**
         * Stores the index under "pageIndex", the same key onInitData reads back.
         */
        fun newInstance(pageIndex: Int): PrevalentLikePageFragment {
            val args = Bundle()
            val fragment = PrevalentLikePageFragment()
            args.putInt("pageIndex", pageIndex)
            fragment.arguments = args
            return fragment
        }
    }

    private var pageIndex: Int = 0
    var adapter: PrevalentLikeMeAdapter? = null

    override fun createViewModel(): PrevalentLikePageViewModel {
        val factory = AppViewModelFactory.getInstance(BasicApplication.getInstance())
        return ViewModelProviders.of(this, factory).get(PrevalentLikePageViewModel::class.java)
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_prevalent_like_page
    }

    override fun getVariableId(): Int {
        return 3
    }

    override fun onInitData() {
        val args = arguments
        val index = if (args != null) {
            BundleParser.getBundleInt(args, "pageIndex")
        } else {
            null
        }
        // Without arguments, index is null and the !! throws, so the fragment has to be created
        // through newInstance.
        this.pageIndex = index!!
    }

    override fun onViewReady() {
        viewModel!!.placeholder(pageIndex)

        val refreshLayout = binding!!.refreshLayout
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)

        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        // The adapter gets the view model's own list, so items the callback adds show up after
        // notifyDataSetChanged without being copied.
        adapter = PrevalentLikeMeAdapter(viewModel!!.likeMeList)
        adapter!!.setOnItemClickListener { _, _, position ->
            run {
                // Opens the home page of the user in the tapped cell.
                UserHomePageIndexActivity.launch(requireContext(), (adapter!!.data.get(position) as PerLikeMeModel).userId)
            }
        }
        // Shown by the adapter while likeMeList is empty.
        val emptyView = AppBlankView(requireActivity())
        adapter!!.setEmptyView(emptyView)
        binding!!.recyclerView.setAdapter(adapter)

        // 首次进来，加载数据
        viewModel!!.loadData(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.loadingLiveData.observe(this, androidx.lifecycle.Observer<Boolean> { this.onLoadingChanged(it) })
        viewModel!!.errorLiveData.observe(this,
                androidx.lifecycle.Observer<ErrorModel> { error -> onErrorChanged(error) })
    }

    /**
     * true and false are handled the same way, because an empty page still needs the indicators
     * stopped and the grid redrawn.
     */
    private fun onLoadingChanged(isSuccess: Boolean?) {
        dismissDialog()
        resetRefreshState()
        adapter!!.notifyDataSetChanged()
    }

    /**
     * On failure, the indicators stop and the message is shown, and the list keeps its earlier
     * contents.
     */
    private fun onErrorChanged(errorItem: ErrorModel) {
        dismissDialog()
        resetRefreshState()
        showToast(errorItem.errorMessage)
    }

    /**
     * Finishes both the refresh and the load-more indicator, because the callbacks do not track
     * which one started the load.
     */
    fun resetRefreshState() {
        val refreshLayout = binding!!.refreshLayout
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * Mode 1 reloads from page 1 and replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel!!.refresh(1)
    }

    /**
     * Mode 2 appends the next page, and the callback rolls pageNum back if that page is empty or
     * fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel!!.loadNextPage(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
