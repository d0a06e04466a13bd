package com.elbevo.chat.uikit.my.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.nim.InitDataStore
import app.util.CacheCleaner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.user.LoginStateModel
import com.elbevo.chat.R
import com.elbevo.chat.data.model.INSetFuncInfoModel
import com.elbevo.chat.data.model.user.UserArchivesModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentSetingCenterBinding
import com.elbevo.chat.uikit.contact.IMActivity
import com.elbevo.chat.uikit.my.adapter.SettingAdapter
import event.AppEventBus
import web.UrlOpener

/**
 * The settings list (the menu under the "code" MeFragment passes; the notices row shows the
 * "systemUnreadCount" badge, the match-cards row the count from the user's archives). The language
 * row opens the language page, the cache row clears the cache, the notices row the system-notice
 * conversation, the bind-account row the binding page, the log-out button ends the session and
 * returns to the launch screen; other rows open their link.
 */
class SettingCenterFragment : BaseFragment<FragmentSetingCenterBinding, SettingCenterViewModel>(), OnItemClickListener {
    private var code: String? = null
    private var unreadCount = 0
    private val adapter = SettingAdapter()

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_seting_center
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): SettingCenterViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))
            .get(SettingCenterViewModel::class.java)
    }

    override fun onInitData() {
        code = arguments?.getString("code")
        unreadCount = arguments?.getInt("systemUnreadCount") ?: 0
    }

    override fun onViewReady() {
        binding!!.titleBar.backButton.setOnClickListener { requireActivity().finish() }
        binding!!.titleBar.titleView.setText(R.string.setting_center_title)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(this)
        binding!!.recyclerView.adapter = adapter
        adapter.setBadgeCount(unreadCount)
        loadSettings()
        loadUserArchives()
    }

    override fun onResume() {
        super.onResume()
        // the language and cache rows show values that other pages change
        adapter.notifyDataSetChanged()
    }

    private fun loadSettings() {
        viewModel!!.model.getSetFuncInfos(code)?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<List<INSetFuncInfoModel?>?>() {
                override fun onSuccess(model: List<INSetFuncInfoModel?>?) {
                    adapter.setList(model?.filterNotNull())
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    private fun loadUserArchives() {
        viewModel!!.model.getUserArchives()?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<UserArchivesModel?>() {
                override fun onSuccess(model: UserArchivesModel?) {
                    model?.let { adapter.setUserArchives(it) }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.data[position]
        when {
            item.itemType == INSetFuncInfoModel.LOGOUT -> logout()
            "214181" == item.code -> openFragmentContainer(SettingLanguageFragment::class.java.canonicalName)
            "2141814" == item.code -> {
                CacheCleaner.clearAppCache(requireContext())
                this.adapter.notifyItemChanged(position)
            }
            "214185" == item.code -> IMActivity.start(context, InitDataStore.getInstance().getInitModel()!!.systemNotifyId)
            "214184" == item.code -> openFragmentContainer(SettingLoginFragment::class.java.canonicalName)
            else -> UrlOpener.open(context, item.link, null)
        }
    }

    private fun logout() {
        showLoadingDialog()
        viewModel!!.model.logout()?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onSuccess(model: NullModel?) {
                    dismissDialog()
                    AppEventBus.getInstance().post(LoginStateModel(70010))
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    dismissDialog()
                    showToast(errorMsg)
                }
            })
    }
}
