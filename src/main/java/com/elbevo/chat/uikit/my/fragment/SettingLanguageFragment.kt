package com.elbevo.chat.uikit.my.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.MessageListCallback
import app.network.SchedulerHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.R
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FragmentSettingLanguageBinding
import com.elbevo.chat.uikit.my.adapter.SettingLanguageAdapter
import session.UserSessionManager

/**
 * The language page of the settings: the languages of the "native_language" list, the current one
 * ticked; a tapped one is saved through the backend and becomes the app's language.
 */
class SettingLanguageFragment : BaseFragment<FragmentSettingLanguageBinding, SettingLanguageViewModel>(), OnItemClickListener {
    private val languages = ArrayList<PerFilterDitModel>()
    private var adapter: SettingLanguageAdapter? = null

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_setting_language
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): SettingLanguageViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(BasicApplication.getInstance()))
            .get(SettingLanguageViewModel::class.java)
    }

    override fun onViewReady() {
        binding!!.titleBar.backButton.setOnClickListener { requireActivity().finish() }
        binding!!.titleBar.titleView.setText(R.string.setting_language_choose)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = SettingLanguageAdapter(viewModel!!, languages)
        adapter!!.setOnItemClickListener(this)
        binding!!.recyclerView.adapter = adapter
        viewModel!!.loadLanguages()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel!!.languageList.observe(viewLifecycleOwner) { list ->
            languages.clear()
            languages.addAll(list ?: emptyList())
            adapter!!.notifyDataSetChanged()
        }
        viewModel!!.errorData.observe(viewLifecycleOwner) { error -> showToast(error.errorMessage) }
        viewModel!!.selectedLanguage.observe(viewLifecycleOwner) { language -> saveLanguage(language.dictKey) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel!!.selectLanguage(position)
    }

    private fun saveLanguage(language: String) {
        showLoadingDialog()
        viewModel!!.model.submitRecord(language, null)?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<NullModel?>() {
                override fun onSuccess(model: NullModel?) {
                    dismissDialog()
                    BasicApplication.setAppLanguage(language)
                    UserSessionManager.getInstance().setNativeLanguage(language)
                    requireActivity().finish()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    dismissDialog()
                    showToast(errorMsg)
                }
            })
    }
}
