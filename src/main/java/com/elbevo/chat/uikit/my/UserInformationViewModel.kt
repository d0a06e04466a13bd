/*
 * Holds a user's profile for the information screen and builds a wrapping flex layout for its
 * lists. loadUserInfo fetches the profile through SchedulerHelper.transformer() and posts either
 * the model to userLiveData or an ErrorModel to errorLiveData. videoList is plain state held
 * alongside them. It is not LiveData, so changes to it are not observed.
 */
package com.elbevo.chat.uikit.my

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel
import com.chat.base.data.model.common.ErrorModel
import com.elbevo.chat.data.model.user.SelfUserModel
import com.elbevo.chat.data.model.user.VideoModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class UserInformationViewModel(application: Application, private val mRepository: ChatRepository) : BaseViewModel<ChatRepository>(application, mRepository) {

    var userLiveData: MutableLiveData<SelfUserModel> = MutableLiveData()

    var errorLiveData: MutableLiveData<ErrorModel> = MutableLiveData()

    /**
     * Starts empty; nothing in this class fills or reads it.
     */
    var videoList: MutableList<VideoModel> = ArrayList()


    /**
     * Builds a new manager on each call: items flow left to right, wrap into new rows, start at
     * the row start and stretch to the row height. A null context is passed to
     * FlexboxLayoutManager unchanged.
     */
    fun createFlexLayoutManager(context: Context?): FlexboxLayoutManager? {
        val manager = FlexboxLayoutManager(context)
        //设置排列方向(主条目方向)
        manager.flexDirection = FlexDirection.ROW
        //设置是否换行
        manager.flexWrap = FlexWrap.WRAP
        //设置多个行条目在交叉轴的上的分布状态
        manager.alignItems = AlignItems.STRETCH
        //设置多个主条目在主轴上的分布状态
        manager.justifyContent = JustifyContent.FLEX_START
        return manager
    }

    /**
     * 加载个人资料
     */
    fun loadUserInfo(userId: String?) {
        // A null userId is passed straight to getSelfUser; if the repository returns no
        // Observable, nothing is requested or posted.
        mRepository.getSelfUser(userId)?.compose(SchedulerHelper.transformer())?.subscribe(object : MessageListCallback<SelfUserModel?>() {
            override fun onSuccess(model: SelfUserModel?) {
                userLiveData.postValue(model);
            }

            override fun onFailure(code: Int, errorMsg: String) {
                errorLiveData.postValue(ErrorModel(code, errorMsg));
            }
        })
    }
}
