package com.elbevo.chat.uikit.home

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.nim.NimSessionManager
import app.rtc.RtmManager
import com.chat.base.basic.BaseActivity
import com.elbevo.chat.R
import com.elbevo.chat.core.service.MyService
import com.elbevo.chat.data.model.home.MenuModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.HomeActivityBinding
import com.elbevo.chat.uikit.chat.IMRootFragment
import com.elbevo.chat.uikit.lookfor.LookforFragment
import com.elbevo.chat.uikit.my.fragment.MeFragment
import com.elbevo.chat.uikit.recommend.ui.FinderRootFragment

/**
 * The main screen after log-in: one page per home navigation menu (queryHomePage) with a bottom
 * bar to switch between them. Menu codes: 212 discover, 217 match, 213 messages, 214 me. A
 * ChangeStateModel on the bus switches to its tab index.
 */
class MainActivity : BaseActivity<HomeActivityBinding, HomeViewModel>() {

    private val tabs = ArrayList<MenuModel>()
    private val pages = ArrayList<Fragment>()
    private val tabViews = ArrayList<TextView>()

    override fun getVariableId() = 0

    override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.home_activity

    override fun createViewModel(): HomeViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(HomeViewModel::class.java)
    }

    override fun onLayoutReady() {
        // The keep-alive service reads the init data the launch screen loaded; started once here.
        MyService.start(this)
        viewModel.setContext(this)
        viewModel.bindSessionManager()
        // The RTM client (and its call manager) is made here, with the init data loaded, before the log-in.
        RtmManager.getOrCreate()!!.init(this)
        // Blank credentials make the view model fetch the RTM token first.
        viewModel.loginRtm(null, null)
        // The session's IM account logs in here too, so its messages reach every screen (calls, chats).
        NimSessionManager.loader!!.ensureLoggedIn()
        viewModel.fetchHomeData()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getHomeDataLiveData().observe(this) { showTabs(it?.navigation) }
        viewModel.getErrorLiveData().observe(this) { showToast(it.errorMessage) }
        viewModel.getChangeStateLiveData().observe(this) { selectTab(it.tabIndex) }
    }

    /** The page of a navigation menu code; codes without a page get no tab. */
    private fun pageOf(code: String?): Fragment? {
        return when (code) {
            "212" -> FinderRootFragment.newInstance(code)
            "217" -> LookforFragment.newInstance(code)
            "213" -> IMRootFragment.newInstance(code)
            "214" -> MeFragment.newInstance(code)
            else -> null
        }
    }

    /** Shown menus (hideStatus 1) in sortCode order, each with its page; the first is selected. */
    private fun showTabs(navigation: List<MenuModel>?) {
        val bar = findViewById<LinearLayout>(R.id.bottom_nar_bar)!!
        bar.removeAllViews()
        tabs.clear()
        pages.clear()
        tabViews.clear()
        navigation?.filter { it.hideStatus == 1 }?.sortedBy { it.sortCode }?.forEach { menu ->
            val page = pageOf(menu.code) ?: return@forEach
            val index = tabs.size
            val tabView = TextView(this)
            tabView.text = menu.title
            tabView.gravity = Gravity.CENTER
            tabView.setOnClickListener { selectTab(index) }
            bar.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabs.add(menu)
            pages.add(page)
            tabViews.add(tabView)
        }
        if (pages.isNotEmpty()) {
            selectTab(0)
        }
    }

    /** Shows the page of tab [index] (in bar order); an index without a tab is ignored. */
    fun selectTab(index: Int) {
        if (index < 0 || index >= pages.size) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, pages[index])
            .commitAllowingStateLoss()
        for (i in tabViews.indices) {
            val color = if (i == index) tabs[i].selectColor else tabs[i].normalColor
            if (color != null) {
                tabViews[i].setTextColor(Color.parseColor(color))
            }
        }
    }
}
