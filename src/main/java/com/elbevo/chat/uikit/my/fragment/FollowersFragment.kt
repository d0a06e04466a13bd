/*
 * Shows the fans list the view model fetches as a paged, pull-to-refresh list and opens a fan's
 * profile on tap. The adapter is built on the view model's fans list. The view model fills that
 * list, and this fragment redraws only when a loading or error value arrives. Refresh asks for
 * page 1 with mode 1, which replaces the list, and load-more passes mode 2, which appends the next
 * page. Both live-data handlers close the loading dialog and stop both the refresh and the
 * load-more animation, whichever one started the request.
 */
package com.elbevo.chat.uikit.my.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentFollowersBinding
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.my.adapter.MyFansAdapter
import com.elbevo.chat.view.AppBlankView
import com.netease.nim.uikit.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.util.ObjectUtils
import app.ui.common.StatusBarUtils

class FollowersFragment : BaseFragment<FragmentFollowersBinding, FollowersViewModel>(),
    View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    private var adapter: MyFansAdapter? = null
    override fun createViewModel(): FollowersViewModel {
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(
                BasicApplication.getInstance()
            )
        ).get(FollowersViewModel::class.java)
    }
    override fun getVariableId() = 1

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_followers
    }

    override fun initStatusBar() {
        StatusBarUtils.applyStatusBar(requireActivity())
    }

    override fun onClick(v: View) {
        if (v === binding!!.titleBar.backButton) {
            requireActivity().finish()
        }
    }

    override fun onViewReady() {
        binding!!.titleBar.backButton.setOnClickListener(this)
        binding!!.titleBar.titleView.setText(R.string.user_followers)
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.refreshLayout.setOnLoadMoreListener(this)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The adapter gets the list object that getFans returns, which the fetch callback later
        // clears and fills. While it has no rows, blankView is shown.
        val data = viewModel!!.getFans()
        adapter = MyFansAdapter(data)
        adapter!!.setOnItemClickListener(this)
        val blankView = AppBlankView(requireContext())
        adapter!!.setEmptyView(blankView)
        binding!!.recyclerView.setAdapter(adapter)
        showLoadingDialog()
        // The first load uses mode 1, so the callback clears the list before adding page 1.
        viewModel!!.fetchPage(1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        viewModel!!.getLoadingState().observe(this, this::onLoadingChanged)
        viewModel!!.getErrorState().observe(this, this::onErrorReceived)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadingChanged(b: Boolean?) {
        dismissDialog()
        finishRefreshing()
        // This runs for both true and false, so a refresh that returns no rows still redraws, and
        // the emptied list then shows the blank view.
        adapter!!.notifyDataSetChanged()
    }

    private fun onErrorReceived(errorItem: ErrorModel) {
        dismissDialog()
        finishRefreshing()
        showToast(errorItem.errorMessage)
    }

    fun finishRefreshing() {
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel!!.refresh(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel!!.loadNextPage(2)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Taps are ignored while the adapter has no data. Otherwise the tapped position indexes
        // the adapter data, and that row's fromUserId is passed to the profile screen under the
        // "userId" key.
        if (ObjectUtils.isNotEmpty(this.adapter!!.data)) {
            val bundle = Bundle()
            val info = this.adapter!!.data[i]
            bundle.putString("userId", info.fromUserId)
            navigateTo(UserHomePageIndexActivity::class.java, bundle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
