/*
 * Handles sign-in for the register screen. Each login method records its type in loginState,
 * builds a RegisterModel, sends it through repository.register on the io scheduler and posts the
 * outcome to loginResult or errorResult. resetLogin takes no arguments and rebuilds its request
 * from loginState, outerId and userName, so it relies on state left by an earlier login call.
 * fetchLoginUserInfo is a separate request that saves the user info in UserSessionManager before
 * posting it. Callbacks run off the main thread, which is why every result goes out through
 * postValue.
 */
package com.elbevo.chat.uikit.register

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import io.reactivex.schedulers.Schedulers
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.login.RegisterModel
import com.elbevo.chat.data.model.user.HsUserInfoModel
import com.elbevo.chat.data.model.user.LGModel
import app.util.Logger
import app.util.ObjectUtils
import session.UserSessionManager
import app.repository.ChatRepository

class RegisterViewModel(application: Application, private val repository: ChatRepository):
    BaseViewModel<ChatRepository>(application, repository) {
    private val TAG = RegisterViewModel::class.java.simpleName

    /**
     * Type codes passed as the first RegisterModel argument and stored in loginState; no method
     * here uses 3, and 0 is loginState's value before any login has run.
     */
    val googleType = 1
    val facebookType = 2

    val accountType = 4
    val visitorType = 5

    var loginState = ObservableInt(0)//1 google 2 facebook 4 account 5 visitor

    var loadingState = ObservableBoolean(false)

    /**
     * Receives the LGModel of every successful register call, from a first login or from
     * resetLogin; a null body from onSuccess is posted as it is.
     */
    var loginResult = MutableLiveData<LGModel>()

    var userInfoResult = MutableLiveData<HsUserInfoModel>()

    /**
     * All five requests share this error channel, so the ErrorModel holds only the code and
     * message from onFailure and not which call failed.
     */
    var errorResult = MutableLiveData<ErrorModel>()

    private var outerId: String? = null // google 或者 facebook token

    /**
     * Set only by loginWithFacebook and read only by resetLogin when loginState is facebookType.
     */
    private var userName: String? = null

    /**
     * Repeats the last login with resetStatus 1. Example: after loginWithFacebook("t", "n") it
     * sends RegisterModel(2, "t") with resetStatus 1 and name "n"; after loginAsVisitor it sends
     * type 5 with a null outerId. No account or password is carried, and if no login ran first the
     * type is 0.
     */
    fun resetLogin(){
        val loginState = this.loginState.get()
        val registerModel = RegisterModel(loginState, outerId)
        registerModel.resetStatus = 1
        if (loginState == facebookType) {
            registerModel.name = userName
        }
        val observable = repository.register(registerModel)
        // If register returns null the ?. chain skips the subscription, and neither loginResult
        // nor errorResult receives anything.
        observable?.subscribeOn(Schedulers.io())?.subscribe(
            object: MessageListCallback<LGModel?>(){
                override fun onSuccess(t: LGModel?) {
                    Logger.logDebug(TAG, "-->reset login success")
                    loginResult.postValue(t)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                    errorResult.postValue(ErrorModel(errorCode, errorMsg))
                }

            }
        )
    }

    /**
     * loginState is set before sending, so a later resetLogin uses accountType; outerId stays as
     * it was, and account and pwd are not kept in the view model.
     */
    fun loginWithAccount(account:String?, pwd:String?){
        loginState.set(accountType)
        val registerModel = RegisterModel(accountType, null)
        registerModel.resetStatus = 0
        registerModel.account = account
        registerModel.pwd = pwd
        val observable = repository.register(registerModel)
        observable?.subscribeOn(Schedulers.io())?.subscribe(
            object: MessageListCallback<LGModel?>(){
                override fun onSuccess(t: LGModel?) {
                    Logger.logDebug(TAG, "-->account login success")
                    loginResult.postValue(t)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                    errorResult.postValue(ErrorModel(errorCode, errorMsg))
                }

            }
        )
    }

    fun loginWithFacebook(facebookToken:String, name: String){
        loginState.set(facebookType)
        this.outerId = facebookToken
        this.userName = name
        val registerModel = RegisterModel(facebookType, facebookToken)
        registerModel.resetStatus = 0
        registerModel.name = name
        val observable = repository.register(registerModel)
        observable?.subscribeOn(Schedulers.io())?.subscribe(
            object: MessageListCallback<LGModel?>(){
                override fun onSuccess(t: LGModel?) {
                    Logger.logDebug(TAG, "-->facebook login success")
                    loginResult.postValue(t)
                    // Sets loginState to facebookType again on success, so it ends at 2 even if
                    // another login method changed it while this request was pending.
                    loginState.set(facebookType)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                    errorResult.postValue(ErrorModel(errorCode, errorMsg))
                }

            }
        )
    }

    fun loginWithGoogle(googleToken:String) {
        loginState.set(googleType)
        this.outerId = googleToken
        val registerModel = RegisterModel(googleType, googleToken)
        registerModel.resetStatus = 0
        val observable = repository.register(registerModel)
        observable?.subscribeOn(Schedulers.io())?.subscribe(
            object: MessageListCallback<LGModel?>(){
                override fun onSuccess(t: LGModel?) {
                    Logger.logDebug(TAG, "-->google login success")
                    loginResult.postValue(t)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                    errorResult.postValue(ErrorModel(errorCode, errorMsg))
                }

            }
        )
    }

    fun loginAsVisitor() {
        loginState.set(visitorType)
        // Clearing outerId makes a following resetLogin send the visitor type without a leftover
        // Google or Facebook token.
        this.outerId = null
        val registerModel = RegisterModel(visitorType, null)
        registerModel.resetStatus = 0
        val observable = repository.register(registerModel)
        observable?.subscribeOn(Schedulers.io())?.subscribe(
            object: MessageListCallback<LGModel?>(){
                override fun onSuccess(t: LGModel?) {
                    Logger.logDebug(TAG, "-->visitor login success")
                    loginResult.postValue(t)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                    errorResult.postValue(ErrorModel(errorCode, errorMsg))
                }

            }
        )
    }

    /**
     * Only a result that ObjectUtils.isNotEmpty accepts is saved to UserSessionManager, but
     * userInfoResult receives the value either way, null included.
     */
    fun fetchLoginUserInfo(){
        val observable = repository.getUserInfo()
        observable?.subscribeOn(Schedulers.io())?.subscribe(
            object: MessageListCallback<HsUserInfoModel?>(){
                override fun onSuccess( t: HsUserInfoModel?) {
                    Logger.logDebug(TAG, "-->getLoginUserInfo success")
                    if (ObjectUtils.isNotEmpty(t)) {
                        UserSessionManager.getInstance().saveUserInfo(t)
                    }
                    userInfoResult.postValue(t)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    Logger.logWarning(TAG, "-->errorCode = $errorCode，errorMsg = $errorMsg")
                    errorResult.postValue(ErrorModel(errorCode, errorMsg))
                }

            }
        )
    }

}
