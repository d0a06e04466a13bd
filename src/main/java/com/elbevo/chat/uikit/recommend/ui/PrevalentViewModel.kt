/*
 * Pages through the list from ChatRepository.getPerList and publishes results on pageLiveData and
 * failures on errorLiveData. Filter and VIP-status events from the app event bus arrive through
 * subscriptions made in onInitData. A filter event resets the region or language criterion and
 * reloads page 1. A VIP status of "1" also reloads page 1. buildParams reads pageNum and the
 * criteria at call time, so refresh and loadNextPage move pageNum before they load.
 * onWindowTypeChanged removes the two subscriptions.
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
import com.elbevo.chat.data.model.pervalent.PerModel
import event.DisposableUtils
import event.AppEventBus
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import io.reactivex.disposables.Disposable
import app.util.ObjectUtils
import app.util.StringUtils

class PrevalentViewModel(application:Application,private val repository: ChatRepository) : BaseViewModel<ChatRepository>(application, repository) {
    /**
     * Starts at 1; refresh resets it, loadNextPage raises it, and a failed type-2 load lowers it
     * again.
     */
    var pageNum = 1
    private var pageSize = 20

    //国家
    private var region = ""

    //语言
    private var language = ""


    val pageLiveData: MutableLiveData<PageListModel<*>> = MutableLiveData()
    val errorLiveData: MutableLiveData<ErrorModel> = MutableLiveData()

    /**
     * Set on every loadPage call, so observers can tell a reload (1, from events) from other load
     * types.
     */
    var loadType = 0
        private set

    private var filterSubscription: Disposable? = null
    private var vipSubscription: Disposable? = null


    /**
     * Each type-2 item sets language and each type-3 item sets region, and each clears the other,
     * so after the loop only the last such item counts. A list with neither type keeps the earlier
     * values, while an empty list clears both.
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
        // Only non-blank criteria enter the nested "parmas" map; with region "US" on page 1 the
        // map is {parmas={region=US}, pageNum=1, pageSize=20}.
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
     * The page number advances before the load; a failed load rolls it back.
     */
    fun loadNextPage(loadType: Int) {
        // Loads of a type other than 2 are not rolled back, so callers paging forward pass 2 to
        // keep the counter in step.
        pageNum += 1
        loadPage(loadType)
    }

    fun loadPage(loadType: Int) {
        this.loadType = loadType
        var observable = (repository!! as ChatRepository).getPerList(this.buildParams())
        observable?.compose(SchedulerHelper.transformer())?.subscribe(object :
            MessageListCallback<PageListModel<PerModel?>>() {
            override fun onSuccess(popularVModel: PageListModel<PerModel?>) {
                //获取数据成功后
                pageLiveData.postValue(popularVModel)
            }

            // The loadType captured here is the call's argument, not the field, so a later call
            // cannot change which failures roll back.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                //获取数据失败后
                if (loadType == 2) pageNum -= 1
                errorLiveData.postValue(ErrorModel(errorCode,errorMsg))
            }
        })
    }

    /**
     * Both event handlers call this with type 1.
     */
    fun refresh(loadType: Int) {
        pageNum = 1
        loadPage(loadType)
    }

    fun onPageIndexChanged(paramPerPopularVP: Int) {
    }


    /**
     * Both subscriptions are kept in fields so that onWindowTypeChanged can hand the same objects
     * back to DisposableUtils.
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
