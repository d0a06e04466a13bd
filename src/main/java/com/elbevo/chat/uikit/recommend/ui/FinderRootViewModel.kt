/*
 * Fetches finder filter data and a finder menu through ChatRepository and publishes each result,
 * or an ErrorModel on failure, through LiveData. loadFilters hands a successful FilterInfoModel to
 * applyFilterInfo. That method first flattens the model's language and region tags into
 * filterItems and only then posts the model, so an observer of filterLiveData sees filterItems
 * already filled. loadMenuByCode posts its result to menuLiveData. Both loads share errorLiveData,
 * so that field alone does not show which request failed.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import app.util.ObjectUtils
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.FilterInfoModel
import com.elbevo.chat.data.model.pervalent.PerFilterProModel
import com.elbevo.chat.data.model.pervalent.PerFinderMenuModel

/**
 * Open so subclasses can override applyFilterInfo; the repository is kept as mRespostory for the
 * two load methods.
 */
open class FinderRootViewModel(application: Application, private val mRespostory: ChatRepository) : BaseViewModel<ChatRepository>(application, mRespostory) {
    // LiveData holders
    val menuLiveData = MutableLiveData<PerFinderMenuModel>()
    val filterLiveData = MutableLiveData<FilterInfoModel>()
    val errorLiveData = MutableLiveData<ErrorModel>()

    // Derived items for filter UI
    val filterItems: MutableList<PerFilterProModel> = mutableListOf()

    /**
     * Builds filter rows in a fixed order: language tags as itemType 2, then one
     * PerFilterProModel(1) row, then region tags as itemType 3. Each tag is copied field by field
     * with isCheck reset to false. For example, two languages and one region add items of type 2,
     * 2, 1, 3; with no languages only the 3 is added. Rows are added after whatever filterItems
     * already holds.
     */
    open fun applyFilterInfo(filterEntity: FilterInfoModel) {
        val peralangs = filterEntity.tag_language
        if (peralangs != null) {
            for (langEntity in peralangs) {
                val filterProModel = PerFilterProModel()
                filterProModel.id = langEntity.id
                filterProModel.isCheck = false
                filterProModel.dictKey = langEntity.dictKey
                filterProModel.dictLabel = langEntity.dictLabel
                filterProModel.dictSort = langEntity.dictSort
                filterProModel.dictType = langEntity.dictType
                filterProModel.dictValue = langEntity.dictValue
                filterProModel.weight = langEntity.weight
                filterProModel.itemType = 2
                filterItems.add(filterProModel)
            }
        }

        // Item type 1 follows the language tags when there are any
        if (ObjectUtils.isNotEmpty(peralangs)) {
            val edit = PerFilterProModel(1)
            filterItems.add(edit)
        }

        val perregions = filterEntity.tag_region
        if (perregions != null) {
            for (regionEntity in perregions) {
                val filterProModel = PerFilterProModel()
                filterProModel.id = regionEntity.id
                filterProModel.isCheck = false
                filterProModel.dictKey = regionEntity.dictKey
                filterProModel.dictLabel = regionEntity.dictLabel
                filterProModel.dictSort = regionEntity.dictSort
                filterProModel.dictType = regionEntity.dictType
                filterProModel.dictValue = regionEntity.dictValue
                filterProModel.weight = regionEntity.weight
                filterProModel.itemType = 3
                filterItems.add(filterProModel)
            }
        }

        // postValue may be called from any thread; LiveData delivers the value on the main thread,
        // and if several posts land before delivery only the last is seen.
        filterLiveData.postValue(filterEntity)
    }

    fun loadFilters() {
        val observable = mRespostory!!.getFilterInfo()
        observable?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<FilterInfoModel>() {
            override fun onSuccess(filterEntity: FilterInfoModel?) {
                applyFilterInfo(filterEntity!!)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
            }
        })
    }

    fun loadMenuByCode(code: String) {
        val map = ArrayMap<String, String>()
        // The menu is selected by a single request parameter named code.
        map["code"] = code
        val observable = mRespostory!!.getFinderMenu(map)
        observable?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<PerFinderMenuModel>() {
            override fun onSuccess(menuEntity: PerFinderMenuModel?) {
                menuLiveData.postValue(menuEntity)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg))
            }
        })
    }
}
