package com.elbevo.chat.uikit.my.fragment

import android.app.Application
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel

/**
 * View model of the settings page (AppViewModelFactory builds it); the page's binding
 * (fragment_seting_center) names no variable, so it holds only the shared repository.
 */
class SettingCenterViewModel(application: Application, repository: ChatRepository?) :
    BaseViewModel<ChatRepository>(application, repository)
