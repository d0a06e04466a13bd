package com.chat.base.web

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.ApiService
import bridge.JsEvent
import com.chat.base.basic.BaseViewModel
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.home.WebNotifyEventModel
import com.chat.base.data.model.sys.FileModel
import com.chat.base.web.jsbridge.JsCallback
import com.chat.base.web.jsondata.HttpRequest
import com.chat.base.web.jsondata.ResultModel
import disposable.SubscriptionHandle
import event.DisposableUtils
import event.EventCenter
import app.network.ResponseObserver
import app.network.SchedulerHelper
import observer.ResultObserver
import upload.UploadBody
import app.util.GsonUtils

/**
 * 中间页viewModel
 */
class WebViewModel(application: Application, apiService: ApiService?) :
    BaseViewModel<ApiService>(application, apiService) {
    private var disposable: SubscriptionHandle? = null
    val jsEventLiveData = MutableLiveData<JsEvent>()
    val notifyLiveData = MutableLiveData<WebNotifyEventModel<*>>()

    override fun subscribeEvents() {
        disposable = EventCenter.getDefault().toObservable(WebNotifyEventModel::class.java)
            .subscribe { o: WebNotifyEventModel<*> -> postNotifyEvent(o) }
        DisposableUtils.track(disposable)
    }

    override fun unsubscribeEvents() {
        DisposableUtils.dispose(disposable)
    }

    private fun postJsEvent(data: String, callback: JsCallback<String>) {
        jsEventLiveData.value = JsEvent(data, callback)
    }

    private fun postNotifyEvent(notifyEvent: WebNotifyEventModel<*>) {
        notifyLiveData.postValue(notifyEvent)
    }

    /**
     * 生成跳转事件
     *
     * @param data     跳转参数
     * @param callback 跳转回调
     */
    fun dispatchJsEvent(data: String?, callback: JsCallback<String>) {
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
    fun sendHttpRequest(data: String?, callback: JsCallback<String>) {
        val httpRequest = GsonUtils.fromJson(data, HttpRequest::class.java)
        if (httpRequest == null) {
            callback.accept(ResultModel.failStr("1000"))
            return
        }
        if (TextUtils.isEmpty(httpRequest.method) ||
            "POST" == httpRequest.method
        ) {
            modelBinding!!.post(httpRequest.url, httpRequest.params)
                .observeOn(SchedulerHelper.mainThread())
                .subscribe(JsResultCallback(callback))
        }
    }

    /**
     * 文件上传
     *
     * @param files    文件列表
     * @param callback 上传结果回调
     */
    fun uploadFiles(files: List<UploadBody.FilePart?>?, callback: ResultObserver<List<FileModel>>?) {
        val observable = modelBinding!!.upload(files).observeOn(SchedulerHelper.mainThread())
        observable.subscribe(callback!!)
    }

    class JsResultCallback(private val callback: JsCallback<String>) : ResponseObserver() {
        public override fun onResult(model: String) {
            callback.accept(model)
        }
    }
}
