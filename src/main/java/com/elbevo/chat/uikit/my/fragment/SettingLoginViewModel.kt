/*
 * Sends a Google or Facebook sign-in token to the repository's getLgInfoByParams and publishes the
 * outcome through two LiveData fields. Both login methods post to the same loginResult and
 * loginError, so values from either provider reach the same observers.
 */
package com.elbevo.chat.uikit.my.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.user.LGModel
import io.reactivex.schedulers.Schedulers

class SettingLoginViewModel(application: Application, repository: ChatRepository?) : BaseViewModel<ChatRepository>(application, repository) {
    val loginResult = MutableLiveData<LGModel>()
    val loginError = MutableLiveData<ErrorModel>()

    fun facebookLogin(token:String?,userName:String?){
        // Calls with login type 2, the access token and the user name; the photo URL and display
        // name slots stay null.
        model.getLgInfoByParams(
            2,token,null,null,userName
        )?.run {
            // No observeOn is applied, so the callbacks can run on an io thread; postValue hands
            // each value to the main thread.
            subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<LGModel?>() {
                override fun onSuccess(lgModel: LGModel?) {
                  loginResult.postValue(lgModel)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    loginError.postValue(ErrorModel(errorCode,errorMsg))
                }
            })
        }
    }



    fun googleLogin(idToken:String?,photoUrl:String?,displayName:String?){
        // Calls with login type 1, the ID token, the photo URL and the display name; the user-name
        // slot stays null. If the repository returns null, nothing is posted.
        model.getLgInfoByParams(
            1,idToken,photoUrl,displayName,null
        )?.run {
            subscribeOn(Schedulers.io())?.subscribe(object : MessageListCallback<LGModel?>() {
                override fun onSuccess(lgModel: LGModel?) {
                    loginResult.postValue(lgModel)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    loginError.postValue(ErrorModel(errorCode,errorMsg))
                }
            })
        }
    }
}
