/*
 * Keeps a paged list of PerFinderModel entries, optionally narrowed to one region or one language,
 * and loads it through ChatRepository.getFinders. refresh resets pageNum to 1 and loadNextPage
 * raises it, and both go through loadData. loadData builds the request from the current filter and
 * page and hands the result to FinderPageCallback. The callback fills finderList and reports
 * through loadingLiveData or errorLiveData; mode 1 replaces the list and mode 2 appends to it.
 * Event-bus subscriptions made in onInitData start a new mode-1 load when the filter changes or
 * the VIP status becomes "1".
 */
package com.elbevo.chat.uikit.recommend.ui

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import event.DisposableUtils
import event.AppEventBus
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.common.PageListModel
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.FilterEventModel
import com.elbevo.chat.data.model.pervalent.PerFinderModel
import com.elbevo.chat.data.model.user.AccountFollowingStatusEvent
import app.network.MessageListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import app.repository.ChatRepository
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils
import java.util.ArrayList
import java.util.HashMap

class PrevalentFinderViewModel
    constructor(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {

    companion object {
        private val TAG: String = PrevalentFinderViewModel::class.java.simpleName
    }

    // Page last requested, starting at 1. FinderPageCallback also writes it, lowering it when an
    // appended page fails or comes back empty.
    var pageNum = 1
    private var pageSize = 20
    // At most one of region and language is non-empty after onFilterEvent, and an empty value
    // leaves that key out of the request.
    private var region: String = ""
    private var language: String = ""
    // Declared val, so the list object stays the same and anyone holding it sees the clears and
    // additions made by the callback.
    val finderList: MutableList<PerFinderModel>? = ArrayList<PerFinderModel>()

    val followStatusLiveData = MutableLiveData<PerFinderModel>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ErrorModel>()
    // currentItem reads this index, and -1 means no item is selected.
    private var curPosition = -1


    // Handles one page for a given mode. Mode 1 clears finderList before adding, so the page
    // replaces the old list, and mode 2 appends. It writes straight into the view model's list and
    // pageNum.
    internal class FinderPageCallback(mode: Int, vm: PrevalentFinderViewModel) :
        MessageListCallback<PageListModel<PerFinderModel?>>() {

        private val mode: Int
        private val viewModel: PrevalentFinderViewModel

        init {
            this.mode = mode
            this.viewModel = vm
        }

        override fun onSuccess(responseData: PageListModel<PerFinderModel?>?) {
            // The clear happens before the emptiness check, so a mode-1 load that returns nothing
            // leaves the list empty.
            if (mode == 1) {
                viewModel.finderList?.clear()
            }
            // A missing or empty list posts false. For mode 2, pageNum steps back: if page 3 is
            // empty, pageNum goes from 3 to 2, and the next loadNextPage asks for page 3 again.
            if (ObjectUtils.isEmpty(responseData?.list)) {
                viewModel.loadingLiveData.postValue(false)

                if (mode == 2) {
                    viewModel.pageNum -= 1
                }
            } else {
                // A non-empty page is appended and true is posted, which makes the screen redraw.
                viewModel.finderList?.addAll(responseData?.list!! as List<PerFinderModel>)
                viewModel.loadingLiveData.postValue(true)
            }
        }

        /**
         * A failed mode-2 request rolls pageNum back to the last loaded page, and the error is
         * posted for the screen to show.
         */
        override fun onFailure(errorCode: Int, errorMsg: String) {
            Logger.logWarning(TAG, "-->errorCode = " + errorCode + "，errorMsg = " + errorMsg)
            if (mode == 2) {
                viewModel.pageNum -= 1
            }
            viewModel.errorLiveData.postValue(ErrorModel(errorCode, errorMsg))
        }
    }

    private var filterDisposable: Disposable? = null
    private var vipDisposable: Disposable? = null

    // Both subscriptions are registered with DisposableUtils and disposed in onWindowTypeChanged.
    override fun onInitData() {
        filterDisposable = AppEventBus.getInstance().toObservable(FilterEventModel::class.java)
                .subscribe { event -> this.onFilterEvent(event) }
        DisposableUtils.add(filterDisposable)

        vipDisposable =
                AppEventBus.getInstance().toObservable(AppRechargeVipStatusModel::class.java)
                        .subscribe { event -> this.onVipStatusChanged(event) }
        DisposableUtils.add(vipDisposable)
    }

    // Entries are read in order. Type 2 sets language and clears region, and type 3 does the
    // reverse, so the last matching entry decides the single filter. For example, [type 2 "A",
    // type 3 "B"] ends with region "B" and no language. An empty list clears both.
    private fun onFilterEvent(filterEvent: FilterEventModel) {
        if (ObjectUtils.isEmpty(filterEvent.dicInfoList)) {
            language = ""
            region = ""
        } else {
            for (dicInfo in filterEvent.dicInfoList) {
                if (dicInfo.itemType == 2) {

                    language = dicInfo.dictKey
                    region = ""
                } else if (dicInfo.itemType == 3) {
                    language = ""
                    region = dicInfo.dictKey
                }
            }
        }
        // Clears any error that is shown, then reloads page 1 in mode 1 so the filtered results
        // replace the list.
        showErrorMessage(null)
        refresh(1)
    }

    override fun onWindowTypeChanged() {
        DisposableUtils.dispose(filterDisposable)
        DisposableUtils.dispose(vipDisposable)
    }

    private fun onVipStatusChanged(chargeVipStatusInfo: AppRechargeVipStatusModel) {
        // Only the status "1" starts a reload, and any other value is ignored.
        if ("1" == chargeVipStatusInfo.vipStatus) {
            refresh(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Returns the entry at curPosition when an index is set and the list is non-empty, and null
    // otherwise.
    val currentItem: PerFinderModel?
        get() {
            return if (curPosition != -1 && ObjectUtils.isNotEmpty(finderList)) {
                finderList?.get(curPosition)
            } else null

        }

    fun placeholder(mode: Int) {
    }

    // Builds a nested "parmas" map holding only the non-blank filter keys, plus pageNum and
    // pageSize. For example, region "B" on page 2 gives {parmas={region=B}, pageNum=2,
    // pageSize=20}.
    fun buildParams(): Map<String, Any> {
        val parmas = ArrayMap<String, Any>()
        val param = ArrayMap<String, String>()
        if (StringUtils.isNotBlank(region)) {
            param["region"] = region
        }
        if (StringUtils.isNotBlank(language)) {
            param["language"] = language
        }

        parmas["parmas"] = param
        parmas["pageNum"] = pageNum
        parmas["pageSize"] = pageSize
        return parmas
    }

    // pageNum is raised before the request. The callback lowers it again when a mode-2 page
    // comes back empty or fails.
    fun loadNextPage(mode: Int) {
        pageNum = pageNum + 1
        loadData(mode)
    }

    // Resets to page 1 before loading. With mode 1, the callback also clears the list first.
    fun refresh(mode: Int) {
        pageNum = 1
        loadData(mode)
    }

    // On success, marks the item as followed, stores its list position, posts it to
    // followStatusLiveData and posts AccountFollowingStatusEvent("1") on the event bus. On
    // failure, it posts the error.
    fun followUser(discoverInfo: PerFinderModel, position: Int) {
        showErrorMessage(null)
        val params = HashMap<String, Any>()
        params["toUserId"] = discoverInfo.userId
        repository!!.submitStatus(discoverInfo.userId, 0)?.subscribeOn(Schedulers.io())
                ?.subscribe(object : MessageListCallback<NullModel>() {
                    override fun onSuccess(responseData: NullModel?) {
                        hideLoading()
                        discoverInfo.followStatus = 1
                        discoverInfo.curPosition = position
                        followStatusLiveData.postValue(discoverInfo)
                        AppEventBus.getInstance().post(AccountFollowingStatusEvent("1"))
                    }

                    override fun onFailure(i: Int, errorMsg: String) {
                        hideLoading()
                        errorLiveData.postValue(ErrorModel(i, errorMsg))
                    }
                })
    }

    // pageNum is read while the map is built, so later changes do not affect a request already
    // sent. The request runs on the io scheduler, and the callback is delivered on the main
    // thread.
    fun loadData(mode: Int) {
        val params = buildParams()
        val data1 = repository!!.getFinders(params as Map<String, String>)
        val data = data1?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
        data?.subscribe(FinderPageCallback(mode, this))
    }
}
