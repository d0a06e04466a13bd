/*
 * Lets a new user pick up to two native languages from a two-column grid and confirm them with the
 * emptyText view. onLayoutReady builds the grid from the view model's language list, shows a
 * loading dialog and starts loadLanguages. Observers set up in observeViewModel then refresh the
 * grid, reflect the selection and react to the save. A successful save stores the first chosen
 * language as the session's native language and as the app language, then opens MainActivity and
 * closes this screen. The back key needs a second press within 2 seconds to close every activity.
 */
package com.elbevo.chat.uikit.register

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.chat.base.basic.BaseActivity
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.view.SpacesItemDecoration
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.LanguageActivityBinding
import com.elbevo.chat.uikit.home.MainActivity
import com.elbevo.chat.uikit.register.ui.LanguageAdapter
import com.netease.nim.uikit.R
import app.activity.ActivityManager
import session.UserSessionManager
import app.util.DisplayUtils

class LanguageActivity :
    BaseActivity<LanguageActivityBinding?, LanguageViewModel?>(),
    View.OnClickListener {

    private var lastBackPressTime: Long = 0

    private lateinit var languageAdapter: LanguageAdapter

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.language_activity
    }

    /**
     * The factory supplies the repository that LanguageViewModel takes in its constructor.
     */
    override fun createViewModel(): LanguageViewModel {
        val appViewModelFactory: AppViewModelFactory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, appViewModelFactory).get(
            LanguageViewModel::class.java)
    }

    override fun onLayoutReady() {
        //初始化布局
        binding!!.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Spacing passed to SpacesItemDecoration is 30 dp and 15 dp converted to pixels for this
        // display.
        this.binding!!.recyclerView.addItemDecoration(SpacesItemDecoration(
            DisplayUtils.dpToPx(this, 30f),
            DisplayUtils.dpToPx(this, 15f)))
        val languages  = viewModel!!.languages
        languageAdapter = LanguageAdapter(languages)
        languageAdapter.setOnItemClickListener { adapter, view, position ->
            onEvent("E00002")
            val model = viewModel!!.languages[position]
            // The flag is flipped before toggleSelection because that method branches on the new
            // state to add or remove the item.
            model.isSelected = !model.isSelected
            viewModel!!.toggleSelection(model, position)
        }
        this.binding!!.recyclerView.setAdapter(languageAdapter)
        this.binding!!.emptyText.setOnClickListener(this)
        // Dismissed by either onLanguagesUpdated or onSaveFailed, whichever the load triggers.
        showLoadingDialog()
        viewModel!!.loadLanguages()
    }

    private fun onLanguagesUpdated(b: Boolean?) {
        dismissDialog()
        languageAdapter.notifyDataSetChanged()
    }

    private fun onSelectionChanged(b: Boolean?) {
        languageAdapter.notifyDataSetChanged()
        // The confirm view is shown selected only while at least one language is chosen.
        this.binding!!.emptyText.isSelected=(viewModel!!.selectedLanguages.size > 0)
    }

    /**
     * saveFinished is posted after both success and failure of the submit, so this runs either
     * way. It reads index 0, which onClick's guard keeps non-empty.
     */
    private fun onSaveSucceeded(b: Boolean?) {
        dismissDialog()
        //跳转到主页
        val model  = viewModel!!.selectedLanguages.get(0)
        UserSessionManager.getInstance().setNativeLanguage(model.dictKey);
        BasicApplication.setAppLanguage(model.dictKey);
        navigateTo(MainActivity::class.java)
        finish();
    }

    /**
     * errorLiveData is posted only when loadLanguages fails, so in practice this closes the
     * initial loading dialog and shows the server message.
     */
    private fun onSaveFailed(errorModel: ErrorModel) {
        dismissDialog()
        val errorCode = errorModel.errorCode
        showToast(errorModel.errorMessage)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.loadFinished.observe(this, Observer { onLanguagesUpdated(it) })
        viewModel!!.selectionChanged.observe(
            this,
            Observer { onSelectionChanged(it) })
        viewModel!!.saveFinished.observe(this, Observer { onSaveSucceeded(it) })
        viewModel!!.errorLiveData.observe(this, Observer { onSaveFailed(it) })
    }

    override fun onClick(v: View) {
        if (v === binding!!.emptyText) {
            onEvent("E00001")
            // saveLanguages reads the first selected item, so an empty selection is stopped here
            // with a toast.
            if (viewModel!!.selectedLanguages.size==0) {
                showToast(resources.getString(R.string.select_your_language))
                return
            }
            showLoadingDialog()
            viewModel!!.saveLanguages()
        }
    }

    companion object {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back key: a second press within 2 seconds exits the app
        if (keyCode == 4) {
            // A first press, or one more than 2000 ms after the last, only shows the toast and is
            // consumed; at t=0 and t=1500 the second press closes all activities, while at t=2500
            // it toasts again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                showToast(R.string.base_app_exit)
                lastBackPressTime = System.currentTimeMillis()
                return true
            }
            ActivityManager.getInstance()!!.finishAllSafely()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Page tracking is paired: a load is recorded on every resume and a forward on every pause,
     * under the same page code.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00002")
    }

    override fun onResume() {
        super.onResume()
        trackPageLoad("P00002")
    }

    override fun getVariableId(): Int {
        return 0
    }
}
