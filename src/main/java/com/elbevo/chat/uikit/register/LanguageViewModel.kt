/*
 * Holds the native-language dictionary and the user's ordered choice of at most two entries for
 * the language screen. loadLanguages fetches the "native_language" dictionary once into languages.
 * toggleSelection keeps selectedLanguages and each entry's index in step after the caller flips
 * isSelected. saveLanguages submits one or two dictionary keys. Each step reports through its own
 * LiveData, which LanguageActivity observes.
 */
package com.elbevo.chat.uikit.register

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository

class LanguageViewModel(application: Application, private val repository: ChatRepository): BaseViewModel<ChatRepository>(application, repository) {

    /**
     * Filled once by loadLanguages with null entries removed; the activity reads items by grid
     * position, so order matches the grid.
     */
    var languages = mutableListOf<PerFilterDitModel>()
        private set
    /**
     * Kept in selection order, never longer than two; position 0 is the first language.
     */
    var selectedLanguages = mutableListOf<PerFilterDitModel>()
        private set
    val selectionChanged=MutableLiveData<Boolean>()
    val loadFinished=MutableLiveData<Boolean>()
    val saveFinished=MutableLiveData<Boolean>()
    val errorLiveData= MutableLiveData<ErrorModel>()

    fun loadLanguages() {
        val mapBrd: MutableMap<String, String> = HashMap()
        mapBrd["dictType"] = "native_language"
        var observable = (repository as ChatRepository).getFilterDits(mapBrd)

        observable?.compose(SchedulerHelper.transformer())?.subscribe(object :
            MessageListCallback<List<PerFilterDitModel?>?>() {
            // A list already loaded is kept, so calling this again neither duplicates it nor
            // drops the languages selected in it.
            override fun onSuccess(list: List<PerFilterDitModel?>?) {
                if (null != list && languages.isEmpty()) {
                    languages.addAll(list.filterNotNull())
                }
                // Posted even when the list is null or was already loaded, so the loading dialog
                // always closes on success.
                loadFinished.postValue(true)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(errorCode,errorMsg))
            }
        })
    }

    fun notifySelectionChanged() {
        selectionChanged.postValue(true)
    }

    /**
     * Precondition: dic.isSelected already holds the new state. A third pick drops the oldest:
     * with [A(1), B(2)], choosing C deselects A and leaves [B(1), C(2)]. Deselecting only removes
     * the item and leaves the other entry's index as it is.
     */
    fun toggleSelection(dic: PerFilterDitModel, i: Int) {
        if(dic.isSelected){
            if(selectedLanguages.size ==2){
                var fisrt = selectedLanguages.get(0);
                fisrt.isSelected=false;
                selectedLanguages.removeAt(0);
                dic.index=2;
                fisrt = selectedLanguages.get(0);
                fisrt.index=1;
            }else if(selectedLanguages.size ==1){
                dic.index=2;
            }else{
                dic.index=1;
            }

            selectedLanguages.add(dic);
        }else{
            selectedLanguages.remove(dic);
        }
        notifySelectionChanged()
    }

    fun saveLanguages() {
        var langId1: String?= null
        var langId2: String?= null
        // Needs at least one selection; the second key is sent as null when only one language is
        // chosen.
        if (selectedLanguages.size >= 2) {
            langId1 = selectedLanguages.get(0).dictKey.toString();
            langId2 = selectedLanguages.get(1).dictKey;
        } else {
            langId1 = selectedLanguages.get(0).dictKey.toString();
            langId2 = null
        }
        val langs = (repository as ChatRepository).submitRecord(
            langId1, langId2
        );
        langs?.compose(SchedulerHelper.transformer())?.subscribe(object :
            MessageListCallback<NullModel>() {
            // Failure posts to the same LiveData as success, so the screen goes on after either
            // outcome.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                saveFinished.postValue(true)
            }

            override fun onSuccess(model: NullModel?) {
                saveFinished.postValue(true)
            }
        })

    }

}
