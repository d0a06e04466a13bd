/*
 * Fetches the "native_language" dictionary entries from the repository and exposes them through
 * LiveData, together with any fetch error and the user's selected entry. selectLanguage reads from
 * the list that loadLanguages posted, so loadLanguages must have delivered a list first.
 */
package com.elbevo.chat.uikit.my.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel
import io.reactivex.schedulers.Schedulers

class SettingLanguageViewModel(application: Application, repository: ChatRepository?) : BaseViewModel<ChatRepository>(application, repository) {
    val languageList = MutableLiveData<List<PerFilterDitModel>>()
    val errorData = MutableLiveData<ErrorModel>()
    val selectedLanguage = MutableLiveData<PerFilterDitModel>()

    fun loadLanguages() {
        showErrorMessage(null)
        val request = HashMap<String, String>()
        request["dictType"] = "native_language"

        // If the repository returns no observable, the run block is skipped and neither LiveData
        // receives a value.
        model.getFilterDits(request)?.run {
            // No observeOn is applied, so the callbacks may run on an io thread; that is why
            // results are delivered with postValue, which can be called from any thread.
            subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<List<PerFilterDitModel?>?>() {
                override fun onSuccess(perFilterDitModels: List<PerFilterDitModel?>?) {
                    hideLoading()
                    // Null entries are dropped, so a reply of [a, null, b] posts [a, b], while a
                    // null reply posts null.
                    languageList.postValue(perFilterDitModels?.filterNotNull())
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    hideLoading()
                    errorData.postValue(ErrorModel(errorCode, errorMsg))
                }
            })
        }
    }

    /**
     * The position indexes the most recent list that has reached languageList.value; it must be in
     * range, and the !! throws if no list is there yet.
     */
    fun selectLanguage(position: Int) {
        selectedLanguage.postValue(languageList.value!![position])
    }
}
