/*
 * Shows the users being followed as a paged, pull-to-refresh list and reloads it after a tapped
 * profile returns. The adapter is built on the view model's follows list. Loads report back
 * through hasData and errorLiveData, whose handlers close the loading dialog, stop both refresh
 * animations, and then redraw or show a toast. Profiles open through an activity result launcher
 * registered during view setup, and a cancelled result triggers a reload from page 1.
 */
package com.elbevo.chat.uikit.my.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentFollowingBinding
import com.elbevo.chat.uikit.my.UserHomePageIndexActivity
import com.elbevo.chat.uikit.my.adapter.FollowAdapter
import com.elbevo.chat.view.AppBlankView
import com.netease.nim.uikit.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.util.ObjectUtils
import app.ui.common.StatusBarUtils

class FollowingFragment : BaseFragment<FragmentFollowingBinding, FollowingViewModel>(),
    View.OnClickListener, OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    private var adapter: FollowAdapter? = null
    /**
     * Set by registerResultLauncher. openUserProfile dereferences it with !!, so it must be
     * registered before any row can be tapped.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun createViewModel(): FollowingViewModel {
        return ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(
                BasicApplication.getInstance()
            )
        ).get(FollowingViewModel::class.java)
    }
    override fun getVariableId() = 0

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_following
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
        binding!!.titleBar.titleView.setText(R.string.user_following)
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.refreshLayout.setOnLoadMoreListener(this)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The adapter is given whatever list follows returns. New rows appear only after hasData
        // fires and notifyDataSetChanged runs.
        val data = viewModel!!.follows
        adapter = FollowAdapter(data)
        adapter!!.setOnItemClickListener(this)
        val blankView = AppBlankView(requireContext())
        adapter!!.setEmptyView(blankView)
        binding!!.recyclerView.setAdapter(adapter)
        // registerForActivityResult must be called before the fragment is started. Registering
        // here, during view setup, also comes before any tap can reach openUserProfile.
        registerResultLauncher()
        showLoadingDialog()
        viewModel!!.loadPage(1)
    }

    private fun registerResultLauncher() {
        // Every result from the launched profile screen arrives here, but only RESULT_CANCELED
        // leads to any action.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }
    }

    // Reloads the list when the opened profile page returns without a result
    private fun onActivityResult(data: ActivityResult) {
        if (data.resultCode == Activity.RESULT_CANCELED) {
            showLoadingDialog()
            // Reloads from page 1 the same way a pull-to-refresh does; the mode-1 callback replaces
            // the whole list.
            viewModel!!.refresh(1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        viewModel!!.hasData.observe(this, this::onLoadingChanged)
        viewModel!!.errorLiveData.observe(this, this::onErrorReceived)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLoadingChanged(b: Boolean?) {
        dismissDialog()
        finishRefreshing()
        // This runs for any hasData value, true or false, so the list redraws after every
        // completed load.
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

    /**
     * Pull-to-refresh passes 1 and load-more passes 2, matching the mode values used for the first
     * load and for a next-page fetch.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel!!.refresh(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel!!.loadNextPage(2)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Taps are ignored while the adapter has no data. Otherwise the clicked position indexes
        // follows, and that row's toUserId names the profile to open.
        if (ObjectUtils.isNotEmpty(this.adapter!!.data)) {
            openUserProfile(i)
        }
    }

    fun openUserProfile(position: Int) {
        UserHomePageIndexActivity.launchForResult(
            requireContext(), viewModel!!.follows[position].toUserId, resultLauncher!!
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
