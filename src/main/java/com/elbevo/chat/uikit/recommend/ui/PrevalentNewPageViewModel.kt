/*
 * Loads pages of new-page entries through ChatRepository.getNewPers and hands each page or error
 * to the screen through LiveData. onInitData subscribes to filter and VIP-status events on the app
 * event bus. Both kinds of event restart loading from page 1, and a filter event first replaces
 * the region or language criterion. loadPage reads pageNum and the criteria when it builds the
 * request, so refresh and loadNextPage set the page before they call it. onWindowTypeChanged
 * removes both bus subscriptions.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.FilterEventModel
import com.elbevo.chat.data.model.pervalent.PerNewModel
import event.DisposableUtils
import event.AppEventBus
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import io.reactivex.disposables.Disposable
import app.util.ObjectUtils
import app.util.StringUtils

class PrevalentNewPageViewModel(application: Application, private val repository: ChatRepository) : BaseViewModel<ChatRepository>(application, repository) {

    val pageLiveData: MutableLiveData<PageListModel<*>>
    val errorLiveData: MutableLiveData<ErrorModel>

    /**
     * One-based page counter: refresh sets it to 1, loadNextPage adds 1, and a failed load of type
     * 2 takes that 1 back.
     */
    var pageNum:Int = 1
    private val pageSize:Int = 20

    //国家
    private var region ="";
    //语言
    private var language ="";
    init {
        pageLiveData = MutableLiveData()
        errorLiveData = MutableLiveData()
    }

    /**
     * Type of the latest loadPage call, kept for observers; filter and VIP reloads use 1.
     */
    var loadType = 0
        private set


    private var filterSubscription: Disposable? = null
    private var vipSubscription: Disposable? = null


    /**
     * Items are applied in list order, and each type-2 or type-3 item clears the other criterion,
     * so at most one of them stays set and the last such item wins; [type 2 "en", type 3 "US"]
     * leaves region "US" and no language. An empty list clears both.
     */
    fun onFilterEvent(filterEventModel: FilterEventModel) {
        if (ObjectUtils.isEmpty(filterEventModel.dicInfoList)) {
            language = ""
            region = ""
        } else {
            for (ditModel in filterEventModel.dicInfoList) {
                if (ditModel.itemType == 2) {
                    language = ditModel.dictKey
                    region = ""
                } else if (ditModel.itemType == 3) {
                    language = ""
                    region = ditModel.dictKey
                }
            }
        }
        // Runs before the reload, with null passed to showErrorMessage.
        showErrorMessage(null)
        refresh(1)
    }

    fun onVipStatusChanged(chargeVipStatusInfo: AppRechargeVipStatusModel) {
        if ("1" == chargeVipStatusInfo.vipStatus) {
            refresh(1);
        }
    }

    fun buildParams(): Map<String, String> {
        val paramMap: MutableMap<String, Any> = ArrayMap()
        var paramsMap: MutableMap<String, String> = ArrayMap()
        // Blank criteria are left out, so with no filter the nested map is empty; language "en" on
        // page 3 gives {parmas={language=en}, pageNum=3, pageSize=20}.
        if (StringUtils.isNotBlank(region)){
            paramsMap.put("region", region)
        }
        if (StringUtils.isNotBlank(language)){
            paramsMap.put("language", language)
        }
        paramMap.put("parmas", paramsMap)
        paramMap["pageNum"] = pageNum
        paramMap["pageSize"] = pageSize
        @Suppress("UNCHECKED_CAST")
        return paramMap as Map<String, String>
    }

    /**
     * The counter is bumped before loading and rolled back on failure, so a failed page is asked
     * for again on the next call.
     */
    fun loadNextPage(loadType: Int) {
        pageNum += 1
        loadPage(loadType)
    }

    fun loadPage(loadType: Int) {
        this.loadType = loadType
        var observable = (repository!! as ChatRepository).getNewPers(this.buildParams())
        observable?.compose(SchedulerHelper.transformer())?.subscribe(object :
            MessageListCallback<PageListModel<PerNewModel?>>() {
            override fun onSuccess(result: PageListModel<PerNewModel?>) {
                //获取数据成功后
                pageLiveData.postValue(result)
            }

            // Only a load of type 2 undoes the page advance, so loadNextPage with any other type
            // leaves a failed page counted.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                //获取数据失败后
                if (loadType == 2) pageNum -= 1
                // postValue can be called from whichever thread the scheduler delivers the
                // callback on.
                errorLiveData.postValue(ErrorModel(errorCode,errorMsg))
            }
        })
    }

    /**
     * Used by both event handlers, so a new filter or VIP status always starts again from the
     * first page.
     */
    fun refresh(loadType: Int) {
        pageNum = 1
        loadPage(loadType)
    }


    /**
     * The two subscriptions are registered in DisposableUtils so that onWindowTypeChanged can
     * remove them by reference.
     */
    override fun onInitData() {
        filterSubscription = AppEventBus.getInstance().toObservable(FilterEventModel::class.java)
            .subscribe {
                onFilterEvent(it)
            }
        DisposableUtils.add(filterSubscription)
        vipSubscription = AppEventBus.getInstance()
            .toObservable(AppRechargeVipStatusModel::class.java)
            .subscribe { onVipStatusChanged(it) }
        DisposableUtils.add(vipSubscription)
    }


    override fun onWindowTypeChanged() {
        DisposableUtils.remove(filterSubscription)
        DisposableUtils.remove(vipSubscription)
    }


}
