/*
 * Runs the launch screen's startup requests (init config, login status, user info and app
 * upgrade), each on its own and in any order the caller chooses. Each fetch subscribes to a
 * repository stream on the IO scheduler and posts the result to its own LiveData, or null on
 * failure. The init result is also written to InitDataStore before it is posted. Observers learn
 * of a failure only by receiving null.
 */
package com.elbevo.chat.uikit.welcome

import android.app.Application
import android.os.Build
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.CommonParams
import com.elbevo.chat.data.model.login.AppUpgradeModel
import com.elbevo.chat.data.model.login.InitModel
import com.elbevo.chat.data.model.user.HsUserInfoModel
import com.elbevo.chat.data.model.user.LGModel
import app.network.MessageListCallback
import io.reactivex.schedulers.Schedulers
import app.repository.ChatRepository
import app.nim.InitDataStore
import app.util.DeviceInfo
import app.util.Logger

class LaunchViewModel(application: Application, private val repository: ChatRepository) : BaseViewModel<ChatRepository>(application, repository) {

    val tag = "SplashViewModel"
    /**
     * Holds null when the init request fails; unlike the other three failure paths, nothing is
     * logged for it.
     */
    val initLiveData = MutableLiveData<InitModel?>()
    val upgradeLiveData = MutableLiveData<AppUpgradeModel?>()
    val loginLiveData = MutableLiveData<LGModel?>()
    val userInfoLiveData = MutableLiveData<HsUserInfoModel?>()

    fun fetchInitConfig() {
        // If the repository returns no stream, the method returns quietly and initLiveData never
        // changes, so observers get no value at all.
        val source = repository.getInit(buildDeviceParams())
        ?: return
        // The request runs on an IO thread and no observeOn is applied, so callbacks may arrive
        // off the main thread, which is why postValue is used rather than setValue.
        val observable = source.subscribeOn(Schedulers.io())
        ?: return
        observable.subscribe(object : MessageListCallback<InitModel>() {
            override fun onSuccess(initInfo: InitModel) {
                saveInitModel(initInfo)
            }
            override fun onFailure(errorCode: Int, errorMsg: String) {
                initLiveData.postValue(null)
            }
        })
    }

    /**
     * All ten keys are always present, even those set to empty strings, so the server receives the
     * same key set on every call.
     */
    fun buildDeviceParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["deviceName"] = Build.DEVICE
        params["brand"] = CommonParams.brand
        params["model"] = CommonParams.model
        params["udid"] = CommonParams.deviceId
        params["osVersion"] = CommonParams.sysCode
        params["mac"] = DeviceInfo.emptyValue
        params["idfa"] = ""
        params["idfv"] = ""
        params["timeZone"] = DeviceInfo.timeZoneId
        params["mcc"] = DeviceInfo.simOperator2
        return params
    }

    /**
     * The model is stored first so that an observer reacting to initLiveData can already read it
     * from InitDataStore.
     */
    fun saveInitModel(initInfo: InitModel) {
        InitDataStore.getInstance().saveInitModel(initInfo)
        initLiveData.postValue(initInfo)
    }

    fun fetchLoginStatus() {
        val source = repository.getLgInfo()
        ?: return
        val observable = source.subscribeOn(Schedulers.io())
        ?: return
        // A successful response may carry a null model, and that posts null just like a failure
        // does, so observers cannot tell the two apart.
        observable.subscribe(object : MessageListCallback<LGModel?>() {
            override fun onSuccess(model: LGModel?) {
                loginLiveData.postValue(model)
            }
            override fun onFailure(errorCode: Int, errorMsg: String) {
                Logger.logWarning(tag, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                loginLiveData.postValue(null)
            }
        })
    }

    fun fetchUserInfo() {
        val source = repository.getUserInfo()
        ?: return
        val observable = source.subscribeOn(Schedulers.io())
        ?: return
        // This uses the same pattern as fetchLoginStatus: null is posted on failure or on an empty
        // success.
        observable.subscribe(object : MessageListCallback<HsUserInfoModel?>() {
            override fun onSuccess(model: HsUserInfoModel?) {
                userInfoLiveData.postValue(model)
            }
            override fun onFailure(errorCode: Int, errorMsg: String) {
                Logger.logWarning(tag, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                userInfoLiveData.postValue(null)
            }
        })
    }

    fun fetchUpgradeInfo() {
        val source = repository.getAppUpgrade()
        ?: return
        val observable = source.subscribeOn(Schedulers.io())
        ?: return
        // Since postValue only delivers the latest value, a second call that finishes before the
        // main thread runs replaces the first result.
        observable.subscribe(object : MessageListCallback<AppUpgradeModel?>() {
            override fun onSuccess(model: AppUpgradeModel?) {
                upgradeLiveData.postValue(model)
            }
            override fun onFailure(errorCode: Int, errorMsg: String) {
                Logger.logWarning(tag, "-->errorCode:$errorCode,errorMsg:$errorMsg")
                upgradeLiveData.postValue(null)
            }
        })
    }
}
