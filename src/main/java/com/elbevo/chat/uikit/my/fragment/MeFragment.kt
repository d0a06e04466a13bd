/*
 * Shows the "me" screen: a header with the user's profile and a list of function menu items under
 * pull-to-refresh. Each resume while logged in, and each pull, calls `loadUserInfo`. The user-info
 * observer saves the profile to the session, fills the header and the adapter, then requests the
 * function list. The function-list observer filters that list into menus and ends the refresh.
 * Unread-count events are stored for the settings screen, and VIP-status events start the
 * user-info and function-list chain again.
 */
package com.elbevo.chat.uikit.my.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.web.WebActivity
import com.elbevo.chat.R
import com.elbevo.chat.data.model.home.MenuModel
import com.elbevo.chat.data.model.user.LGModel
import com.elbevo.chat.data.model.user.UserArchivesModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.MeFragmentBinding
import com.elbevo.chat.uikit.my.SelfInfoActivity
import com.elbevo.chat.uikit.my.adapter.FunctionAdapter
import com.elbevo.chat.uikit.my.ui.MyHeaderView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import web.UrlOpener
import session.UserSessionManager
import app.navigation.TrackingUtils
import app.util.ObjectUtils
import app.util.UrlTracker

class MeFragment : BaseFragment<MeFragmentBinding, MineViewModel>(), OnRefreshListener,
    OnItemClickListener {

    /**
     * Read from arguments in `onInitData` and passed unchanged to every `loadFunctionList` call.
     */
    private var code: String? = null
    /**
     * Set by the user-info observer just before the function list is requested, so the "21417"
     * branch that dereferences it runs only after it holds a value.
     */
    private var userInfo: UserArchivesModel? = null
    private var headerView: MyHeaderView? = null
    private var adapter: FunctionAdapter? = null
    /**
     * Latest unread count from the unread event stream, 0 until one arrives, and forwarded to
     * `SettingCenterFragment`.
     */
    private var unreadCount = 0
    /**
     * Code of the "21418" function item, which is kept out of the menu list. It stays empty until
     * a function list containing that item arrives, and is what `onVipClick` sends.
     */
    private var functionCode = ""

    companion object MeFragmentFactory {
        /**
         * The code, which may be null, is stored under the "code" key that `onInitData` reads
         * back.
         */
        fun newInstance(code: String?): MeFragment {
            val fragment = MeFragment()
            val bundle = Bundle()
            bundle.putString("code", code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): MineViewModel {
        val factory = AppViewModelFactory.getInstance(BasicApplication.getInstance())
        return ViewModelProviders.of(this, factory).get(MineViewModel::class.java)
    }

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.me_fragment
    }

    /**
     * Does nothing when logged out, leaving the login view in whatever state it had. When logged
     * in, it assumes the session's login model is non-null.
     */
    private fun refreshLoginState() {
        if (!UserSessionManager.getInstance().isLoggedIn) {
            return
        }
        val lgModel = UserSessionManager.getInstance().loginModel!!
        setGuestViewVisible(lgModel.loginWay == 5)
    }

    private fun setGuestViewVisible(visible: Boolean) {
        binding!!.loginView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun finishRefresh() {
        binding!!.refreshLayout.finishRefresh()
    }

    /**
     * Pulling only reloads user info. The function list, and with it `finishRefresh`, follow
     * through the observer chain.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel!!.loadUserInfo()
    }

    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item at the clicked position is cast to `MenuModel`. Three codes are handled in the
        // app, and any other code falls through to `UrlOpener` with the item's link.
        val item = adapter!!.data[position] as MenuModel
        when (item.code) {
            "21411" -> {
                onEvent("E00092")
                // `link` must be non-null for this code, or the `!!` throws.
                WebActivity.launch(requireContext(), UrlTracker.appendFullScreenParam(item.link!!))
                return
            }
            // VIP
            "21417" -> {
                onEvent("E00302")
                TrackingUtils.openVipPage(context, "P00015", false)
                return
            }
            // 设置
            "21418" -> {
                onEvent("E00095")
                // Uses the same bundle keys as `onVipClick`, but sends the clicked item's own code
                // instead of `functionCode`.
                val bundle = Bundle()
                bundle.putString("code", item.code)
                bundle.putInt("systemUnreadCount", unreadCount)
                openFragmentContainer(SettingCenterFragment::class.java.canonicalName, bundle)
                return
            }
        }
        UrlOpener.open(context, item.link, null)
    }

    override fun onPause() {
        super.onPause()
        // Page "P00015" is tracked as loaded on resume and as forwarded on pause.
        trackPageForward("P00015")
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00015")
        // When logged out, nothing is reloaded and the login view is not updated.
        if (!UserSessionManager.getInstance().isLoggedIn) {
            return
        }
        // 刷新用户信息
        viewModel!!.loadUserInfo()
        refreshLoginState()
    }

    override fun onViewReady() {
        binding!!.refreshLayout.setOnRefreshListener(this)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FunctionAdapter()
        adapter!!.setOnItemClickListener(this)
        binding!!.recyclerView.adapter = adapter
        headerView = binding!!.headerView
        headerView!!.setClickListener(object : MyHeaderView.HeaderClickListener {
            override fun onHeaderClick() {
                onEvent("E00089")
                // Clicks are ignored for login way 5. Otherwise the self-info page opens only once
                // user info has loaded, and a toast is shown before that.
                val lgModel = UserSessionManager.getInstance().loginModel!!
                if (lgModel.loginWay == 5) {
                    return
                }
                if (ObjectUtils.isEmpty(viewModel!!.userInfoLiveData.value)) {
                    showToast(R.string.get_user_info_notice)
                    return
                }
                val bundle = Bundle()
                bundle.putString("userId", viewModel!!.userInfoLiveData.value!!.userId)
                navigateTo(SelfInfoActivity::class.java, bundle)
            }

            override fun onVipClick() {
                onEvent("E00095")
                val bundle = Bundle()
                bundle.putString("code", functionCode)
                bundle.putInt("systemUnreadCount", unreadCount)
                openFragmentContainer(SettingCenterFragment::class.java.canonicalName, bundle)
            }

            override fun onFollowClick() {
                onEvent("E00090")
                openFragmentContainer(FollowingFragment::class.java.canonicalName)
            }

            override fun onSettingsClick() {
                onEvent("E00091")
                openFragmentContainer(FollowersFragment::class.java.canonicalName)
            }
        })
        // 根据登录方式显示编辑入口
        val lg = UserSessionManager.getInstance().loginModel!!
        headerView!!.setEditVisible(lg.loginWay != 5)
        // 登录
        binding!!.loginView.setOnClickListener {
            openFragmentContainer(SettingLoginFragment::class.java.canonicalName)
        }
    }

    override fun onInitData() {
        // `requireArguments` throws if the fragment was not created with arguments, and
        // `newInstance` always sets them.
        code = requireArguments().getString("code")
    }

    override fun observeViewModel() {
        viewModel!!.userInfoLiveData.observe(this) {
            // Empty results are ignored, so the menus are not rebuilt for them.
            if (ObjectUtils.isEmpty(it)) return@observe
            userInfo = it
            // Face, nickname and language are written to the session on every successful load.
            UserSessionManager.getInstance().saveUserInfo(
                it.face,
                it.nickName,
                it.language
            )
            headerView!!.setUserCenterInfo(it)
            headerView!!.bindTags(context, it)
            adapter!!.setUserArchives(it)
            if (ObjectUtils.isNotEmpty(it.vipInfo)) {
                UserSessionManager.getInstance().setVipStatus(
                    it.vipInfo?.vipStatus!!
                )
            }
            // Every user-info update, whether from resume, pull or a VIP event, triggers a fresh
            // function-list request with the same code.
            viewModel!!.loadFunctionList(code)
        }
        viewModel!!.functionLiveData.observe(this) { functionItems ->
            finishRefresh()
            // An empty function list keeps the adapter's previous menus.
            if (ObjectUtils.isNotEmpty(functionItems.funcList)) {
                val menus: MutableList<MenuModel> = ArrayList()
                for (item in functionItems.funcList!!) {
                    // Only items with `hideStatus` 0 are shown. Items with code "214184" are also
                    // dropped for login way 5.
                    if (item.hideStatus != 0) {
                        continue
                    }
                    val loginModel: LGModel = UserSessionManager.getInstance().loginModel!!
                    if (loginModel.loginWay == 5 && "214184" == item.code) {
                        continue
                    }
                    when {
                        ("21418" == item.code) -> {
                            functionCode = item.code!!
                            continue
                        }
                        "21417" == item.code -> {
                            item.itemType = 1
                            if (ObjectUtils.isNotEmpty(userInfo!!.vipInfo)) {
                                item.vipStatus = userInfo!!.vipInfo?.vipStatus!!
                                // The VIP item takes its status and expiry from the cached
                                // `userInfo`. If `vipInfo` is absent, those fields keep whatever
                                // the item already had.
                                item.expireTime = userInfo!!.vipInfo?.vipExpireTime
                            }
                        }
                        else -> {
                            item.itemType = 2
                        }
                    }
                    menus.add(item)
                }
                adapter!!.setList(menus)
            }
            // User archives are applied again after `setList`, and even when the list was empty,
            // so the adapter holds the latest profile.
            viewModel!!.userInfoLiveData.value?.let { userArchives ->
                adapter!!.setUserArchives(userArchives)
            }
        }
        viewModel!!.errorLiveData.observe(this) { errorModel ->
            finishRefresh()
            showToast(errorModel.errorMessage)
        }
        viewModel!!.unreadLiveData.observe(this) {
            if (ObjectUtils.isNotEmpty(it)) {
                unreadCount = it.count
            }
        }
        viewModel!!.vipStatusLiveData.observe(this) {
            // Any VIP-status event reloads user info, which then reloads the function list.
            viewModel!!.loadUserInfo()
        }
    }
}
