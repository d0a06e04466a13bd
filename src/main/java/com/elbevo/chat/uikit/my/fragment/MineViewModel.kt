/*
 * Fetches the user's archives and function list from the repository and publishes each result, or
 * any failure, through LiveData. Both requests report failures through the same `errorLiveData`.
 * Between `onCreate` and `onDestroy` it also relays two event-bus event types into LiveData for
 * the screen to observe.
 */
package com.elbevo.chat.uikit.my.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import event.DisposableUtils
import event.AppEventBus
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.AppRechargeVipStatusModel
import com.elbevo.chat.data.model.AppSysUnreadMsgNumberEventModel
import com.elbevo.chat.data.model.user.FunctionItemModel
import com.elbevo.chat.data.model.user.UserArchivesModel
import app.network.MessageListCallback
import app.network.SchedulerHelper
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.repository.ChatRepository

class MineViewModel(application: Application, private val repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository) {
    /**
     * These handles are kept so `onDestroy` can dispose the same subscriptions it registered with
     * `DisposableUtils`.
     */
    private var unreadDisposable: Disposable? = null
    private var vipDisposable: Disposable? = null
    val userInfoLiveData = MutableLiveData<UserArchivesModel>()
    val functionLiveData = MutableLiveData<FunctionItemModel>()
    val errorLiveData = MutableLiveData<ErrorModel>()
    val vipStatusLiveData = MutableLiveData<AppRechargeVipStatusModel>()
    val unreadLiveData = MutableLiveData<AppSysUnreadMsgNumberEventModel>()

    fun loadUserInfo() {
        // If the repository returns null, the `?.` chain skips the request and no LiveData
        // changes.
        repository.getUserArchives()?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : MessageListCallback<UserArchivesModel?>() {
                override fun onSuccess(model: UserArchivesModel?) {
                    // A null model is posted as it is, and observers check for emptiness
                    // themselves.
                    userInfoLiveData.postValue(model)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(code, errorMsg))
                }
            })
    }

    fun loadFunctionList(code: String?) {
        // The code, null included, is passed straight to the repository.
        repository.getFunctionItem(code)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : MessageListCallback<FunctionItemModel?>() {
                override fun onSuccess(model: FunctionItemModel?) {
                    functionLiveData.postValue(model)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    errorLiveData.postValue(ErrorModel(code, errorMsg))
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        // Each event of this type is posted. With `postValue`, events arriving before the main
        // thread runs are merged, so only the last one is delivered.
        unreadDisposable = AppEventBus.getInstance().toObservable(AppSysUnreadMsgNumberEventModel::class.java)
            .subscribe { unreadLiveData.postValue(it) }
        DisposableUtils.add(unreadDisposable)
        vipDisposable = AppEventBus.getInstance().toObservable(AppRechargeVipStatusModel::class.java)
            .subscribe { vipStatusLiveData.postValue(it) }
        DisposableUtils.add(vipDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        DisposableUtils.dispose(unreadDisposable)
        DisposableUtils.dispose(vipDisposable)
    }
}
