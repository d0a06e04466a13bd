package com.elbevo.chat.uikit.chat

import android.app.Application
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel

/**
 * View model of the IM root tab (fragment_im_root): the tab only hosts its pages, so it holds no
 * state of its own.
 */
class IMRootViewModel(application: Application, repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository)
