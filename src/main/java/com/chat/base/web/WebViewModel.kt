/*
 * Backs the web page screen: carries bridge calls from the page to the fragment through
 * jsEventLiveData, relays app-wide web notify events through notifyLiveData, and sends the page's
 * HTTP requests and file uploads through ApiRepository. onInitData subscribes to the event bus and
 * onWindowTypeChanged disposes that subscription. Bridge events are set on the main thread, while
 * notify events may come from any thread and are posted.
 */
package com.chat.base.web

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import remote.repository.ApiRepository
import app.jsbridge.JsEvent
import com.chat.base.basic.BaseViewModel
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.home.WebNotifyEventModel
import com.chat.base.data.model.sys.FileModel
import com.chat.base.web.jsbridge.ValueCallback
import com.chat.base.web.jsondata.HttpRequest
import com.chat.base.web.jsondata.ResultModel
import io.reactivex.disposables.Disposable
import event.DisposableUtils
import event.AppEventBus
import app.network.ResponseObserver
import app.network.MessageListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MultipartBody
import app.util.GsonUtils

/**
 * 中间页viewModel
 */
class WebViewModel(application: Application, apiService: ApiRepository?) :
    BaseViewModel<ApiRepository>(application, apiService) {
    /**
     * Event bus subscription, also registered with DisposableUtils; disposed in
     * onWindowTypeChanged.
     */
    private var disposable: Disposable? = null
    internal val jsEventLiveData = MutableLiveData<JsEvent>()
    val notifyLiveData = MutableLiveData<WebNotifyEventModel<*>>()
    val navConfig = NavConfig()

    /**
     * The page's navigation bar settings (title, colours, back button, window type): the screen's
     * events of BaseViewModel that the url's parameters and the page's /setTitle post.
     */
    inner class NavConfig {
        // Each property reads the shared UI-change events afresh on access; NavConfig holds no
        // state of its own.
        val title get() = getUiChangeLiveData().getTitleEvent()
        val backgroundColor get() = getUiChangeLiveData().getBackgroundColorEvent()
        val titleColor get() = getUiChangeLiveData().getForegroundColorEvent()
        val hideBack get() = getUiChangeLiveData().getHideBackEvent()
        val interceptBack get() = getUiChangeLiveData().getInterceptBackEvent()
        val windowType get() = getUiChangeLiveData().getWindowTypeEvent()
    }

    override fun onInitData() {
        disposable = AppEventBus.getInstance().toObservable(WebNotifyEventModel::class.java)
            .subscribe { o: WebNotifyEventModel<*> -> postNotifyEvent(o) }
        DisposableUtils.add(disposable)
    }

    override fun onWindowTypeChanged() {
        DisposableUtils.dispose(disposable)
    }

    /**
     * Setting value directly requires the main thread; dispatchJsEvent ensures this by switching
     * there first.
     */
    private fun postJsEvent(data: String, callback: ValueCallback<String>) {
        jsEventLiveData.value = JsEvent(data, callback)
    }

    private fun postNotifyEvent(notifyEvent: WebNotifyEventModel<*>) {
        // postValue may be called from the bus's thread; several posts before the main thread runs
        // deliver only the last.
        notifyLiveData.postValue(notifyEvent)
    }

    /**
     * 生成跳转事件
     *
     * @param data     跳转参数
     * @param callback 跳转回调
     */
    fun dispatchJsEvent(data: String?, callback: ValueCallback<String>) {
        // Null or empty data is answered at once with failure code 1000 instead of reaching the
        // fragment.
        if (!TextUtils.isEmpty(data)) {
            BasicApplication.runOnMainThread(Runnable { postJsEvent(data!!, callback) })
        } else {
            callback.accept(ResultModel.failStr("1000"))
        }
    }

    /**
     * 发起http请求
     *
     * @param data     http请求数据
     * @param callback 结果回调
     */
    fun sendHttpRequest(data: String?, callback: ValueCallback<String>) {
        val httpRequest = GsonUtils.fromJson(data, HttpRequest::class.java)
        // A null parse result is answered with failure code 1000.
        if (httpRequest == null) {
            callback.accept(ResultModel.failStr("1000"))
            return
        }
        // Only requests with an empty method or POST are sent.
        if (TextUtils.isEmpty(httpRequest.method) ||
            "POST" == httpRequest.method
        ) {
            // The response is delivered on the main thread and passed as a string to the page
            // callback.
            model!!.sendRequest(httpRequest.url, httpRequest.params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JsResultCallback(callback))
        }
    }

    /**
     * 文件上传
     *
     * @param files    文件列表
     * @param callback 上传结果回调
     */
    fun uploadFiles(files: List<MultipartBody.Part?>?, callback: MessageListCallback<List<FileModel>>?) {
        // Upload results are delivered on the main thread; callback must be non-null.
        val observable = model!!.uploadFiles(files).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(callback!!)
    }

    /**
     * Passes the raw response string straight to the page's callback.
     */
    class JsResultCallback(private val callback: ValueCallback<String>) : ResponseObserver() {
        public override fun onResult(model: String) {
            callback.accept(model)
        }
    }
}
