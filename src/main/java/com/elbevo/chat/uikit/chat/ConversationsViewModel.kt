package com.elbevo.chat.uikit.chat

import android.app.Application
import app.repository.ChatRepository
import com.chat.base.basic.BaseViewModel

/**
 * View model of the conversations page (conversations_fragment): its layout binds no view-model
 * data, so it holds no state of its own.
 */
class ConversationsViewModel(application: Application, repository: ChatRepository) :
    BaseViewModel<ChatRepository>(application, repository)
