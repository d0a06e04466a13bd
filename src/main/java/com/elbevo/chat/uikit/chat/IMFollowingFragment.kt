/*
 * Shows recent contacts in a list and fills in follow and online-status data for them. onViewReady
 * builds the RecyclerView and an adapter over viewModel.recentContacts, then calls
 * fetchRecentContacts. When refreshedLiveData fires, the fragment passes every contact id to
 * checkFollowingStatus. When hasFollowingLiveData answers, it loads online status for the first
 * rows. After that, each scroll stop loads online status for the visible range, and every
 * onlineStatusLiveData emission redraws the list through refreshList.
 */
package com.elbevo.chat.uikit.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.R
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentImFollowingBinding
import com.elbevo.chat.uikit.chat.adapter.ImListAdapter
import com.elbevo.chat.uikit.contact.IMActivity
import com.elbevo.chat.uikit.home.MainActivity
import com.netease.nim.helper.WrapContentLinearLayoutManager
import com.netease.nim.listener.SimpleClickListener
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import ui.listener.ItemClickListener

/**
 * Lists recent P2P contacts that the user follows and loads their online status for the visible rows.
 */
class IMFollowingFragment : BaseFragment<FragmentImFollowingBinding, IMFollowingViewModel>(), ItemClickListener,
    View.OnClickListener {
    private val viewCache = mutableMapOf<Int, View>()


    /**
     * Stays null until onViewReady, which is why refreshList checks it before notifying.
     */
    private var adapter: ImListAdapter? = null


    private val itemClickListener = object : SimpleClickListener<ImListAdapter>() {
        override fun onItemLongClick(adapter: ImListAdapter, v: View, position: Int) {
        }
        // Only P2P sessions with a non-blank contactId open IMActivity. Taps on any other session
        // type do nothing.
        override fun onItemClick(adapter: ImListAdapter, v: View, position: Int) {
            val item = adapter.getItem(position)
            if (item.sessionType == SessionTypeEnum.P2P) {
                if (StringUtils.isBlank(item.contactId)) {
                    return
                }

                IMActivity.Launcher.start(context, item.contactId)
            }
        }

        override fun onItemChildClick(adapter: ImListAdapter, view: View, position: Int) {
        }

        override fun onItemChildLongClick(adapter: ImListAdapter, v: View, position: Int) {
        }
    }

    /**
     * Skips the notify only when the list is scrolling and RecyclerView is also computing layout,
     * because notifying during a layout pass makes RecyclerView throw. When it is skipped, this
     * call is dropped rather than retried; the next onlineStatusLiveData or hasFollowingLiveData
     * emission will call it again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        if (adapter != null) {
            if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                if (binding.recyclerView.isComputingLayout) {
                    return
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Toggles the list and the empty layout in opposite directions, so only one of them is visible
     * at a time.
     */
    fun showEmptyView(show: Boolean) {
        binding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
        binding.emptyLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.emptyButton -> {
                onEvent("E00343")
                // The null and isDestroyed checks keep the tab switch from running on a detached
                // or destroyed host.
                val activity = activity as MainActivity?
                if (activity != null && !activity.isDestroyed) {
                    activity.selectTab(0)
                }
            }
        }
    }

    /**
     * Pairs with onResume under the same page id: a load is tracked on resume and a forward on
     * pause.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00034")
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00034")
    }

    override fun onViewReady() {
        binding.emptyLayout.emptyButton.setOnClickListener(this)

        val layoutManager = WrapContentLinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter is built over viewModel.recentContacts, the same list the observers read and
        // pass to loadOnlineStatus. Changes in the view model therefore show only after
        // refreshList notifies the adapter.
        adapter = ImListAdapter(binding.recyclerView,viewModel.recentContacts).apply {
            setContactsCallback(viewModel.recentContactsCallback)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnItemTouchListener(itemClickListener)
        // When scrolling stops, load the online status of the visible rows
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastPos = layoutManager.findLastVisibleItemPosition()
                    Logger.logDebug(
                        TAG,
                        "firstPosition: $firstPosition"
                                + "lastPos: " + lastPos
                                + "newState: " + newState
                    )
                    // The end argument is exclusive, as with the 0..cx call in the
                    // following-status observer. For example, if rows 3 to 9 are visible, this
                    // calls loadOnlineStatus(list, 3, 10).
                    viewModel.loadOnlineStatus(viewModel.recentContacts,firstPosition, lastPos+1,)

                }
            }
        })

        // 加载最近联系人
        viewModel!!.fetchRecentContacts()
    }

    companion object {
        /**
         * Putting code into the arguments Bundle lets it survive when the system recreates the
         * fragment.
         */
        fun newInstance(code: String?): IMFollowingFragment {
            val fragment = IMFollowingFragment()
            Bundle().apply {
                putString("code", code)
                fragment.arguments = this
            }
            return fragment
        }

        val TAG = IMFollowingFragment::class.java.simpleName
    }

    /**
     * Three steps chain in order here: refreshed contacts lead to a follow check, the follow
     * answer leads to online status, and online status leads to a redraw. Errors at any point
     * dismiss the dialog and show a toast.
     */
    override fun observeViewModel() {
        // Tied to the view lifecycle, so this observer is removed when the view is destroyed and
        // never touches a stale binding.
        viewModel.refreshedLiveData.observe(viewLifecycleOwner) {
            if (ObjectUtils.isEmpty(viewModel.recentContacts)) {
                showEmptyView(true)
            } else {
                // For a non-empty list, the empty view is hidden and every contact's id is
                // collected and sent to checkFollowingStatus.
                if (ObjectUtils.isNotEmpty(viewModel.recentContacts)) {
                    if (viewModel.recentContacts.size > 0) {
                        showEmptyView(false)
                        val contactIdList = mutableListOf<String>()
                        for (i in 0 until viewModel.recentContacts.size) {
                            contactIdList.add(viewModel.recentContacts[i].contactId)
                        }
                        if (ObjectUtils.isNotEmpty(contactIdList)) {
                            viewModel.checkFollowingStatus(contactIdList)

                        }
                    }
                }
            }
        }
        // Observed with the fragment itself as owner, unlike refreshedLiveData.
        viewModel.hasFollowingLiveData.observe(this) {
            dismissDialog()
            if (it) {
                if (ObjectUtils.isNotEmpty(viewModel.recentContacts)) {

                    if (viewModel.recentContacts.size > 0) {
                        // Load the online status of at most the first 8 contacts
                        val cx = viewModel.recentContacts.size.coerceAtMost(8)
                        viewModel.loadOnlineStatus(viewModel.recentContacts, 0, cx)
                    }
                }
                refreshList()
                showEmptyView(false)
            } else {
                // A false answer shows the empty view even when recentContacts still holds items.
                showEmptyView(true)
            }
        }
        viewModel.errorLiveData.observe(this) {
            dismissDialog()
            showToast(it.errorMessage)

        }
        // Online status arrives asynchronously, so the whole list is redrawn to show it.
        viewModel.onlineStatusLiveData.observe(this){
           refreshList()
        }
    }

    /**
     * The view model is scoped to this fragment, so it and its recentContacts list survive
     * configuration changes.
     */
    override fun createViewModel(): IMFollowingViewModel =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance())).get(
            IMFollowingViewModel::class.java
        )

    fun getPageType(): Int = 2

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_im_following

    override fun getVariableId(): Int = com.elbevo.chat.BR.imFollowingViewModel

    override fun onItemClick2(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
