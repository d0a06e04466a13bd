/*
 * Fragment that shows the view model's recent IM contacts in a RecyclerView and opens a chat on
 * tap. onViewReady wires the adapter and starts the view model's live observer. Each
 * refreshedLiveData post then runs refreshList, which toggles the empty view and redraws the list.
 */
package com.elbevo.chat.uikit.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.util.StringUtils
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.R
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.ConversationsFragmentBinding
import com.elbevo.chat.uikit.chat.adapter.ImListAdapter
import com.elbevo.chat.uikit.contact.IMActivity
import com.netease.nim.helper.WrapContentLinearLayoutManager
import com.netease.nim.listener.SimpleClickListener
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The conversations page of the messages tab: every IM conversation, latest first, with its last
 * message and unread count; a tap opens the chat (P2P conversations with a contact id only).
 */
class ConversationsFragment : BaseFragment<ConversationsFragmentBinding, ConversationsViewModel>() {
    /**
     * Null until onViewReady creates it, hence the safe call in refreshList.
     */
    private var adapter: ImListAdapter? = null

    /**
     * Added to the RecyclerView as an item touch listener in onViewReady; long presses and child
     * clicks are left empty.
     */
    private val itemClickListener = object : SimpleClickListener<ImListAdapter>() {
        override fun onItemClick(adapter: ImListAdapter, view: View, position: Int) {
            val item = adapter.getItem(position) ?: return
            if (item.sessionType == SessionTypeEnum.P2P && !StringUtils.isBlank(item.contactId)) {
                IMActivity.Launcher.start(context, item.contactId)
            }
        }

        override fun onItemLongClick(adapter: ImListAdapter, view: View, position: Int) {
        }

        override fun onItemChildClick(adapter: ImListAdapter, view: View, position: Int) {
        }

        override fun onItemChildLongClick(adapter: ImListAdapter, view: View, position: Int) {
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.conversations_fragment

    override fun getVariableId(): Int = 0

    /**
     * The view model comes from the app factory built on the application instance and is scoped to
     * this fragment.
     */
    override fun createViewModel(): ConversationsViewModel =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))[ConversationsViewModel::class.java]

    override fun onViewReady() {
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter receives the view model's recentContacts list and its digest callback, so
        // rows are drawn from that list.
        adapter = ImListAdapter(binding.recyclerView, viewModel.recentContacts).apply {
            setContactsCallback(viewModel.recentContactsCallback)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnItemTouchListener(itemClickListener)
        // Starts the live recent-contact observer; the view model unregisters it in onCleared.
        viewModel.observeRecentContacts(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // These observers use the view lifecycle, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.refreshedLiveData.observe(viewLifecycleOwner) { refreshList() }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { showToast(it.errorMessage) }
    }

    /** Coming back from a chat shows what was read there. */
    override fun onResume() {
        super.onResume()
        viewModel.fetchRecentContacts()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshList() {
        val empty = viewModel.recentContacts.isEmpty()
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.msgListEmptyView.root.visibility = if (empty) View.VISIBLE else View.GONE
        // RecyclerView throws IllegalStateException if it is notified while computing layout. This
        // call is skipped only when the list is both scrolling and computing layout, and the next
        // posted refresh redraws it.
        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE && binding.recyclerView.isComputingLayout) {
            return
        }
        adapter?.notifyDataSetChanged()
    }
}
