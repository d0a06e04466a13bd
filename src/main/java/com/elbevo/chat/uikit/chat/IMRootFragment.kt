package com.elbevo.chat.uikit.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.nim.NimSessionManager
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.elbevo.chat.R
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentImRootBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The messages tab (menu code 213): pages for all conversations, the conversations with followed
 * users and the call records (whose tabs come from this tab's menu code), and the unread total.
 * Opening it logs in to the IM service with the session's IM account if that was not done yet.
 */
class IMRootFragment : BaseFragment<FragmentImRootBinding, IMRootViewModel>() {
    private var code: String? = null

    companion object {
        fun newInstance(code: String?): IMRootFragment {
            val fragment = IMRootFragment()
            fragment.arguments = Bundle().apply { putString("code", code) }
            return fragment
        }
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int =
        R.layout.fragment_im_root

    override fun getVariableId(): Int = 0

    override fun createViewModel(): IMRootViewModel =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))[IMRootViewModel::class.java]

    override fun onPreCreate() {
        code = arguments?.getString("code")
        NimSessionManager.loader!!.ensureLoggedIn()
    }

    override fun onViewReady() {
        val titles = listOf(R.string.chatlist_tab_messages, R.string.chatlist_tab_following, R.string.chatlist_tab_calls)
        binding.vpMsgRoot.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> ConversationsFragment()
                1 -> IMFollowingFragment.newInstance(code)
                else -> IMRecordsFragment.newInstance(code)
            }
        }
        TabLayoutMediator(binding.tabMsg, binding.vpMsgRoot) { tab, position -> tab.setText(titles[position]) }.attach()
        viewModel.observeUnread(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.unreadCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.msgUnreadCountTip.text = if (count > 99) "99+" else count.toString()
            binding.msgUnreadCountTip.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /** Reading a chat elsewhere changes the total. */
    override fun onResume() {
        super.onResume()
        viewModel.countUnread()
    }
}
